/*
 * One preference row whose only content is the SettingDtlDetails list. Reaching a setting takes
 * getData, then an element, then getSettingDtlDetails, and each step may return null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginPreferenceCheckMainRes {

    @SerializedName("SettingDtlDetails")
    @Expose
    private List<PreferenceSettingDtlDetail> settingDtlDetails;

    public List<PreferenceSettingDtlDetail> getSettingDtlDetails() {
        return settingDtlDetails;
    }

    public void setSettingDtlDetails(List<PreferenceSettingDtlDetail> settingDtlDetails) {
        this.settingDtlDetails = settingDtlDetails;
    }
}
