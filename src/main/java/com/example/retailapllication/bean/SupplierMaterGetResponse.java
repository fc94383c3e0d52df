/*
 * Holds one supplier record as Gson reads it from JSON: identity and status, contact details for
 * the supplier and a second named contact, a postal address with coordinates, and rating-style
 * text fields. Every field is filled from the key named in its annotation, and the accessors only
 * read and replace fields, with no checks, formatting or arithmetic. Most values are strings, so
 * whatever text the response sends is kept unchanged. Each field is a reference type, so any key
 * missing from the JSON leaves that field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupplierMaterGetResponse {

    /**
     * ActiveStatus is kept as the string sent and is not turned into a boolean here.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * AddId is a String, so a numeric JSON id is kept as its text.
     */
    @SerializedName("AddId")
    @Expose
    private String addId;

    /**
     * Address1, Address2, City, State and Dist are stored as separate raw strings; nothing joins
     * them into one address here.
     */
    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("Address2")
    @Expose
    private String address2;

    @SerializedName("BrName")
    @Expose
    private String brName;

    @SerializedName("City")
    @Expose
    private String city;

    /**
     * CreatedBy is an Integer, so a missing key gives null and a value above 2147483647 fails the
     * parse.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;

    /**
     * DeliveryPerformance and its image are both strings from the response; no link between them
     * is checked.
     */
    @SerializedName("DeliveryPerformance")
    @Expose
    private String deliveryPerformance;

    @SerializedName("DeliveryPerformanceImage")
    @Expose
    private String deliveryPerformanceImage;

    @SerializedName("DiscountLevel")
    @Expose
    private String discountLevel;

    @SerializedName("Dist")
    @Expose
    private String dist;

    /**
     * Latitude and Longitude are Doubles with no range check, so out-of-range values are kept as
     * given.
     */
    @SerializedName("Latitude")
    @Expose
    private Double latitude;

    @SerializedName("Longitude")
    @Expose
    private Double longitude;

    @SerializedName("QualityofSupp")
    @Expose
    private String qualityofSupp;

    @SerializedName("State")
    @Expose
    private String state;

    @SerializedName("SuppEmail")
    @Expose
    private String suppEmail;

    /**
     * SuppGSTIN is kept as the raw string, with no format check.
     */
    @SerializedName("SuppGSTIN")
    @Expose
    private String suppGSTIN;

    @SerializedName("SuppId")
    @Expose
    private String suppId;

    /**
     * Phone numbers are Strings, so leading zeros and a plus sign survive, which an Integer would
     * lose.
     */
    @SerializedName("SuppMobile")
    @Expose
    private String suppMobile;

    @SerializedName("SuppName")
    @Expose
    private String suppName;

    /**
     * SuppPOC, SuppPOCEmail and SuppPOCMobile describe a contact kept apart from the supplier's
     * own email and mobile.
     */
    @SerializedName("SuppPOC")
    @Expose
    private String suppPOC;

    @SerializedName("SuppPOCEmail")
    @Expose
    private String suppPOCEmail;

    @SerializedName("SuppPOCMobile")
    @Expose
    private String suppPOCMobile;

    /**
     * Zip is an Integer, so a string "01234" from the JSON is read as 1234, losing the leading
     * zero.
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

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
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

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getDeliveryPerformance() {
        return deliveryPerformance;
    }

    public void setDeliveryPerformance(String deliveryPerformance) {
        this.deliveryPerformance = deliveryPerformance;
    }

    public String getDeliveryPerformanceImage() {
        return deliveryPerformanceImage;
    }

    public void setDeliveryPerformanceImage(String deliveryPerformanceImage) {
        this.deliveryPerformanceImage = deliveryPerformanceImage;
    }

    public String getDiscountLevel() {
        return discountLevel;
    }

    public void setDiscountLevel(String discountLevel) {
        this.discountLevel = discountLevel;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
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

    public String getQualityofSupp() {
        return qualityofSupp;
    }

    public void setQualityofSupp(String qualityofSupp) {
        this.qualityofSupp = qualityofSupp;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSuppEmail() {
        return suppEmail;
    }

    public void setSuppEmail(String suppEmail) {
        this.suppEmail = suppEmail;
    }

    public String getSuppGSTIN() {
        return suppGSTIN;
    }

    public void setSuppGSTIN(String suppGSTIN) {
        this.suppGSTIN = suppGSTIN;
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

    public String getSuppPOC() {
        return suppPOC;
    }

    public void setSuppPOC(String suppPOC) {
        this.suppPOC = suppPOC;
    }

    public String getSuppPOCEmail() {
        return suppPOCEmail;
    }

    public void setSuppPOCEmail(String suppPOCEmail) {
        this.suppPOCEmail = suppPOCEmail;
    }

    public String getSuppPOCMobile() {
        return suppPOCMobile;
    }

    public void setSuppPOCMobile(String suppPOCMobile) {
        this.suppPOCMobile = suppPOCMobile;
    }

    public Integer getZip() {
        return zip;
    }

    public void setZip(Integer zip) {
        this.zip = zip;
    }
}
