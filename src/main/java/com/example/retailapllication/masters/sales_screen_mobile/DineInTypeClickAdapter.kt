/*
 * Forwards each dine-in type picked in the dine-in type list straight to the sales screen's
 * dineintypeselect, keeping no state of its own.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import com.example.retailapllication.bean.DiningTableTypeMainRes
import com.example.retailapllication.masters.sales_screen_mobile.adapters.salesmobileDineInTypeAdapter

internal class DineInTypeClickAdapter(
    private val salesScreen: SalesScreenMobile,
) : salesmobileDineInTypeAdapter.itemonclicklistener {
    override fun onclickitem(item: DiningTableTypeMainRes) {
        salesScreen.dineintypeselect(item)
    }
}
