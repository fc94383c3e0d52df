/*
 * Carries one tax breakdown row of a kiosk sale, bound to JSON by Gson through the @SerializedName
 * keys and @Expose markers. Amounts, rates and percentages are stored as sent, and the class
 * computes nothing. CGST, SGST, TaxAmt and WithOutTaxAmount therefore agree with each other only
 * if the payload or callers keep them so.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KioskSalesTaxDetail {

    @SerializedName("Rate")
    @Expose
    private Double rate;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;
    @SerializedName("TaxId")
    @Expose
    private String taxId;
    /**
     * TaxName binds to an Integer, so the JSON must carry a whole number (or a string holding one)
     * for this key. The readable label arrives separately in TaxIdName.
     */
    @SerializedName("TaxName")
    @Expose
    private Integer taxName;
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;
    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;
    /**
     * CGST and SGST are separate Doubles. The class never adds them into TaxAmt, so callers must
     * set each value that changes.
     */
    @SerializedName("CGST")
    @Expose
    private Double cgst;
    @SerializedName("SGST")
    @Expose
    private Double sgst;
    @SerializedName("WithOutTaxAmount")
    @Expose
    private Double withOutTaxAmount;

    /**
     * Getters return boxed Doubles, so a key missing from the JSON gives null. Unboxing that null
     * in arithmetic throws a NullPointerException.
     */
    public Double getWithOutTaxAmount() {
        return withOutTaxAmount;
    }

    public void setWithOutTaxAmount(Double withOutTaxAmount) {
        this.withOutTaxAmount = withOutTaxAmount;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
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

    public Double getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(Double salesQty) {
        this.salesQty = salesQty;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Integer getTaxName() {
        return taxName;
    }

    public void setTaxName(Integer taxName) {
        this.taxName = taxName;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public String getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(String taxIdName) {
        this.taxIdName = taxIdName;
    }

    public Double getCgst() {
        return cgst;
    }

    public void setCgst(Double cgst) {
        this.cgst = cgst;
    }

    public Double getSgst() {
        return sgst;
    }

    public void setSgst(Double sgst) {
        this.sgst = sgst;
    }

}
