/*
 * Reacts to a tap on a payment option by storing its name on the screen and changing which payment
 * controls stay visible.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.view.View

import com.example.retailapllication.adapters.defaultrecycleradapter
import com.example.retailapllication.bean.PaymentOptionDetail

class SplitPaymentOptionListener(
    private val screen: Preordermobilescreen,
    private val totalamt: Double
) : defaultrecycleradapter.Itemlistener {

    override fun onitemclick(temdata: PaymentOptionDetail, position: Int) {
        Log.d("opjectname", "onitemclick: ${temdata.optionName}  position: $position")
        screen.selectoptionname = temdata.optionName

        // Names match case-insensitively. "Default UPI" opens the UPI choice through
        // selectpayapption with the total fixed at construction, and any other option hides the
        // UPI list.
        if (screen.selectoptionname.equals("Default UPI", ignoreCase = true)) {
            screen.selectpayapption(
                totalamt,
                screen.cashstring,
                screen.defaultrecycler,
                screen.splitbillupiselectrecycle
            )
        } else {
            screen.splitbillupiselectrecycle.visibility = View.GONE
        }

        // "Payment Device" and "Payment Gateway" also hide the payment option control, while other
        // names leave its visibility as it was.
        if (screen.selectoptionname.equals("Payment Device", ignoreCase = true)) {
            screen.paymentoption.visibility = View.GONE
        }
        if (screen.selectoptionname.equals("Payment Gateway", ignoreCase = true)) {
            screen.paymentoption.visibility = View.GONE
        }
    }
}
