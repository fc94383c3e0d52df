/*
 * Top of the incentive settlement reply: the single JSON object under "data" is parsed into
 * IncentiveSettlementData, not a list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncentiveSettlementMain {

    @SerializedName("data")
    @Expose
    private IncentiveSettlementData data;

    public IncentiveSettlementData getData() {
        return data;
    }

    public void setData(IncentiveSettlementData data) {
        this.data = data;
    }
}
