/*
 * Gson wrapper turning the response's "data" array into a list of PurchasereturnResponse; an
 * absent key gives null, and an empty array gives an empty list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchasereturnMain {

    @SerializedName("data")
    @Expose
    private List<PurchasereturnResponse> data;

    public List<PurchasereturnResponse> getData() {
        return data;
    }

    public void setData(List<PurchasereturnResponse> data) {
        this.data = data;
    }
}
