/*
 * Models one access-check response read by Gson. It holds app and company identifiers, names,
 * status and URL, several loosely typed address and contact fields, and a nested list of
 * AppAccessCheckSABranchDetail rows. Data flows one way from JSON into the fields, and callers
 * then walk branchDetails for per-branch values. No method derives or checks a value.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppAccessCheckSAMainRes {

    /**
     * The field order differs from the accessor order below, where compId's getter comes first,
     * but Gson binds by key, so neither order matters.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("CompName")
    @Expose
    private String compName;
    /**
     * This field and the other Object-typed fields take whatever JSON shape arrives. A numeric
     * mobile or zip such as 600001 comes back as Double 600001.0, so toString gives "600001.0",
     * not the digits as sent.
     */
    @SerializedName("Proprietor")
    @Expose
    private Object proprietor;
    @SerializedName("CompMobile")
    @Expose
    private Object compMobile;
    /**
     * Not parsed into a date type: a JSON string stays a String and must be parsed by the caller.
     */
    @SerializedName("CreatedDate")
    @Expose
    private Object createdDate;
    @SerializedName("AppSpecificName")
    @Expose
    private Object appSpecificName;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("AppUrl")
    @Expose
    private String appUrl;
    @SerializedName("BrAddId")
    @Expose
    private Object brAddId;
    @SerializedName("BrAddress1")
    @Expose
    private Object brAddress1;
    @SerializedName("BrAddress2")
    @Expose
    private Object brAddress2;
    @SerializedName("City")
    @Expose
    private Object city;
    @SerializedName("Dist")
    @Expose
    private Object dist;
    @SerializedName("Zip")
    @Expose
    private Object zip;
    /**
     * Null when the key is absent and empty for []. Each element is bound by
     * AppAccessCheckSABranchDetail's own keys.
     */
    @SerializedName("BranchDetails")
    @Expose
    private List<AppAccessCheckSABranchDetail> branchDetails;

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

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public Object getProprietor() {
        return proprietor;
    }

    public void setProprietor(Object proprietor) {
        this.proprietor = proprietor;
    }

    public Object getCompMobile() {
        return compMobile;
    }

    public void setCompMobile(Object compMobile) {
        this.compMobile = compMobile;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Object getAppSpecificName() {
        return appSpecificName;
    }

    public void setAppSpecificName(Object appSpecificName) {
        this.appSpecificName = appSpecificName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public Object getBrAddId() {
        return brAddId;
    }

    public void setBrAddId(Object brAddId) {
        this.brAddId = brAddId;
    }

    public Object getBrAddress1() {
        return brAddress1;
    }

    public void setBrAddress1(Object brAddress1) {
        this.brAddress1 = brAddress1;
    }

    public Object getBrAddress2() {
        return brAddress2;
    }

    public void setBrAddress2(Object brAddress2) {
        this.brAddress2 = brAddress2;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getDist() {
        return dist;
    }

    public void setDist(Object dist) {
        this.dist = dist;
    }

    public Object getZip() {
        return zip;
    }

    public void setZip(Object zip) {
        this.zip = zip;
    }

    public List<AppAccessCheckSABranchDetail> getBranchDetails() {
        return branchDetails;
    }

    /**
     * Keeps the given list reference, so callers sharing that list see each other's edits.
     */
    public void setBranchDetails(List<AppAccessCheckSABranchDetail> branchDetails) {
        this.branchDetails = branchDetails;
    }

}
