/*
 * Gson envelope with only a getter; Gson fills "data" with acceptform_valus rows by reflection and
 * leaves it null when the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET UserRelieveNotification: the relieving requests an admin is to accept.
 */
public class acceptform {

    @SerializedName("data")
    @Expose
    private List<acceptform_valus> data;

    public List<acceptform_valus> getData() {
        return data;
    }
}
