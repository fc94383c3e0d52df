/*
 * Same "data" list of PaymentGatewayResponce rows as PaymentGatewayConfigMain, but without a
 * status code field.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentGatewaymain {

    @SerializedName("data")
    @Expose
    private List<PaymentGatewayResponce> data;

    public List<PaymentGatewayResponce> getData() {
        return data;
    }

    public void setData(List<PaymentGatewayResponce> data) {
        this.data = data;
    }
}
