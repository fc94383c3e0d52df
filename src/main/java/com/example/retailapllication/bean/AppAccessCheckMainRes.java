/*
 * Pairs a company id with the list of branch entries under it, both read by Gson from the keys
 * CompId and BranchDeatils, either left null when absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppAccessCheckMainRes {

    /**
     * The annotation string must match the server key exactly, so this list is filled only while
     * it reads BranchDeatils.
     */
    @SerializedName("BranchDeatils")
    @Expose
    private List<BranchDeatil> branchDeatils;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    public List<BranchDeatil> getBranchDeatils() {
        return branchDeatils;
    }

    public void setBranchDeatils(List<BranchDeatil> branchDeatils) {
        this.branchDeatils = branchDeatils;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }
}
