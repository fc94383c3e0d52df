/*
 * Holds the Credit figure Gson reads from the JSON; as a boxed Double it stays null, not 0.0, when
 * the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddcreditcustomerResponse {

    @SerializedName("Credit")
    @Expose
    private Double credit;

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }
}
