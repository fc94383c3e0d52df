/*
 * Holds one tax breakdown row read from JSON by Gson, with each field bound to its key by
 * @SerializedName and reached through plain getters and setters that neither validate nor compute.
 * Keys such as Rate, TaxAmt, TotalAmt and SalesQty share names with the product line bean. Nothing
 * here links or recomputes them, so each total is whatever the JSON carried.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KioskSalesPageTaxDetail {

    /**
     * Typed Integer despite the key, so a non-numeric JSON string makes Gson throw
     * JsonSyntaxException, while a quoted digit string such as "5" parses to 5.
     */
    @SerializedName("TaxName")
    @Expose
    private Integer taxName;
    @SerializedName("TaxId")
    @Expose
    private String taxId;
    @SerializedName("Rate")
    @Expose
    private Double rate;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;
    @SerializedName("WithOutTaxAmount")
    @Expose
    private Double withOutTaxAmount;
    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;
    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;
    /**
     * CGST and SGST are stored separately from TaxAmt, and no code here checks that they add up to
     * it.
     */
    @SerializedName("CGST")
    @Expose
    private Double cgst;
    @SerializedName("SGST")
    @Expose
    private Double sgst;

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
