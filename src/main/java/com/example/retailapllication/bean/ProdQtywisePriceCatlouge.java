/*
 * Binds one quantity-band price row from JSON, with Gson filling each field from its capitalised
 * key. For example, {"FromQty":1.0,"ToQty":10.0,"SellPrice":9.5} gives fromQty 1.0, toQty 10.0 and
 * sellPrice 9.5. The accessors only store and return values.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProdQtywisePriceCatlouge {

    @SerializedName("QtyId")
    @Expose
    private String qtyId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    /**
     * Nothing here checks that FromQty is at most ToQty or that bands for one ProdId do not
     * overlap; code that picks a band must handle both.
     */
    @SerializedName("FromQty")
    @Expose
    private Double fromQty;
    @SerializedName("ToQty")
    @Expose
    private Double toQty;
    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;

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

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

}
