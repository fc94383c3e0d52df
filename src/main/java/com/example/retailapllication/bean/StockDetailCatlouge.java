/*
 * Holds only a sell price read by Gson under "SellPrice"; a missing key leaves it null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockDetailCatlouge {

    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }
}
