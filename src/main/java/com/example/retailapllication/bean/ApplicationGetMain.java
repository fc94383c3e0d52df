/*
 * Wraps the "data" array of ApplicationGetRes rows; Gson leaves the list null, not empty, when the
 * response has no "data" key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplicationGetMain {

    @SerializedName("data")
    @Expose
    private List<ApplicationGetRes> data;

    public List<ApplicationGetRes> getData() {
        return data;
    }

    public void setData(List<ApplicationGetRes> data) {
        this.data = data;
    }
}
