/*
 * Outer Gson wrapper: "data" becomes a list of ReBarQRGetRes, each holding its template details.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReBarQRGetMain {

    @SerializedName("data")
    @Expose
    private List<ReBarQRGetRes> data;

    public List<ReBarQRGetRes> getData() {
        return data;
    }

    public void setData(List<ReBarQRGetRes> data) {
        this.data = data;
    }
}
