/*
 * Carries one tax line as Gson maps it from JSON: rate, quantity, total and tax amounts, a tax id
 * with its name fields, a percentage, two split components and the amount before tax. Every value
 * is stored and returned as given, with no arithmetic linking them. Absent keys leave fields null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxDetail {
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
     * TaxName is an Integer while TaxId and TaxIdName are Strings, so a text value under TaxName
     * makes Gson's parse throw.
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
     * CGST and SGST are held separately. Nothing here checks that they add up to taxAmt or
     * taxPercentage, so 9.0 and 9.0 are kept even when taxPercentage is 12.0.
     */
    @SerializedName("CGST")
    @Expose
    private Double cgst;
    @SerializedName("SGST")
    @Expose
    private Double sgst;
    /**
     * Stored independently of totalAmt and taxAmt. This class never computes totalAmt minus
     * taxAmt, so the three can disagree if the JSON sends values that do.
     */
    @SerializedName("WithOutTaxAmount")
    @Expose
    private Double withOutTaxAmount;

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
