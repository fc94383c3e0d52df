/*
 * Gson wrapper mapping "data" to a list of PurchaseprodnameResponce; parsing fills only each
 * item's keyed fields and leaves its row fields unset.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseprodnameMain {

    @SerializedName("data")
    @Expose
    private List<PurchaseprodnameResponce> data;

    public List<PurchaseprodnameResponce> getData() {
        return data;
    }

    public void setData(List<PurchaseprodnameResponce> data) {
        this.data = data;
    }
}
