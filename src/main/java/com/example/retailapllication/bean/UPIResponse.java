/*
 * One UPI entry read by Gson, holding a status, a mobile number, a mode id and mode name, a name
 * and two ids. Every field is a reference type, so any key missing from the JSON leaves that field
 * null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPIResponse {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("Mobile")
    @Expose
    private String mobile;

    /**
     * Mode is a boxed Integer sent next to the ModeName text; this class stores both as received
     * and does not check that they agree.
     */
    @SerializedName("Mode")
    @Expose
    private Integer mode;

    @SerializedName("ModeName")
    @Expose
    private String modeName;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("UPIDetailId")
    @Expose
    private String UPIDetailId;

    @SerializedName("UPIId")
    @Expose
    private String UPIId;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUPIDetailId() {
        return UPIDetailId;
    }

    public void setUPIDetailId(String UPIDetailId) {
        this.UPIDetailId = UPIDetailId;
    }

    public String getUPIId() {
        return UPIId;
    }

    public void setUPIId(String UPIId) {
        this.UPIId = UPIId;
    }
}
