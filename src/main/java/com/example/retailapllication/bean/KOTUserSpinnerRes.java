/*
 * One user entry with first and last name plus two numeric ids, UniqueId and UserId, kept as
 * separate fields.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KOTUserSpinnerRes {

    /**
     * First and last names are separate and either may be null, so joining them with + can yield
     * the text "null".
     */
    @SerializedName("EmpFirstName")
    @Expose
    private String empFirstName;

    @SerializedName("EmpLastName")
    @Expose
    private String empLastName;

    /**
     * Both ids are boxed Integers: they are null when absent, and unboxing such a null into an int
     * throws NullPointerException.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;

    @SerializedName("UserId")
    @Expose
    private Integer userId;

    public String getEmpFirstName() {
        return empFirstName;
    }

    public void setEmpFirstName(String empFirstName) {
        this.empFirstName = empFirstName;
    }

    public String getEmpLastName() {
        return empLastName;
    }

    public void setEmpLastName(String empLastName) {
        this.empLastName = empLastName;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
