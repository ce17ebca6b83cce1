package com.weltator.custom.model;

import java.util.ArrayList;

/**
 * One news drawer group: its category name, child category names and image (empty until set).
 */
public class Nav_Group {

    private String cat_name;
    private ArrayList<String> child_list;
    private String image = "";

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public ArrayList<String> getChild_list() {
        return child_list;
    }

    public void setChild_list(ArrayList<String> child_list) {
        this.child_list = child_list;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
