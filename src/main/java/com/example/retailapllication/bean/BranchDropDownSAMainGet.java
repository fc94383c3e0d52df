/*
 * Wraps the "data" array of BranchDropDownSAMainRes elements; the list remains null when the
 * response has no "data" key to read.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchDropDownSAMainGet {

    @SerializedName("data")
    @Expose
    private List<BranchDropDownSAMainRes> data;

    public List<BranchDropDownSAMainRes> getData() {
        return data;
    }

    public void setData(List<BranchDropDownSAMainRes> data) {
        this.data = data;
    }
}
