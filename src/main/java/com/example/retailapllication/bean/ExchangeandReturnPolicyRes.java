/*
 * Maps one policy record: PolicyId and PolicyName, a Description, return and exchange flags, and
 * three counts for the return window, exchange window and exchange limit. Gson fills each field
 * from its key. Nothing here checks that the counts agree with the flags or derives one value from
 * another.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExchangeandReturnPolicyRes {

    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * The three counts are boxed Integers, so an absent key gives null, not 0, and unboxing one
     * without a check throws NullPointerException.
     */
    @SerializedName("ExchangeLimitCount")
    @Expose
    private Integer exchangeLimitCount;

    @SerializedName("ExchangeWindowDays")
    @Expose
    private Integer exchangeWindowDays;

    /**
     * IsExchangeAllowed and IsReturnAllowed are strings, not booleans, so they are compared as
     * text; a JSON true or false is still read, because Gson turns it into the string "true" or
     * "false".
     */
    @SerializedName("IsExchangeAllowed")
    @Expose
    private String isExchangeAllowed;

    @SerializedName("IsReturnAllowed")
    @Expose
    private String isReturnAllowed;

    @SerializedName("PolicyId")
    @Expose
    private String policyId;

    @SerializedName("PolicyName")
    @Expose
    private String policyName;

    @SerializedName("ReturnWindowDays")
    @Expose
    private Integer returnWindowDays;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getExchangeLimitCount() {
        return exchangeLimitCount;
    }

    public void setExchangeLimitCount(Integer exchangeLimitCount) {
        this.exchangeLimitCount = exchangeLimitCount;
    }

    public Integer getExchangeWindowDays() {
        return exchangeWindowDays;
    }

    public void setExchangeWindowDays(Integer exchangeWindowDays) {
        this.exchangeWindowDays = exchangeWindowDays;
    }

    public String getIsExchangeAllowed() {
        return isExchangeAllowed;
    }

    public void setIsExchangeAllowed(String isExchangeAllowed) {
        this.isExchangeAllowed = isExchangeAllowed;
    }

    public String getIsReturnAllowed() {
        return isReturnAllowed;
    }

    public void setIsReturnAllowed(String isReturnAllowed) {
        this.isReturnAllowed = isReturnAllowed;
    }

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

    public Integer getReturnWindowDays() {
        return returnWindowDays;
    }

    public void setReturnWindowDays(Integer returnWindowDays) {
        this.returnWindowDays = returnWindowDays;
    }
}
