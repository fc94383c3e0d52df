/*
 * Gson wrapper mapping the "data" array to a list of recyclerdropONE; an absent key gives null,
 * and an empty array gives an empty list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecyclerdropdownMain {

    @SerializedName("data")
    @Expose
    private List<recyclerdropONE> data;

    public List<recyclerdropONE> getData() {
        return data;
    }

    public void setData(List<recyclerdropONE> data) {
        this.data = data;
    }
}
