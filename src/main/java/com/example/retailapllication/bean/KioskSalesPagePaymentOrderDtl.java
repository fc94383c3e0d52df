/*
 * Describes one payment row of an order, as Gson reads it from the PaymentOrderDtl array held by
 * KioskSalesPageMain, with every field bound to its exact JSON key. The row links back to its
 * order through OrderId and records the amount, the payment mode and status, and the merchant,
 * client, store and account fields the server returns. The class only stores and returns values;
 * nothing here ties which fields are filled to which payment mode.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KioskSalesPagePaymentOrderDtl {

    /**
     * Whole-number key of this row. An absent value leaves the field null, and a fractional JSON
     * number makes Gson throw while parsing.
     */
    @SerializedName("PaymentOrderId")
    @Expose
    private Integer paymentOrderId;
    /**
     * Kept as a String, like OrderId on KioskSalesPageMain, so compare the two with equals rather
     * than ==.
     */
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    /**
     * Untyped here, although KOTGetRes holds PaymentTypeName as a String. A text name still
     * arrives as a String but needs a cast.
     */
    @SerializedName("PaymentTypeName")
    @Expose
    private Object paymentTypeName;
    /**
     * The only amount typed as Double. CommissionAmount and PreviousAmount are Object, so a
     * numeric value there arrives as a Double wrapped in an Object and must be null-checked and
     * cast before arithmetic.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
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
     * Raw date string from the server; this class does no parsing or time-zone handling.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
    /**
     * ModeOfPayment, PaymentStatus and PaymentOptionType are free text. No set of allowed values
     * is enforced, so comparisons must match the server's exact spelling and case.
     */
    @SerializedName("ModeOfPayment")
    @Expose
    private String modeOfPayment;
    @SerializedName("OrderIdEst")
    @Expose
    private Object orderIdEst;
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("PaymentOptionType")
    @Expose
    private String paymentOptionType;
    /**
     * These identifiers are Object, so a JSON number becomes a Double. For example, 12345678 reads
     * as 1.2345678E7 and prints that way through toString, so convert such values deliberately
     * instead of relying on toString.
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
    /**
     * Stored as a single String; this class does not parse its contents.
     */
    @SerializedName("AccountDtl")
    @Expose
    private String accountDtl;
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    /**
     * Also a single String. If the server sends a JSON object here instead of text, Gson cannot
     * read it into a String and parsing fails.
     */
    @SerializedName("ResponseDtl")
    @Expose
    private String responseDtl;

    public Integer getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(Integer paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public Object getOrderIdEst() {
        return orderIdEst;
    }

    public void setOrderIdEst(Object orderIdEst) {
        this.orderIdEst = orderIdEst;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentOptionType() {
        return paymentOptionType;
    }

    public void setPaymentOptionType(String paymentOptionType) {
        this.paymentOptionType = paymentOptionType;
    }

    /**
     * Returns the untyped value exactly as stored; check it with instanceof before casting.
     */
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

    public void setImei(Object imei) {
        this.imei = imei;
    }

    public String getAccountDtl() {
        return accountDtl;
    }

    public void setAccountDtl(String accountDtl) {
        this.accountDtl = accountDtl;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getResponseDtl() {
        return responseDtl;
    }

    public void setResponseDtl(String responseDtl) {
        this.responseDtl = responseDtl;
    }

}
