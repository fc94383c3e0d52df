/*
 * Keeps the per-item amount field to at most 10 characters and recomputes the line's amounts after
 * every edit. Each change clears the field's error, cuts overlong text back, then hands the rate,
 * the quantity, screen.taxpercentothers and the three total views to the screen's
 * calculateAmountsIfValid, even when the field is empty.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AmountPerItemWatcher(
    private val parentAmountPerItem: TextInputLayout,
    private val amountPerItem: TextInputEditText,
    private val screen: SalesScreenMobile,
    private val quantity: TextInputEditText,
    private val overallAmount: TextView,
    private val billAmt: TextView,
    private val taxAmount: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()

        if (input.isNotEmpty()){
            Commonmethods.ErrorClear(parentAmountPerItem)
        }

        if (input.length > 10) {
            val trimmed = input.take(10)
            // setText runs this method again with the 10-character text, which clears the error
            // and recalculates first, so the error set just below is what stays. Example: pasting
            // 12345678901 leaves 1234567890.
            amountPerItem.setText(trimmed)
            amountPerItem.setSelection(trimmed.length)
            parentAmountPerItem.error = "Only 10 digits allowed"
        } else {
            parentAmountPerItem.error = null
        }

        screen.calculateAmountsIfValid(amountPerItem, quantity, screen.taxpercentothers, overallAmount, billAmt, taxAmount)
    }
}
