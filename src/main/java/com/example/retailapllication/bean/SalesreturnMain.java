/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of SalesreturnResponce
 * entries; without that key the list is null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesreturnMain {

    @SerializedName("data")
    @Expose
    private List<SalesreturnResponce> data;

    public List<SalesreturnResponce> getData() {
        return data;
    }

    public void setData(List<SalesreturnResponce> data) {
        this.data = data;
    }
}
