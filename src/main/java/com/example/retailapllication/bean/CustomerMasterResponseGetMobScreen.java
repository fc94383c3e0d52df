/*
 * Gson-mapped customer record with a full set of getters and setters and no parceling. Six fields
 * (AnniversaryDate, CustAddId, CustDOB, CustEmail, MarriedStatus and SpouseDOB) are typed Object,
 * so Gson stores whatever JSON shape arrives instead of failing on an unexpected type. Callers
 * must therefore check the runtime type before using them. StateCode is a String here, and the
 * record has no OfferType field.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerMasterResponseGetMobScreen {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("Address2")
    @Expose
    private String address2;

    /**
     * With an Object target, Gson picks the Java type from the JSON token: a string becomes
     * String, a number becomes Double, an object becomes a map, an array becomes a list, and null
     * stays null.
     */
    @SerializedName("AnniversaryDate")
    @Expose
    private Object anniversaryDate;

    @SerializedName("City")
    @Expose
    private String city;

    /**
     * CreditBal, CreditLimit and the other Double fields stay null when the key is missing, and
     * unboxing them into a double for arithmetic then throws NullPointerException.
     */
    @SerializedName("CreditBal")
    @Expose
    private Double creditBal;

    /**
     * CreditDays is an Integer, so a JSON number with a fraction, such as 30.5, makes Gson fail
     * the parse.
     */
    @SerializedName("CreditDays")
    @Expose
    private Integer creditDays;

    @SerializedName("CreditLimit")
    @Expose
    private Double creditLimit;

    /**
     * Because numbers come back as Double, a CustAddId sent as 12 is stored as 12.0, and its
     * toString gives "12.0", not "12".
     */
    @SerializedName("CustAddId")
    @Expose
    private Object custAddId;

    /**
     * A date sent as text is a String here; casting it to String without an instanceof check
     * throws ClassCastException if another shape arrives.
     */
    @SerializedName("CustDOB")
    @Expose
    private Object custDOB;

    /**
     * CustEmail follows the same rule: it is null when absent or null, and a String when the JSON
     * value is a string.
     */
    @SerializedName("CustEmail")
    @Expose
    private Object custEmail;

    @SerializedName("CustGSTIN")
    @Expose
    private String custGSTIN;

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

    @SerializedName("Dist")
    @Expose
    private String dist;

    @SerializedName("Document")
    @Expose
    private String document;

    @SerializedName("Latitude")
    @Expose
    private Double latitude;

    @SerializedName("Longitude")
    @Expose
    private Double longitude;

    /**
     * MarriedStatus may hold a String, a Boolean or a Double depending on the JSON token, so
     * comparing it with a String literal only matches when the server sent text.
     */
    @SerializedName("MarriedStatus")
    @Expose
    private Object marriedStatus;

    @SerializedName("OfferActiveStatus")
    @Expose
    private String offerActiveStatus;

    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;

    @SerializedName("OutStandingAmount")
    @Expose
    private Double outStandingAmount;

    @SerializedName("SpouseDOB")
    @Expose
    private Object spouseDOB;

    @SerializedName("State")
    @Expose
    private String state;

    /**
     * StateCode is a String here; Gson also reads a bare JSON number into it as text, so 7 arrives
     * as "7".
     */
    @SerializedName("StateCode")
    @Expose
    private String stateCode;

    @SerializedName("UserId")
    @Expose
    private Integer userId;

    /**
     * Zip is an Integer, so a zip sent as text containing non-digits makes Gson fail the whole
     * parse.
     */
    @SerializedName("Zip")
    @Expose
    private Integer zip;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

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

    /**
     * Returns the raw Object that Gson stored, and callers decide how to render it.
     */
    public Object getAnniversaryDate() {
        return anniversaryDate;
    }

    /**
     * Setters for Object fields accept any value, and the matching getter returns exactly that
     * object, with no conversion.
     */
    public void setAnniversaryDate(Object anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getCreditBal() {
        return creditBal;
    }

    public void setCreditBal(Double creditBal) {
        this.creditBal = creditBal;
    }

    public Integer getCreditDays() {
        return creditDays;
    }

    public void setCreditDays(Integer creditDays) {
        this.creditDays = creditDays;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * Returns a Double for a numeric id, not an Integer or a String.
     */
    public Object getCustAddId() {
        return custAddId;
    }

    public void setCustAddId(Object custAddId) {
        this.custAddId = custAddId;
    }

    public Object getCustDOB() {
        return custDOB;
    }

    public void setCustDOB(Object custDOB) {
        this.custDOB = custDOB;
    }

    public Object getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(Object custEmail) {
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

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Latitude and Longitude stay null when the key is missing, and only the numbers Gson parsed
     * are stored, with no range check.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Object getMarriedStatus() {
        return marriedStatus;
    }

    public void setMarriedStatus(Object marriedStatus) {
        this.marriedStatus = marriedStatus;
    }

    public String getOfferActiveStatus() {
        return offerActiveStatus;
    }

    public void setOfferActiveStatus(String offerActiveStatus) {
        this.offerActiveStatus = offerActiveStatus;
    }

    public Double getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(Double offerValue) {
        this.offerValue = offerValue;
    }

    public Double getOutStandingAmount() {
        return outStandingAmount;
    }

    public void setOutStandingAmount(Double outStandingAmount) {
        this.outStandingAmount = outStandingAmount;
    }

    public Object getSpouseDOB() {
        return spouseDOB;
    }

    public void setSpouseDOB(Object spouseDOB) {
        this.spouseDOB = spouseDOB;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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
}
