/*
 * Wraps the "data" array; each element becomes a CategoryReportResGet, and the list stays null
 * when the response omits the key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryReportMainGet {

    @SerializedName("data")
    @Expose
    private List<CategoryReportResGet> data;

    public List<CategoryReportResGet> getData() {
        return data;
    }

    public void setData(List<CategoryReportResGet> data) {
        this.data = data;
    }
}
