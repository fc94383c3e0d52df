/*
 * Gson model of one user entry for a reports selector: user id, user name and active status, each
 * with a plain getter and setter.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportsSpinnerMainRes {

    /**
     * Status is text, not a boolean; whatever the server sends is stored unchanged.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("UserId")
    @Expose
    private Integer userId;

    @SerializedName("UserName")
    @Expose
    private String userName;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
