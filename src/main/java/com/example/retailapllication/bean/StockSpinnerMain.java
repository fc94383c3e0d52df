/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of StockSpinnerResponse
 * entries.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockSpinnerMain {

    @SerializedName("data")
    @Expose
    private List<StockSpinnerResponse> data;

    public List<StockSpinnerResponse> getData() {
        return data;
    }

    public void setData(List<StockSpinnerResponse> data) {
        this.data = data;
    }
}
