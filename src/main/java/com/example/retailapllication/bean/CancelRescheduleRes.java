/*
 * Holds one rule record read from JSON. It has four Integer ids, text for activity type,
 * description, charge type and status, a Double fixed charge, an effective range kept as strings,
 * and two Integer limits. Gson fills the fields through @SerializedName, and the accessors only
 * read or replace them, so applying the rule is left to callers.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelRescheduleRes {

    /**
     * All ids are boxed Integer and may be null when a key is missing, so compare them with equals
     * rather than ==.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * ActivityType and ChargeType are free text, so any branching on them depends on matching the
     * exact strings sent in the JSON.
     */
    @SerializedName("ActivityType")
    @Expose
    private String activityType;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ChargeType")
    @Expose
    private String chargeType;
    /**
     * A null ChargesFixed means the key was absent, not a zero charge, and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("ChargesFixed")
    @Expose
    private Double chargesFixed;
    /**
     * EffectiveFrom and EffectiveTill are kept as raw strings, so checking whether a rule is in
     * force means parsing both first.
     */
    @SerializedName("EffectiveFrom")
    @Expose
    private String effectiveFrom;
    @SerializedName("EffectiveTill")
    @Expose
    private String effectiveTill;
    /**
     * NoofReschedule and ApplicableBefore are stored as received. Nothing in this class enforces a
     * range on them or compares them with anything.
     */
    @SerializedName("NoofReschedule")
    @Expose
    private Integer noofReschedule;
    @SerializedName("ApplicableBefore")
    @Expose
    private Integer applicableBefore;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public Double getChargesFixed() {
        return chargesFixed;
    }

    public void setChargesFixed(Double chargesFixed) {
        this.chargesFixed = chargesFixed;
    }

    public Integer getApplicableBefore() {
        return applicableBefore;
    }

    public void setApplicableBefore(Integer applicableBefore) {
        this.applicableBefore = applicableBefore;
    }

    public String getEffectiveFrom() {
        return effectiveFrom;
    }

    public void setEffectiveFrom(String effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public String getEffectiveTill() { return effectiveTill; }

    public void setEffectiveTill(String effectiveTill) {
        this.effectiveTill = effectiveTill;
    }

    public Integer getNoofReschedule() {
        return noofReschedule;
    }

    public void setNoofReschedule(Integer noofReschedule) {
        this.noofReschedule = noofReschedule;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }
}
