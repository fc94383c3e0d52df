/*
 * Holds the parsed body of a JSON response whose "data" array Gson turns into ConfigTypeMainRes
 * objects; getData returns that list as parsed, or null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigTypeMainGet {

    @SerializedName("data")
    @Expose
    private List<ConfigTypeMainRes> data;

    public List<ConfigTypeMainRes> getData() {
        return data;
    }

    public void setData(List<ConfigTypeMainRes> data) {
        this.data = data;
    }
}
