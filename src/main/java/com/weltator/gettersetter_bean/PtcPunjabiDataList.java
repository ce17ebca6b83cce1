/*
 * Keeps a channel response, a general data map and segment data in one shared object. getInstance
 * creates it on the first call and returns it to every later caller. The array and the keyed map
 * of segments are separate fields that each setter replaces by reference, so callers must set both
 * if they are meant to match.
 */
package com.weltator.gettersetter_bean;

import com.weltator.custom.model.PtcPunjabiChannelResponse;
import com.weltator.custom.model.Segment;

import java.util.HashMap;

public class PtcPunjabiDataList {


    PtcPunjabiChannelResponse ptcPunjabiChannelResponse;

    HashMap<String, Object> homedataMap;

    Segment[] mSegment;
    HashMap<String, Segment> hashMapSegment;


    /**
     * Swaps in another holder; null discards all stored data until getInstance makes a fresh,
     * empty one.
     */
    public static void setInstance(PtcPunjabiDataList instance) {
        PtcPunjabiDataList.instance = instance;
    }

    private PtcPunjabiDataList() {

    }

    public static PtcPunjabiDataList getInstance() {
        if (instance == null) {
            instance = new PtcPunjabiDataList();
        }
        return instance;
    }

    public static PtcPunjabiDataList instance = null;


    public PtcPunjabiChannelResponse getPtcPunjabiChannelResponse() {
        return ptcPunjabiChannelResponse;
    }

    /**
     * Named setPtcPunjabiResponse while the getter is getPtcPunjabiChannelResponse; both use the
     * one field.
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
}
