/*
 * Shared holder for a channel response and its segment data. getInstance builds the object lazily
 * and hands out that one object until setInstance replaces it. Setters keep the passed references
 * without copying, so a caller that changes a returned map or array changes it for everyone.
 */
package com.weltator.gettersetter_bean;

import com.weltator.custom.model.PtcPunjabiChannelResponse;
import com.weltator.custom.model.Segment;

import java.util.HashMap;

public class PtcNewsDataList {


    PtcPunjabiChannelResponse ptcPunjabiChannelResponse;

    HashMap<String, Object> homedataMap;

    Segment[] mSegment;
    HashMap<String, Segment> hashMapSegment;


    /**
     * Passing null clears the shared object; the next getInstance then creates a new one with
     * every field null.
     */
    public static void setInstance(PtcNewsDataList instance) {
        PtcNewsDataList.instance = instance;
    }

    private PtcNewsDataList() {

    }

    public static PtcNewsDataList getInstance() {
        if (instance == null) {
            instance = new PtcNewsDataList();
        }
        return instance;
    }

    public static PtcNewsDataList instance = null;


    public PtcPunjabiChannelResponse getPtcPunjabiChannelResponse() {
        return ptcPunjabiChannelResponse;
    }

    /**
     * The setter's name differs from the getter's, but both use the same field.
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
