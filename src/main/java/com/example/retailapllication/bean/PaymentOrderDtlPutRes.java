/*
 * Holds one payment-order record that Gson fills from JSON or writes back to JSON, each private
 * field bound to a fixed key by its SerializedName annotation. Gson sets the fields by reflection,
 * so no setter runs during parsing; the getters and setters only read or replace one field and
 * check nothing. A key that is absent or null in the JSON leaves its field null, the boxed Integer
 * and Double fields included. Fields declared as Object keep whatever JSON shape arrives, so their
 * values need a type check before use.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOrderDtlPutRes {

    /**
     * Key matching is exact and case-sensitive: "AccountDtl" fills this field but "accountDtl"
     * does not. Renaming the Java field keeps the mapping, while editing the annotation string
     * leaves the field null without any error. Expose only has an effect when Gson is built with
     * excludeFieldsWithoutExposeAnnotation; every field here carries it, so none is skipped in
     * that mode.
     */
    @SerializedName("AccountDtl")
    @Expose
    private String accountDtl;
    /**
     * Any JSON number lands here as a Double, so "Amount": 250 reads back as 250.0; unboxing a
     * null value to double throws NullPointerException.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * Declared as Object, this takes what Gson's default mapping builds: a String for text, a
     * Double for every number, a Boolean, a List, a Map for a nested object, or null. So
     * "ClientID": 7 comes back as 7.0, and casting it to Integer throws ClassCastException.
     */
    @SerializedName("ClientID")
    @Expose
    private Object clientID;
    @SerializedName("CommissionAmount")
    @Expose
    private Object commissionAmount;
    /**
     * An Integer field fails the whole parse on a fractional value such as 3.5 and stays null when
     * the key is missing.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * The date is kept as the raw JSON text; nothing here parses or checks its format.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("IMEI")
    @Expose
    private Object imei;
    @SerializedName("MerchantID")
    @Expose
    private Object merchantID;
    @SerializedName("ModeOfPayment")
    @Expose
    private Object modeOfPayment;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    @SerializedName("OrderIdEst")
    @Expose
    private Object orderIdEst;
    @SerializedName("PaymentOptionType")
    @Expose
    private String paymentOptionType;
    @SerializedName("PaymentOrderId")
    @Expose
    private Object paymentOrderId;
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;
    @SerializedName("PlutusTransactionReferenceId")
    @Expose
    private Object plutusTransactionReferenceId;
    @SerializedName("PreviousAmount")
    @Expose
    private Object previousAmount;
    @SerializedName("ResponseDtl")
    @Expose
    private String responseDtl;
    @SerializedName("SecurityToken")
    @Expose
    private Object securityToken;
    @SerializedName("StoreID")
    @Expose
    private Object storeID;
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;

    /**
     * Returns the boxed value, possibly null; comparing two results with == tests identity, which
     * matches equal values only inside the Integer cache, so 100 == 100 holds but 1000 == 1000 may
     * not, and equals is the reliable test.
     */
    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Object getOrderIdEst() {
        return orderIdEst;
    }

    public void setOrderIdEst(Object orderIdEst) {
        this.orderIdEst = orderIdEst;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Object getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Object commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public Object getPreviousAmount() {
        return previousAmount;
    }

    public void setPreviousAmount(Object previousAmount) {
        this.previousAmount = previousAmount;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Object getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(Object paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public String getPaymentOptionType() {
        return paymentOptionType;
    }

    public void setPaymentOptionType(String paymentOptionType) {
        this.paymentOptionType = paymentOptionType;
    }

    public Object getModeOfPayment() {
        return modeOfPayment;
    }

    public void setModeOfPayment(Object modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public String getAccountDtl() {
        return accountDtl;
    }

    public void setAccountDtl(String accountDtl) {
        this.accountDtl = accountDtl;
    }

    public String getResponseDtl() {
        return responseDtl;
    }

    public void setResponseDtl(String responseDtl) {
        this.responseDtl = responseDtl;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Object getPlutusTransactionReferenceId() {
        return plutusTransactionReferenceId;
    }

    public void setPlutusTransactionReferenceId(Object plutusTransactionReferenceId) {
        this.plutusTransactionReferenceId = plutusTransactionReferenceId;
    }

    public Object getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(Object merchantID) {
        this.merchantID = merchantID;
    }

    public Object getClientID() {
        return clientID;
    }

    public void setClientID(Object clientID) {
        this.clientID = clientID;
    }

    public Object getStoreID() {
        return storeID;
    }

    public void setStoreID(Object storeID) {
        this.storeID = storeID;
    }

    public Object getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(Object securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * Returns the raw Gson value; a long digit sequence sent as a JSON number becomes a Double
     * whose toString uses exponent form, so 123456789012345 reads as 1.23456789012345E14.
     */
    public Object getImei() {
        return imei;
    }

    public void setImei(Object imei) {
        this.imei = imei;
    }

}
