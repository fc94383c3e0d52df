/*
 * Holds one product variant as Gson maps it to and from JSON: its name, its product id, an overall
 * quantity and piece count, an expiry status string, and the list of StockdetailNew entries that
 * make up its stock. Values are only stored and returned, so overAllQty and overAllPcs are
 * whatever the payload or caller supplied, not totals of the list.
 */
package com.example.retailapllication.bean.new_api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdVariantDetail {
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("OverAllQty")
    @Expose
    private Double overAllQty;

    public Integer getOverAllPcs() {
        return overAllPcs;
    }

    public void setOverAllPcs(Integer overAllPcs) {
        this.overAllPcs = overAllPcs;
    }

    @SerializedName("StockDetails")
    @Expose
    private List<StockdetailNew> stockDetails;
    @SerializedName("OverAllPcs")
    @Expose
    private Integer overAllPcs;

    @SerializedName("OverAllExpStatus")
    @Expose
    private String overAllExpStatus;

    public String getOverAllExpStatus() {
        return overAllExpStatus;
    }

    public void setOverAllExpStatus(String overAllExpStatus) {
        this.overAllExpStatus = overAllExpStatus;
    }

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

    public List<StockdetailNew> getStockDetails() {
        return stockDetails;
    }

    public void setStockDetails(List<StockdetailNew> stockDetails) {
        this.stockDetails = stockDetails;
    }

    /**
     * Sets only four fields, so overAllPcs and overAllExpStatus stay null until their setters run;
     * callers reading them must allow for null.
     */
    public ProdVariantDetail(String prodVariantName, String prodId, Double overAllQty, List<StockdetailNew> stockDetails) {
        this.prodVariantName = prodVariantName;
        this.prodId = prodId;
        this.overAllQty = overAllQty;
        this.stockDetails = stockDetails;
    }
}
