/*
 * Wraps the ResponseUPIMode rows under "data"; setData swaps in a new list and getData returns
 * that same reference.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainUPIMode {

    @SerializedName("data")
    @Expose
    private List<ResponseUPIMode> data;

    public List<ResponseUPIMode> getData() {
        return data;
    }

    public void setData(List<ResponseUPIMode> data) {
        this.data = data;
    }
}
