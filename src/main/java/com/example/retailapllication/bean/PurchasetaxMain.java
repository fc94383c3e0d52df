/*
 * Gson wrapper for "data" as a list of PurchasetaxResponce; the setter replaces the whole list
 * rather than adding to it.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchasetaxMain {

    @SerializedName("data")
    @Expose
    private List<PurchasetaxResponce> data;

    public List<PurchasetaxResponce> getData() {
        return data;
    }

    public void setData(List<PurchasetaxResponce> data) {
        this.data = data;
    }
}
