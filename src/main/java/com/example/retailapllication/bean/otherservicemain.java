/*
 * Gson wrapper whose JSON "data" array becomes a list of otherserviceRes; the list is null when
 * the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class otherservicemain {

    @SerializedName("data")
    @Expose
    private List<otherserviceRes> data;

    public List<otherserviceRes> getData() {
        return data;
    }

    public void setData(List<otherserviceRes> data) {
        this.data = data;
    }
}
