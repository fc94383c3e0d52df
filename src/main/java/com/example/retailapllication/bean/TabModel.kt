/*
 * Models one tab in one of two forms: a named tab with a numbered id, or a tab carrying a stored
 * product card, a quantity and a picture. Numbering uses two companion counters shared by every
 * instance.
 */
package com.example.retailapllication.bean

import com.example.retailapllication.bean.new_api.ProductNewCardRes

class TabModel {
    @JvmField
    var storedresponse: ProductNewCardRes? = null
    @JvmField
    var singlePic: String? = null
    @JvmField
    var quantitycheck: Int? = null
    @JvmField
    var uniqueTabId: String? = null

    constructor(
        name: String,
        tabList: MutableList<TabModel>,
        checkScreen: Boolean = false
    ) {

        // Generate a unique tab ID
        if (tabList.isEmpty()) {
            if (checkScreen)
                counter = 1

            else
                counterS2 = 1
        }
        // checkScreen picks the counter, and the id takes its value before the increment. For
        // example, name Cart, an empty list and checkScreen true give Cart - 1 and leave counter
        // at 2. The list is only checked, never added to.
        if (checkScreen) {
            uniqueTabId = name + " - " + (counter++)
        } else {
            uniqueTabId = name + " - " + (counterS2++)
        }

    }

    constructor(
        storedresponse: ProductNewCardRes,
        quantity: Int,
        singlePic: String
    ) {
        // This form leaves uniqueTabId null and touches neither counter.
        this.storedresponse = storedresponse
        this.singlePic = singlePic
        quantitycheck = quantity
    }

    companion object {
        private var counter = 1
        private var counterS2 = 1
    }
}
