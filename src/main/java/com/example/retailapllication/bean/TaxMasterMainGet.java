/*
 * Gson envelope of a tax master response: a list of TaxMasterMainResponse rows under "data" and a
 * "response" string. Each is left null when its key is missing from the JSON.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxMasterMainGet {

    @SerializedName("data")
    @Expose
    private List<TaxMasterMainResponse> data;

    @SerializedName("response")
    @Expose
    private String response;

    public List<TaxMasterMainResponse> getData() {
        return data;
    }

    public void setData(List<TaxMasterMainResponse> data) {
        this.data = data;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
