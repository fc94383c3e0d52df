/*
 * Wraps a response whose "data" array Gson parses into CreateTicketMainRes tickets; getData
 * returns that list untouched, or null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateTicketMainData {

    @SerializedName("data")
    @Expose
    private List<CreateTicketMainRes> data;

    public List<CreateTicketMainRes> getData() {
        return data;
    }

    public void setData(List<CreateTicketMainRes> data) {
        this.data = data;
    }
}
