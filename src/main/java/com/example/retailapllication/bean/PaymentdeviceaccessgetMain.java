/*
 * Envelope of the device access reply: a list of PaymentdeviceaccessgetResponce rows plus a status
 * code, each null when its key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentdeviceaccessgetMain {

    @SerializedName("data")
    @Expose
    private List<PaymentdeviceaccessgetResponce> data;

    /**
     * Boxed Integer; check for null before unboxing it.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<PaymentdeviceaccessgetResponce> getData() {
        return data;
    }

    public void setData(List<PaymentdeviceaccessgetResponce> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
