/*
 * Carries one customer record as the server returns it, each field bound by @SerializedName to a
 * capitalised JSON key, so renaming a Java field is harmless but changing an annotation string
 * breaks the mapping. Gson sets the fields directly rather than through the setters, which serve
 * app code that builds or edits a record. Any key missing from the JSON leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCustomerResponse {

    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("City")
    @Expose
    private String city;

    /**
     * CustEmail and MailId are separate keys with separate fields; neither getter falls back to
     * the other when its own value is null.
     */
    @SerializedName("CustEmail")
    @Expose
    private String custEmail;

    @SerializedName("CustGSTIN")
    @Expose
    private String custGSTIN;

    @SerializedName("CustId")
    @Expose
    private String custId;

    /**
     * CustMobile and MobileNo likewise stay independent, so a caller must pick the one the server
     * filled.
     */
    @SerializedName("CustMobile")
    @Expose
    private String custMobile;

    @SerializedName("CustName")
    @Expose
    private String custName;

    @SerializedName("Dist")
    @Expose
    private String dist;

    @SerializedName("MailId")
    @Expose
    private String mailId;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("State")
    @Expose
    private String state;

    /**
     * Boxed Integer, so an absent UserId reads as null rather than 0; a value that is not a whole
     * number makes Gson fail the whole parse.
     */
    @SerializedName("UserId")
    @Expose
    private Integer userId;

    /**
     * Held as a number, so a zip sent as the string "041234" reads back as 41234.
     */
    @SerializedName("Zip")
    @Expose
    private Integer zip;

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

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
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
}
