/*
 * Wraps the "data" array of the response; Gson maps each element to an AllDatewiserefordResponce,
 * and the list stays null if "data" is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllDatawiserefortMain {

    @SerializedName("data")
    @Expose
    private List<AllDatewiserefordResponce> data;

    public List<AllDatewiserefordResponce> getData() {
        return data;
    }

    public void setData(List<AllDatewiserefordResponce> data) {
        this.data = data;
    }
}
