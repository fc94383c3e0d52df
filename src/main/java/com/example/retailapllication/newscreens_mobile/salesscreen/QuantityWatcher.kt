/*
 * Watches the quantity field the same way the amount field is watched. Input over 10 characters is
 * cut to 10 with an error on its layout, and shorter input clears the error. Each edit passes
 * amount, quantity, salesScreen.taxpercentothers and the summary views to
 * salesScreen.calculateAmountsIfValid.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.text.take

class QuantityWatcher(
    private val parentQuantity: TextInputLayout,
    private val quantity: TextInputEditText,
    private val salesScreen: NewMobileSalesScreenMob,
    private val amountperItem: TextInputEditText,
    private val overallAmount: TextView,
    private val billamt: TextView,
    private val taxamount: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        if (text.isNotEmpty()) {
            Commonmethods.ErrorClear(parentQuantity)
        }

        // The setText below re-enters this method with 10 characters, which nulls the error and
        // recalculates. The message set after it returns is what remains.
        if (text.length > 10) {
            val truncatedText = text.take(10)
            quantity.setText(truncatedText)
            quantity.setSelection(truncatedText.length)
            parentQuantity.error = "Only 10 digits allowed"
        } else {
            parentQuantity.error = null
        }

        salesScreen.calculateAmountsIfValid(amountperItem, quantity, salesScreen.taxpercentothers, overallAmount, billamt, taxamount)
    }
}
