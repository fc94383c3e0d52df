/*
 * Handles a tap on a payment option in the split bill list. The option name is stored on the sales
 * screen first, because every later check reads that stored field. "Default UPI", matched without
 * regard to case, opens the UPI choice through selectpayapption using this listener's total and
 * advance flag. Any other option hides the split UPI list. "Payment Device" and "Payment Gateway"
 * also hide the payment option view.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import android.view.View
import com.example.retailapllication.adapters.defaultrecycleradapter
import com.example.retailapllication.bean.PaymentOptionDetail

// Another listener variant when split bill payment option is picked
class SplitPaymentAdapterListener(
    private val salesScreen: SalesScreenMobile,
    private val totalamt: Double,
    private val checkadvance: String?
) : defaultrecycleradapter.Itemlistener {
    override fun onitemclick(temdata: PaymentOptionDetail, position: Int) {
        Log.d(
            "opjectname", "onitemclick: " + temdata.optionName + "  position: " + position
        )
        salesScreen.selectoptionname = temdata.optionName
        // The flag is true for every option except Default UPI, so the negated test below picks
        // the UPI branch.
        val isnotupiavailable = !salesScreen.selectoptionname.equals("Default UPI", ignoreCase = true)
        if (!isnotupiavailable) {
            salesScreen.selectpayapption(
                totalamt,
                salesScreen.cashstring,
                salesScreen.defaultrecycler,
                salesScreen.splitbillupiselectrecycle,
                checkadvance
            )
        } else {
            salesScreen.splitbillupiselectrecycle.visibility = View.GONE
        }

        if (salesScreen.selectoptionname.equals("Payment Device", ignoreCase = true)) {
            salesScreen.paymentoption.visibility = View.GONE
        }
        if (salesScreen.selectoptionname.equals("Payment Gateway", ignoreCase = true)) {
            salesScreen.paymentoption.visibility = View.GONE
        }
    }
}
