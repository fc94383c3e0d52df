/*
 * One customer row inside CustomerMobileResponseMain's data list. Gson maps contact, address,
 * GSTIN, location, state code, zip, offer type and marital status fields from the named JSON keys.
 * Every field has a plain getter and setter, and the class does no lookup or validation of its
 * own.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerMobileNumbeResponse {

    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("Address2")
    @Expose
    private String address2;

    @SerializedName("CustEmail")
    @Expose
    private String custEmail;

    @SerializedName("CustGSTIN")
    @Expose
    private String custGSTIN;

    /**
     * CustId is text, so an id sent as a JSON number is stored as its text, and a missing key
     * leaves it null.
     */
    @SerializedName("CustId")
    @Expose
    private String custId;

    @SerializedName("CustMobile")
    @Expose
    private String custMobile;

    @SerializedName("CustName")
    @Expose
    private String custName;

    @SerializedName("CustShortName")
    @Expose
    private String custShortName;

    /**
     * Latitude and Longitude are boxed Doubles and stay null when absent, so a 0.0 position only
     * appears if the server sent 0.
     */
    @SerializedName("Latitude")
    @Expose
    private Double latitude;

    @SerializedName("Longitude")
    @Expose
    private Double longitude;

    /**
     * StateCode is a String here while Zip is an Integer, so a non-numeric Zip makes Gson fail the
     * parse but any StateCode text is accepted.
     */
    @SerializedName("StateCode")
    @Expose
    private String stateCode;

    /**
     * UserId is boxed, so compare it with equals: == on two Integer objects compares references
     * outside the cached range of -128 to 127.
     */
    @SerializedName("UserId")
    @Expose
    private Integer userId;

    @SerializedName("Zip")
    @Expose
    private Integer zip;

    /**
     * OfferType and MarriedStatus come after Zip, but field order does not matter to Gson, which
     * matches each field by its SerializedName key.
     */
    @SerializedName("OfferType")
    @Expose
    private String offerType;

    @SerializedName("MarriedStatus")
    @Expose
    private String marriedStatus;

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

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustGSTIN() {
        return custGSTIN;
    }

    public void setCustGSTIN(String custGSTIN) {
        this.custGSTIN = custGSTIN;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustShortName() {
        return custShortName;
    }

    public void setCustShortName(String custShortName) {
        this.custShortName = custShortName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getZip() {
        return zip;
    }

    public void setZip(Integer zip) {
        this.zip = zip;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getMarriedStatus() {
        return marriedStatus;
    }

    public void setMarriedStatus(String marriedStatus) {
        this.marriedStatus = marriedStatus;
    }
}
