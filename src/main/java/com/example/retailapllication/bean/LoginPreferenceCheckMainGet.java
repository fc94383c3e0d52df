/*
 * Reply to the login preference check: a status code beside a list of preference rows, each
 * holding its own setting details.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginPreferenceCheckMainGet {

    @SerializedName("data")
    @Expose
    private List<LoginPreferenceCheckMainRes> data;

    /**
     * statusCode is null when the key is missing, so unboxing it to int without a check throws
     * NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<LoginPreferenceCheckMainRes> getData() {
        return data;
    }

    public void setData(List<LoginPreferenceCheckMainRes> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
