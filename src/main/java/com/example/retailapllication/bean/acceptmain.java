/*
 * Gson envelope whose "data" key holds acceptmainvalues rows, each a ConfigId and ConfigName pair;
 * null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class acceptmain {

    @SerializedName("data")
    @Expose
    private List<acceptmainvalues> data;

    public List<acceptmainvalues> getData() {
        return data;
    }

    public void setData(List<acceptmainvalues> data) {
        this.data = data;
    }
}
