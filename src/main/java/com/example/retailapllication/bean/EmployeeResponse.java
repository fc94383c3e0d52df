/*
 * Maps one employee as EmpId, EmpFirstName, EmpDesignationName and an EmpAccessDetails list of
 * EmployeeAccessMain objects. Only these four keys are read, and Gson ignores any other keys in
 * the JSON.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeResponse {

    /**
     * Null when the key is missing; an empty array yields an empty list.
     */
    @SerializedName("EmpAccessDetails")
    @Expose
    private List<EmployeeAccessMain> empAccessDetails;

    @SerializedName("EmpDesignationName")
    @Expose
    private String empDesignationName;

    @SerializedName("EmpFirstName")
    @Expose
    private String empFirstName;

    /**
     * EmpId is a String, so a numeric id from JSON is kept as its text and must be compared with
     * equals.
     */
    @SerializedName("EmpId")
    @Expose
    private String empId;

    public List<EmployeeAccessMain> getEmpAccessDetails() {
        return empAccessDetails;
    }

    public void setEmpAccessDetails(List<EmployeeAccessMain> empAccessDetails) {
        this.empAccessDetails = empAccessDetails;
    }

    public String getEmpDesignationName() {
        return empDesignationName;
    }

    public void setEmpDesignationName(String empDesignationName) {
        this.empDesignationName = empDesignationName;
    }

    public String getEmpFirstName() {
        return empFirstName;
    }

    public void setEmpFirstName(String empFirstName) {
        this.empFirstName = empFirstName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }
}
