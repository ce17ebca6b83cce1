package com.weltator.custom.model;

/**
 * A news category label with its feed URL.
 */
public class NewsListLabelURL {

    private String label;
    private String url;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
