/*
 * Carries a policy's id and name as Gson reads them. PolicyId is a String, so a JSON number under
 * that key is kept as its text: 7 becomes "7".
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnExchangePolicyValues {

    @SerializedName("PolicyId")
    @Expose
    private String policyId;

    @SerializedName("PolicyName")
    @Expose
    private String policyName;

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }
}
