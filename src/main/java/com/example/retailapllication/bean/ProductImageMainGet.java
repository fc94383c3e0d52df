/*
 * Wraps the "data" array of image entries, each parsed into a ProductImageMainRes; the list is
 * null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductImageMainGet {

    @SerializedName("data")
    @Expose
    private List<ProductImageMainRes> data;

    public List<ProductImageMainRes> getData() {
        return data;
    }

    public void setData(List<ProductImageMainRes> data) {
        this.data = data;
    }
}
