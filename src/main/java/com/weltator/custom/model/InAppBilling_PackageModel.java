/*
 * Holds one Google Play subscription package as twelve text fields, read through lowercase-named
 * getters and, except include_Gst, written through matching setters. Nothing is computed or
 * checked here.
 */
package com.weltator.custom.model;

/**
 * One Google Play subscription package.
 */
public class InAppBilling_PackageModel {

    private String id;
    private String name;
    private String description;
    /**
     * androidproductId and iosproductId are kept apart from id, so the package's own id and its
     * store product ids need not match.
     */
    private String androidproductId;
    private String iosproductId;
    /**
     * amount is text, and amount_type is stored beside it; this class neither combines nor checks
     * the two.
     */
    private String amount;
    private String amount_type;
    /**
     * users_count and days_count are Strings, so arithmetic on them needs a parse, and a field
     * that was never set is null.
     */
    private String users_count;
    /**
     * status is free text, with no set of values fixed here.
     */
    private String status;
    private String days_count;
    private String country_code;
    private String include_Gst;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getandroidproductId() {
        return androidproductId;
    }

    public void setandroidproductId(String androidproductId) {
        this.androidproductId = androidproductId;
    }

    public String getiosproductId() {
        return iosproductId;
    }

    public void setiosproductId(String iosproductId) {
        this.iosproductId = iosproductId;
    }

    public String getamount() {
        return amount;
    }

    public void setamount(String amount) {
        this.amount = amount;
    }

    public String getamount_type() {
        return amount_type;
    }

    public void setamount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getusers_count() {
        return users_count;
    }

    public void setusers_count(String users_count) {
        this.users_count = users_count;
    }

    public String getstatus() {
        return status;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getdays_count() {
        return days_count;
    }

    public void setdays_count(String days_count) {
        this.days_count = days_count;
    }

    public String getcountry_code() {
        return country_code;
    }

    public void setcountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getinclude_Gst() {
        return include_Gst;
    }
}
