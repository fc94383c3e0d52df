/*
 * Wraps the "data" array of BranchDetailsMainRes rows; a response lacking "data" leaves the list
 * null, so callers check it before iterating.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchDetailsMainGet {

    @SerializedName("data")
    @Expose
    private List<BranchDetailsMainRes> data;

    public List<BranchDetailsMainRes> getData() {
        return data;
    }

    public void setData(List<BranchDetailsMainRes> data) {
        this.data = data;
    }
}
