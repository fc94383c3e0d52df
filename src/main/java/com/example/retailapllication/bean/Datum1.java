/*
 * Carries the WaiterDetails array of a reply as a list of WaiterDetail objects; the list is null
 * when the key is missing and is returned by reference.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum1 {

    @SerializedName("WaiterDetails")
    @Expose
    private List<WaiterDetail> waiterDetails;

    public List<WaiterDetail> getWaiterDetails() {
        return waiterDetails;
    }

    public void setWaiterDetails(List<WaiterDetail> waiterDetails) {
        this.waiterDetails = waiterDetails;
    }
}
