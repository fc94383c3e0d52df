/*
 * Wraps the item name search results; "data" must be a JSON array, and each element becomes one
 * ItemNameSearchRes in reply order.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemNameSearchMain {

    @SerializedName("data")
    @Expose
    private List<ItemNameSearchRes> data;

    public List<ItemNameSearchRes> getData() {
        return data;
    }

    public void setData(List<ItemNameSearchRes> data) {
        this.data = data;
    }
}
