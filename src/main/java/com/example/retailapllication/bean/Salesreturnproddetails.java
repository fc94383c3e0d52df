/*
 * Carries one returned product line that Gson maps to and from JSON through the annotated keys.
 * Every member is a plain field with a getter and setter, with no checks or derived values.
 * Quantities and the unit code are whole numbers, while amounts and rate are doubles. Any key
 * absent from the JSON leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Salesreturnproddetails {

    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    /**
     * UOM arrives as a numeric code and UOMName as its text. The two are set independently, and
     * nothing here keeps them in step.
     */
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    @SerializedName("UOMName")
    @Expose
    private String uOMName;
    /**
     * An Integer, so for a JSON value Gson accepts 2.0 as 2, but a fractional value such as 2.5
     * makes the parse fail.
     */
    @SerializedName("ReturnQty")
    @Expose
    private Integer returnQty;
    /**
     * Stored exactly as given and never computed here from rate, returnQty or taxAmount. For
     * example, rate 10.0 with returnQty 3 does not set this to 30.0.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("Rate")
    @Expose
    private Double rate;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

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

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    public Integer getUom() {
        return uom;
    }

    public void setUom(Integer uom) {
        this.uom = uom;
    }

    public String getUOMName() {
        return uOMName;
    }

    public void setUOMName(String uOMName) {
        this.uOMName = uOMName;
    }

    public Integer getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(Integer returnQty) {
        this.returnQty = returnQty;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

}
