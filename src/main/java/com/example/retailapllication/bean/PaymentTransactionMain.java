/*
 * Envelope of the payment transaction reply: a list of PaymentTransactionResponse rows plus a
 * status code, both null when their keys are absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentTransactionMain {

    @SerializedName("data")
    @Expose
    private List<PaymentTransactionResponse> data;

    /**
     * Boxed Integer, so check for null before comparing it with an int.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<PaymentTransactionResponse> getData() {
        return data;
    }

    public void setData(List<PaymentTransactionResponse> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
