/*
 * Describes one promo clip of a show with seven string fields, including a media path, an image
 * and an ad-title pair. Each is reached through a plain getter and setter with no checks, so unset
 * fields read as null.
 */
package com.weltator.custom.model;

/**
 * One promo clip of a show.
 */
public class Promos {

    private String id;
    private String path;
    private String description;
    private String image;
    private String title;
    /**
     * Held as text rather than a boolean, so callers compare strings; no value is normalised here,
     * and null means it was never set.
     */
    private String isadstitleon;
    private String ads_title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsadstitleon() {
        return isadstitleon;
    }

    public void setIsadstitleon(String isadstitleon) {
        this.isadstitleon = isadstitleon;
    }

    public String getAds_title() {
        return ads_title;
    }

    public void setAds_title(String ads_title) {
        this.ads_title = ads_title;
    }
}
