/*
 * One reprint-history row mapped by Gson, each property null when its key is missing. Ids and the
 * user are numeric except bookingId and orderId, which stay strings.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RePrintHistoryMainRes {

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("BookingId")
    @Expose
    var bookingId: String? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Int? = null

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("OrderId")
    @Expose
    var orderId: String? = null

    /**
     * Numeric reason code; reasonName carries its readable text as a separate field.
     */
    @SerializedName("Reason")
    @Expose
    var reason: Int? = null

    @SerializedName("ReasonName")
    @Expose
    var reasonName: String? = null

    @SerializedName("UserId")
    @Expose
    var userId: Int? = null

    @SerializedName("UserName")
    @Expose
    var userName: String? = null

}
