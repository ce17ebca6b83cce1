/*
 * Holds a home data map and Punjabi segment data in one shared object that getInstance creates on
 * its first call. The array holds PunjabiSegment while the keyed map holds Segment, so the two are
 * filled independently and nothing here keeps them in step.
 */
package com.weltator.gettersetter_bean;

import com.weltator.custom.model.PunjabiSegment;
import com.weltator.custom.model.Segment;

import java.util.HashMap;

public class PtcPunjabiDataList_New {

    HashMap<String, Object> homedataMap;

    PunjabiSegment[] mSegment;
    HashMap<String, Segment> hashMapSegment;


    /**
     * Replacing the object, or setting it to null, drops all stored fields; after a null,
     * getInstance makes a fresh, empty object.
     */
    public static void setInstance(PtcPunjabiDataList_New instance) {
        PtcPunjabiDataList_New.instance = instance;
    }

    private PtcPunjabiDataList_New() {

    }

    public static PtcPunjabiDataList_New getInstance() {
        if (instance == null) {
            instance = new PtcPunjabiDataList_New();
        }
        return instance;
    }

    public static PtcPunjabiDataList_New instance = null;


    public HashMap<String, Object> getHomedataMap() {
        return homedataMap;
    }

    public void setHomedataMap(HashMap<String, Object> homedataMap) {
        this.homedataMap = homedataMap;
    }

    public PunjabiSegment[] getmSegment() {
        return mSegment;
    }

    public void setmSegment(PunjabiSegment[] mSegment) {
        this.mSegment = mSegment;
    }

    public HashMap<String, Segment> getHashMapSegment() {
        return hashMapSegment;
    }

    public void setHashMapSegment(HashMap<String, Segment> hashMapSegment) {
        this.hashMapSegment = hashMapSegment;
    }
}
