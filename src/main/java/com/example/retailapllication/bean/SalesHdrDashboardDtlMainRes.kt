/*
 * Dashboard counts mapped by Gson, each null when its key is missing.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalesHdrDashboardDtlMainRes {

    @SerializedName("NewCustomers")
    @Expose
    var newCustomers: Int? = null

    @SerializedName("NoStockProduct")
    @Expose
    var noStockProduct: Int? = null

    @SerializedName("PendingBill")
    @Expose
    var pendingBill: Int? = null

    /**
     * Double, unlike the three Int counts above, so fractional amounts are kept.
     */
    @SerializedName("PurchaseAmount")
    @Expose
    var purchaseAmount: Double? = null
}
