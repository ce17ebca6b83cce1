/*
 * Carries one news article as seven plain string fields (id, image link, title, body, publish
 * date, category id, horizontal), each with a getter and setter. Nothing is parsed or checked, so
 * each field stays null until its setter runs.
 */
package com.weltator.custom.model;

/**
 * One news article of a news list, slider or category.
 */
public class NewsSliderSegment {

    private String id;
    private String img_url;
    private String title;
    private String post_content;
    /**
     * Kept as the raw text it was given; no date parsing happens here, so any format check belongs
     * to the caller.
     */
    private String pub_date;
    private String cat_id;
    private String horizontal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPost_content() {
        return post_content;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(String horizontal) {
        this.horizontal = horizontal;
    }
}
