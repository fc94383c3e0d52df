/*
 * Adapts the pending adapter's delete callback, forwarding the tapped item and its position
 * unchanged to the screen's prependingdelete.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import com.example.retailapllication.bean.PreorderpendingResponce

class PendingSearchDeleteListener(private val screen: Preordermobilescreen) : Preordermobilependingadapter.itemcdelete {
    override fun deleteitem(item: PreorderpendingResponce, position: Int) {
        screen.prependingdelete(item, position)
    }
}
