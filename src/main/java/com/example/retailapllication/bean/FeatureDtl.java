/*
 * One feature or add-on line with its count and prices, bound to JSON keys for Gson.
 * featAddonHdrId and featAddonId are plain Integer ids; nothing here looks up what they refer to,
 * and each getter returns its field as stored.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureDtl {

    @SerializedName("FeatAddonHdrId")
    @Expose
    private Integer featAddonHdrId;
    /**
     * Count is Integer, so Gson rejects a fractional JSON value such as 2.5 here.
     */
    @SerializedName("Count")
    @Expose
    private Integer count;
    /**
     * Price, TaxAmount and NetPrice are stored side by side with no formula between them, so a
     * NetPrice of 118.0 with Price 100.0 and TaxAmount 18.0 is only consistent if the sender made
     * it so.
     */
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("NetPrice")
    @Expose
    private Double netPrice;
    @SerializedName("FeatAddonId")
    @Expose
    private Integer featAddonId;
    @SerializedName("FeatureAddonName")
    @Expose
    private String featureAddonName;

    public Integer getFeatAddonHdrId() {
        return featAddonHdrId;
    }

    public void setFeatAddonHdrId(Integer featAddonHdrId) {
        this.featAddonHdrId = featAddonHdrId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public Integer getFeatAddonId() {
        return featAddonId;
    }

    public void setFeatAddonId(Integer featAddonId) {
        this.featAddonId = featAddonId;
    }

    public String getFeatureAddonName() {
        return featureAddonName;
    }

    public void setFeatureAddonName(String featureAddonName) {
        this.featureAddonName = featureAddonName;
    }

}
