/*
 * Wraps a JSON response envelope that Gson binds through the @SerializedName keys. It holds a
 * typed data list, three untyped lists and the statusCode and response values, each behind plain
 * accessors.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EWAYbillMain {

    @SerializedName("data")
    @Expose
    private List<EWAYbillDatum> data = null;
    /**
     * Elements of a List<Object> are not mapped to any bean: Gson gives JSON objects as maps and
     * numbers as Double. Readers must check and cast each element by hand.
     */
    @SerializedName("PaymentOrderDtl")
    @Expose
    private List<Object> paymentOrderDtl = null;
    @SerializedName("OrderDetails")
    @Expose
    private List<Object> orderDetails = null;
    @SerializedName("SettingDetails")
    @Expose
    private List<Object> settingDetails = null;
    /**
     * statusCode and response use lower-case keys, unlike most keys here. Gson matches names
     * case-sensitively, so the JSON must send them exactly this way.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("response")
    @Expose
    private String response;

    public List<EWAYbillDatum> getData() {
        return data;
    }

    public void setData(List<EWAYbillDatum> data) {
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
