/*
 * Gson envelope whose "data" key holds Upispinnerresponse rows, each a ConfigId and ConfigName
 * pair; null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Upispinnermain {

    @SerializedName("data")
    @Expose
    private List<Upispinnerresponse> data;

    public List<Upispinnerresponse> getData() {
        return data;
    }

    public void setData(List<Upispinnerresponse> data) {
        this.data = data;
    }
}
