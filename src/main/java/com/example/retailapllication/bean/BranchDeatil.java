/*
 * Maps one JSON record onto three Integer ids (CompId, BrId and BrAddId), six text fields and
 * creation data, using @SerializedName for the PascalCase keys. Every value is stored exactly as
 * received, and no format or status is validated.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchDeatil {

    /**
     * The ids are boxed Integer, so a missing key gives null rather than 0. Compare them with
     * equals, because == on Integer only holds reliably for the small cached values from -128 to
     * 127.
     */
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BrId")
    @Expose
    private Integer brId;
    @SerializedName("BrAddId")
    @Expose
    private Integer brAddId;
    @SerializedName("BrName")
    @Expose
    private String brName;
    @SerializedName("BrShName")
    @Expose
    private String brShName;
    @SerializedName("BrInCharge")
    @Expose
    private String brInCharge;
    @SerializedName("BrMobile")
    @Expose
    private String brMobile;
    /**
     * BrMobile and BrEmail are plain strings, and no format is enforced when they are set.
     */
    @SerializedName("BrEmail")
    @Expose
    private String brEmail;
    /**
     * ActiveStatus is free text, so any check against it must match the exact string the JSON
     * carries.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * CreatedDate stays an unparsed String, so parse it where it is used if date arithmetic is
     * needed.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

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

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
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

    /**
     * The accessors for brAddId come last, even though it is the third field declared.
     */
    public Integer getBrAddId() {
        return brAddId;
    }

    public void setBrAddId(Integer brAddId) {
        this.brAddId = brAddId;
    }
}
