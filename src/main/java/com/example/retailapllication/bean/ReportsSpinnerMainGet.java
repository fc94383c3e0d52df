/*
 * Gson wrapper whose "data" array becomes the list of ReportsSpinnerMainRes user entries, null if
 * the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportsSpinnerMainGet {

    @SerializedName("data")
    @Expose
    private List<ReportsSpinnerMainRes> data;

    public List<ReportsSpinnerMainRes> getData() {
        return data;
    }

    public void setData(List<ReportsSpinnerMainRes> data) {
        this.data = data;
    }
}
