/*
 * Gson envelope that unwraps the "data" array into a list of PaymentdeviceEminoResponce entries;
 * null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentdeviceEminoMain {

    @SerializedName("data")
    @Expose
    private List<PaymentdeviceEminoResponce> data;

    public List<PaymentdeviceEminoResponce> getData() {
        return data;
    }

    public void setData(List<PaymentdeviceEminoResponce> data) {
        this.data = data;
    }
}
