/*
 * Passes a delete tap on a pending preorder row to the screen's prependingdelete, with the row's
 * data and position unchanged.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import com.example.retailapllication.bean.PreorderpendingResponce

internal class PreorderDeleteListener(private val screen: Preordermobilescreen) :
    Preordermobilependingadapter.itemcdelete {
    override fun deleteitem(pojoPending: PreorderpendingResponce, position: Int) {
        screen.prependingdelete(pojoPending, position)
    }
}
