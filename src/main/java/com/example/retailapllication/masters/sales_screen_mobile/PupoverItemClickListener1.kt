/*
 * Sends an item tap from pupoveradapter, carrying its PaymentTransactionResponse, to
 * SalesScreenMobile.pupoverapr on the screen supplied at construction.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.widget.PopupWindow
import com.example.retailapllication.adapters.pupoveradapter
import com.example.retailapllication.bean.PaymentTransactionResponse

class PupoverItemClickListener1 (private val mobile: SalesScreenMobile):
    pupoveradapter.ItemClickListener {
    override fun imageOnItemClick(
        response: PaymentTransactionResponse,
        position: Int,
        popupWindow: PopupWindow
    ) {
        // Response, position and popupWindow are forwarded as given; nothing here checks position
        // against any list size.
        mobile.pupoverapr(response,position,popupWindow)
    }
}
