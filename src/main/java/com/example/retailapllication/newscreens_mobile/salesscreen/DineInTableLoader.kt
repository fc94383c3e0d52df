/*
 * Asks the sales screen to load tables and chairs for each dine-in type in the list. Null entries
 * and entries lacking a type or a type name are skipped.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import com.example.retailapllication.bean.DiningTableTypeMainRes
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile

class DineInTableLoader(
    private val dataList: List<DiningTableTypeMainRes?>,
    private val screen: SalesScreenMobile
) {

    fun load() {
        dataList.forEach {
            if (it?.dineInType != null && it.dineInTypeName != null) {
                screen.getTableandChairDatafromDineInType(it)
            }
        }
    }
}
