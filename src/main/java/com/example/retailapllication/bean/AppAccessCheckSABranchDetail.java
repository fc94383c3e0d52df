/*
 * Describes one branch entry as Gson reads it from the BranchDetails array of
 * AppAccessCheckSAMainRes. It holds identifiers, contact strings, a WorkingFrom/WorkingTo pair and
 * an ActiveStatus value. The class only stores values: it validates no formats and does not tie
 * compId to the parent's compId.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppAccessCheckSABranchDetail {

    /**
     * The Integer ids are null when their key is missing, so check for null or compare with
     * equals. Using == on two Integer objects compares references outside the cached -128 to 127
     * range.
     */
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BrId")
    @Expose
    private Integer brId;
    @SerializedName("BrName")
    @Expose
    private String brName;
    @SerializedName("BrShName")
    @Expose
    private String brShName;
    /**
     * Declared as Object, so the runtime type follows the JSON: a number arrives as Double (7
     * becomes 7.0), a string as String, and null stays null.
     */
    @SerializedName("BrAddId")
    @Expose
    private Object brAddId;
    @SerializedName("BrGSTIN")
    @Expose
    private String brGSTIN;
    @SerializedName("BrInCharge")
    @Expose
    private String brInCharge;
    @SerializedName("BrMobile")
    @Expose
    private String brMobile;
    @SerializedName("BrEmail")
    @Expose
    private String brEmail;
    @SerializedName("BrRegnNo")
    @Expose
    private String brRegnNo;
    /**
     * WorkingFrom and WorkingTo are untyped Object for the same reason, so check their values with
     * instanceof before casting.
     */
    @SerializedName("WorkingFrom")
    @Expose
    private Object workingFrom;
    @SerializedName("WorkingTo")
    @Expose
    private Object workingTo;
    /**
     * Kept as raw text, and no comparison against a fixed value happens in this class.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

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

    public String getBrShName() {
        return brShName;
    }

    public void setBrShName(String brShName) {
        this.brShName = brShName;
    }

    public Object getBrAddId() {
        return brAddId;
    }

    public void setBrAddId(Object brAddId) {
        this.brAddId = brAddId;
    }

    public String getBrGSTIN() {
        return brGSTIN;
    }

    public void setBrGSTIN(String brGSTIN) {
        this.brGSTIN = brGSTIN;
    }

    public String getBrInCharge() {
        return brInCharge;
    }

    public void setBrInCharge(String brInCharge) {
        this.brInCharge = brInCharge;
    }

    public String getBrMobile() {
        return brMobile;
    }

    public void setBrMobile(String brMobile) {
        this.brMobile = brMobile;
    }

    public String getBrEmail() {
        return brEmail;
    }

    public void setBrEmail(String brEmail) {
        this.brEmail = brEmail;
    }

    public String getBrRegnNo() {
        return brRegnNo;
    }

    public void setBrRegnNo(String brRegnNo) {
        this.brRegnNo = brRegnNo;
    }

    public Object getWorkingFrom() {
        return workingFrom;
    }

    public void setWorkingFrom(Object workingFrom) {
        this.workingFrom = workingFrom;
    }

    public Object getWorkingTo() {
        return workingTo;
    }

    public void setWorkingTo(Object workingTo) {
        this.workingTo = workingTo;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

}
