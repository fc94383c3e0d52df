/*
 * Gson wrapper mapping "data" to a list of ReturnExchangePolicyValues; a missing key leaves it
 * null, and an empty array gives an empty list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnExchangePolicyMain {

    @SerializedName("data")
    @Expose
    private List<ReturnExchangePolicyValues> data;

    public List<ReturnExchangePolicyValues> getData() {
        return data;
    }

    public void setData(List<ReturnExchangePolicyValues> data) {
        this.data = data;
    }
}
