/*
 * Groups three parsed lists from one Gson response: company, branch and user rows. Nothing in this
 * class links the lists, so any matching of rows across them is left to the caller.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllDetailPlanModMainRes {

    @SerializedName("CompanyDetails")
    @Expose
    private List<AllDetailPlanModCompanyDetail> companyDetails;
    @SerializedName("BranchDetails")
    @Expose
    private List<AllDetailPlanModBranchDetail> branchDetails;
    @SerializedName("UserDetails")
    @Expose
    private List<AllDetailPlanModUserDetail> userDetails;

    public List<AllDetailPlanModCompanyDetail> getCompanyDetails() {
        return companyDetails;
    }

    /**
     * Stores the passed list reference directly, so later changes to that list are seen through
     * the getter.
     */
    public void setCompanyDetails(List<AllDetailPlanModCompanyDetail> companyDetails) {
        this.companyDetails = companyDetails;
    }

    public List<AllDetailPlanModBranchDetail> getBranchDetails() {
        return branchDetails;
    }

    public void setBranchDetails(List<AllDetailPlanModBranchDetail> branchDetails) {
        this.branchDetails = branchDetails;
    }

    public List<AllDetailPlanModUserDetail> getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(List<AllDetailPlanModUserDetail> userDetails) {
        this.userDetails = userDetails;
    }

}
