/*
 * Holds one Gson-parsed response: two result lists, a numeric status code and a response text.
 * Gson fills the fields by their @SerializedName keys through reflection, and callers read them
 * through the getters.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ADBSplitMain {

    /**
     * Null when the key is absent and empty for a JSON [], so callers must check for both cases.
     */
    @SerializedName("ADBDetails")
    @Expose
    private List<ADBDetailRes> aDBDetails;
    @SerializedName("PaymentOrderDtl")
    @Expose
    private List<PaymentOrderSpilitRes> paymentOrderDtl;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("response")
    @Expose
    private String response;

    public List<ADBDetailRes> getADBDetails() {
        return aDBDetails;
    }

    public void setADBDetails(List<ADBDetailRes> aDBDetails) {
        this.aDBDetails = aDBDetails;
    }

    public List<PaymentOrderSpilitRes> getPaymentOrderDtl() {
        return paymentOrderDtl;
    }

    public void setPaymentOrderDtl(List<PaymentOrderSpilitRes> paymentOrderDtl) {
        this.paymentOrderDtl = paymentOrderDtl;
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
