/*
 * Keeps a TextInputLayout's error state in step with its field's text after each edit, through
 * Commonmethods.
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.text.Editable
import android.text.TextWatcher

import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputLayout

class TextChangeWatcher(private val inputLayout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Text is trimmed first, so input made only of spaces, such as "  ", or null text counts
        // as empty and goes to ShowError with an empty message.
        if (s?.trim()?.length ?: 0 >= 1) {
            Commonmethods.ErrorClear(inputLayout)
        }
        if ((s?.trim()?.length ?: 0) == 0) {
            Commonmethods.ShowError(inputLayout, "")
        }
    }
}
