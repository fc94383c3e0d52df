/*
 * A Gson envelope that reads the response's "data" array into a list of ResponseOrderPage; getData
 * is null when the key is missing.
 */
package com.example.retailapllication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainClassOrderPage {

    @SerializedName("data")
    @Expose
    private List<ResponseOrderPage> data;

    public List<ResponseOrderPage> getData() {
        return data;
    }

    public void setData(List<ResponseOrderPage> data) {
        this.data = data;
    }
}
