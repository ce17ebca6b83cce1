/*
 * Describes one upload form field as strings: a title to show, the key its value is sent under, an
 * input type, an option and the value entered. The accessors do no checks.
 */
package com.weltator.custom.model;

/**
 * One field of an upload form: title, form key, input type, required flag and the value typed (empty until set).
 */
public class UGCModelText {

    private String id;
    private String title;
    private String key_value;
    private String type;
    private String option;
    /**
     * Starts empty rather than null, so reading a field the user never touched gives "" and string
     * calls on it do not throw.
     */
    private String value = "";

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

    public String getkey_value() {
        return key_value;
    }

    public void setkey_value(String key_value) {
        this.key_value = key_value;
    }

    public String gettype() {
        return type;
    }

    public void settype(String type) {
        this.type = type;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
