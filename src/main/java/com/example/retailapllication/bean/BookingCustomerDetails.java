/*
 * Holds the contact and address fields of one customer as Gson reads them from capitalised JSON
 * keys. Every field is a String, so values such as MobileNo and ZipCode keep leading zeros and any
 * formatting the server sends, and an absent key leaves its field null. The setters let app code
 * fill or correct a record itself.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingCustomerDetails {

    @SerializedName("Address1")
    @Expose
    private String address1;

    /**
     * Address2 is separate from Address1 and may be null even when Address1 is set, so joining the
     * two needs a null check.
     */
    @SerializedName("Address2")
    @Expose
    private String address2;

    @SerializedName("City")
    @Expose
    private String city;

    @SerializedName("CustSuppName")
    @Expose
    private String custSuppName;

    @SerializedName("District")
    @Expose
    private String district;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("State")
    @Expose
    private String state;

    /**
     * String rather than Integer, unlike the Zip of AddCustomerResponse, so "041234" stays
     * "041234" here.
     */
    @SerializedName("ZipCode")
    @Expose
    private String zipCode;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCustSuppName() {
        return custSuppName;
    }

    public void setCustSuppName(String custSuppName) {
        this.custSuppName = custSuppName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
