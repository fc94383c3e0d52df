/*
 * Envelope for a dine-in listing: Gson fills data with DineInResponseGet records, and getData
 * returns that list or null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DineInMainGet {

    @SerializedName("data")
    @Expose
    private List<DineInResponseGet> data;

    public List<DineInResponseGet> getData() {
        return data;
    }

    public void setData(List<DineInResponseGet> data) {
        this.data = data;
    }
}
