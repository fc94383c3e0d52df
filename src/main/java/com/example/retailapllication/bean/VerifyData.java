/*
 * One record of a verify response read by Gson. It carries the branch and company ids, the user's
 * id, name, mobile number and type name, and a token string. The ids are boxed Integers and the
 * rest are strings, so any field whose key is absent stays null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyData {

    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * The Token value is stored exactly as received; nothing here checks or reformats it.
     */
    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("UserId")
    @Expose
    private Integer userId;

    @SerializedName("UserName")
    @Expose
    private String userName;

    /**
     * UserTypeName arrives as plain text, so comparisons against it depend on exact case and
     * spelling.
     */
    @SerializedName("UserTypeName")
    @Expose
    private String userTypeName;

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
