/*
 * Describes one application entry with its id, name and status, each bound to a capitalised JSON
 * key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationGetRes {

    /**
     * Kept as the raw string the server sends; nothing here turns it into a boolean, so callers
     * compare the text themselves.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * Boxed Integer, so a missing AppId reads as null and unboxing it into an int throws.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;

    @SerializedName("AppName")
    @Expose
    private String appName;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
