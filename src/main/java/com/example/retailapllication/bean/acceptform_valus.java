/*
 * Holds one record of a relieve request and its review as Gson reads it from, or writes it to,
 * JSON. Each field is bound to a JSON key through @SerializedName, so the Java field name can
 * change without changing the wire format. @Expose only matters when the Gson instance is built to
 * exclude unannotated fields; here every field carries it. The rest of the class is plain getters
 * and setters with no checks, so any value, including null, is stored as given.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson can build this type through the implicit no-argument constructor, so fields start as null
 * and stay null when their key is missing from the JSON.
 */
public class acceptform_valus {

    /**
     * Boxed Integer rather than int, so a missing or null "UniqueId" gives null; unboxing it into
     * an int throws NullPointerException.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON token itself: a number becomes a
     * Double, text a String, a nested object a map, and JSON null stays null. Callers must check
     * the runtime type before casting.
     */
    @SerializedName("RelieveReasonId")
    @Expose
    private Object relieveReasonId;
    /**
     * Typed as Object like the reason id above; a JSON number such as 4 arrives as the Double 4.0,
     * so casting to Integer fails.
     */
    @SerializedName("WorkQuality")
    @Expose
    private Object workQuality;
    @SerializedName("Punctuality")
    @Expose
    private Object punctuality;
    @SerializedName("Customerservice")
    @Expose
    private Object customerservice;
    @SerializedName("Comments")
    @Expose
    private Object comments;
    /**
     * Held as Object, so a date sent as text arrives as a String and is not parsed into a date
     * type.
     */
    @SerializedName("RelieveDate")
    @Expose
    private Object relieveDate;
    /**
     * Plain String; the class assigns no fixed set of status values, so any comparison against
     * expected values is left to callers.
     */
    @SerializedName("RelieveStatus")
    @Expose
    private String relieveStatus;
    @SerializedName("RelieveReason")
    @Expose
    private Object relieveReason;
    @SerializedName("RequestType")
    @Expose
    private String requestType;
    @SerializedName("AdminUserId")
    @Expose
    private Integer adminUserId;
    /**
     * Boxed Integer, so a missing "CreatedBy" key leaves null rather than zero.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * Kept as the raw text from the JSON; no date parsing happens here, so its format is whatever
     * the sender wrote.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * Object like the other optional fields, so an update marker sent as a number arrives as a
     * Double.
     */
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * The annotation pins the key to "RelievReasonName" exactly as written, so this key differs
     * from the "RelieveReason" key above; the JSON must use each spelling character for character,
     * or the field stays null.
     */
    @SerializedName("RelievReasonName")
    @Expose
    private Object relievReasonName;
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    /**
     * Stored as a String, so leading zeros or a plus sign in the number survive and no digit check
     * is made.
     */
    @SerializedName("UserMobileNo")
    @Expose
    private String userMobileNo;

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returns whatever Gson produced for the key, so the caller must test the type, for example
     * instanceof Double, before using it as a number.
     */
    public Object getRelieveReasonId() {
        return relieveReasonId;
    }

    public void setRelieveReasonId(Object relieveReasonId) {
        this.relieveReasonId = relieveReasonId;
    }

    public Object getWorkQuality() {
        return workQuality;
    }

    public void setWorkQuality(Object workQuality) {
        this.workQuality = workQuality;
    }

    public Object getPunctuality() {
        return punctuality;
    }

    public void setPunctuality(Object punctuality) {
        this.punctuality = punctuality;
    }

    public Object getCustomerservice() {
        return customerservice;
    }

    public void setCustomerservice(Object customerservice) {
        this.customerservice = customerservice;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    /**
     * The date comes back as Gson left it, usually a String, or null when absent.
     */
    public Object getRelieveDate() {
        return relieveDate;
    }

    public void setRelieveDate(Object relieveDate) {
        this.relieveDate = relieveDate;
    }

    public String getRelieveStatus() {
        return relieveStatus;
    }

    public void setRelieveStatus(String relieveStatus) {
        this.relieveStatus = relieveStatus;
    }

    public Object getRelieveReason() {
        return relieveReason;
    }

    public void setRelieveReason(Object relieveReason) {
        this.relieveReason = relieveReason;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public Integer getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(Integer adminUserId) {
        this.adminUserId = adminUserId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getRelievReasonName() {
        return relievReasonName;
    }

    public void setRelievReasonName(Object relievReasonName) {
        this.relievReasonName = relievReasonName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

}
