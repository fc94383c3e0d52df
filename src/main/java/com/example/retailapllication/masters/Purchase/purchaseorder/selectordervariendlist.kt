/*
 * Holds one variant name, matched to a purchase order line by position.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder

class selectordervariendlist(
    val varientname: String,
)
