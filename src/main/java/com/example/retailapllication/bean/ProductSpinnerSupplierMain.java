/*
 * Wraps the "data" array of supplier options, each parsed into a ProductSpinnerSupplierResponse;
 * the list stays null if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSpinnerSupplierMain {

    @SerializedName("data")
    @Expose
    private List<ProductSpinnerSupplierResponse> data;

    public List<ProductSpinnerSupplierResponse> getData() {
        return data;
    }

    public void setData(List<ProductSpinnerSupplierResponse> data) {
        this.data = data;
    }
}
