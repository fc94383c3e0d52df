/*
 * Gson model of a response carrying one "ReferralCode" string, which stays null when the key is
 * absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class referalmain {

    @SerializedName("ReferralCode")
    @Expose
    private String referralCode;

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
