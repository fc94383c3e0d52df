/*
 * Holds one employee choice as Gson reads it: first name, last name and unique id, all strings. No
 * full name is built here; callers join the two name parts themselves.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectwaiterResponse {

    @SerializedName("EmpFirstName")
    @Expose
    private String empFirstName;

    @SerializedName("EmpLastName")
    @Expose
    private String empLastName;

    /**
     * UniqueId is a String, so a JSON number under that key is kept as its text, for example 15 as
     * "15".
     */
    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;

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

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
