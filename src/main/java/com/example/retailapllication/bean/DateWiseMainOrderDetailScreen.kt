/*
 * One row of DateWiseDataResMobScreen.orderDetails. It pairs a numeric paymentType code and its
 * paymentMethod text with that type's bill and net amounts and counts.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DateWiseMainOrderDetailScreen {
    @SerializedName("BillAmount")
    @Expose
    var billAmount: Double? = null

    @SerializedName("CountOfPaymentType")
    @Expose
    var countOfPaymentType: Int? = null

    @SerializedName("NetAmount")
    @Expose
    var netAmount: Double? = null

    @SerializedName("PaymentMethod")
    @Expose
    var paymentMethod: String? = null

    @SerializedName("PaymentType")
    @Expose
    var paymentType: Int? = null

    /**
     * This count is a String, unlike the Int countOfPaymentType above.
     */
    @SerializedName("TotalOrders")
    @Expose
    var totalOrders: String? = null
}
