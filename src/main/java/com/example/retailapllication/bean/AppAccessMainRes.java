/*
 * Holds one parsed record combining several kinds of data: user, app, pricing, company and config
 * identifiers; payment and licence status text; price, tax and net price amounts; a validity
 * window and bank reference fields; and display data such as logo, URL and image links. Each
 * getter returns the parsed or set value unchanged. No method computes one field from others, so
 * related values stay exactly as the source sent them. Boxed fields remain null when their keys
 * are missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppAccessMainRes {

    /**
     * The Integer ids are null when absent, so compare them with equals: == on Integer objects
     * only matches reliably within the cached -128 to 127 range.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("PricingId")
    @Expose
    private Integer pricingId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    /**
     * PurDate, ValidityStart and ValidityEnd are plain Strings with no parsing here, so any format
     * check or date comparison is up to the caller.
     */
    @SerializedName("PurDate")
    @Expose
    private String purDate;
    /**
     * PaymentMode holds a number and PaymentModeName holds text. They are set independently, and
     * nothing in this class keeps them consistent.
     */
    @SerializedName("PaymentMode")
    @Expose
    private Integer paymentMode;
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("LicenseStatus")
    @Expose
    private String licenseStatus;
    /**
     * Price, TaxAmount and NetPrice are independent Doubles. With price 100.0 and taxAmount 18.0,
     * netPrice is whatever the JSON holds, not a computed 118.0.
     */
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("TaxId")
    @Expose
    private Integer taxId;
    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("NetPrice")
    @Expose
    private Double netPrice;
    @SerializedName("ValidityStart")
    @Expose
    private String validityStart;
    @SerializedName("ValidityEnd")
    @Expose
    private String validityEnd;
    /**
     * Typed as Object, like BankName and BankReferenceNumber. A numeric value such as 123456
     * arrives as Double 123456.0, so string formatting shows the decimal form.
     */
    @SerializedName("TransactionId")
    @Expose
    private Object transactionId;
    @SerializedName("BankName")
    @Expose
    private Object bankName;
    @SerializedName("BankReferenceNumber")
    @Expose
    private Object bankReferenceNumber;
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("UserName")
    @Expose
    private Object userName;
    @SerializedName("PricingName")
    @Expose
    private String pricingName;
    @SerializedName("PaymentModeName")
    @Expose
    private String paymentModeName;
    @SerializedName("AppLogo")
    @Expose
    private String appLogo;
    @SerializedName("AppUrl")
    @Expose
    private String appUrl;
    /**
     * Null when absent and empty for []. Elements bind to the keys of AppAccessImageLink.
     */
    @SerializedName("ImageData")
    @Expose
    private List<AppAccessImageLink> imageData;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * Declared after MobileNo, but Gson binds by key, so moving fields does not change which JSON
     * value lands where.
     */
    @SerializedName("ConfigName")
    @Expose
    private String configName;
    @SerializedName("ConfigId")
    @Expose
    private Integer configId;

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getPricingId() {
        return pricingId;
    }

    public void setPricingId(Integer pricingId) {
        this.pricingId = pricingId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public String getPurDate() {
        return purDate;
    }

    public void setPurDate(String purDate) {
        this.purDate = purDate;
    }

    public Integer getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getTaxId() {
        return taxId;
    }

    public void setTaxId(Integer taxId) {
        this.taxId = taxId;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public String getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Object transactionId) {
        this.transactionId = transactionId;
    }

    public Object getBankName() {
        return bankName;
    }

    public void setBankName(Object bankName) {
        this.bankName = bankName;
    }

    public Object getBankReferenceNumber() {
        return bankReferenceNumber;
    }

    public void setBankReferenceNumber(Object bankReferenceNumber) {
        this.bankReferenceNumber = bankReferenceNumber;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPricingName() {
        return pricingName;
    }

    public void setPricingName(String pricingName) {
        this.pricingName = pricingName;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public void setPaymentModeName(String paymentModeName) {
        this.paymentModeName = paymentModeName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public List<AppAccessImageLink> getImageData() {
        return imageData;
    }

    public void setImageData(List<AppAccessImageLink> imageData) {
        this.imageData = imageData;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Integer getConfigId() {
        return configId;
    }

    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }


    /**
     * Stored exactly as received, with no link to the validity dates. A fractional JSON value such
     * as 3.5 makes Gson throw JsonSyntaxException for the whole record.
     */
    @SerializedName("RemainingDays")
    @Expose
    private Integer remainingDays;

    public Integer getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(Integer remainingDays) {
        this.remainingDays = remainingDays;
    }


    /**
     * Typed as Object, so a JSON array arrives as a List and a JSON object as a LinkedTreeMap.
     * Callers must check its runtime type before casting.
     */
    @SerializedName("FeatureDetails")
    @Expose
    private Object featureDetails;

    public Object getFeatureDetails() {
        return featureDetails;
    }

    public void setFeatureDetails(Object featureDetails) {
        this.featureDetails = featureDetails;
    }


    /**
     * An Integer like the ids, so a missing key leaves null and unboxing it to int throws
     * NullPointerException.
     */
    @SerializedName("Row")
    @Expose
    private Integer row;

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

}
