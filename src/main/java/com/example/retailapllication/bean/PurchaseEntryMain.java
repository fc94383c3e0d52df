/*
 * Wraps the "data" array of purchase entries, each parsed into a PurchaseEntryresponce; a missing
 * key leaves the list null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseEntryMain {

    @SerializedName("data")
    @Expose
    private List<PurchaseEntryresponce> data;

    public List<PurchaseEntryresponce> getData() {
        return data;
    }

    public void setData(List<PurchaseEntryresponce> data) {
        this.data = data;
    }
}
