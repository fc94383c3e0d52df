/*
 * Wraps the item wise report rows found under "data"; getData returns the parsed list itself, or
 * null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemWiseMainGet {

    @SerializedName("data")
    @Expose
    private List<ItemWiseMainRes> data;

    public List<ItemWiseMainRes> getData() {
        return data;
    }

    public void setData(List<ItemWiseMainRes> data) {
        this.data = data;
    }
}
