/*
 * Wraps the "data" array of products for price changes, each parsed into a
 * PriceChangespinnerResponce; the list is null if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceChangespinnerMain {

    @SerializedName("data")
    @Expose
    private List<PriceChangespinnerResponce> data;

    public List<PriceChangespinnerResponce> getData() {
        return data;
    }

    public void setData(List<PriceChangespinnerResponce> data) {
        this.data = data;
    }
}
