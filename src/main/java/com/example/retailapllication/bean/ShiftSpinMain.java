/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of ShiftSpinRes entries.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShiftSpinMain {

    @SerializedName("data")
    @Expose
    private List<ShiftSpinRes> data;

    public List<ShiftSpinRes> getData() {
        return data;
    }

    public void setData(List<ShiftSpinRes> data) {
        this.data = data;
    }
}
