/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of SupplierMaterGetResponse
 * entries, or null without that key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupplierMasterMainGet {

    @SerializedName("data")
    @Expose
    private List<SupplierMaterGetResponse> data;

    public List<SupplierMaterGetResponse> getData() {
        return data;
    }

    public void setData(List<SupplierMaterGetResponse> data) {
        this.data = data;
    }
}
