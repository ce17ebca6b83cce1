/*
 * Keeps the article list in one shared object that getInstance creates on first use and returns
 * afterwards; the setter stores the caller's list reference, so later getters return that same
 * list.
 */
package com.weltator.gettersetter_bean;

import com.weltator.custom.model.List_Article;

import java.util.ArrayList;

public class NewsListData {

    ArrayList<List_Article> list_articles;


    public static NewsListData getInstance() {
        if (instance == null) {
            instance = new NewsListData();
        }
        return instance;
    }

    /**
     * Passing null drops the stored list; the next getInstance then makes a new holder whose list
     * is null.
     */
    public static void setInstance(NewsListData instance) {
        NewsListData.instance = instance;
    }

    public static NewsListData instance = null;


    public ArrayList<List_Article> getList_articles() {
        return list_articles;
    }

    public void setList_articles(ArrayList<List_Article> list_articles) {
        this.list_articles = list_articles;
    }
}
