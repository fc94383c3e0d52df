/*
 * Gson envelope that unwraps the "data" array into a list of PopuptaxResponse rows; null when the
 * key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopuptaxMain {

    @SerializedName("data")
    @Expose
    private List<PopuptaxResponse> data;

    public List<PopuptaxResponse> getData() {
        return data;
    }

    public void setData(List<PopuptaxResponse> data) {
        this.data = data;
    }
}
