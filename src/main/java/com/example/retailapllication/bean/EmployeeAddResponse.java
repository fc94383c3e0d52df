/*
 * Holds a config entry read from JSON by Gson, plus local state that the JSON keys never fill:
 * add, view, edit, delete and select flags, a preference flag, a comment and an access id. Three
 * constructors build entries locally, each setting a different subset of fields and leaving the
 * rest null or false. Because there is no no-argument constructor, Gson creates instances without
 * calling any of them. Accessors read and write fields directly with no checks.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmployeeAddResponse {

    @SerializedName("ConfigId")
    @Expose
    private Integer configId;
    @SerializedName("ConfigName")
    @Expose
    private String configName;
    @SerializedName("AlphaNumFId")
    @Expose
    private String alphaNumFId;
    @SerializedName("NumFId")
    @Expose
    private Integer numFId;
    @SerializedName("SmallIcon")
    @Expose
    private String smallIcon;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * UpdatedBy and UpdatedDate are Object, so Gson stores whatever arrives: null, a String, a
     * number as Double, or a map. Callers must check the type before casting. CreatedBy and
     * CreatedDate, by contrast, are typed Integer and String.
     */
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;
    @SerializedName("TypeName")
    @Expose
    private String typeName;
    private boolean addcheck,viewcheck,editcheck,deletecheck,selectAll,overallselect,preferencecheck;
    private String entercomments,accessId;

    /**
     * Sets only the id, name, type, comment and preference flag. All six check flags stay false,
     * and typeName, accessId and every JSON-bound field stay null.
     */
    public EmployeeAddResponse(Integer configId, String name, Integer typeid, boolean preferencecheck, String entercomments) {
        this.configId = configId;
        this.configName = name;
        this.typeId=typeid;
        this.entercomments=entercomments;
        this.preferencecheck=preferencecheck;
    }

    /**
     * Overload choice depends on where the String argument sits. A String in fourth place picks
     * this constructor, which stores typeName and leaves accessId and entercomments null and
     * preferencecheck false. delcheck goes to deletecheck and overallcheck goes to overallselect.
     */
    public EmployeeAddResponse(Integer id, String name, Integer typeid, String typename, boolean addcheck, boolean viewcheck, boolean editcheck, boolean delcheck, boolean selectall, boolean overallcheck) {

        this.configId = id;
        this.configName = name;
        this.typeId=typeid;
        this.typeName=typename;
        this.addcheck=addcheck;
        this.viewcheck=viewcheck;
        this.editcheck=editcheck;
        this.deletecheck=delcheck;
        this.selectAll=selectall;
        this.overallselect=overallcheck;
    }

    /**
     * Takes the same flags but with a trailing String stored as accessId, so typeName stays null.
     * For example, new EmployeeAddResponse(1, "A", 2, true, false, false, false, false, false,
     * "7") sets addcheck true, the other five flags false and accessId "7".
     */
    public EmployeeAddResponse(Integer configId, String name, Integer typeid,  boolean addcheck, boolean viewcheck, boolean editcheck, boolean delcheck, boolean selectall, boolean overallcheck,String accessId) {

        this.configId = configId;
        this.configName = name;
        this.typeId=typeid;
        this.accessId=accessId;
        this.addcheck=addcheck;
        this.viewcheck=viewcheck;
        this.editcheck=editcheck;
        this.deletecheck=delcheck;
        this.selectAll=selectall;
        this.overallselect=overallcheck;
    }

    public String getEntercomments() {
        return entercomments;
    }

    public void setEntercomments(String entercomments) {
        this.entercomments = entercomments;
    }

    public boolean isPreferencecheck() {
        return preferencecheck;
    }

    public void setPreferencecheck(boolean preferencecheck) {
        this.preferencecheck = preferencecheck;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public boolean isAddcheck() {
        return addcheck;
    }

    public void setAddcheck(boolean addcheck) {
        this.addcheck = addcheck;
    }

    public boolean isViewcheck() {
        return viewcheck;
    }

    public void setViewcheck(boolean viewcheck) {
        this.viewcheck = viewcheck;
    }

    public boolean isEditcheck() {
        return editcheck;
    }

    public void setEditcheck(boolean editcheck) {
        this.editcheck = editcheck;
    }

    public boolean isDeletecheck() {
        return deletecheck;
    }

    public void setDeletecheck(boolean deletecheck) {
        this.deletecheck = deletecheck;
    }

    /**
     * selectAll and overallselect are stored separately from the four check flags. Setting either
     * one changes none of the others, so keeping them in agreement is left to callers.
     */
    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public boolean isOverallselect() {
        return overallselect;
    }

    public void setOverallselect(boolean overallselect) {
        this.overallselect = overallselect;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getConfigId() {
        return configId;
    }

    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getAlphaNumFId() {
        return alphaNumFId;
    }

    public void setAlphaNumFId(String alphaNumFId) {
        this.alphaNumFId = alphaNumFId;
    }

    public Integer getNumFId() {
        return numFId;
    }

    public void setNumFId(Integer numFId) {
        this.numFId = numFId;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
