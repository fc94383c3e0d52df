/*
 * Wraps the "data" array of CategoryMainRes rows; the public field can be read or replaced
 * directly, bypassing the accessors.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryMainGet {

    @SerializedName("data")
    @Expose
    public List<CategoryMainRes> Data;

    public List<CategoryMainRes> getData() {
        return Data;
    }

    public void setData(List<CategoryMainRes> Data) {
        this.Data = Data;
    }
}
