/*
 * Wraps the "data" array, mapping each element to AppAccessMainRes; a missing key leaves the list
 * null rather than empty for callers.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppAccessMainGet {

    @SerializedName("data")
    @Expose
    private List<AppAccessMainRes> data;

    public List<AppAccessMainRes> getData() {
        return data;
    }

    public void setData(List<AppAccessMainRes> data) {
        this.data = data;
    }
}
