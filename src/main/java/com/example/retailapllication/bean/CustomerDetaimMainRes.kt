/*
 * Holds one customer row as Gson decodes it. Every value, including the id and the mobile number,
 * is a nullable String, so a quoted value such as 0123 keeps its leading zero.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerDetaimMainRes {
    @Expose
    @SerializedName("CustId")
    var custId: String? = null

    @Expose
    @SerializedName("CustName")
    var custName: String? = null

    @Expose
    @SerializedName("CustShortName")
    var custShortName: String? = null

    @Expose
    @SerializedName("CustMobile")
    var custMobile: String? = null

    @Expose
    @SerializedName("CustGSTIN")
    var custGSTIN: String? = null
}
