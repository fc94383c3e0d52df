/*
 * Holds one payment record for a sales order as Gson reads it from JSON or writes it back. Every
 * field is bound to its key by @SerializedName and reached through a getter and setter pair that
 * only stores and returns the value. Identifiers and the amount are typed, while many other keys,
 * including UpdatedBy and UpdatedDate, are plain Object and keep whatever JSON shape arrives.
 * Dates arrive as raw text, and status, mode and response details as uninterpreted strings, so any
 * parsing or checking happens in the callers.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so a new instance has every field null until Gson
 * or a caller sets it.
 */
public class KioskSalesPaymentOrderDtl {

    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    /**
     * OrderId is a String while UniqueId and PaymentOrderId are Integer; Gson accepts a quoted or
     * bare whole number for the Integer ones but rejects a fraction such as 7.5.
     */
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    @SerializedName("OrderIdEst")
    @Expose
    private Object orderIdEst;
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    @SerializedName("PaymentTypeName")
    @Expose
    private Object paymentTypeName;
    /**
     * Read as Double, so JSON 100 gives 100.0, and a missing key gives null, which throws
     * NullPointerException if unboxed.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * Unlike amount, this is Object, so a bare numeric JSON value arrives as Double and a quoted
     * one as String; callers must test the type before doing arithmetic.
     */
    @SerializedName("CommissionAmount")
    @Expose
    private Object commissionAmount;
    @SerializedName("PreviousAmount")
    @Expose
    private Object previousAmount;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * Stored as the raw JSON text with no date parsing, so its format is whatever the sender used,
     * while UpdatedDate below is Object and may be a String or null.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("PaymentOrderId")
    @Expose
    private Integer paymentOrderId;
    @SerializedName("PaymentOptionType")
    @Expose
    private String paymentOptionType;
    @SerializedName("ModeOfPayment")
    @Expose
    private String modeOfPayment;
    @SerializedName("AccountDtl")
    @Expose
    private String accountDtl;
    /**
     * If the JSON sends an object or array here instead of a string, Gson throws
     * JsonSyntaxException for this String field and the whole parse fails.
     */
    @SerializedName("ResponseDtl")
    @Expose
    private String responseDtl;
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
    /**
     * This and the following identifier and token fields are Object, so each is null when absent
     * and otherwise holds the JSON value in its natural Gson type.
     */
    @SerializedName("PlutusTransactionReferenceId")
    @Expose
    private Object plutusTransactionReferenceId;
    @SerializedName("MerchantID")
    @Expose
    private Object merchantID;
    @SerializedName("ClientID")
    @Expose
    private Object clientID;
    @SerializedName("StoreID")
    @Expose
    private Object storeID;
    @SerializedName("SecurityToken")
    @Expose
    private Object securityToken;
    @SerializedName("IMEI")
    @Expose
    private Object imei;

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

    public Object getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(Object paymentTypeName) {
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

    public Integer getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(Integer paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public String getPaymentOptionType() {
        return paymentOptionType;
    }

    public void setPaymentOptionType(String paymentOptionType) {
        this.paymentOptionType = paymentOptionType;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public void setModeOfPayment(String modeOfPayment) {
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

    public Object getImei() {
        return imei;
    }

    /**
     * Stores any object without a type check; when Gson later writes this bean, it serializes the
     * value by its runtime type.
     */
    public void setImei(Object imei) {
        this.imei = imei;
    }

}
