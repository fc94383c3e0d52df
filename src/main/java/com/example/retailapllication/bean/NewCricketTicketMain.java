/*
 * Wraps the config rows under "data"; each array element becomes a NewCricketTicketRes in JSON
 * order, or getData returns null without the key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewCricketTicketMain {

    @SerializedName("data")
    @Expose
    private List<NewCricketTicketRes> data;

    public List<NewCricketTicketRes> getData() {
        return data;
    }

    public void setData(List<NewCricketTicketRes> data) {
        this.data = data;
    }
}
