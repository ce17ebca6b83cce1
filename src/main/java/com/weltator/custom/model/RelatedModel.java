/*
 * Holds one related news article as six strings behind lower-case accessors. Horizontal can be
 * read but has no setter, so through this class alone it stays null.
 */
package com.weltator.custom.model;

/**
 * One related news article.
 */
public class RelatedModel {

    private String id;
    private String title;
    private String pub_date;
    /**
     * Only the image accessors use a capital letter after get and set.
     */
    private String image;
    private String content;
    private String horizontal;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getpub_date() {
        return pub_date;
    }

    public void setpub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getcontent() {
        return content;
    }

    public void setcontent(String content) {
        this.content = content;
    }

    public String gethorizontal() {
        return horizontal;
    }
}
