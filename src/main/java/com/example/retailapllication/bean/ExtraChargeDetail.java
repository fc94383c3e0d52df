/*
 * Holds one extra-charge line as Gson reads it from, or writes it to, JSON: each field is bound to
 * a fixed JSON key by @SerializedName, and every getter and setter only returns or replaces that
 * field. No value is computed or checked here, so totals and tax arrive exactly as the JSON
 * carries them. Every field is a boxed type or String, so a key missing from the JSON leaves its
 * field null rather than zero.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson uses to build an instance before
 * filling its fields by key.
 */
public class ExtraChargeDetail {

    @SerializedName("SalesId")
    @Expose
    private String salesId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    /**
     * Quantity and rate are Double so fractional amounts fit; the class never multiplies them, so
     * totalAmt need not equal orderQty times orderRate.
     */
    @SerializedName("OrderQty")
    @Expose
    private Double orderQty;
    @SerializedName("OrderRate")
    @Expose
    private Double orderRate;
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    /**
     * The charge id is a String even though uom and size below are Integer, so a JSON number under
     * this key is read as its text.
     */
    @SerializedName("ExtraChargeId")
    @Expose
    private String extraChargeId;
    @SerializedName("ExtraChargeType")
    @Expose
    private String extraChargeType;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    /**
     * UOM is an Integer code while UOMName carries text; the two are set separately and nothing
     * here keeps them in step.
     */
    @SerializedName("UOM")
    @Expose
    private Integer uom;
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
