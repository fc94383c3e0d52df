/*
 * Gson wrapper whose "data" array becomes a list of PurcheseorderaddsuppilerResponce supplier
 * records; a missing key leaves the list null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Purcheseorderaddsuppilermain {

    @SerializedName("data")
    @Expose
    private List<PurcheseorderaddsuppilerResponce> data;

    public List<PurcheseorderaddsuppilerResponce> getData() {
        return data;
    }

    public void setData(List<PurcheseorderaddsuppilerResponce> data) {
        this.data = data;
    }
}
