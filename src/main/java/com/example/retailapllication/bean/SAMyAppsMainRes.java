/*
 * Describes one app entry read by Gson: id, logo, name and a nested list of image links, each
 * filled from the JSON key in its annotation. A key missing from the JSON leaves the matching
 * field null, since every field is a reference type.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SAMyAppsMainRes {

    @SerializedName("AppId")
    @Expose
    private Integer appId;

    @SerializedName("AppLogo")
    @Expose
    private String appLogo;

    @SerializedName("AppName")
    @Expose
    private String appName;

    /**
     * Each element of the ImageLink array becomes an AppAccessImageLink; the getter hands back
     * this same list object, so changes made through it change the bean.
     */
    @SerializedName("ImageLink")
    @Expose
    private List<AppAccessImageLink> imageLink;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public List<AppAccessImageLink> getImageLink() {
        return imageLink;
    }

    public void setImageLink(List<AppAccessImageLink> imageLink) {
        this.imageLink = imageLink;
    }
}
