/*
 * Pairs one home or news feed segment's Label with its list of Content_ items. The label field is
 * public and can be set without going through setLabel.
 */
package com.weltator.custom.model;

import java.util.ArrayList;

/**
 * One home/news feed segment: its label and content items.
 */
public class Segment {

    public Label label;
    private ArrayList<Content_> content;

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public ArrayList<Content_> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content_> content) {
        this.content = content;
    }
}
