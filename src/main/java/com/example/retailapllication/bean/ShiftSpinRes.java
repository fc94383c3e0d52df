/*
 * Holds a shift's id, name and active status as Gson reads them, all as strings, with plain
 * accessors.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftSpinRes {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * ShiftId is a String, so a numeric JSON id is kept as its text, for example 3 as "3".
     */
    @SerializedName("ShiftId")
    @Expose
    private String shiftId;

    @SerializedName("ShiftName")
    @Expose
    private String shiftName;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }
}
