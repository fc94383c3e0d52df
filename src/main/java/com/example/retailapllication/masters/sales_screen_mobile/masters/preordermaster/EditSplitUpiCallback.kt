/*
 * Handles the reply to a UPI split-payment request the same way as the cash callback. A successful
 * response appends the entered amount to the screen's shared amount list, refreshes the totals and
 * closes the split dialog once the splits cover the bill. It then locks the UPI controls and
 * dismisses the UPI picker. Only an HTTP success triggers these steps; other responses change
 * nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.CommonData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditSplitUpiCallback(
    private val amountText: String,
    private val screen: Preordermobilescreen,
    private val totalamt: Double,
    private val splitbillupiselectrecycle: RecyclerView,
    private val defaultrecycler: RecyclerView,
    private val upiDialog: AlertDialog,
) : Callback<CommonData> {
    override fun onResponse(p0: Call<CommonData?>, response: Response<CommonData?>) {
        if (response.isSuccessful) {
            // With 100.5 and 50.25 already added and input "abc", 0.0 is appended and the sum
            // stays 150.75.
            val value = amountText.toDoubleOrNull() ?: 0.0
            screen.addamtlist.add(value.toString())
            val totalvalue = screen.addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }
            // Truncates, so 150.75 becomes 150; the total is compared with the exact sum.
            screen.finaltotalamount = totalvalue.toInt()
            screen.finalamt = "Y"
            // Close the dialog once the split amounts cover the total
            if (screen.splitsCover(totalamt)) {
                screen.addicon.isEnabled = false
                screen.addicon.alpha = 0.5f
                screen.dialog.dismiss()
                screen.clearall()
            }
            screen.upichecktrue.visibility = View.VISIBLE
            screen.paymentoption.isEnabled = false
            screen.paymentoption.alpha = 0.5f
            screen.splitpaymentmode1.isEnabled = false
            screen.enterpaymentsplit.isEnabled = false
            splitbillupiselectrecycle.isEnabled = false
            splitbillupiselectrecycle.alpha = 0.5f
            splitbillupiselectrecycle.setOnClickListener(null)
            defaultrecycler.setOnClickListener(null)
            defaultrecycler.isEnabled = false
            screen.upipayment = "N"
            defaultrecycler.alpha = 0.5f
            screen.addiconstring = "Y"
            screen.upipayclick = "N"
            // The UPI picker closes on every success, unlike the split dialog, which closes only
            // once the total is covered.
            upiDialog.dismiss()

        }
    }

    override fun onFailure(p0: Call<CommonData?>, t: Throwable) {
        // A failed call is only logged; the amount is not added and the UPI controls stay usable.
        Log.d("onFailure", "onFailure: ${t.message}")
    }

}
