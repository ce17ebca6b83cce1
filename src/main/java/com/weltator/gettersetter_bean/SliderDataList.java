/*
 * Shared holder for slider data. getInstance creates one object on the first call and keeps
 * returning it, so data set in one place is read everywhere else. It stores a channel response, a
 * general map, a segment array with a keyed segment map, and an article list, each kept by
 * reference with no copying or checks.
 */
package com.weltator.gettersetter_bean;

import com.weltator.custom.model.Content;
import com.weltator.custom.model.PtcPunjabiChannelResponse;
import com.weltator.custom.model.Segment;

import java.util.ArrayList;
import java.util.HashMap;

public class SliderDataList {


    PtcPunjabiChannelResponse ptcPunjabiChannelResponse;

    HashMap<String, Object> homedataMap;

    Segment[] mSegment;
    HashMap<String, Segment> hashMapSegment;

    ArrayList<Content> list_articles;


    /**
     * Passing null discards all stored data; getInstance will then build a new, empty holder.
     */
    public static void setInstance(SliderDataList instance) {
        SliderDataList.instance = instance;
    }

    private SliderDataList() {

    }

    public static SliderDataList getInstance() {
        if (instance == null) {
            instance = new SliderDataList();
        }
        return instance;
    }

    public static SliderDataList instance = null;


    public PtcPunjabiChannelResponse getPtcPunjabiChannelResponse() {
        return ptcPunjabiChannelResponse;
    }

    /**
     * Named setPtcPunjabiResponse though the getter is getPtcPunjabiChannelResponse; both use one
     * field.
     */
    public void setPtcPunjabiResponse(PtcPunjabiChannelResponse ptcPunjabiChannelResponse) {
        this.ptcPunjabiChannelResponse = ptcPunjabiChannelResponse;
    }

    public HashMap<String, Object> getHomedataMap() {
        return homedataMap;
    }

    public void setHomedataMap(HashMap<String, Object> homedataMap) {
        this.homedataMap = homedataMap;
    }

    public Segment[] getmSegment() {
        return mSegment;
    }

    public void setmSegment(Segment[] mSegment) {
        this.mSegment = mSegment;
    }

    public HashMap<String, Segment> getHashMapSegment() {
        return hashMapSegment;
    }

    public void setHashMapSegment(HashMap<String, Segment> hashMapSegment) {
        this.hashMapSegment = hashMapSegment;
    }


    public ArrayList<Content> getList_articles() {
        return list_articles;
    }

    public void setList_articles(ArrayList<Content> list_articles) {
        this.list_articles = list_articles;
    }
}
