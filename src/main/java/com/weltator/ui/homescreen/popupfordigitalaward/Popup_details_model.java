/*
 * Plain data holder for one entry of the digital award popup: four string fields, each read and
 * written only through its own getter and setter, with no checks or defaults, so any field never
 * set stays null.
 */
package com.weltator.ui.homescreen.popupfordigitalaward;

/**
 * One entry of the digital award popup list: id, type, payment flag and image.
 */
public class Popup_details_model {

    private String id;
    private String type;
    private String payment;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
