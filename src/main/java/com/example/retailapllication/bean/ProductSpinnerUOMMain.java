/*
 * Wraps the "data" array of unit options; there is no setter, so only Gson's reflective field
 * access fills the list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSpinnerUOMMain {

    @SerializedName("data")
    @Expose
    private List<ProductSpinnerUOMResponse> data;

    public List<ProductSpinnerUOMResponse> getData() {
        return data;
    }
}
