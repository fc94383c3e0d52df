/*
 * Gson wrapper mapping "data" to a list of QuatationRes quotations, each carrying its own product
 * lines.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Quatationmain {

    @SerializedName("data")
    @Expose
    private List<QuatationRes> data;

    public List<QuatationRes> getData() {
        return data;
    }

    public void setData(List<QuatationRes> data) {
        this.data = data;
    }
}
