/*
 * Unlike the list wrappers, "data" here is a single JSON object mapped to one
 * AllDetailPlanModMainRes, so an array in that place fails the parse.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllDetailPlanModMainGet {

    @SerializedName("data")
    @Expose
    private AllDetailPlanModMainRes data;

    public AllDetailPlanModMainRes getData() {
        return data;
    }

    public void setData(AllDetailPlanModMainRes data) {
        this.data = data;
    }
}
