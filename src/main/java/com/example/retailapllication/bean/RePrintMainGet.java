package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The paid bills the sales screen's reprint list shows (GET reprint).
 */
public class RePrintMainGet {

    @SerializedName("data")
    @Expose
    private List<RePrintMainRes> data;

    public List<RePrintMainRes> getData() {
        return data;
    }
}
