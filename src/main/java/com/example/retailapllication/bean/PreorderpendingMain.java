/*
 * Wraps the "data" array of a pending-preorder reply, each element parsed into a
 * PreorderpendingResponce; a missing key leaves the list null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreorderpendingMain {

    @SerializedName("data")
    @Expose
    private List<PreorderpendingResponce> data;

    public List<PreorderpendingResponce> getData() {
        return data;
    }

    public void setData(List<PreorderpendingResponce> data) {
        this.data = data;
    }
}
