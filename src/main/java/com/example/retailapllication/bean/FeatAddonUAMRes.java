/*
 * Top level of a three-layer JSON shape: this object holds an app name, a numeric id and a list of
 * FeatAddonHdr, and each FeatAddonHdr holds a list of FeatureDtl. Either list may be null when its
 * key is missing, so walk the layers with null checks.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatAddonUAMRes {

    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("FeatAddonHdr")
    @Expose
    private List<FeatAddonHdr> featAddonHdr = null;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<FeatAddonHdr> getFeatAddonHdr() {
        return featAddonHdr;
    }

    public void setFeatAddonHdr(List<FeatAddonHdr> featAddonHdr) {
        this.featAddonHdr = featAddonHdr;
    }

}
