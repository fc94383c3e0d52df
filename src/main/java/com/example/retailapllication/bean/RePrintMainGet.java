/*
 * Only a getter exists, so Gson alone fills the list of RePrintMainRes from "data"; the list is
 * null if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GET reprint: the bills as the receipt print reads them.
 */
public class RePrintMainGet {

    @SerializedName("data")
    @Expose
    private List<RePrintMainRes> data;

    public List<RePrintMainRes> getData() {
        return data;
    }
}
