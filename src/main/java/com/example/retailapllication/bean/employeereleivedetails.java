/*
 * One relieve record read by Gson: RelieveDate and RelieveReason as strings and a boxed UniqueId
 * that is null when absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class employeereleivedetails {

    /**
     * The date stays the raw JSON string, so any parsing or formatting is left to the caller; it
     * is null when the key is absent.
     */
    @SerializedName("RelieveDate")
    @Expose
    private String relieveDate;

    @SerializedName("RelieveReason")
    @Expose
    private String relieveReason;

    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;

    public String getRelieveDate() {
        return relieveDate;
    }

    public void setRelieveDate(String relieveDate) {
        this.relieveDate = relieveDate;
    }

    public String getRelieveReason() {
        return relieveReason;
    }

    public void setRelieveReason(String relieveReason) {
        this.relieveReason = relieveReason;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }
}
