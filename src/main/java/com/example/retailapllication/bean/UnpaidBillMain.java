/*
 * Gson envelope with only a getter: Gson fills "data" through reflection and leaves it null when
 * the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** GET UnPaidBill: the placed orders not yet paid (UnpaidAdapter lists them). */
public class UnpaidBillMain {

    @SerializedName("data")
    @Expose
    private List<UnpaidBillResponse> data;

    public List<UnpaidBillResponse> getData() {
        return data;
    }
}
