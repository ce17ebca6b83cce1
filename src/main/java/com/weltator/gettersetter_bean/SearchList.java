/*
 * Shares one list of search content across callers. getInstance creates the holder on first use,
 * and getList_articles and setList_articles read and write the search_list field.
 */
package com.weltator.gettersetter_bean;

import com.weltator.custom.model.SearchContent;

import java.util.ArrayList;

public class SearchList {

    ArrayList<SearchContent> search_list;


    public static void setInstance(SearchList instance) {
        SearchList.instance = instance;
    }

    private SearchList() {

    }

    public static SearchList getInstance() {
        if (instance == null) {
            instance = new SearchList();
        }
        return instance;
    }

    public static SearchList instance = null;


    public ArrayList<SearchContent> getList_articles() {
        return search_list;
    }

    public void setList_articles(ArrayList<SearchContent> list_articles) {
        this.search_list = list_articles;
    }
}
