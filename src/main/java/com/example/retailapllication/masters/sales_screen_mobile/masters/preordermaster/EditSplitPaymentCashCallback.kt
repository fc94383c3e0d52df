/*
 * Handles the reply to a cash split-payment request. On an HTTP success it records the entered
 * amount in the screen's shared amount list, recomputes the running total, closes the split dialog
 * when the splits cover the bill, and disables the cash option. The list and flags live on the
 * screen and are also updated by the UPI callback, so both add to one running sum.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.example.retailapllication.bean.PostBookingMainPojo
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditSplitPaymentCashCallback(
    private val amountText: String,
    private val screen: Preordermobilescreen,
    private val totalamt: Double,
    private val addicon: ImageView,
    private val cashpay: LinearLayout,
    private val splitpaymentmode1: TextInputLayout,
    private val enterpaymentsplit: TextInputEditText,
) : Callback<PostBookingMainPojo> {
    override fun onResponse(
        call: Call<PostBookingMainPojo?>,
        response: Response<PostBookingMainPojo?>,
    ) {
        if (response.isSuccessful) {
            // Text that does not parse counts as 0.0, and the amount is stored in normalized form,
            // so "50" goes in as "50.0".
            val value = amountText.toDoubleOrNull() ?: 0.0
            screen.addamtlist.add(value.toString())
            val totalvalue = screen.addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }
            // Truncates toward zero, so 99.9 becomes 99; the total is compared with the exact sum.
            screen.finaltotalamount = totalvalue.toInt()
            screen.finalamt = "Y"
            // Close the dialog once the split amounts cover the total
            if (screen.splitsCover(totalamt)) {
                addicon.isEnabled = false
                addicon.alpha = 0.5f
                screen.dialog.dismiss()
                screen.clearall()
            }
            // These steps run on every success, even when the dialog stays open, so cash cannot be
            // entered a second time.
            screen.checktrue.visibility = View.VISIBLE
            cashpay.isEnabled = false
            cashpay.alpha = 0.5f
            splitpaymentmode1.isEnabled = false
            enterpaymentsplit.isEnabled = false
            screen.cashstring = "Y"
            screen.addiconstring = "Y"
            screen.cashpayclick = "N"
        }
    }

    /**
     * A failed call records nothing and leaves the cash controls enabled.
     */
    override fun onFailure(p0: Call<PostBookingMainPojo?>, p1: Throwable) {
    }

}
