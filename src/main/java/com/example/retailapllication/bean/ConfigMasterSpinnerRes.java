/*
 * Describes one type entry with its numeric id, name and status, each bound to a capitalised JSON
 * key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigMasterSpinnerRes {

    /**
     * Raw status text as sent; nothing here maps it to a flag.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * Boxed Integer: a missing TypeId is null, and unboxing it into an int throws a
     * NullPointerException.
     */
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;

    @SerializedName("TypeName")
    @Expose
    private String typeName;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
