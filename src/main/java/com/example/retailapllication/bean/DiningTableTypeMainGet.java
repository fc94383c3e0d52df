/*
 * Has no setter: the data list gets its value when Gson writes the field while parsing, and
 * getData returns null before that or if the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET booking/DiningType: the dine-in types the sales screen lists (salesmobileDineInTypeAdapter).
 */
public class DiningTableTypeMainGet {

    @SerializedName("data")
    @Expose
    private List<DiningTableTypeMainRes> data;

    public List<DiningTableTypeMainRes> getData() {
        return data;
    }
}
