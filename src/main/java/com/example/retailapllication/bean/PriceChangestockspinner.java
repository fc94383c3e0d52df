/*
 * One stock batch for a product, with balance quantity, inward and expiry dates, an inward detail
 * id, and both current and new prices. The current MRP and SellPrice arrive as nullable Doubles,
 * while the new prices are held as strings, so callers convert them before comparing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceChangestockspinner {

    /**
     * A Double, so fractional quantities such as 2.5 fit; it is null when the key is absent.
     */
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;

    /**
     * ExpDate and InwardDate are kept as the server's text and are not parsed.
     */
    @SerializedName("ExpDate")
    @Expose
    private String expDate;

    @SerializedName("InwardDate")
    @Expose
    private String inwardDate;

    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;

    @SerializedName("MRP")
    @Expose
    private Double mrp;

    /**
     * Newmrpprice and NewsellingPrice are strings, so arithmetic needs Double.parseDouble, which
     * turns "12.50" into 12.5 and throws NumberFormatException on an empty or non-numeric value.
     */
    @SerializedName("Newmrpprice")
    @Expose
    private String newmrpprice;

    @SerializedName("NewsellingPrice")
    @Expose
    private String newsellingPrice;

    /**
     * Each row carries its own ProdId and ProdName alongside those of the enclosing
     * PriceChangespinnerResponce.
     */
    @SerializedName("ProdId")
    @Expose
    private String prodId;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;

    public Double getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(Double balanceQty) {
        this.balanceQty = balanceQty;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getInwardDate() {
        return inwardDate;
    }

    public void setInwardDate(String inwardDate) {
        this.inwardDate = inwardDate;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public String getNewmrpprice() {
        return newmrpprice;
    }

    public void setNewmrpprice(String newmrpprice) {
        this.newmrpprice = newmrpprice;
    }

    public String getNewsellingPrice() {
        return newsellingPrice;
    }

    public void setNewsellingPrice(String newsellingPrice) {
        this.newsellingPrice = newsellingPrice;
    }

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

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }
}
