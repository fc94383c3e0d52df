/*
 * Gson wrapper for the "data" array of PurchaseentryTaxResponce items; it has only a getter, so
 * the list is set by Gson alone.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseentryTaxMain {

    @SerializedName("data")
    @Expose
    private List<PurchaseentryTaxResponce> data;

    public List<PurchaseentryTaxResponce> getData() {
        return data;
    }
}
