/*
 * Carries the OfferPrice and SellPrice numbers of one stock row as nullable Double values.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreorderStockDetail {

    /**
     * Null when OfferPrice is absent from the JSON; unboxing it for arithmetic then throws
     * NullPointerException.
     */
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;

    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }
}
