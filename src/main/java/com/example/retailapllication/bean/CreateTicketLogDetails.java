/*
 * Gson maps one entry of a ticket's LogDetails array, nested inside CreateTicketMainRes, onto five
 * string fields: when it was created and ended, its description, its status label and the admin
 * user name. Nothing is parsed or validated, and every value stays exactly as the server sent it.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateTicketLogDetails {

    /**
     * CreatedDate and EndTime are raw text, so any date formatting, sorting or comparison is left
     * to the caller; a missing key leaves the field null.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("EndTime")
    @Expose
    private String endTime;

    @SerializedName("StatusName")
    @Expose
    private String statusName;

    @SerializedName("SuperAdminUserName")
    @Expose
    private String superAdminUserName;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSuperAdminUserName() {
        return superAdminUserName;
    }

    public void setSuperAdminUserName(String superAdminUserName) {
        this.superAdminUserName = superAdminUserName;
    }
}
