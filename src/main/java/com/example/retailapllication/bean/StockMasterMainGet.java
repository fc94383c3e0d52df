/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of StockMasterResGet
 * entries, or null without that key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockMasterMainGet {

    @SerializedName("data")
    @Expose
    private List<StockMasterResGet> data;

    public List<StockMasterResGet> getData() {
        return data;
    }

    public void setData(List<StockMasterResGet> data) {
        this.data = data;
    }
}
