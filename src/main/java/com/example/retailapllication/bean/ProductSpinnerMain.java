/*
 * Wraps the "data" array of product spinner options, each parsed into a ProductSpinnerResponse; a
 * missing key leaves the list null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSpinnerMain {

    @SerializedName("data")
    @Expose
    private List<ProductSpinnerResponse> data;

    public List<ProductSpinnerResponse> getData() {
        return data;
    }

    public void setData(List<ProductSpinnerResponse> data) {
        this.data = data;
    }
}
