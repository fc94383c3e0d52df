/*
 * Gson envelope whose "data" key holds a list of ExtraChargesTaxSpinRes rows; getData returns null
 * if the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxSpinnerMainBooking {

    @SerializedName("data")
    @Expose
    private List<ExtraChargesTaxSpinRes> data;

    public List<ExtraChargesTaxSpinRes> getData() {
        return data;
    }

    public void setData(List<ExtraChargesTaxSpinRes> data) {
        this.data = data;
    }
}
