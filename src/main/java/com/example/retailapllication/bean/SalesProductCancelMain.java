/*
 * Holds a parsed JSON reply for Gson. Gson fills each field from the key named in its annotation,
 * and callers read the typed data list, the three untyped lists, statusCode and response through
 * the getters. There is no logic beyond storing and returning references. Any key missing from the
 * JSON leaves its field null rather than empty.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesProductCancelMain {

    @SerializedName("data")
    @Expose
    private List<SalesProductCancelRes> data;
    /**
     * Typed as List<Object>, so with default Gson settings each element arrives as a map, list,
     * string, Double or Boolean rather than a bean. The reader must check and cast each element
     * itself. The same holds for orderDetails and settingDetails below.
     */
    @SerializedName("PaymentOrderDtl")
    @Expose
    private List<Object> paymentOrderDtl;
    @SerializedName("OrderDetails")
    @Expose
    private List<Object> orderDetails;
    @SerializedName("SettingDetails")
    @Expose
    private List<Object> settingDetails;
    /**
     * Boxed so that a missing key leaves null. Comparing it with an int unboxes it and throws
     * NullPointerException in that case.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("response")
    @Expose
    private String response;

    public List<SalesProductCancelRes> getData() {
        return data;
    }

    public void setData(List<SalesProductCancelRes> data) {
        this.data = data;
    }

    public List<Object> getPaymentOrderDtl() {
        return paymentOrderDtl;
    }

    public void setPaymentOrderDtl(List<Object> paymentOrderDtl) {
        this.paymentOrderDtl = paymentOrderDtl;
    }

    public List<Object> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<Object> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<Object> getSettingDetails() {
        return settingDetails;
    }

    public void setSettingDetails(List<Object> settingDetails) {
        this.settingDetails = settingDetails;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }


}
