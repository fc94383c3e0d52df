/*
 * Gson maps one customer row with only the keys CreditBal, CustMobile and CustName, and the class
 * just stores and returns them.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerPendingMainRes {

    /**
     * CreditBal is a boxed Double that is null when absent, so formatting or summing it as a
     * double without a null check throws NullPointerException.
     */
    @SerializedName("CreditBal")
    @Expose
    private Double creditBal;

    @SerializedName("CustMobile")
    @Expose
    private String custMobile;

    @SerializedName("CustName")
    @Expose
    private String custName;

    public Double getCreditBal() {
        return creditBal;
    }

    public void setCreditBal(Double creditBal) {
        this.creditBal = creditBal;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
}
