/*
 * Envelope whose data array becomes a list of DineInSpinRes entries; getData returns null if the
 * reply has no data key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DineInSpinMain {

    @SerializedName("data")
    @Expose
    private List<DineInSpinRes> data;

    public List<DineInSpinRes> getData() {
        return data;
    }

    public void setData(List<DineInSpinRes> data) {
        this.data = data;
    }
}
