/*
 * Gson envelope whose "data" key holds a list of Datum1 rows, left null if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TipsSettlementMain {

    @SerializedName("data")
    @Expose
    private List<Datum1> data;

    public List<Datum1> getData() {
        return data;
    }

    public void setData(List<Datum1> data) {
        this.data = data;
    }
}
