/*
 * Gson envelope whose "data" key holds a list of UserSpinRes rows, null if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSpinMAin {

    @SerializedName("data")
    @Expose
    private List<UserSpinRes> data;

    public List<UserSpinRes> getData() {
        return data;
    }

    public void setData(List<UserSpinRes> data) {
        this.data = data;
    }
}
