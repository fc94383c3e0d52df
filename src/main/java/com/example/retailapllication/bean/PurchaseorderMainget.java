/*
 * Gson wrapper mapping the "data" array to a list of PurchaseorderResponceget; a missing key
 * leaves the list null, and an empty array gives an empty list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseorderMainget {

    @SerializedName("data")
    @Expose
    private List<PurchaseorderResponceget> data;

    public List<PurchaseorderResponceget> getData() {
        return data;
    }

    public void setData(List<PurchaseorderResponceget> data) {
        this.data = data;
    }
}
