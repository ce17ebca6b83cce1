/*
 * Names one feed segment: its id, label text, type and subtype, design type and priority, all
 * Strings behind plain getters and setters and null until set.
 */
package com.weltator.custom.model;

/**
 * The label of a feed segment (its id, name, type, subtype and design).
 */
public class Label {

    private String id;
    private String label;
    private String type;
    /**
     * subtype is kept apart from type, and nothing here checks that the pair fits together.
     */
    private String subtype;
    private String designtype;
    /**
     * Priority is text, so String comparison orders "10" before "9"; it sorts numerically only
     * after parsing.
     */
    private String priority;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getDesigntype() {
        return designtype;
    }

    public void setDesigntype(String designtype) {
        this.designtype = designtype;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
