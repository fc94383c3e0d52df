/*
 * Wraps a reply whose data key holds the list of coupon-wise offer entries; if the key is missing,
 * data stays null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponWiseOfferCustomerMainGet {
    @Expose
    @SerializedName("data")
    var data: List<CouponWiseOfferCustomerMainRes>? = null
}
