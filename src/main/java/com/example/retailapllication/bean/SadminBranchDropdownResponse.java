/*
 * Holds one branch entry bound from JSON by Gson: a numeric BrId plus its display names, read and
 * written through plain accessors with no checks.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SadminBranchDropdownResponse {
    /**
     * The runtime class depends on the JSON value: String, Double, LinkedTreeMap, or null when the
     * key is absent.
     */
    @Expose
    @SerializedName("AppSpecificName")
    private Object appSpecificName;
    /**
     * The value is null when the key is missing, so unboxing it to int then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("BrId")
    private Integer brId;
    @Expose
    @SerializedName("BrName")
    private String brName;
    @Expose
    @SerializedName("IndividualBrName")
    private String individualBrName;

    public Integer getBrId() {
        return brId;
    }

    public void setBrId(Integer brId) {
        this.brId = brId;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public Object getAppSpecificName() {
        return appSpecificName;
    }

    public void setAppSpecificName(Object appSpecificName) {
        this.appSpecificName = appSpecificName;
    }

    public String getIndividualBrName() {
        return individualBrName;
    }

    public void setIndividualBrName(String individualBrName) {
        this.individualBrName = individualBrName;
    }
}
