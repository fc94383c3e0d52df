/*
 * Maps a payment-order JSON response onto fields through Gson, using the same twenty-four keys and
 * Java types as PaymentOrderDtlPutRes. The two classes share no supertype or converter, so neither
 * can stand in for the other, and a key added or retyped in one is not reflected in the other.
 * Gson assigns the fields directly by reflection, bypassing the setters; afterwards each accessor
 * pair only reads or overwrites a single field. Absent or null keys leave fields null, and
 * Object-typed fields hold whatever JSON type was sent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOrderSpilitRes {

    /**
     * The string in SerializedName, not the field name, is what Gson matches, and it must equal
     * the JSON key exactly including case; a mismatch produces no error, only a field left null.
     */
    @SerializedName("AccountDtl")
    @Expose
    private String accountDtl;
    /**
     * Integer-looking JSON still becomes a Double here, as in "Amount": 99 giving 99.0, and a
     * missing amount stays null rather than 0.0.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("ClientID")
    @Expose
    private Object clientID;
    @SerializedName("CommissionAmount")
    @Expose
    private Object commissionAmount;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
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
    /**
     * A String field also accepts a JSON number and keeps its text, so "OrderId": 1001 is stored
     * as "1001".
     */
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    /**
     * Unlike OrderId this is Object, so the same 1001 sent here becomes the Double 1001.0 and its
     * toString gives "1001.0".
     */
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
    /**
     * This amount may arrive as a Double, a String or null, since the field is Object; arithmetic
     * needs an instanceof check, because casting "100" to Number throws ClassCastException.
     */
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
     * May return null when the key was absent, so auto-unboxing it into an int throws
     * NullPointerException; compare two ids with equals rather than ==.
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

    /**
     * Accepts null and any value, negative ones included, without checking.
     */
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

    /**
     * The status text comes back exactly as sent, so equals checks against it are case-sensitive.
     */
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
     * Like every Object getter here, this returns Gson's raw value, which needs an instanceof test
     * before casting, for example to String.
     */
    public Object getImei() {
        return imei;
    }

    public void setImei(Object imei) {
        this.imei = imei;
    }

}
