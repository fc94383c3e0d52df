/*
 * Holds one access entry whose read, update, add and delete values are Strings, bound by Gson to
 * the keys in each @SerializedName. It can also be built locally through its five-argument
 * constructor.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmpAccessDetail {

    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("ConfigName")
    @Expose
    private String configName;
    /**
     * Access values are text, not booleans, so checks on them compare Strings, and nothing here
     * limits which values are allowed.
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
    @SerializedName("AccessId")
    @Expose
    private String accessId;
    @SerializedName("MenuId")
    @Expose
    private Integer menuId;

    /**
     * Arguments come in the order configName, add, update, read, delete, which differs from the
     * field order, so swapping two String arguments still compiles. key, activeStatus, accessId
     * and menuId stay null. There is no no-argument constructor, so Gson creates instances without
     * calling this one, and only JSON keys fill a deserialized object.
     */
    public EmpAccessDetail(String configName, String addaccess, String updateaccess, String readaccess, String deleteaccess) {
        this.configName=configName;
        this.addAccess=addaccess;
        this.updateAccess=updateaccess;
        this.readAccess=readaccess;
        this.deleteAccess=deleteaccess;

    }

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
