/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of SelectwaiterResponse
 * entries, or null if that key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectWaiterMain {

    @SerializedName("data")
    @Expose
    private List<SelectwaiterResponse> data;

    public List<SelectwaiterResponse> getData() {
        return data;
    }

    public void setData(List<SelectwaiterResponse> data) {
        this.data = data;
    }
}
