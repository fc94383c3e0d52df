/*
 * Envelope of EmployeeResponse records read from the data array; getData yields the parsed list,
 * or null when data is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeMain {

    @SerializedName("data")
    @Expose
    private List<EmployeeResponse> data;

    public List<EmployeeResponse> getData() {
        return data;
    }

    public void setData(List<EmployeeResponse> data) {
        this.data = data;
    }
}
