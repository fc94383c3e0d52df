/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of ShiftMasterResponse
 * entries; a missing key leaves it null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShiftMasterMain {

    @SerializedName("data")
    @Expose
    private List<ShiftMasterResponse> data;

    public List<ShiftMasterResponse> getData() {
        return data;
    }

    public void setData(List<ShiftMasterResponse> data) {
        this.data = data;
    }
}
