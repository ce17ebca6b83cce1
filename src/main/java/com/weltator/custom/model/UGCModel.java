/*
 * Holds one banner item of an upload form screen as five strings (id, title, image, type and
 * publish date). Each has lower-case accessors with no checks, so unset values stay null.
 */
package com.weltator.custom.model;

/**
 * One banner item of an upload form screen.
 */
public class UGCModel {

    private String id;
    private String title;
    private String image;
    private String type;
    /**
     * Raw date text; nothing here parses or formats it.
     */
    private String pub_date;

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

    public String getimage() {
        return image;
    }

    public void setimage(String image) {
        this.image = image;
    }

    public String gettype() {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }

    public String getpub_date() {
        return pub_date;
    }

    public void setpub_date(String pub_date) {
        this.pub_date = pub_date;
    }
}
