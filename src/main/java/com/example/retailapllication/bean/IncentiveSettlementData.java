/*
 * Inner data object of the incentive settlement reply, holding its employee rows.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncentiveSettlementData {

    /**
     * Null when EmployeeDetails is absent, while an empty JSON array gives an empty list, so both
     * cases reach callers.
     */
    @SerializedName("EmployeeDetails")
    @Expose
    private List<EmployeeDetail> employeeDetails;

    public List<EmployeeDetail> getEmployeeDetails() {
        return employeeDetails;
    }

    public void setEmployeeDetails(List<EmployeeDetail> employeeDetails) {
        this.employeeDetails = employeeDetails;
    }
}
