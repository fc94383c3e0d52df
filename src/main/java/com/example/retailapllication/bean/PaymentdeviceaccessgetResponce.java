/*
 * One device access row as Gson maps it: access and device configuration ids, an active flag, the
 * device IMEI and the user name. Every value is stored as received, and nothing is validated or
 * converted here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentdeviceaccessgetResponce {

    /**
     * Both ids are boxed Integers, so each is null when its key is missing.
     */
    @SerializedName("AccessId")
    @Expose
    private Integer accessId;

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("DeviceConfigId")
    @Expose
    private Integer deviceConfigId;

    /**
     * The IMEI is kept as a String, so leading zeros survive parsing, and it is mapped from the
     * upper-case "IMEI" key.
     */
    @SerializedName("IMEI")
    @Expose
    private String imei;

    @SerializedName("UserName")
    @Expose
    private String userName;

    public Integer getAccessId() {
        return accessId;
    }

    public void setAccessId(Integer accessId) {
        this.accessId = accessId;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getDeviceConfigId() {
        return deviceConfigId;
    }

    public void setDeviceConfigId(Integer deviceConfigId) {
        this.deviceConfigId = deviceConfigId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
