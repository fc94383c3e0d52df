/*
 * Wraps a "data" array of SadminBranchDropdownResponse rows together with a numeric statusCode.
 * Both are reference types, so either reads as null when absent, and unboxing a missing statusCode
 * into an int throws.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchGropdownMain {

    @SerializedName("data")
    @Expose
    private List<SadminBranchDropdownResponse> data;

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<SadminBranchDropdownResponse> getData() {
        return data;
    }

    public void setData(List<SadminBranchDropdownResponse> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
