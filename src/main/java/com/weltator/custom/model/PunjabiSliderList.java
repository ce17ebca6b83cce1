/*
 * Keeps one shared instance holding the channel slider items and the slider detail segments, so
 * the screen that sets them and the screens that read them see the same data.
 */
package com.weltator.custom.model;

import java.util.ArrayList;

/**
 * Process-wide holder of the channel slider items and the slider detail segments.
 */
public class PunjabiSliderList {

    private static PunjabiSliderList instance;

    /**
     * Creates the instance on the first call and returns the same one after that; the check is not
     * synchronised.
     */
    public static PunjabiSliderList getInstance() {
        if (instance == null) {
            instance = new PunjabiSliderList();
        }
        return instance;
    }

    private PunjabiSegment[] mSegment;
    private ArrayList<PunjabiContent> list_articles;

    public PunjabiSegment[] getmSegment() {
        return mSegment;
    }

    public void setmSegment(PunjabiSegment[] mSegment) {
        this.mSegment = mSegment;
    }

    public ArrayList<PunjabiContent> getList_articles() {
        return list_articles;
    }

    public void setList_articles(ArrayList<PunjabiContent> list_articles) {
        this.list_articles = list_articles;
    }
}
