/*
 * Maps one date-wise report response from JSON through Gson. Lists of order, address, pre-order
 * and wholesale expense rows sit beside aggregate amounts and counts. No method here derives or
 * checks those totals, so a total and its row list can disagree if the source sends them that way.
 * Boxed types stay null for missing keys instead of defaulting to zero.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllDatewiserefordResponce {

    /**
     * The element type alldatewiseOrderDetail decides which row keys are read, and Gson drops
     * unknown keys inside each row by default.
     */
    @SerializedName("OrderDetails")
    @Expose
    private List<alldatewiseOrderDetail> orderDetails;
    @SerializedName("AddressDetails")
    @Expose
    private List<datewiseAddressDetail> addressDetails;

    /**
     * Kept as a String, so Gson reads a JSON number such as 12 as the text "12", and callers must
     * parse it themselves.
     */
    @SerializedName("Orders")
    @Expose
    private String orders;

    /**
     * The amounts are Double, so a JSON integer 1500 becomes 1500.0. A missing key leaves null,
     * and unboxing that null without a check throws NullPointerException.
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
     * This count is an Integer, unlike the Double amounts, so a fractional JSON value such as 2.5
     * makes Gson throw JsonSyntaxException for the whole response.
     */
    @SerializedName("TotalExtraChargeCount")
    @Expose
    private Integer totalExtraChargeCount;

    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;

    @SerializedName("RefundAmount")
    @Expose
    private Double refundAmount;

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
     * Declared after the accessors above, but Gson binds by the annotated key rather than by where
     * the field sits, so its placement changes nothing.
     */
    @SerializedName("PreOrderNetAmount")
    @Expose
    private Double preOrderNetAmount;
    /**
     * A String count, like Orders and WholeSaleExpenseCount, not an Integer like
     * TotalExtraChargeCount. Arithmetic needs Integer.parseInt first, which throws on null or
     * non-numeric text.
     */
    @SerializedName("PreOrderCount")
    @Expose
    private String preOrderCount;
    @SerializedName("PreOrderDetails")
    @Expose
    private List<PreOrderDetail> preOrderDetails;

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

    public List<PreOrderDetail> getPreOrderDetails() {
        return preOrderDetails;
    }

    public void setPreOrderDetails(List<PreOrderDetail> preOrderDetails) {
        this.preOrderDetails = preOrderDetails;
    }

    @SerializedName("WholeSaleExpenseNetAmount")
    @Expose
    private Double wholeSaleExpenseNetAmount;
    @SerializedName("WholeSaleExpenseCount")
    @Expose
    private String wholeSaleExpenseCount;
    /**
     * Declared as List<Object>, so Gson turns each JSON object element into a LinkedTreeMap and
     * each number into a Double. Callers read entries by key rather than through a typed bean.
     */
    @SerializedName("WholeSaleExpenseOrderDetails")
    @Expose
    private List<Object> wholeSaleExpenseOrderDetails;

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
