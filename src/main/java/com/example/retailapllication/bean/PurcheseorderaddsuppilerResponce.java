/*
 * Gson model of one supplier: id, name, mobile number and first address line. Each field maps to
 * one JSON key and has a plain getter and setter, so nothing is derived or checked, and a key the
 * server omits leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurcheseorderaddsuppilerResponce {

    @SerializedName("Address1")
    @Expose
    private String address1;

    /**
     * Supplier id and mobile are text, so leading zeros survive parsing.
     */
    @SerializedName("SuppId")
    @Expose
    private String suppId;

    @SerializedName("SuppMobile")
    @Expose
    private String suppMobile;

    @SerializedName("SuppName")
    @Expose
    private String suppName;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppMobile() {
        return suppMobile;
    }

    public void setSuppMobile(String suppMobile) {
        this.suppMobile = suppMobile;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }
}
