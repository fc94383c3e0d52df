/*
 * Holds a response listing service categories for one company, branch and app under a given config
 * type. Gson fills it from JSON. Each category in turn holds its own list of service details,
 * giving a two-level tree.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson can use the implicit no-argument constructor, so fields start as written and stay so when
 * their keys are missing.
 */
public class bookingotherserviseResponce {

    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("ConfigTypeId")
    @Expose
    private Integer configTypeId;
    @SerializedName("ConfigTypeIdName")
    @Expose
    private String configTypeIdName;
    /**
     * Starts as null and is replaced only when "ServiceCategories" is present, so callers must
     * check for null before looping; an empty JSON array gives an empty list instead.
     */
    @SerializedName("ServiceCategories")
    @Expose
    private List<otherServiceCategory> serviceCategories = null;

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getConfigTypeId() {
        return configTypeId;
    }

    public void setConfigTypeId(Integer configTypeId) {
        this.configTypeId = configTypeId;
    }

    public String getConfigTypeIdName() {
        return configTypeIdName;
    }

    public void setConfigTypeIdName(String configTypeIdName) {
        this.configTypeIdName = configTypeIdName;
    }

    /**
     * Hands back the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<otherServiceCategory> getServiceCategories() {
        return serviceCategories;
    }

    public void setServiceCategories(List<otherServiceCategory> serviceCategories) {
        this.serviceCategories = serviceCategories;
    }

}
