/*
 * A Gson envelope for the "data" array as a list of ResponseOrderCart; getData returns null if the
 * response has no such key.
 */
package com.example.retailapllication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainClassOrderCart {

    @SerializedName("data")
    @Expose
    private List<ResponseOrderCart> data;

    public List<ResponseOrderCart> getData() {
        return data;
    }

    public void setData(List<ResponseOrderCart> data) {
        this.data = data;
    }
}
