/*
 * Reacts when the user picks a UPI mode in the split-bill list. It hides the default list, shows
 * the selection list, and shows or hides the payment option button according to the screen's UPI
 * setting. It then copies the chosen mode's transaction, UPI detail id and QR id from the screen's
 * parallel lists into the screen's selected-UPI fields. Finally it binds the payment option button
 * to start the split-payment QR scan with the amounts given at construction.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.adapters.splitupiselectadapter
import com.example.retailapllication.bean.PaymentTransactionResponse

class UpiItemClickListener(
    private val defaultRecycler: RecyclerView,
    private val screen: NewMobileSalesScreenMob,
    private val splitBillUpiSelectRecycle: RecyclerView,
    private val amountText: String,
    private val cashString: String,
    private val totalAmt: Double,
    private val checkAdvance: String
): splitupiselectadapter.Itemlistener{
    override fun onitemclick(
        data: PaymentTransactionResponse,
        position: Int
    ) {
        defaultRecycler.visibility = View.GONE

        // UPI payment is disabled only by "N" in any letter case.
        val isUpiPaymentDisabled = screen.upipayment.equals("N", ignoreCase = true)
        if (isUpiPaymentDisabled) {
            splitBillUpiSelectRecycle.setOnTouchListener(null)
            screen.paymentoption.visibility = View.GONE
        } else {
            screen.paymentoption.visibility = View.VISIBLE
        }

        splitBillUpiSelectRecycle.visibility = View.VISIBLE

        val modeName = data.modeName
        // The index comes from the mode name, not from the clicked position, and is reused in
        // upiresponcedata, splitpreorderUPIDetailId and splitUPiId, so all four lists must keep
        // the same order. If the name is not found (-1), the selected fields keep their previous
        // values.
        val originalposition = screen.splitupidefaultlist.indexOf(modeName)

        if (originalposition >= 0 && originalposition < screen.splitupidefaultlist.size) {
            screen.apply {
                splitUpiSelectPaymentTransaction = upiresponcedata[originalposition]
                splitUpiUPIDetailId = splitpreorderUPIDetailId[originalposition]
                selectedQrUpid = splitUPiId[originalposition]
            }
        }

        // The listener is set even when the button is hidden, and each click on an item replaces
        // it.
        screen.paymentoption.setOnClickListener {
            screen.splitpaymentupiqrscanner(amountText, cashString, totalAmt, defaultRecycler, splitBillUpiSelectRecycle, checkAdvance)
        }
    }
}
