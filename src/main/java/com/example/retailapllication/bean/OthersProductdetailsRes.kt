package com.example.retailapllication.bean

/**
 * A product row returned by the quick "others" product post; the same product record as SalesScreenMobProdMainRes.
 */
typealias OthersProductdetailsRes = SalesScreenMobProdMainRes
