/*
 * Wraps the "data" array of sub-category options; there is no setter, so the list is filled only
 * by Gson through reflection.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSubCatSpinnerMain {

    @SerializedName("data")
    @Expose
    private List<ProductSubCatSpinnerResponse> data;

    public List<ProductSubCatSpinnerResponse> getData() {
        return data;
    }
}
