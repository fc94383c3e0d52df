/*
 * Wraps a response that carries both a "data" array of AdvanceAmountMainRes rows and a numeric
 * "statusCode". The two fields are filled independently, so a body with a status but no data
 * leaves the list null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvanceAmountMainGet {

    @SerializedName("data")
    @Expose
    private List<AdvanceAmountMainRes> data;

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<AdvanceAmountMainRes> getData() {
        return data;
    }

    public void setData(List<AdvanceAmountMainRes> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
