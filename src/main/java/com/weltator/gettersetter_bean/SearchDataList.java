/*
 * Keeps search results for shared use. getInstance lazily makes one object and returns it to every
 * caller until setInstance swaps it. The response, the segment array, the segment map keyed by
 * string and the article list are separate fields. Each is stored by reference through its setter
 * and returned unchanged by its getter.
 */
package com.weltator.gettersetter_bean;

import com.weltator.custom.model.Content;
import com.weltator.custom.model.SearchResponse;
import com.weltator.custom.model.SearchSegment;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDataList {


    SearchResponse searchResponse;


    HashMap<String, Object> homedataMap;

    ArrayList<Content> list_articles;

    SearchSegment[] mSegment;
    HashMap<String, SearchSegment> hashMapSegment;


    /**
     * Null here resets the holder; the next getInstance call starts again with every field null.
     */
    public static void setInstance(SearchDataList instance) {
        SearchDataList.instance = instance;
    }

    private SearchDataList() {

    }

    public static SearchDataList getInstance() {
        if (instance == null) {
            instance = new SearchDataList();
        }
        return instance;
    }

    public static SearchDataList instance = null;




    public SearchResponse getSearchResponse() {
        return searchResponse;
    }

    public void setSearchResponse(SearchResponse searchResponse) {
        this.searchResponse = searchResponse;
    }

    /**
     * Writes the same field as setSearchResponse, so whichever of the two runs last decides what
     * getSearchResponse returns.
     */
    public void SearchResponse(SearchResponse searchResponse) {
        this.searchResponse = searchResponse;
    }

    public HashMap<String, Object> getHomedataMap() {
        return homedataMap;
    }

    public void setHomedataMap(HashMap<String, Object> homedataMap) {
        this.homedataMap = homedataMap;
    }

    public SearchSegment[] getmSegment() {
        return mSegment;
    }

    public void setmSegment(SearchSegment[] mSegment) {
        this.mSegment = mSegment;
    }

    public HashMap<String, SearchSegment> getHashMapSegment() {
        return hashMapSegment;
    }

    public void setHashMapSegment(HashMap<String, SearchSegment> hashMapSegment) {
        this.hashMapSegment = hashMapSegment;
    }


    public ArrayList<Content> getList_articles() {
        return list_articles;
    }

    public void setList_articles(ArrayList<Content> list_articles) {
        this.list_articles = list_articles;
    }
}
