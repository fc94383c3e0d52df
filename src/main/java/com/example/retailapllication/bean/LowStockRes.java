/*
 * One stock line used by both alerts, carrying quantity, dates, prices, a count and the product
 * name; any key a reply leaves out stays null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LowStockRes {

    /**
     * BalanceQty is a Double, so fractional quantities such as 2.5 survive parsing.
     */
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;

    /**
     * ExpDate and ManufDate are raw strings; no date parsing or comparison happens here.
     */
    @SerializedName("ExpDate")
    @Expose
    private String expDate;

    /**
     * ExpiryNotificationDays is a Double while LowStockCount is an Integer: a JSON 7.5 fits the
     * first, but the same value in LowStockCount makes parsing fail, though 7.0 is accepted as 7.
     */
    @SerializedName("ExpiryNotificationDays")
    @Expose
    private Double expiryNotificationDays;

    @SerializedName("LowStockCount")
    @Expose
    private Integer lowStockCount;

    @SerializedName("ManufDate")
    @Expose
    private String manufDate;

    /**
     * MRP and SellPrice are separate Doubles, and nothing here checks one against the other.
     */
    @SerializedName("MRP")
    @Expose
    private Double mrp;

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

    public Double getExpiryNotificationDays() {
        return expiryNotificationDays;
    }

    public void setExpiryNotificationDays(Double expiryNotificationDays) {
        this.expiryNotificationDays = expiryNotificationDays;
    }

    public Integer getLowStockCount() {
        return lowStockCount;
    }

    public void setLowStockCount(Integer lowStockCount) {
        this.lowStockCount = lowStockCount;
    }

    public String getManufDate() {
        return manufDate;
    }

    public void setManufDate(String manufDate) {
        this.manufDate = manufDate;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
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
