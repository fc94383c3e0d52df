/*
 * Holds one category line of a report as read from JSON. It has the category id and name, a Double
 * rate, sales and refund quantities, tax and total amounts, three Integer scope ids, and bill,
 * extra-charge, pre-order and overall amounts. Every value arrives precomputed, and the accessors
 * only read or replace fields without deriving anything.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryReportResGet {
    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    @SerializedName("ProdCatName")
    @Expose
    private String prodCatName;
    /**
     * The rate, quantities and amounts are boxed Double, so a missing key is null, not 0.0, and
     * must be checked before arithmetic.
     */
    @SerializedName("Rate")
    @Expose
    private Double rate;
    /**
     * The quantities are Double rather than Integer, so a fractional quantity such as 1.5 is kept
     * as sent.
     */
    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;
    @SerializedName("RefundQty")
    @Expose
    private Double refundQty;
    /**
     * These amounts are binary floating point, so sums can show rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004. Round before display.
     */
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    /**
     * TotalAmt is taken as received, and this class does not check it against Rate times SalesQty
     * plus TaxAmt.
     */
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    /**
     * The three scope ids are boxed Integer and may be null, so compare them with equals.
     */
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    /**
     * BillAmount, ExtrachargeAmount, PreOrderNetAmount and OverAllAmount are separate keys, and
     * OverAllAmount is not summed from the others here.
     */
    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;
    @SerializedName("ExtrachargeAmount")
    @Expose
    private Double extrachargeAmount;
    @SerializedName("PreOrderNetAmount")
    @Expose
    private Double preOrderNetAmount;
    @SerializedName("OverAllAmount")
    @Expose
    private Double overAllAmount;

    public Double getPreOrderNetAmount() {
        return preOrderNetAmount;
    }

    public void setPreOrderNetAmount(Double preOrderNetAmount) {
        this.preOrderNetAmount = preOrderNetAmount;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public Double getExtrachargeAmount() {
        return extrachargeAmount;
    }

    public void setExtrachargeAmount(Double extrachargeAmount) {
        this.extrachargeAmount = extrachargeAmount;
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


    public Double getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(Double salesQty) {
        this.salesQty = salesQty;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(Double refundQty) {
        this.refundQty = refundQty;
    }

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public String getProdCatName() {
        return prodCatName;
    }

    public void setProdCatName(String prodCatName) {
        this.prodCatName = prodCatName;
    }

    public Double getOverAllAmount() {
        return overAllAmount;
    }

    public void setOverAllAmount(Double overAllAmount) {
        this.overAllAmount = overAllAmount;
    }
}
