/*
 * Wraps the notification rows under "data"; each element becomes a MyAppsNotificationMainRes, and
 * a missing key leaves getData returning null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAppsNotificationMainGet {

    @SerializedName("data")
    @Expose
    private List<MyAppsNotificationMainRes> data;

    public List<MyAppsNotificationMainRes> getData() {
        return data;
    }

    public void setData(List<MyAppsNotificationMainRes> data) {
        this.data = data;
    }
}
