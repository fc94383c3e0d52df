/*
 * Carries a status reply holding a message and a numeric code, both null when their keys are
 * absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderStatusPojo {

    @SerializedName("response")
    @Expose
    private String response;

    /**
     * Boxed Integer, so comparing it with an int literal unboxes it and throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
