/*
 * Envelope whose data array Gson parses into ExtrachargesResponse records; getData returns that
 * list, or null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtrachargesMainGet {

    @SerializedName("data")
    @Expose
    private List<ExtrachargesResponse> data;

    public List<ExtrachargesResponse> getData() {
        return data;
    }

    public void setData(List<ExtrachargesResponse> data) {
        this.data = data;
    }
}
