/*
 * Holds one JSON entry with an Integer BrId and name fields, filled by Gson through
 * @SerializedName. The accessors only read or replace each field.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchDropDownSAMainRes {

    @SerializedName("BrId")
    @Expose
    private Integer brId;
    @SerializedName("BrName")
    @Expose
    private String brName;
    /**
     * The field is typed Object, so Gson fills it with whatever JSON value arrives: a String, a
     * Double for a number, a Boolean, a map for an object, a list for an array, or null. Check its
     * runtime type before casting.
     */
    @SerializedName("AppSpecificName")
    @Expose
    private Object appSpecificName;
    @SerializedName("IndividualBrName")
    @Expose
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
