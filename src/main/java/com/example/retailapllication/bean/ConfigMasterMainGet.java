/*
 * Wraps a "data" array whose elements Gson maps to EmployeeAddResponse; the list stays null when
 * the response omits the key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigMasterMainGet {

    @SerializedName("data")
    @Expose
    private List<EmployeeAddResponse> data;

    public List<EmployeeAddResponse> getData() {
        return data;
    }

    public void setData(List<EmployeeAddResponse> data) {
        this.data = data;
    }
}
