/*
 * Holds the parsed hold list. Gson sets data by reflection because the class has no setter, and
 * getData returns that same list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET hold: the held bills the sales screen lists (NewmobilescreenHoldAdapter).
 */
public class HoderMain {

    @SerializedName("data")
    @Expose
    private List<HolderResponse> data;

    public List<HolderResponse> getData() {
        return data;
    }
}
