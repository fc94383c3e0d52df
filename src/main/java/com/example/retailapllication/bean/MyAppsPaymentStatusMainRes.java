/*
 * One purchase record for an app: who bought it, the price amounts, the payment mode and status,
 * the pricing name and the validity period. Every field is copied from its JSON key by Gson.
 * Nothing here computes or checks a value, and a missing key leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAppsPaymentStatusMainRes {

    /**
     * AppName and PricingName are display texts taken as sent.
     */
    @SerializedName("AppName")
    @Expose
    private String appName;

    /**
     * MobileNo is a String, so leading zeros and a plus sign are kept as received.
     */
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * NetPrice, Price and TaxAmount are three independent Doubles taken as sent; none is derived
     * from the others here, and each may be null.
     */
    @SerializedName("NetPrice")
    @Expose
    private Double netPrice;

    @SerializedName("PaymentModeName")
    @Expose
    private String paymentModeName;

    /**
     * PaymentStatus is free text, so any equals check on it depends on the exact case and spelling
     * the reply uses, and a missing key gives null.
     */
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;

    @SerializedName("Price")
    @Expose
    private Double price;

    @SerializedName("PricingName")
    @Expose
    private String pricingName;

    /**
     * PurDate, ValidityStart and ValidityEnd are raw strings with no date parsing, so comparing
     * them orders them by text, not by time.
     */
    @SerializedName("PurDate")
    @Expose
    private String purDate;

    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;

    /**
     * UniqueId is a boxed Integer; it is null when absent, and a fractional JSON value such as 3.5
     * makes parsing fail.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("ValidityEnd")
    @Expose
    private String validityEnd;

    @SerializedName("ValidityStart")
    @Expose
    private String validityStart;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public void setPaymentModeName(String paymentModeName) {
        this.paymentModeName = paymentModeName;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getPricingName() {
        return pricingName;
    }

    public void setPricingName(String pricingName) {
        this.pricingName = pricingName;
    }

    public String getPurDate() {
        return purDate;
    }

    public void setPurDate(String purDate) {
        this.purDate = purDate;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public String getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }
}
