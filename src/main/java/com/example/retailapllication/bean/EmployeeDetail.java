/*
 * Maps one employee with EmployeeId, EmployeeName and an IncentiveDetails list of IncentiveDetail
 * rows, as parsed by Gson from those keys.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeDetail {

    @SerializedName("EmployeeId")
    @Expose
    private String employeeId;

    @SerializedName("EmployeeName")
    @Expose
    private String employeeName;

    /**
     * Null when IncentiveDetails is missing, so callers that loop over it need a null check; the
     * getter returns the stored list, and changes made through it alter this object.
     */
    @SerializedName("IncentiveDetails")
    @Expose
    private List<IncentiveDetail> incentiveDetails;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public List<IncentiveDetail> getIncentiveDetails() {
        return incentiveDetails;
    }

    public void setIncentiveDetails(List<IncentiveDetail> incentiveDetails) {
        this.incentiveDetails = incentiveDetails;
    }
}
