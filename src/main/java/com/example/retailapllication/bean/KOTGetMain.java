/*
 * Wraps the KOTGetRes rows under "data"; setData replaces the whole list, and getData hands back
 * that same reference.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KOTGetMain {

    @SerializedName("data")
    @Expose
    private List<KOTGetRes> data;

    public List<KOTGetRes> getData() {
        return data;
    }

    public void setData(List<KOTGetRes> data) {
        this.data = data;
    }
}
