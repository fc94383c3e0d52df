/*
 * Envelope whose data array Gson parses into ExtraChargesMainPopUpRes rows; getData returns the
 * list as parsed, or null when data is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraChargesMainPopUp {

    @SerializedName("data")
    @Expose
    private List<ExtraChargesMainPopUpRes> data;

    public List<ExtraChargesMainPopUpRes> getData() {
        return data;
    }

    public void setData(List<ExtraChargesMainPopUpRes> data) {
        this.data = data;
    }
}
