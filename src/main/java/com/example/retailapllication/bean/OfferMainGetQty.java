/*
 * Gson envelope whose "data" array becomes a list of OfferMainGetResQty entries, each of which
 * carries quantity-wise price rows; the list is null if missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferMainGetQty {

    @SerializedName("data")
    @Expose
    private List<OfferMainGetResQty> data;

    public List<OfferMainGetResQty> getData() {
        return data;
    }

    public void setData(List<OfferMainGetResQty> data) {
        this.data = data;
    }
}
