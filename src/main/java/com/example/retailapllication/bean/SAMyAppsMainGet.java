/*
 * Wrapper Gson fills from a response whose "data" key holds an array, each element becoming an
 * SAMyAppsMainRes; without that key the list stays null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SAMyAppsMainGet {

    @SerializedName("data")
    @Expose
    private List<SAMyAppsMainRes> data;

    public List<SAMyAppsMainRes> getData() {
        return data;
    }

    public void setData(List<SAMyAppsMainRes> data) {
        this.data = data;
    }
}
