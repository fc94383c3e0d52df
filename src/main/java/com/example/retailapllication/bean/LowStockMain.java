/*
 * Gson sets data by reflection since no setter exists, and getData returns that list, or null when
 * "data" is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GET Product/LowStockAlert and Product/ExpiryNotificationAlert: the stock lines of the alert.
 */
public class LowStockMain {

    @SerializedName("data")
    @Expose
    private List<LowStockRes> data;

    public List<LowStockRes> getData() {
        return data;
    }
}
