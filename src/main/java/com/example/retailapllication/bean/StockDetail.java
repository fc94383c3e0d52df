/*
 * Describes one stock batch with its prices and supplier. Gson can fill it from the annotated JSON
 * keys, or code can build it through the four-argument constructor. Prices here are Integers, so
 * JSON values with a fractional part fail to parse into this class. Fields set neither by the
 * constructor nor by JSON stay null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockDetail {

    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("InwardId")
    @Expose
    private String inwardId;
    @SerializedName("BatchRef")
    @Expose
    private String batchRef;
    /**
     * Boxed, so it is null when BalanceQty is absent, and arithmetic on it needs a null check
     * first.
     */
    @SerializedName("BalanceQty")
    @Expose
    private Integer balanceQty;
    /**
     * Each price field from here through SpecialPrice is an Integer. Gson parses JSON 120.0 as 120
     * but throws on 120.5, unlike StockMasterResGet, which maps the same keys to Double.
     */
    @SerializedName("InwardPrice")
    @Expose
    private Integer inwardPrice;
    @SerializedName("MRP")
    @Expose
    private Integer mrp;
    @SerializedName("SellPrice")
    @Expose
    private Integer sellPrice;
    @SerializedName("WhSalePrice")
    @Expose
    private Integer whSalePrice;
    @SerializedName("OfferPrice")
    @Expose
    private Integer offerPrice;
    @SerializedName("SpecialPrice")
    @Expose
    private Integer specialPrice;
    @SerializedName("InwardDate")
    @Expose
    private String inwardDate;
    @SerializedName("SuppId")
    @Expose
    private String suppId;
/**
 * Sets only inwardDtlId, mrp, sellPrice and suppId; every other field, including reference and
 * suppName declared below, stays null until a setter runs. The class has no no-argument
 * constructor, so Gson allocates deserialized instances without calling this one.
 */
public StockDetail(String inwardDtlId,Integer mrp,Integer sellPrice,String suppId){
    this.inwardDtlId=inwardDtlId;
    this.mrp=mrp;
    this.sellPrice=sellPrice;
    this.suppId=suppId;
}
    /**
     * Declared after the constructor, but source order does not affect how Gson maps keys. The
     * constructor simply never assigns this field or suppName.
     */
    @SerializedName("Reference")
    @Expose
    private String reference;
    @SerializedName("SuppName")
    @Expose
    private String suppName;

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    public String getInwardId() {
        return inwardId;
    }

    public void setInwardId(String inwardId) {
        this.inwardId = inwardId;
    }

    public String getBatchRef() {
        return batchRef;
    }

    public void setBatchRef(String batchRef) {
        this.batchRef = batchRef;
    }

    public Integer getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(Integer balanceQty) {
        this.balanceQty = balanceQty;
    }

    public Integer getInwardPrice() {
        return inwardPrice;
    }

    public void setInwardPrice(Integer inwardPrice) {
        this.inwardPrice = inwardPrice;
    }

    public Integer getMrp() {
        return mrp;
    }

    public void setMrp(Integer mrp) {
        this.mrp = mrp;
    }

    public Integer getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Integer sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Integer getWhSalePrice() {
        return whSalePrice;
    }

    public void setWhSalePrice(Integer whSalePrice) {
        this.whSalePrice = whSalePrice;
    }

    public Integer getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Integer offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Integer getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(Integer specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getInwardDate() {
        return inwardDate;
    }

    public void setInwardDate(String inwardDate) {
        this.inwardDate = inwardDate;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

}
