/*
 * Handles a tap on a UPI mode in the split-bill list. It hides the default list, selects the
 * screen's matching UPI details by mode name, and arms the payment option to start the QR scan for
 * this split. The flags it reads, upipayment and upipayclick, are reset by SplitUpiPutCallback
 * after a split is paid.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.adapters.splitupiselectadapter
import com.example.retailapllication.bean.PaymentTransactionResponse

class UpiAdapterItemListener(
    private val defaultrecycler: RecyclerView,
    private val screen: Preordermobilescreen,
    private val splitbillupiselectrecycle: RecyclerView,
    private val amountText: String,
    private val cashstring: String,
    private val totalamt: Double
) : splitupiselectadapter.Itemlistener {

    override fun onitemclick(data: PaymentTransactionResponse, position: Int) {
        Log.d("position12", "onitemclick: ${data.modeName}  position:${position}")
        defaultrecycler.visibility = View.GONE

        // When upipayment is "N", touch handling on the UPI list is removed and the payment option
        // stays hidden.
        if (screen.upipayment.equals("N", ignoreCase = true)) {
            splitbillupiselectrecycle.setOnTouchListener(null)
            screen.paymentoption.visibility = View.GONE
        } else {
            screen.paymentoption.visibility = View.VISIBLE
        }

        splitbillupiselectrecycle.visibility = View.VISIBLE

        val modeName = data.modeName
        // The lookup is by mode name, so upiresponcedata, splitpreorderUPIDetailId and splitUPiId
        // must share splitupidefaultlist's order. A name that is not found gives -1 and leaves the
        // previous selection in place.
        val originalPosition = screen.splitupidefaultlist.indexOf(modeName)

        if (originalPosition >= 0 && originalPosition < screen.splitupidefaultlist.size) {
            screen.splitUpiSelectPaymentTransaction =
                screen.upiresponcedata[originalPosition]
            screen.splitUpiUPIDetailId = screen.splitpreorderUPIDetailId[originalPosition]
            screen.selectedQrUpid = screen.splitUPiId[originalPosition]
        }

        screen.paymentoption.setOnClickListener {
            // The first click sets upipayclick to "Y" and starts the scan. Later clicks do nothing
            // until upipayclick returns to "N".
            if (screen.upipayclick == "N") {
                screen.upipayclick = "Y"
                screen.splitpaymentupiqrscanner(
                    amountText,
                    cashstring,
                    totalamt,
                    defaultrecycler,
                    splitbillupiselectrecycle
                )
            }
        }
    }
}
