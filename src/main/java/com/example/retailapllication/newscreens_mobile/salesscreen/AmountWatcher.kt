/*
 * Watches the per-item amount field: it caps input at 10 characters, shows or clears the length
 * error on its layout, and after every edit passes amount, quantity, salesScreen.taxpercentothers
 * and the three summary views to salesScreen.calculateAmountsIfValid.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.text.take

class AmountWatcher(
    private val parentamountperItem: TextInputLayout,
    private val amountperItem: TextInputEditText,
    private val salesScreen: NewMobileSalesScreenMob,
    private val quantity: TextInputEditText,
    private val overallAmount: TextView,
    private val billamt: TextView,
    private val taxamount: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()

        if (text.isNotEmpty()) {
            Commonmethods.ErrorClear(parentamountperItem)
        }

        // Pasting 12345678901 keeps 1234567890. setText re-enters this method, and that inner run
        // takes the else branch and sets error to null. The message is assigned only after it
        // returns, and calculation runs twice.
        if (text.length > 10) {
            val truncatedText = text.take(10)
            amountperItem.setText(truncatedText)
            amountperItem.setSelection(truncatedText.length)
            parentamountperItem.error = "Only 10 digits allowed"
        } else {
            parentamountperItem.error = null
        }

        salesScreen.calculateAmountsIfValid(amountperItem, quantity,salesScreen.taxpercentothers, overallAmount, billamt, taxamount)
    }
}
