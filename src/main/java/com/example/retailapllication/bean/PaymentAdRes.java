/*
 * Holds one record that Gson maps from JSON, combining company, branch, app and user identifiers
 * with a per-record Amount, four per-payment-type totals and an overall total. Each field has a
 * plain getter and setter with no logic, so the totals are exactly what the JSON sent: nothing
 * here adds the cash, Upi, credit and card totals or checks them against OverAllTotalAmount. A key
 * missing from the JSON leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAdRes {
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    /**
     * UserId is a String while CreatedBy is an Integer, so comparing them needs an explicit
     * conversion; a JSON number under UserId is still accepted and stored as its text, so 12
     * becomes "12".
     */
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("EmpFirstName")
    @Expose
    private String empFirstName;
    @SerializedName("UserShortName")
    @Expose
    private String userShortName;
    /**
     * A JSON integer such as 500 arrives as 500.0, and a missing key leaves null, so unboxing to
     * double without a check throws NullPointerException.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("UserRole")
    @Expose
    private String userRole;
    @SerializedName("BalanceType")
    @Expose
    private String balanceType;
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;
    /**
     * Date and CreatedDate are both raw strings with no parsing or format check here.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * Stored as received; a caller wanting it to agree with the four totals below must compare
     * them itself, and because Double sums carry binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004) such a check needs a tolerance rather than exact equality.
     */
    @SerializedName("OverAllTotalAmount")
    @Expose
    private Double overAllTotalAmount;
    @SerializedName("CashTotalAmount")
    @Expose
    private Double cashTotalAmount;
    @SerializedName("UpiTotalAmount")
    @Expose
    private Double upiTotalAmount;
    @SerializedName("CreditTotalAmount")
    @Expose
    private Double creditTotalAmount;
    @SerializedName("CardTotalAmount")
    @Expose
    private Double cardTotalAmount;
    /**
     * Object, so a JSON string comes back as a String while null or any other JSON shape is passed
     * through unchanged; check for null before calling toString.
     */
    @SerializedName("CreatedByName")
    @Expose
    private Object createdByName;
    @SerializedName("OBType")
    @Expose
    private String oBType;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmpFirstName() {
        return empFirstName;
    }

    public void setEmpFirstName(String empFirstName) {
        this.empFirstName = empFirstName;
    }

    public String getUserShortName() {
        return userShortName;
    }

    public void setUserShortName(String userShortName) {
        this.userShortName = userShortName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Double getOverAllTotalAmount() {
        return overAllTotalAmount;
    }

    public void setOverAllTotalAmount(Double overAllTotalAmount) {
        this.overAllTotalAmount = overAllTotalAmount;
    }

    public Double getCashTotalAmount() {
        return cashTotalAmount;
    }

    public void setCashTotalAmount(Double cashTotalAmount) {
        this.cashTotalAmount = cashTotalAmount;
    }

    public Double getUpiTotalAmount() {
        return upiTotalAmount;
    }

    public void setUpiTotalAmount(Double upiTotalAmount) {
        this.upiTotalAmount = upiTotalAmount;
    }

    public Double getCreditTotalAmount() {
        return creditTotalAmount;
    }

    public void setCreditTotalAmount(Double creditTotalAmount) {
        this.creditTotalAmount = creditTotalAmount;
    }

    public Double getCardTotalAmount() {
        return cardTotalAmount;
    }

    public void setCardTotalAmount(Double cardTotalAmount) {
        this.cardTotalAmount = cardTotalAmount;
    }

    public Object getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(Object createdByName) {
        this.createdByName = createdByName;
    }

    public String getOBType() {
        return oBType;
    }

    public void setOBType(String oBType) {
        this.oBType = oBType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
