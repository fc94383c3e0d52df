/*
 * Wraps the JSON "data" array as a list of PrefEditSpinRes items; when the key is absent, Gson
 * leaves the list null, so callers check it before iterating.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrefEditSpinMain {

    @SerializedName("data")
    @Expose
    private List<PrefEditSpinRes> data;

    public List<PrefEditSpinRes> getData() {
        return data;
    }

    public void setData(List<PrefEditSpinRes> data) {
        this.data = data;
    }
}
