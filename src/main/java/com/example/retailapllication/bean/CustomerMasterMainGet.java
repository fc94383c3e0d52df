/*
 * Wraps the GET customer response: Gson parses its "data" array into CustomerMasterResponseGet
 * records, and getData returns that list as parsed, or null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerMasterMainGet {

    @SerializedName("data")
    @Expose
    private List<CustomerMasterResponseGet> data;

    public List<CustomerMasterResponseGet> getData() {
        return data;
    }

    public void setData(List<CustomerMasterResponseGet> data) {
        this.data = data;
    }
}
