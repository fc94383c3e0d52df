/*
 * One login entry combining company and branch ids and names, the user's id, name and type, an
 * active status, a session id, and the password and pin strings, all as received from the JSON
 * keys. Nothing here validates or transforms them. Each getter returns the stored value and each
 * setter replaces it.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MutliLoginData {

    /**
     * ActiveStatus is a String, not a boolean, so a JSON true or 1 arrives as the text "true" or
     * "1".
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * BranchId, CompId and UserId are boxed Integers, null when their key is missing, so unboxing
     * them into an int can throw NullPointerException.
     */
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("BrName")
    @Expose
    private String brName;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    @SerializedName("CompName")
    @Expose
    private String compName;

    @SerializedName("Password")
    @Expose
    private String password;

    /**
     * Pin is a String, so a pin such as 0042 keeps its leading zeros when sent as a JSON string.
     */
    @SerializedName("Pin")
    @Expose
    private String pin;

    /**
     * SessionId is stored as given; nothing here checks it or clears it.
     */
    @SerializedName("SessionId")
    @Expose
    private String sessionId;

    @SerializedName("UserId")
    @Expose
    private Integer userId;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("UserTypeName")
    @Expose
    private String userTypeName;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }
}
