/*
 * One preference group per element of PreferenceMain's list: the AppName and BrName strings plus a
 * nested SettingDtlDetails array that Gson turns into PreferenceSettingDtlDetail objects.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferenceResponse {

    @SerializedName("AppName")
    @Expose
    private String appName;

    @SerializedName("BrName")
    @Expose
    private String brName;

    /**
     * Null when the key is missing and empty when the JSON array is [], so loops over it need a
     * null check first.
     */
    @SerializedName("SettingDtlDetails")
    @Expose
    private List<PreferenceSettingDtlDetail> settingDtlDetails;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public List<PreferenceSettingDtlDetail> getSettingDtlDetails() {
        return settingDtlDetails;
    }

    public void setSettingDtlDetails(List<PreferenceSettingDtlDetail> settingDtlDetails) {
        this.settingDtlDetails = settingDtlDetails;
    }
}
