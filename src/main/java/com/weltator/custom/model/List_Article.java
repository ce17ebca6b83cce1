/*
 * Holds one article of a news category feed as four strings: title, description, image and link.
 * Each field has a setter and all but the image have getters, so the image can be set but not read
 * back.
 */
package com.weltator.custom.model;

/**
 * One article of a news category feed.
 */
public class List_Article {

    private String title;
    private String description;
    /**
     * Written only through setFull_image; nothing in this class returns it.
     */
    private String full_image;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFull_image(String full_image) {
        this.full_image = full_image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
