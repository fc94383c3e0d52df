/*
 * Gson envelope that unwraps the "data" array of an offer reply into a list of OfferMainRes rows;
 * the list is null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferMainGet {

    @SerializedName("data")
    @Expose
    public List<OfferMainRes> Data;

    public List<OfferMainRes> getData() {
        return Data;
    }

    public void setData(List<OfferMainRes> Data) {
        this.Data = Data;
    }
}
