/*
 * Gson envelope whose "data" key holds a list of individualdateResponce rows, left null when the
 * key is missing from the JSON.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class individualdateMail {

    @SerializedName("data")
    @Expose
    private List<individualdateResponce> data;

    public List<individualdateResponce> getData() {
        return data;
    }

    public void setData(List<individualdateResponce> data) {
        this.data = data;
    }
}
