/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of SubCategoryMainRes
 * entries.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryMainGet {

    @SerializedName("data")
    @Expose
    private List<SubCategoryMainRes> data;

    public List<SubCategoryMainRes> getData() {
        return data;
    }

    public void setData(List<SubCategoryMainRes> data) {
        this.data = data;
    }
}
