/*
 * Gson envelope that unwraps the "data" array into a list of PaymentAdRes rows; the list is null
 * when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentAdMain {

    @SerializedName("data")
    @Expose
    private List<PaymentAdRes> data;

    public List<PaymentAdRes> getData() {
        return data;
    }

    public void setData(List<PaymentAdRes> data) {
        this.data = data;
    }
}
