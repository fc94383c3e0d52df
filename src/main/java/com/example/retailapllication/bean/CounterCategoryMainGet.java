/*
 * Wraps a JSON response whose "data" array Gson parses into CounterCategoryMainRes rows; getData
 * returns the list as is, or null if the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CounterCategoryMainGet {

    @SerializedName("data")
    @Expose
    private List<CounterCategoryMainRes> data;

    public List<CounterCategoryMainRes> getData() {
        return data;
    }

    public void setData(List<CounterCategoryMainRes> data) {
        this.data = data;
    }
}
