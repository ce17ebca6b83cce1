/*
 * Keeps one shared holder for the home slider items and their segments, so every later reader gets
 * the value one screen sets until it is replaced.
 */
package com.weltator.custom.model;

import java.util.ArrayList;

/**
 * Process-wide holder of the home slider items.
 */
public class SliderList {

    private static SliderList instance;

    /**
     * Lazy creation on the first call, without synchronisation.
     */
    public static SliderList getInstance() {
        if (instance == null) {
            instance = new SliderList();
        }
        return instance;
    }

    private Segment[] mSegment;
    private ArrayList<Content_> list_articles;

    public Segment[] getmSegment() {
        return mSegment;
    }

    public void setmSegment(Segment[] mSegment) {
        this.mSegment = mSegment;
    }

    public ArrayList<Content_> getList_articles() {
        return list_articles;
    }

    public void setList_articles(ArrayList<Content_> list_articles) {
        this.list_articles = list_articles;
    }
}
