/*
 * Wraps the "data" array of AppAccessCheckSAMainRes elements; Gson leaves the list null when the
 * response carries no "data" key at all.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppAccessCheckSAMainGet {

    @SerializedName("data")
    @Expose
    private List<AppAccessCheckSAMainRes> data;

    public List<AppAccessCheckSAMainRes> getData() {
        return data;
    }

    public void setData(List<AppAccessCheckSAMainRes> data) {
        this.data = data;
    }
}
