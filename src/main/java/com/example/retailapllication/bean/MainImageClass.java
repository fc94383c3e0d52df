/*
 * Wraps the ResponseImage rows under "data"; the list is stored and returned as parsed, or is null
 * if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainImageClass {

    @SerializedName("data")
    @Expose
    private List<ResponseImage> data;

    public List<ResponseImage> getData() {
        return data;
    }

    public void setData(List<ResponseImage> data) {
        this.data = data;
    }
}
