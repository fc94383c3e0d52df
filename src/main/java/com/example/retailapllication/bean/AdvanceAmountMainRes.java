/*
 * Holds one row of the list that AdvanceAmountMainGet wraps: address, id, name and mobile as
 * strings plus the OverAllBal figure, each bound to its capitalised JSON key by @SerializedName,
 * with any absent key left null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvanceAmountMainRes {

    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("CustId")
    @Expose
    private String custId;

    @SerializedName("CustName")
    @Expose
    private String custName;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * Boxed Double: null when the server omits OverAllBal, so callers formatting it must check
     * first; fractional amounts such as 1250.5 keep their decimals.
     */
    @SerializedName("OverAllBal")
    @Expose
    private Double overAllBal;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Double getOverAllBal() {
        return overAllBal;
    }

    public void setOverAllBal(Double overAllBal) {
        this.overAllBal = overAllBal;
    }
}
