/*
 * Gson fills one entry of ConfigTypeMainGet's data list from the keys TypeName and TypeId; the
 * class does no checking of its own.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigTypeMainRes {

    @SerializedName("TypeName")
    @Expose
    private String typeName;

    /**
     * TypeId is boxed, so an absent or null key leaves it null, and unboxing that into an int
     * throws NullPointerException.
     */
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
