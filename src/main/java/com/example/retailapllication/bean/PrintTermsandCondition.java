/*
 * Holds one terms-and-conditions string per element of PrintComponentDetail's list, read from the
 * TermsandConditions key of each array object.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrintTermsandCondition {

    @SerializedName("TermsandConditions")
    @Expose
    private String termsandConditions;

    public String getTermsandConditions() {
        return termsandConditions;
    }

    public void setTermsandConditions(String termsandConditions) {
        this.termsandConditions = termsandConditions;
    }
}
