/*
 * Gson envelope that unwraps the "data" array into a list of PaymentOptionResponse rows; the list
 * is null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOptionMain {

    @SerializedName("data")
    @Expose
    private List<PaymentOptionResponse> data;

    public List<PaymentOptionResponse> getData() {
        return data;
    }

    public void setData(List<PaymentOptionResponse> data) {
        this.data = data;
    }
}
