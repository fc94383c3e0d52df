/*
 * Holds the sales summary for one date as Gson reads it from JSON: grand totals for bill, net,
 * offer, discount, extra charge, tax and refund. Alongside them it keeps per-payment rows
 * (alldatewiseOrderDetail), address rows, and separate pre-order and wholesale-expense blocks,
 * each with a net amount, a count and detail entries. Fields start as null, and the list fields
 * are set only when their keys appear. The getters and setters pass values through unchanged.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every numeric field is boxed, so a key missing from the JSON reads as null; totals must be
 * null-checked before any arithmetic or unboxing.
 */
public class individualdateResponce {

    /**
     * Money values are Double, so they carry binary rounding error; compare them with a tolerance,
     * not with ==.
     */
    @SerializedName("TotalBillAmount")
    @Expose
    private Double totalBillAmount;
    @SerializedName("TotalNetAmount")
    @Expose
    private Double totalNetAmount;
    @SerializedName("TotalOfferAmount")
    @Expose
    private Double totalOfferAmount;
    @SerializedName("TotalOverallDisc")
    @Expose
    private Double totalOverallDisc;
    @SerializedName("TotalExtraChargeAmount")
    @Expose
    private Double totalExtraChargeAmount;
    /**
     * Integer, so a count sent with a fraction, such as 2.0, may be rejected while parsing.
     */
    @SerializedName("TotalExtraChargeCount")
    @Expose
    private Integer totalExtraChargeCount;
    /**
     * Held as String even though it sits among counts; Gson's String reading also accepts a bare
     * JSON number, so 12 arrives as "12" and needs Integer.parseInt before any maths.
     */
    @SerializedName("Orders")
    @Expose
    private String orders;
    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("RefundAmount")
    @Expose
    private Double refundAmount;
    /**
     * Null until "OrderDetails" is present; one entry per payment breakdown row.
     */
    @SerializedName("OrderDetails")
    @Expose
    private List<alldatewiseOrderDetail> orderDetails = null;
    /**
     * Element type datewiseAddressDetail; stays null when the key is absent.
     */
    @SerializedName("AddressDetails")
    @Expose
    private List<datewiseAddressDetail> addressDetails = null;
    @SerializedName("PreOrderNetAmount")
    @Expose
    private Double preOrderNetAmount;
    /**
     * A String count, like Orders, so a JSON number here also arrives as text.
     */
    @SerializedName("PreOrderCount")
    @Expose
    private String preOrderCount;
    /**
     * Element type Object, so each JSON object inside becomes a string-keyed map rather than a
     * typed bean; callers read entries by key.
     */
    @SerializedName("PreOrderDetails")
    @Expose
    private List<Object> preOrderDetails = null;
    @SerializedName("WholeSaleExpenseNetAmount")
    @Expose
    private Double wholeSaleExpenseNetAmount;
    /**
     * A String count again, parsed the same way as PreOrderCount.
     */
    @SerializedName("WholeSaleExpenseCount")
    @Expose
    private String wholeSaleExpenseCount;
    /**
     * Object elements as with PreOrderDetails, so each detail arrives as a map.
     */
    @SerializedName("WholeSaleExpenseOrderDetails")
    @Expose
    private List<Object> wholeSaleExpenseOrderDetails = null;

    public Double getTotalBillAmount() {
        return totalBillAmount;
    }

    public void setTotalBillAmount(Double totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    public Double getTotalNetAmount() {
        return totalNetAmount;
    }

    public void setTotalNetAmount(Double totalNetAmount) {
        this.totalNetAmount = totalNetAmount;
    }

    public Double getTotalOfferAmount() {
        return totalOfferAmount;
    }

    public void setTotalOfferAmount(Double totalOfferAmount) {
        this.totalOfferAmount = totalOfferAmount;
    }

    public Double getTotalOverallDisc() {
        return totalOverallDisc;
    }

    public void setTotalOverallDisc(Double totalOverallDisc) {
        this.totalOverallDisc = totalOverallDisc;
    }

    public Double getTotalExtraChargeAmount() {
        return totalExtraChargeAmount;
    }

    public void setTotalExtraChargeAmount(Double totalExtraChargeAmount) {
        this.totalExtraChargeAmount = totalExtraChargeAmount;
    }

    public Integer getTotalExtraChargeCount() {
        return totalExtraChargeCount;
    }

    public void setTotalExtraChargeCount(Integer totalExtraChargeCount) {
        this.totalExtraChargeCount = totalExtraChargeCount;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this response.
     */
    public List<alldatewiseOrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<alldatewiseOrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<datewiseAddressDetail> getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(List<datewiseAddressDetail> addressDetails) {
        this.addressDetails = addressDetails;
    }

    public Double getPreOrderNetAmount() {
        return preOrderNetAmount;
    }

    public void setPreOrderNetAmount(Double preOrderNetAmount) {
        this.preOrderNetAmount = preOrderNetAmount;
    }

    public String getPreOrderCount() {
        return preOrderCount;
    }

    public void setPreOrderCount(String preOrderCount) {
        this.preOrderCount = preOrderCount;
    }

    public List<Object> getPreOrderDetails() {
        return preOrderDetails;
    }

    public void setPreOrderDetails(List<Object> preOrderDetails) {
        this.preOrderDetails = preOrderDetails;
    }

    public Double getWholeSaleExpenseNetAmount() {
        return wholeSaleExpenseNetAmount;
    }

    public void setWholeSaleExpenseNetAmount(Double wholeSaleExpenseNetAmount) {
        this.wholeSaleExpenseNetAmount = wholeSaleExpenseNetAmount;
    }

    public String getWholeSaleExpenseCount() {
        return wholeSaleExpenseCount;
    }

    public void setWholeSaleExpenseCount(String wholeSaleExpenseCount) {
        this.wholeSaleExpenseCount = wholeSaleExpenseCount;
    }

    public List<Object> getWholeSaleExpenseOrderDetails() {
        return wholeSaleExpenseOrderDetails;
    }

    public void setWholeSaleExpenseOrderDetails(List<Object> wholeSaleExpenseOrderDetails) {
        this.wholeSaleExpenseOrderDetails = wholeSaleExpenseOrderDetails;
    }

}
