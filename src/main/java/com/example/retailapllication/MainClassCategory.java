/*
 * A Gson envelope for the "data" array as a list of ResponseCategory; getData returns null if the
 * response has no such key.
 */
package com.example.retailapllication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainClassCategory {

    @SerializedName("data")
    @Expose
    private List<ResponseCategory> data;

    public List<ResponseCategory> getData() {
        return data;
    }

    public void setData(List<ResponseCategory> data) {
        this.data = data;
    }
}
