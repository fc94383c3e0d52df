/*
 * Wraps the "data" array of CategoryMainResSales rows; Gson leaves the list null when the key is
 * missing from the response body.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryMainGetSales {

    @SerializedName("data")
    @Expose
    private List<CategoryMainResSales> data;

    public List<CategoryMainResSales> getData() {
        return data;
    }

    public void setData(List<CategoryMainResSales> data) {
        this.data = data;
    }
}
