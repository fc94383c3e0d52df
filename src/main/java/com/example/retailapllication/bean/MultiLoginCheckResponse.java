/*
 * Reply of the multi-login check: a status code and the MutliLoginData rows, one element per entry
 * in the JSON array.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiLoginCheckResponse {

    @SerializedName("data")
    @Expose
    private List<MutliLoginData> data;

    /**
     * statusCode is separate from data, so a reply may carry a code while data is null or empty.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<MutliLoginData> getData() {
        return data;
    }

    public void setData(List<MutliLoginData> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
