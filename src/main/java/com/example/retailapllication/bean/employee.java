/*
 * Gson envelope whose "data" key holds employeereleivedetails rows, each a relieve date, reason
 * and id; null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class employee {

    @SerializedName("data")
    @Expose
    private List<employeereleivedetails> data;

    public List<employeereleivedetails> getData() {
        return data;
    }

    public void setData(List<employeereleivedetails> data) {
        this.data = data;
    }
}
