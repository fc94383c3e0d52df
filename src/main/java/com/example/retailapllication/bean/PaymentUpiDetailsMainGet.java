/*
 * Gson envelope that unwraps the "data" array into a list of PaymentUpiDetailsMainRes rows; null
 * if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentUpiDetailsMainGet {

    @SerializedName("data")
    @Expose
    private List<PaymentUpiDetailsMainRes> data;

    public List<PaymentUpiDetailsMainRes> getData() {
        return data;
    }

    public void setData(List<PaymentUpiDetailsMainRes> data) {
        this.data = data;
    }
}
