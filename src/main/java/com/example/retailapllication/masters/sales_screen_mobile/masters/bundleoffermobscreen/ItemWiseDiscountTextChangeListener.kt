/*
 * Keeps one TextInputLayout's error in step with its text. After every edit the text is trimmed:
 * non-blank text clears the error, and blank or null text shows an error with an empty message.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.text.Editable
import android.text.TextWatcher
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputLayout

class ItemWiseDiscountTextChangeListener(private val inputlayout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Whitespace alone counts as empty: "  " trims to length 0 and shows the error, while " a
        // " trims to 1 and clears it.
        val length = s?.trim()?.length ?: 0
        if (length >= 1) {
            Commonmethods.ErrorClear(inputlayout)
        }
        if ((s?.trim()?.length ?: 0) == 0) {
            Commonmethods.ShowError(inputlayout, "")
        }
    }
}
