/*
 * Wraps the "data" array, one AppAccessCheckMainRes per element; the list is null, not empty, when
 * the key is missing from the response.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppAccessCheckMainGet {

    @SerializedName("data")
    @Expose
    private List<AppAccessCheckMainRes> data;

    public List<AppAccessCheckMainRes> getData() {
        return data;
    }

    public void setData(List<AppAccessCheckMainRes> data) {
        this.data = data;
    }
}
