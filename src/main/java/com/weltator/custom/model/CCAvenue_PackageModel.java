/*
 * Holds one CCAvenue subscription package as nine text fields, each read through a lowercase-named
 * getter and, except country, written through a matching setter. Nothing is computed here;
 * whatever fills and reads the object decides what each value means.
 */
package com.weltator.custom.model;

/**
 * One CCAvenue subscription package.
 */
public class CCAvenue_PackageModel {

    private String id;
    private String title;
    /**
     * Amounts are kept as text, so a caller that adds amount and txt_taxAmount must parse both
     * first, and a field that was never set stays null.
     */
    private String amount;
    /**
     * display_amount is stored apart from amount, so the price shown and the base price can
     * differ; nothing here keeps them in step.
     */
    private String display_amount;
    private String txt_includeGst;
    private String description;
    private String currency;
    private String txt_taxAmount;
    private String country;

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

    public String getamount() {
        return amount;
    }

    public void setamount(String amount) {
        this.amount = amount;
    }

    public String getdisplay_amount() {
        return display_amount;
    }

    public void setdisplay_amount(String display_amount) {
        this.display_amount = display_amount;
    }

    public String gettxt_includeGst() {
        return txt_includeGst;
    }

    public void settxt_includeGst(String txt_includeGst) {
        this.txt_includeGst = txt_includeGst;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getcurrency() {
        return currency;
    }

    public void setcurrency(String currency) {
        this.currency = currency;
    }

    public String gettxt_taxAmount() {
        return txt_taxAmount;
    }

    public void settxt_taxAmount(String txt_taxAmount) {
        this.txt_taxAmount = txt_taxAmount;
    }

    public String getcountry() {
        return country;
    }
}
