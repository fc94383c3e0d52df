/*
 * Wraps the user list under "data"; each element becomes a KOTUserSpinnerRes, and a missing key
 * leaves getData returning null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KOTUserSpinnerMain {

    @SerializedName("data")
    @Expose
    private List<KOTUserSpinnerRes> data;

    public List<KOTUserSpinnerRes> getData() {
        return data;
    }

    public void setData(List<KOTUserSpinnerRes> data) {
        this.data = data;
    }
}
