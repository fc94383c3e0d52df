/*
 * One payment method entry read by Gson: its id, name, payment option, card type and active flag.
 * A nested Details array is mapped to CCAvenueMainResDetail objects, and missing keys leave
 * properties null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CCAvenueMainRes {

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String?= null

    @SerializedName("CardType")
    @Expose
    var cardType: String?= null

    @SerializedName("Details")
    @Expose
    var details: List<CCAvenueMainResDetail>?= null

    @SerializedName("MethodId")
    @Expose
    var methodId: Int?= null

    @SerializedName("MethodName")
    @Expose
    var methodName: String?= null

    @SerializedName("PayOpt")
    @Expose
    var payOpt: String?= null

}
