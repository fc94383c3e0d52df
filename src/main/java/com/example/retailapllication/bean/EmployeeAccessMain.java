/*
 * Binds the same nine JSON keys as EmpAccessDetail to the same field types, but has only the
 * implicit no-argument constructor. Instances therefore come from Gson or are filled one field at
 * a time through setters.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmployeeAccessMain {

    /**
     * The key 'key' is lower-case, unlike the other keys. Gson matches names case-sensitively, so
     * the JSON must send it exactly this way or the field stays null.
     */
    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("ConfigName")
    @Expose
    private String configName;
    /**
     * Each access value is kept as text, and a missing key leaves it null rather than any default.
     */
    @SerializedName("ReadAccess")
    @Expose
    private String readAccess;
    @SerializedName("UpdateAccess")
    @Expose
    private String updateAccess;
    @SerializedName("AddAccess")
    @Expose
    private String addAccess;
    @SerializedName("DeleteAccess")
    @Expose
    private String deleteAccess;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    /**
     * AccessId is a String while MenuId and key are Integer, so any lookup that joins these ids
     * needs a conversion.
     */
    @SerializedName("AccessId")
    @Expose
    private String accessId;
    @SerializedName("MenuId")
    @Expose
    private Integer menuId;

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public Integer getMenuId() {
        return menuId;
    }

    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    public String getAddAccess() {
        return addAccess;
    }

    public void setAddAccess(String addAccess) {
        this.addAccess = addAccess;
    }

    public String getDeleteAccess() {
        return deleteAccess;
    }

    public void setDeleteAccess(String deleteAccess) {
        this.deleteAccess = deleteAccess;
    }

    public String getReadAccess() {
        return readAccess;
    }

    public void setReadAccess(String readAccess) {
        this.readAccess = readAccess;
    }

    public String getUpdateAccess() {
        return updateAccess;
    }

    public void setUpdateAccess(String updateAccess) {
        this.updateAccess = updateAccess;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

}
