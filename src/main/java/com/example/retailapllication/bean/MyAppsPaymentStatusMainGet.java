/*
 * Wraps the payment status rows under "data"; the list keeps JSON order and is null when the key
 * is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAppsPaymentStatusMainGet {

    @SerializedName("data")
    @Expose
    private List<MyAppsPaymentStatusMainRes> data;

    public List<MyAppsPaymentStatusMainRes> getData() {
        return data;
    }

    public void setData(List<MyAppsPaymentStatusMainRes> data) {
        this.data = data;
    }
}
