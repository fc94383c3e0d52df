/*
 * One supplier option mapped from ActiveStatus, SuppId and SuppName.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSpinnerSupplierResponse {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * SuppId is a string, unlike the Integer ConfigId of the other spinner classes, so ids are
     * compared with equals, not as numbers.
     */
    @SerializedName("SuppId")
    @Expose
    private String suppId;

    /**
     * SuppName stays null if the key is absent.
     */
    @SerializedName("SuppName")
    @Expose
    private String suppName;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }
}
