/*
 * Holds one row's display text and a changeable id string.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer

class Rewardspecialproductstoreadapter(
    val selectedItemData: String,
    var selectedIdData: String
)
