/*
 * Completes one split payment. On an HTTP success it records the entered amount in the screen's
 * addamtlist, recomputes the running total, closes the split dialog once the splits reach
 * totalAmount, locks the cash and split inputs, and reloads through kioskMainGet. All this state
 * lives on the SalesScreenMobile instance, so its fields and splitDialog must still be set when
 * the reply arrives. A failed call only logs.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.example.retailapllication.bean.KioskSalesPageMain
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KioskSplitCallback(
    private val amountText: String,
    private val screen: SalesScreenMobile,
    private val totalAmount: Double,
    private val addIcon: ImageView,
    private val cashPay: LinearLayout,
    private val splitPaymentMode: TextInputLayout,
    private val enterPaymentSplit: TextInputEditText
) : Callback<KioskSalesPageMain> {

    override fun onResponse(
        call: Call<KioskSalesPageMain>,
        response: Response<KioskSalesPageMain>
    ) {
        Log.d("splitresponse", "onResponse: " + response.raw())
        if (response.isSuccessful) {
            screen.addamtlist.add((amountText.toDoubleOrNull() ?: 0.0).toString())

            // finaltotalamount truncates the sum: splits 150.0 and 99.5 give 249.5, stored as 249.
            screen.finaltotalamount = screen.addamtlist.fold(0.0) { acc, amt ->
                acc + (amt.toDoubleOrNull() ?: 0.0)
            }.toInt()

            screen.finalamt = "Y"

            // Once the splits cover the total (their exact sum, as the truncated one stays below a
            // total with paise), adding more is disabled and the dialog closes; splitDialog must be
            // non-null here or this throws.
            if (totalAmount <= screen.addamtlist.sumOf { it.toDouble() } + 0.005) {
                addIcon.isEnabled = false
                addIcon.alpha = 0.5f
                screen.splitDialog!!.dismiss()
            }

            // Whether or not the total is covered, each success greys out the cash option,
            // disables the mode and amount fields and sets the flags to "Y".
            screen.checktrue.visibility = View.VISIBLE
            cashPay.apply {
                isEnabled = false
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }

            splitPaymentMode.isEnabled = false
            enterPaymentSplit.isEnabled = false
            screen.cashstring = "Y"
            screen.addiconstring = "Y"

            screen.checktrue.visibility = View.VISIBLE
            cashPay.apply {
                isEnabled = false
                alpha = 0.5f
                isClickable = false
                isFocusable = false
            }

            splitPaymentMode.isEnabled = false
            enterPaymentSplit.isEnabled = false
            screen.addiconstring = "Y"

            screen.kioskMainGet()
        }
    }

    override fun onFailure(call: Call<KioskSalesPageMain>, t: Throwable) {
        Log.e("kioskError", "API call failed: ${t.message}")
    }
}
