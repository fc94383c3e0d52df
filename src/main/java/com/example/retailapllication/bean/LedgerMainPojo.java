/*
 * Wraps the ledger rows under "data"; rows keep their JSON order, and getData returns null if the
 * key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LedgerMainPojo {

    @SerializedName("data")
    @Expose
    private List<LedgerResPojo> data;

    public List<LedgerResPojo> getData() {
        return data;
    }

    public void setData(List<LedgerResPojo> data) {
        this.data = data;
    }
}
