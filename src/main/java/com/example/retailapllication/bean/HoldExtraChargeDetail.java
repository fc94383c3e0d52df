/*
 * Carries the same fourteen JSON keys, with the same field types, as ExtraChargeDetail, but as a
 * separate type, so Gson must be asked for this class to produce it and an instance can't be
 * passed where the other is expected. Each field is bound by @SerializedName, every accessor only
 * reads or replaces it, and a missing key leaves its boxed field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HoldExtraChargeDetail {

    /**
     * SalesId, ProdId and InwardDtlId are Strings, so numeric JSON ids arrive as text and values
     * such as "7" and "07" are different.
     */
    @SerializedName("SalesId")
    @Expose
    private String salesId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("OrderQty")
    @Expose
    private Double orderQty;
    @SerializedName("OrderRate")
    @Expose
    private Double orderRate;
    /**
     * TotalAmt and TaxAmt are taken as sent; no method here adds tax to the total or derives
     * either from quantity and rate.
     */
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("ExtraChargeId")
    @Expose
    private String extraChargeId;
    @SerializedName("ExtraChargeType")
    @Expose
    private String extraChargeType;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    /**
     * Size is an Integer here, unlike the String Size in HoldProductDetailResponse, so a
     * non-numeric size such as "M" parses into that class but makes Gson fail for this one.
     */
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("UOMName")
    @Expose
    private String uOMName;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    public Double getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Double orderQty) {
        this.orderQty = orderQty;
    }

    public Double getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(Double orderRate) {
        this.orderRate = orderRate;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getExtraChargeId() {
        return extraChargeId;
    }

    public void setExtraChargeId(String extraChargeId) {
        this.extraChargeId = extraChargeId;
    }

    public String getExtraChargeType() {
        return extraChargeType;
    }

    public void setExtraChargeType(String extraChargeType) {
        this.extraChargeType = extraChargeType;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getUom() {
        return uom;
    }

    public void setUom(Integer uom) {
        this.uom = uom;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * The getter name keeps the upper-case UOM of the JSON key while the field is uOMName; both
     * refer to the same value.
     */
    public String getUOMName() {
        return uOMName;
    }

    public void setUOMName(String uOMName) {
        this.uOMName = uOMName;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

}
