/*
 * Holds the home screen data in one process-wide object. getInstance creates that object lazily on
 * the first call and returns it afterwards, so every caller reads and writes the same fields. Each
 * setter stores the given reference as it is, and each getter hands that same reference back, so a
 * list or map changed by one caller is seen by all. Nothing here fills or links the fields; the
 * segment array and the keyed segment map are kept apart and agree only if callers set them
 * together.
 */
package com.weltator.gettersetter_bean;

import com.weltator.custom.model.Content;
import com.weltator.custom.model.HomeResponse;
import com.weltator.custom.model.Segment;
import com.weltator.custom.model.SliderHome;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeDataList {


    HomeResponse homeResponse;


    Object slider_home;

    ArrayList<SliderHome> sliderHomeList;

    HashMap<String, Object> homedataMap;

    ArrayList<Content> homesliderContentList;

    Segment[] mSegment;
    HashMap<String, Segment> hashMapSegment;


    /**
     * Replaces the shared object; passing null makes the next getInstance build a fresh one with
     * every field null.
     */
    public static void setInstance(HomeDataList instance) {
        HomeDataList.instance = instance;
    }

    /**
     * Private, so outside code can only obtain an object through getInstance.
     */
    private HomeDataList() {

    }

    public static HomeDataList getInstance() {
        if (instance == null) {
            instance = new HomeDataList();
        }
        return instance;
    }

    public static HomeDataList instance = null;


    public HomeResponse getHomeResponse() {
        return homeResponse;
    }

    public void setHomeResponse(HomeResponse homeResponse) {
        this.homeResponse = homeResponse;
    }

    public Object getSlider_home() {
        return slider_home;
    }

    public void setSlider_home(Object slider_home) {
        this.slider_home = slider_home;
    }

    public ArrayList<SliderHome> getSliderHomeList() {
        return sliderHomeList;
    }

    public void setSliderHomeList(ArrayList<SliderHome> sliderHomeList) {
        this.sliderHomeList = sliderHomeList;
    }




    public HashMap<String, Object> getHomedataMap() {
        return homedataMap;
    }

    public void setHomedataMap(HashMap<String, Object> homedataMap) {
        this.homedataMap = homedataMap;
    }

    public ArrayList<Content> getHomesliderContentList() {
        return homesliderContentList;
    }

    public void setHomesliderContentList(ArrayList<Content> homesliderContentList) {
        this.homesliderContentList = homesliderContentList;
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
