/*
 * Envelope whose data array Gson parses into DeliveryChallanConvertRes records; callers read them
 * through getData, which yields null if the reply omits the array.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryChallanConvertMain {

    @SerializedName("data")
    @Expose
    private List<DeliveryChallanConvertRes> data;

    public List<DeliveryChallanConvertRes> getData() {
        return data;
    }

    public void setData(List<DeliveryChallanConvertRes> data) {
        this.data = data;
    }
}
