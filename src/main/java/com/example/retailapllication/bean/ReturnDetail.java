/*
 * Holds one returned-line row bound from JSON by Gson. It pairs product identity with the
 * purchased and returned quantities and the money amounts for that line. The accessors only read
 * and write fields, and none computes NetAmount from the rate, tax or discount. Amounts therefore
 * stay exactly as received, and absent keys stay null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnDetail {

    @SerializedName("DiscAmount")
    @Expose
    private Double discAmount;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;

    @SerializedName("PurQty")
    @Expose
    private Double purQty;
    @SerializedName("PurReturnId")
    @Expose
    private String purReturnId;
    @SerializedName("RatePerUnit")
    @Expose
    private Double ratePerUnit;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * ReturnQty is an Integer while PurQty is a Double. A fractional return such as 1.5 fails the
     * Gson parse, but the same 1.5 in PurQty parses.
     */
    @SerializedName("ReturnQty")
    @Expose
    private Integer returnQty;
    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("TaxId")
    @Expose
    private String taxId;

    /**
     * UOM is typed String here, so a numeric JSON value is stored as its text, for example 3
     * becomes "3".
     */
    @SerializedName("UOM")
    @Expose
    private String uom;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public Double getPurQty() {
        return purQty;
    }

    public void setPurQty(Double purQty) {
        this.purQty = purQty;
    }

    public String getPurReturnId() {
        return purReturnId;
    }

    public void setPurReturnId(String purReturnId) {
        this.purReturnId = purReturnId;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }
    /**
     * The getter returns the boxed Integer, so unboxing it throws NullPointerException when
     * ReturnQty was missing from the JSON.
     */
    public Integer getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(Integer returnQty) {
        this.returnQty = returnQty;
    }

    public Double getRatePerUnit() {
        return ratePerUnit;
    }

    public void setRatePerUnit(Double ratePerUnit) {
        this.ratePerUnit = ratePerUnit;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public Double getDiscAmount() {
        return discAmount;
    }

    public void setDiscAmount(Double discAmount) {
        this.discAmount = discAmount;
    }


    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
