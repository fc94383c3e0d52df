/*
 * Adapts the pending adapter's item-click callback, forwarding the tapped item and its position
 * unchanged to the screen's preorderedit.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import com.example.retailapllication.bean.PreorderpendingResponce

class PendingSearchEditListener(private val screen: Preordermobilescreen) : Preordermobilependingadapter.Itemclicklistemer {
    override fun updatedata(item: PreorderpendingResponce, position: Int) {
        screen.preorderedit(item, position)
    }
}
