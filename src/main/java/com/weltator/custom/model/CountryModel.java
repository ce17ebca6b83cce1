package com.weltator.custom.model;

/**
 * One entry of the country list: id, name and dial code.
 */
public class CountryModel {

    private String id;
    private String country;
    private String code;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getcountry() {
        return country;
    }

    public void setcountry(String country) {
        this.country = country;
    }

    public String getcode() {
        return code;
    }

    public void setcode(String code) {
        this.code = code;
    }
}
