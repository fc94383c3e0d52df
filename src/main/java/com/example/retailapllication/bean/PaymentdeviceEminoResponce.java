/*
 * One device entry that only carries the nested list of DeviceConfigDetail rows, read from the
 * "DeviceConfigDetails" key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentdeviceEminoResponce {

    /**
     * Null, not an empty list, when the key is missing, so callers must check before iterating.
     */
    @SerializedName("DeviceConfigDetails")
    @Expose
    private List<DeviceConfigDetail> deviceConfigDetails;

    public List<DeviceConfigDetail> getDeviceConfigDetails() {
        return deviceConfigDetails;
    }

    public void setDeviceConfigDetails(List<DeviceConfigDetail> deviceConfigDetails) {
        this.deviceConfigDetails = deviceConfigDetails;
    }
}
