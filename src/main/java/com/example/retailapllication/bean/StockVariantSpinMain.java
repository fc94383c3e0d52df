/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of StockVariantSpinRes
 * entries, or null without that key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockVariantSpinMain {

    @SerializedName("data")
    @Expose
    private List<StockVariantSpinRes> data;

    public List<StockVariantSpinRes> getData() {
        return data;
    }

    public void setData(List<StockVariantSpinRes> data) {
        this.data = data;
    }
}
