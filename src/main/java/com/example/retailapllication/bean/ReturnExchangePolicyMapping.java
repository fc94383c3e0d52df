/*
 * Gson wrapper mapping "data" to a list of ReturnExchangePolicyMappingvalues; despite the similar
 * name, ReturnExchangePolicyMappingMain wraps a different element type.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnExchangePolicyMapping {

    @SerializedName("data")
    @Expose
    private List<ReturnExchangePolicyMappingvalues> data;

    public List<ReturnExchangePolicyMappingvalues> getData() {
        return data;
    }

    public void setData(List<ReturnExchangePolicyMappingvalues> data) {
        this.data = data;
    }
}
