/*
 * Does for the quantity field what the per-item amount watcher does for the rate. An edit clears
 * the field's error, and text beyond 10 characters is cut back with an error shown. The totals are
 * then recalculated through calculateAmountsIfValid with the same fields and
 * screen.taxpercentothers.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuantityWatcher(
    private val parentQuantity: TextInputLayout,
    private val quantity: TextInputEditText,
    private val screen: SalesScreenMobile,
    private val amountPerItem: TextInputEditText,
    private val overallAmount: TextView,
    private val billAmt: TextView,
    private val taxAmount: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()

        if (input.isNotEmpty()){
            Commonmethods.ErrorClear(parentQuantity)
        }

        if (input.length > 10) {
            val trimmed = input.take(10)
            // This setText runs the method again with the trimmed text, clearing the error and
            // recalculating. The calculation therefore runs twice, and the error set after it is
            // what remains.
            quantity.setText(trimmed)
            quantity.setSelection(trimmed.length)
            parentQuantity.error = "Only 10 digits allowed"
        } else {
            parentQuantity.error = null
        }
        screen.calculateAmountsIfValid(
            amountPerItem,
            quantity,
            screen.taxpercentothers,
            overallAmount,
            billAmt,
            taxAmount,
        )
    }
}
