/*
 * Gson envelope whose "data" array becomes a list of OfferMainResnew entries, each holding offer
 * detail rows; null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferMainGetnew {

    @SerializedName("data")
    @Expose
    private List<OfferMainResnew> data;

    public List<OfferMainResnew> getData() {
        return data;
    }

    public void setData(List<OfferMainResnew> data) {
        this.data = data;
    }
}
