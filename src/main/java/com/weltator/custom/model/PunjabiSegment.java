/*
 * Pairs one channel feed segment's Label with its list of PunjabiContent items. The label field is
 * public, so it can be changed directly without the setter.
 */
package com.weltator.custom.model;

import java.util.ArrayList;

/**
 * One channel feed segment: its label and content items.
 */
public class PunjabiSegment {

    public Label label;
    private ArrayList<PunjabiContent> content;

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public ArrayList<PunjabiContent> getContent() {
        return content;
    }

    public void setContent(ArrayList<PunjabiContent> content) {
        this.content = content;
    }
}
