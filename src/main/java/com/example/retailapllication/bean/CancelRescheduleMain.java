/*
 * Wraps the "data" array; each element becomes a CancelRescheduleRes, and the list stays null when
 * the response carries no such key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelRescheduleMain {

    @SerializedName("data")
    @Expose
    private List<CancelRescheduleRes> data;

    public List<CancelRescheduleRes> getData() {
        return data;
    }

    public void setData(List<CancelRescheduleRes> data) {
        this.data = data;
    }
}
