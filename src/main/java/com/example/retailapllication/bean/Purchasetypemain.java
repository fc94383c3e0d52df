/*
 * Gson wrapper mapping the "data" array to a list of PurchasetypeResponce, which is null when the
 * key is missing from the response.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Purchasetypemain {

    @SerializedName("data")
    @Expose
    private List<PurchasetypeResponce> data;

    public List<PurchasetypeResponce> getData() {
        return data;
    }

    public void setData(List<PurchasetypeResponce> data) {
        this.data = data;
    }
}
