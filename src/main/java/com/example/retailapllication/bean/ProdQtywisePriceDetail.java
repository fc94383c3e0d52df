/*
 * Carries the same six JSON keys as ProdQtywisePriceCatlouge, declared in another order, which
 * Gson ignores when matching keys. The same JSON row therefore reads into either class. Each boxed
 * field stays null when its key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProdQtywisePriceDetail {

    @SerializedName("QtyId")
    @Expose
    private String qtyId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;
    /**
     * The band bounds are stored as sent, and no check ties FromQty to ToQty or SellPrice to a
     * band.
     */
    @SerializedName("FromQty")
    @Expose
    private Double fromQty;
    @SerializedName("ToQty")
    @Expose
    private Double toQty;

    public String getQtyId() {
        return qtyId;
    }

    public void setQtyId(String qtyId) {
        this.qtyId = qtyId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getFromQty() {
        return fromQty;
    }

    public void setFromQty(Double fromQty) {
        this.fromQty = fromQty;
    }

    public Double getToQty() {
        return toQty;
    }

    public void setToQty(Double toQty) {
        this.toQty = toQty;
    }

}
