/*
 * Holds one work shift as Gson reads it: id, name, start and end times, break times, grace period
 * and two status fields. All times and the grace period stay strings, so no time arithmetic or
 * ordering check happens here. The accessors only read and replace fields.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShiftMasterResponse {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("BreakEndTime")
    @Expose
    private String breakEndTime;

    @SerializedName("BreakStartTime")
    @Expose
    private String breakStartTime;

    @SerializedName("EndTime")
    @Expose
    private String endTime;

    @SerializedName("GracePeriod")
    @Expose
    private String gracePeriod;

    /**
     * IsActive is a primitive boolean, so a response without this key leaves it false, never null,
     * and a JSON null is also read as false.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    @SerializedName("ShiftId")
    @Expose
    private String shiftId;

    @SerializedName("ShiftName")
    @Expose
    private String shiftName;

    @SerializedName("StartTime")
    @Expose
    private String startTime;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getBreakEndTime() {
        return breakEndTime;
    }

    public void setBreakEndTime(String breakEndTime) {
        this.breakEndTime = breakEndTime;
    }

    public String getBreakStartTime() {
        return breakStartTime;
    }

    public void setBreakStartTime(String breakStartTime) {
        this.breakStartTime = breakStartTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGracePeriod() {
        return gracePeriod;
    }

    public void setGracePeriod(String gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    /**
     * Gson reads and writes the field directly, so the isActive and setIsActive names have no
     * effect on the JSON key, which stays "IsActive".
     */
    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
