/*
 * Handles the reply after a split UPI amount is submitted. On HTTP success it records the amount,
 * recomputes the split total and disables the UPI payment controls. When screen.splitsCover
 * reports that the splits reach totalamt, the add icon is disabled and the screen's dialog is
 * dismissed and cleared. The dialog passed in is dismissed on every successful reply, and failures
 * are only logged.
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

class SplitUpiPutCallback(
    private val amountText: String,
    private val screen: Preordermobilescreen,
    private val totalamt: Double,
    private val splitbillupiselectrecycle: RecyclerView,
    private val defaultrecycler: RecyclerView,
    private val alertDialogsa1: AlertDialog
) : Callback<CommonData> {

    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        if (response.isSuccessful) {
            // The amount is stored as the Double's string form, so "40" becomes "40.0". Unparsable
            // text is stored as "0.0" and adds nothing to the sum.
            screen.addamtlist.add((amountText.toDoubleOrNull() ?: 0.0).toString())

            // The sum is truncated to Int; the check below takes the exact sum, so a total of 100.5
            // paid as 60 and 40.5 is covered.
            screen.finaltotalamount = screen.addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()
            screen.finalamt = "Y"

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
            // With upipayment at "N", UpiAdapterItemListener hides the payment option on the next
            // tap. Resetting upipayclick to "N" lets its click handler start another scan.
            screen.upipayment = "N"
            defaultrecycler.alpha = 0.5f
            screen.addiconstring = "Y"
            screen.upipayclick = "N"

            alertDialogsa1.dismiss()
        }
    }

    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        Log.d("onFailure", "onFailure: ${t.message}")
    }
}
