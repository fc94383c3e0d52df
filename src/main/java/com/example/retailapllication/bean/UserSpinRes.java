/*
 * One user row read by Gson: active status and mobile number as strings, a boxed user id and a
 * user name. Any key absent from the JSON leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSpinRes {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * Boxed Integer; unboxing a null UserId to int throws NullPointerException.
     */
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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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
