/*
 * Holds a reply mapped by Gson: an Integer status code, a String response message, and branch,
 * description, minimum and customer fields typed as Object. The accessors only read and assign.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonDataPostCustomerPromo {
    /**
     * statusCode is boxed, so it is null when the JSON omits it, and unboxing it to int then
     * throws NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("response")
    @Expose
    private String response;
    /**
     * These Object fields take whatever JSON type arrives: Gson yields a String, a Double for any
     * number, a map for an object, a list for an array or null, so callers must check the type
     * before casting.
     */
    @SerializedName("BrName")
    @Expose
    private Object brName;
    @SerializedName("BrEmail")
    @Expose
    private Object brEmail;
    @SerializedName("Description")
    @Expose
    private Object description;
    @SerializedName("MinQty")
    @Expose
    private Object minQty;
    @SerializedName("MinPurchase")
    @Expose
    private Object minPurchase;
    @SerializedName("CustomerDtl")
    @Expose
    private Object customerDtl;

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

    public Object getBrName() {
        return brName;
    }

    public void setBrName(Object brName) {
        this.brName = brName;
    }

    public Object getBrEmail() {
        return brEmail;
    }

    public void setBrEmail(Object brEmail) {
        this.brEmail = brEmail;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getMinQty() {
        return minQty;
    }

    public void setMinQty(Object minQty) {
        this.minQty = minQty;
    }

    public Object getMinPurchase() {
        return minPurchase;
    }

    public void setMinPurchase(Object minPurchase) {
        this.minPurchase = minPurchase;
    }

    public Object getCustomerDtl() {
        return customerDtl;
    }

    public void setCustomerDtl(Object customerDtl) {
        this.customerDtl = customerDtl;
    }

}
