/*
 * Gson envelope whose "data" key holds a list of UPIResponse rows, null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UPIMain {

    @SerializedName("data")
    @Expose
    private List<UPIResponse> data;

    public List<UPIResponse> getData() {
        return data;
    }

    public void setData(List<UPIResponse> data) {
        this.data = data;
    }
}
