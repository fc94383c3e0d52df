/*
 * Envelope whose data array Gson turns into ExchangeandReturnPolicyRes records; getData returns
 * that list, or null when the reply has no data key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeandReturnPolicyMain {

    @SerializedName("data")
    @Expose
    private List<ExchangeandReturnPolicyRes> data;

    public List<ExchangeandReturnPolicyRes> getData() {
        return data;
    }

    public void setData(List<ExchangeandReturnPolicyRes> data) {
        this.data = data;
    }
}
