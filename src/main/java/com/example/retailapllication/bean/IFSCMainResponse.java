/*
 * Bank and branch names read from a JSON reply; each field stays null when its key is absent, so
 * either getter can return null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IFSCMainResponse {

    @SerializedName("Bank")
    @Expose
    private String bank;

    @SerializedName("Branch")
    @Expose
    private String branch;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }
}
