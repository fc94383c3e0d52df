/*
 * Holds one branch's name, mobile number and address parts, each a String bound to its capitalised
 * JSON key; Gson sets the fields directly and leaves any absent key null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchDetailsMainRes {

    @SerializedName("Address1")
    @Expose
    private String address1;

    /**
     * BrMobile and BrName carry the Br prefix in the JSON while Address1, City, State and Zip
     * carry none, so each annotation must copy the server key as it is.
     */
    @SerializedName("BrMobile")
    @Expose
    private String brMobile;

    @SerializedName("BrName")
    @Expose
    private String brName;

    @SerializedName("City")
    @Expose
    private String city;

    @SerializedName("State")
    @Expose
    private String state;

    /**
     * Kept as text, so a zip such as "041234" keeps its leading zero.
     */
    @SerializedName("Zip")
    @Expose
    private String zip;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getBrMobile() {
        return brMobile;
    }

    public void setBrMobile(String brMobile) {
        this.brMobile = brMobile;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
