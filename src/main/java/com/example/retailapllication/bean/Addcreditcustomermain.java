/*
 * Wraps the "data" array of the response, Gson turning each element into an
 * AddcreditcustomerResponse; callers must check the list for null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Addcreditcustomermain {

    @SerializedName("data")
    @Expose
    private List<AddcreditcustomerResponse> data;

    public List<AddcreditcustomerResponse> getData() {
        return data;
    }

    public void setData(List<AddcreditcustomerResponse> data) {
        this.data = data;
    }
}
