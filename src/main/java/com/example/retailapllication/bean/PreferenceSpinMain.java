/*
 * Wraps a "data" array whose elements Gson parses as ProductCatSpinnerResponse, the same element
 * type used for category spinner items.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferenceSpinMain {

    @SerializedName("data")
    @Expose
    private List<ProductCatSpinnerResponse> data;

    public List<ProductCatSpinnerResponse> getData() {
        return data;
    }

    public void setData(List<ProductCatSpinnerResponse> data) {
        this.data = data;
    }
}
