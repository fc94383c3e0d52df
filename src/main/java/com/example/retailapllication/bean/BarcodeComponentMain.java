/*
 * Wraps the "data" array; Gson turns each element into a BarcodeComponentRes and leaves the list
 * null when the response omits the key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BarcodeComponentMain {

    @SerializedName("data")
    @Expose
    private List<BarcodeComponentRes> data;

    public List<BarcodeComponentRes> getData() {
        return data;
    }

    public void setData(List<BarcodeComponentRes> data) {
        this.data = data;
    }
}
