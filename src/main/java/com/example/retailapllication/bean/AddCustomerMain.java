/*
 * Wraps the "data" array of a response; Gson fills the list with one AddCustomerResponse per
 * element, and leaves it null if "data" is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddCustomerMain {

    @SerializedName("data")
    @Expose
    private List<AddCustomerResponse> data;

    public List<AddCustomerResponse> getData() {
        return data;
    }

    public void setData(List<AddCustomerResponse> data) {
        this.data = data;
    }
}
