/*
 * Envelope of EmployeeSpinnerResponse entries taken from the data array; getData returns that list
 * as parsed, or null without a data key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeSpinnerMain {

    @SerializedName("data")
    @Expose
    private List<EmployeeSpinnerResponse> data;

    public List<EmployeeSpinnerResponse> getData() {
        return data;
    }

    public void setData(List<EmployeeSpinnerResponse> data) {
        this.data = data;
    }
}
