/*
 * Envelope of the access reply: a list of OverAllAccesResponse rows plus a response message and a
 * status code. Any of the three is null when its key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverallAccessMain {

    @SerializedName("data")
    @Expose
    private List<OverAllAccesResponse> data;

    @SerializedName("response")
    @Expose
    private String response;

    /**
     * Boxed, so a reply without "statusCode" leaves null; callers must check for null before
     * unboxing it.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<OverAllAccesResponse> getData() {
        return data;
    }

    public void setData(List<OverAllAccesResponse> data) {
        this.data = data;
    }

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
