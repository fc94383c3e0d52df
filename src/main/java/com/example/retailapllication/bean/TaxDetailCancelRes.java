/*
 * Holds one tax row for Gson to read from or write to JSON. Each field is tied to a fixed,
 * case-sensitive key by @SerializedName, and the getters and setters only read or replace that
 * field, with no checks and no derived values.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxDetailCancelRes {

    /**
     * Every number is a boxed Double, so a key missing from the JSON leaves the field null rather
     * than 0.0, and unboxing it in a calculation throws NullPointerException.
     */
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
     * The TaxName key is read into an Integer: a whole number such as 5 parses, while text that is
     * not a number, or a fraction such as 5.5, makes Gson's parse throw.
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
     * Keys must match exactly, so CGST and SGST are filled only under those upper-case names; any
     * other spelling leaves these fields null.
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
