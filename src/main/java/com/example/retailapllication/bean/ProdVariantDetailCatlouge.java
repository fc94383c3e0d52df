/*
 * Groups stock for one product variant. Gson reads ProdId, ProdVariantName, the overall quantity
 * and expiry status, and a StockDetails array turned into StockDetailCatlouge objects. The overall
 * values are stored as sent and never derived from the list here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdVariantDetailCatlouge {

    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    @SerializedName("OverAllQty")
    @Expose
    private Double overAllQty;
    /**
     * Expiry status is free text, kept exactly as received.
     */
    @SerializedName("OverAllExpStatus")
    @Expose
    private String overAllExpStatus;
    /**
     * Null, not empty, when the JSON has no StockDetails key. The getter returns this same list
     * object, so callers that edit it change this instance.
     */
    @SerializedName("StockDetails")
    @Expose
    private List<StockDetailCatlouge> stockDetails;

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public Double getOverAllQty() {
        return overAllQty;
    }

    public void setOverAllQty(Double overAllQty) {
        this.overAllQty = overAllQty;
    }

    public String getOverAllExpStatus() {
        return overAllExpStatus;
    }

    public void setOverAllExpStatus(String overAllExpStatus) {
        this.overAllExpStatus = overAllExpStatus;
    }

    public List<StockDetailCatlouge> getStockDetails() {
        return stockDetails;
    }

    public void setStockDetails(List<StockDetailCatlouge> stockDetails) {
        this.stockDetails = stockDetails;
    }
}
