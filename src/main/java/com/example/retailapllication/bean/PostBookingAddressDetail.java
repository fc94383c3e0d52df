/*
 * Address part of a booking, mapped under the keys Address1, City and Zip. All three are Strings
 * stored as given.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostBookingAddressDetail {

    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("City")
    @Expose
    private String city;

    /**
     * Kept as a String, so postal codes with leading zeros or letters pass through unchanged.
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
