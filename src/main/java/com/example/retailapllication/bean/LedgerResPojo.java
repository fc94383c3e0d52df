/*
 * One ledger line for a customer: debit, credit and the two balance amounts, beside the customer's
 * name, id, address and mobile, the date, and the payment and type labels. All values come
 * straight from JSON keys. Nothing here computes a balance, so BalDebit and BalCredit are whatever
 * the reply carries.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LedgerResPojo {

    @SerializedName("Address1")
    @Expose
    private String address1;

    /**
     * The four amount fields are boxed Doubles: a missing key leaves null, and adding such a null
     * to a double throws NullPointerException during unboxing.
     */
    @SerializedName("BalCredit")
    @Expose
    private Double balCredit;

    @SerializedName("BalDebit")
    @Expose
    private Double balDebit;

    @SerializedName("Credit")
    @Expose
    private Double credit;

    @SerializedName("CustId")
    @Expose
    private String custId;

    @SerializedName("CustName")
    @Expose
    private String custName;

    /**
     * Date is kept as received text, so sorting these rows by getDate orders them by string
     * comparison, not by calendar.
     */
    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("Debit")
    @Expose
    private Double debit;

    /**
     * MobileNo is a String, so leading zeros and a plus sign survive as received.
     */
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * PaymentType is a numeric Integer code and PaymentTypeName its text; a JSON value like 2
     * fills the code, while a fractional 2.5 makes parsing fail.
     */
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;

    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;

    @SerializedName("TypeName")
    @Expose
    private String typeName;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public Double getBalCredit() {
        return balCredit;
    }

    public void setBalCredit(Double balCredit) {
        this.balCredit = balCredit;
    }

    public Double getBalDebit() {
        return balDebit;
    }

    public void setBalDebit(Double balDebit) {
        this.balDebit = balDebit;
    }

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getDebit() {
        return debit;
    }

    public void setDebit(Double debit) {
        this.debit = debit;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
