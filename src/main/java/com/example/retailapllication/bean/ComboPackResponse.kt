/*
 * One combo pack as Gson reads it from the data list of ComboPackMain: its name, validity window,
 * company, app and branch ids, overall quantity and set count, plus the inward batches under
 * ComboInwardDetails, each holding its own product lines. ValidFrom and ValidTo are plain strings,
 * so any date comparison must parse them first.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComboPackResponse {

    @SerializedName("ComboName")
    @Expose
    var comboName: String? = null

    @SerializedName("ValidFrom")
    @Expose
    var validFrom: String? = null

    @SerializedName("ValidTo")
    @Expose
    var validTo: String? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("ComboId")
    @Expose
    var comboId: String? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("BrName")
    @Expose
    var brName: String? = null

    @SerializedName("CompName")
    @Expose
    var compName: String? = null

    @SerializedName("OverallQuantity")
    @Expose
    var overallQuantity: Double? = null

    @SerializedName("SetCount")
    @Expose
    var setCount: Int? = null

    /**
     * ComboType and QRBasedSearch are Any?, so their runtime type depends on the JSON value
     * received.
     */
    @SerializedName("ComboType")
    @Expose
    var comboType: Any? = null

    @SerializedName("QRBasedSearch")
    @Expose
    var qRBasedSearch: Any? = null

    @SerializedName("ComboInwardDetails")
    @Expose
    var comboInwardDetails: List<ComboInwardDetailKt>? = null
}
