/*
 * Holds four order counts (cancelled, completed, pending and total) that Gson fills from JSON keys
 * with the same capitalized names. Any key missing from the payload leaves its field null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreOrderDashboardDtlMainRes {
    @SerializedName("CancelledOrders")
    @Expose
    var cancelledOrders: Int? = null

    @SerializedName("CompletedOrders")
    @Expose
    var completedOrders: Int? = null

    @SerializedName("PendingOrders")
    @Expose
    var pendingOrders: Int? = null

    @SerializedName("TotalOrders")
    @Expose
    var totalOrders: Int? = null

}
