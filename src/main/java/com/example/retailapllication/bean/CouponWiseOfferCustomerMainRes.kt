package com.example.retailapllication.bean

/**
 * The customer rows of the coupon screens have the same shape as those of the promo code screens.
 */
typealias CouponWiseOfferCustomerMainRes = PromoCodeCustomerMainRes
