/*
 * Top of a three-level parse: "data" becomes ReturnExchangePolicyMappingSecond records, each
 * holding ReturnExchangePolicyMappingThree products.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnExchangePolicyMappingMain {

    @SerializedName("data")
    @Expose
    private List<ReturnExchangePolicyMappingSecond> data;

    public List<ReturnExchangePolicyMappingSecond> getData() {
        return data;
    }

    public void setData(List<ReturnExchangePolicyMappingSecond> data) {
        this.data = data;
    }
}
