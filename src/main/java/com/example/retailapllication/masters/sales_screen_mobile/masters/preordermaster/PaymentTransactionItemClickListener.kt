/*
 * Forwards an image tap in a pupoveradapter row to the screen's pupoverapr with the same
 * PaymentTransactionResponse, position and popup window, keeping the handling on the screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.widget.PopupWindow
import com.example.retailapllication.adapters.pupoveradapter
import com.example.retailapllication.bean.PaymentTransactionResponse

internal class PaymentTransactionItemClickListener(private val screen: Preordermobilescreen) :
    pupoveradapter.ItemClickListener {
    override fun imageOnItemClick(
        bookingCancellation: PaymentTransactionResponse,
        position: Int,
        popupWindow: PopupWindow,
    ) {
        screen.pupoverapr(bookingCancellation, position, popupWindow)
    }
}
