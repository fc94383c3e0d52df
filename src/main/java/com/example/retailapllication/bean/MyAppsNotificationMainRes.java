/*
 * One notification: its message text and creation date, both kept as the raw strings from the
 * JSON.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAppsNotificationMainRes {

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * CreatedDate is not parsed, so rows sorted by this string follow text order, not time order.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
