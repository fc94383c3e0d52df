/*
 * Passes an edit tap on a pending preorder row to the screen's preorderedit, with the row's data
 * and position unchanged.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import com.example.retailapllication.bean.PreorderpendingResponce

internal class PreorderEditListener(private val screen: Preordermobilescreen) :
    Preordermobilependingadapter.Itemclicklistemer {
    override fun updatedata(pojoPending: PreorderpendingResponce, position: Int) {
        screen.preorderedit(pojoPending, position)
    }
}
