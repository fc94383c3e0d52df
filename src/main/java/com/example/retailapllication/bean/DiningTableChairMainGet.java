/*
 * Envelope for the dining table and chair listing; Gson parses data into DiningTableChairMainRes
 * records, returned by getData, or null if absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiningTableChairMainGet {

    @SerializedName("data")
    @Expose
    private List<DiningTableChairMainRes> data;

    public List<DiningTableChairMainRes> getData() {
        return data;
    }

    public void setData(List<DiningTableChairMainRes> data) {
        this.data = data;
    }
}
