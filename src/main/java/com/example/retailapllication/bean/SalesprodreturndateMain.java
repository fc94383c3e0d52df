/*
 * Wrapper Gson fills from a response whose "data" array becomes a list of
 * SalesprodreturndateResponce entries; a missing key leaves it null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesprodreturndateMain {

    @SerializedName("data")
    @Expose
    private List<SalesprodreturndateResponce> data;

    public List<SalesprodreturndateResponce> getData() {
        return data;
    }

    public void setData(List<SalesprodreturndateResponce> data) {
        this.data = data;
    }
}
