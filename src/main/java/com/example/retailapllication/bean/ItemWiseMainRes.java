/*
 * Holds one item-wise sales record as parsed by Gson, with each field bound to a fixed JSON key
 * through @SerializedName. Because of that binding, the Java field names can change without
 * affecting parsing, but each annotation string must match the server key exactly. Order-level
 * totals (pre-order, bill, extra charge and net amounts) sit beside per-product figures such as
 * quantity, rate, tax and refund, so one shape carries both kinds of value. Every numeric field is
 * boxed, so any key absent from the JSON leaves that field null rather than zero.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-argument
 * constructor and fills fields by reflection; an instance created by hand starts with every field
 * null.
 */
public class ItemWiseMainRes {

    /**
     * The amount fields are Double, so sums built from them carry binary rounding: adding 0.1 and
     * 0.2 gives 0.30000000000000004, which needs rounding before it is shown or compared.
     */
    @SerializedName("PreOrderNetAmount")
    @Expose
    private Double preOrderNetAmount;

    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;

    @SerializedName("ExtrachargeAmount")
    @Expose
    private Double extrachargeAmount;

    @SerializedName("TotalNetAmount")
    @Expose
    private Double totalNetAmount;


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
     * Product id is kept as text, unlike the Integer company, branch and app ids, so it must be
     * compared with equals rather than numerically.
     */
    @SerializedName("ProdId")
    @Expose
    private String prodId;

    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;

    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;

    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;

    @SerializedName("Rate")
    @Expose
    private Double rate;

    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("RefundQty")
    @Expose
    private Double refundQty;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    @SerializedName("Brand")
    @Expose
    private Integer brand;

    @SerializedName("Size")
    @Expose
    private String size;

    @SerializedName("BrandName")
    @Expose
    private String BrandName;

    @SerializedName("ProdType")
    @Expose
    private Integer prodType;

    @SerializedName("ProdTypeName")
    @Expose
    private String ProdTypeName;

    @SerializedName("UOMName")
    @Expose
    private String uOMName;

    /**
     * getuOMName/setuOMName and getUOMName/setUOMName both read and write the same uOMName field,
     * so a value set through either pair is visible through the other.
     */
    public String getuOMName() {
        return uOMName;
    }

    public void setuOMName(String uOMName) {
        this.uOMName = uOMName;
    }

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

    public Double getTotalNetAmount() {
        return totalNetAmount;
    }

    public void setTotalNetAmount(Double totalNetAmount) {
        this.totalNetAmount = totalNetAmount;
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

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    /**
     * Sales and refund quantities are Double, so fractional quantities such as 1.5 survive
     * parsing; a missing key gives null, and unboxing that null in arithmetic throws
     * NullPointerException.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(Double refundQty) {
        this.refundQty = refundQty;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getBrand() {
        return brand;
    }

    public void setBrand(Integer brand) {
        this.brand = brand;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Integer getProdType() {
        return prodType;
    }

    public void setProdType(Integer prodType) {
        this.prodType = prodType;
    }

    public String getUOMName() {
        return uOMName;
    }

    public void setUOMName(String uOMName) {
        this.uOMName = uOMName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getProdTypeName() {
        return ProdTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        ProdTypeName = prodTypeName;
    }
}
