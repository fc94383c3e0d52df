/*
 * A Gson envelope that reads the response's "data" array into a list of ResponseHome; getData is
 * null when the key is missing.
 */
package com.example.retailapllication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainClassHome {

    @SerializedName("data")
    @Expose
    private List<ResponseHome> data;

    public List<ResponseHome> getData() {
        return data;
    }

    public void setData(List<ResponseHome> data) {
        this.data = data;
    }
}
