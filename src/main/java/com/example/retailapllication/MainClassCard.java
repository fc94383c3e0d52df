/*
 * A Gson envelope that reads the response's "data" array into a list of ResponseCard; getData is
 * null when the key is absent.
 */
package com.example.retailapllication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainClassCard {

    @SerializedName("data")
    @Expose
    private List<ResponseCard> data;

    public List<ResponseCard> getData() {
        return data;
    }

    public void setData(List<ResponseCard> data) {
        this.data = data;
    }
}
