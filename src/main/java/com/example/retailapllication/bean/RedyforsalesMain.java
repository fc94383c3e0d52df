/*
 * Gson wrapper for "data" as a list of RedyforsalesONECLASS; the setter swaps in a whole new list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedyforsalesMain {

    @SerializedName("data")
    @Expose
    private List<RedyforsalesONECLASS> data;

    public List<RedyforsalesONECLASS> getData() {
        return data;
    }

    public void setData(List<RedyforsalesONECLASS> data) {
        this.data = data;
    }
}
