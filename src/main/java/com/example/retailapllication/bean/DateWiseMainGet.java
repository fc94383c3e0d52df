/*
 * Wraps the top-level data array of a reply; Gson turns each element into a DateWiseMainRes, and
 * getData returns null if the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateWiseMainGet {

    @SerializedName("data")
    @Expose
    private List<DateWiseMainRes> data;

    public List<DateWiseMainRes> getData() {
        return data;
    }

    public void setData(List<DateWiseMainRes> data) {
        this.data = data;
    }
}
