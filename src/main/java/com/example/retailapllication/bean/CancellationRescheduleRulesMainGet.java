/*
 * Wraps the "data" array of CancellationRescheduleRulesMainRes rows as Gson reads it; the list is
 * null, not empty, when the response omits "data" altogether.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancellationRescheduleRulesMainGet {

    @SerializedName("data")
    @Expose
    private List<CancellationRescheduleRulesMainRes> data;

    public List<CancellationRescheduleRulesMainRes> getData() {
        return data;
    }

    public void setData(List<CancellationRescheduleRulesMainRes> data) {
        this.data = data;
    }
}
