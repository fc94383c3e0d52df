/*
 * One app access entry, as Gson maps it from JSON: app id, name and address, plus the company and
 * branch ids it belongs to. OverallAccessMain gathers these rows in its "data" list. Nothing is
 * validated here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverAllAccesResponse {

    /**
     * The ids are boxed Integers, so each is null when its key is missing and must be checked
     * before unboxing.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;

    @SerializedName("AppName")
    @Expose
    private String appName;

    /**
     * Held as a plain String; nothing here parses or checks it as an address.
     */
    @SerializedName("AppUrl")
    @Expose
    private String appUrl;

    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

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

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }
}
