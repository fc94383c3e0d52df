/*
 * Envelope of the gateway configuration reply: a list of PaymentGatewayResponce rows plus a status
 * code. Both fields are null when their keys are missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentGatewayConfigMain {

    @SerializedName("data")
    @Expose
    private List<PaymentGatewayResponce> data;

    /**
     * Boxed Integer; check for null before unboxing, since a reply without the key leaves it
     * unset.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<PaymentGatewayResponce> getData() {
        return data;
    }

    public void setData(List<PaymentGatewayResponce> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
