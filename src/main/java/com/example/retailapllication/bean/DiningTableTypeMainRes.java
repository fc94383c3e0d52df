/*
 * Maps one dine-in type as the DineInType number and its DineInTypeName text;
 * DiningTableTypeMainGet holds a list of these.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiningTableTypeMainRes {

    /**
     * Boxed Integer, so an entry without DineInType yields null rather than 0.
     */
    @SerializedName("DineInType")
    @Expose
    private Integer dineInType;

    @SerializedName("DineInTypeName")
    @Expose
    private String dineInTypeName;

    public Integer getDineInType() {
        return dineInType;
    }

    public void setDineInType(Integer dineInType) {
        this.dineInType = dineInType;
    }

    public String getDineInTypeName() {
        return dineInTypeName;
    }

    public void setDineInTypeName(String dineInTypeName) {
        this.dineInTypeName = dineInTypeName;
    }
}
