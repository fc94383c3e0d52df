/*
 * Wraps one Integer read from the JSON key RemainingDays. It is null rather than zero when the key
 * is missing, so check it before unboxing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingExpiresRes {

    @SerializedName("RemainingDays")
    @Expose
    private Integer remainingDays;

    public Integer getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(Integer remainingDays) {
        this.remainingDays = remainingDays;
    }
}
