/*
 * Wraps the "data" array of invoices for a purchase return, each parsed into a
 * PurchaseRetungetinvoiceResponce; the list is null if the key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseReturnGetinvoiceMain {

    @SerializedName("data")
    @Expose
    private List<PurchaseRetungetinvoiceResponce> data;

    public List<PurchaseRetungetinvoiceResponce> getData() {
        return data;
    }

    public void setData(List<PurchaseRetungetinvoiceResponce> data) {
        this.data = data;
    }
}
