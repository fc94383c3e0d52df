/*
 * Responds to a payment option chosen in the split bill dialog by saving its name on the sales
 * screen and changing which views are visible. Choosing "Default UPI", in any letter case, calls
 * selectpayapption with the total and advance flag given at construction. Every other choice hides
 * the split UPI list. The device and gateway options also hide the payment option view.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import android.view.View
import com.example.retailapllication.adapters.defaultrecycleradapter
import com.example.retailapllication.bean.PaymentOptionDetail

// Callback when the user picks a payment option in the split bill dialog
class SplitPaymentOptionListener(
    private val salesScreen: SalesScreenMobile,
    private val totalamt: Double,
    private val checkadvance: String?
) : defaultrecycleradapter.Itemlistener {
    override fun onitemclick(temdata: PaymentOptionDetail, position: Int) {
        Log.d(
            "opjectname", "onitemclick: " + temdata.optionName + "  position: " + position
        )
        salesScreen.selectoptionname = temdata.optionName
        // This flag is false only for Default UPI, which is why the branch below tests its
        // negation.
        val isnotupiavailable = !salesScreen.selectoptionname.equals("Default UPI", ignoreCase = true)

        if (!isnotupiavailable) {
            salesScreen.selectpayapption(
                totalamt, salesScreen.cashstring,
                salesScreen.defaultrecycler, salesScreen.splitbillupiselectrecycle, checkadvance
            )
        } else {
            salesScreen.splitbillupiselectrecycle.visibility = View.GONE
        }

        // These two checks run after the UPI branch and do not depend on it.
        if (salesScreen.selectoptionname.equals("Payment Device", ignoreCase = true)) {
            salesScreen.paymentoption.visibility = View.GONE
        }
        if (salesScreen.selectoptionname.equals("Payment Gateway", ignoreCase = true)) {
            salesScreen.paymentoption.visibility = View.GONE
        }
    }
}
