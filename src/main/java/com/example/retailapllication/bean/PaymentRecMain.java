/*
 * Gson envelope that unwraps the "data" array into a list of PaymentRecRes rows; the list is null
 * if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRecMain {

    @SerializedName("data")
    @Expose
    private List<PaymentRecRes> data;

    public List<PaymentRecRes> getData() {
        return data;
    }

    public void setData(List<PaymentRecRes> data) {
        this.data = data;
    }
}
