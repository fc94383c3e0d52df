/*
 * Limits the size field to 10 characters and does no recalculation. Typing clears the layout's
 * error, and longer text is cut to its first 10 characters with the cursor moved to the end.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.text.Editable
import android.text.TextWatcher
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SizeLengthWatcher(
    private val parentSize: TextInputLayout,
    private val size: TextInputEditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()

        if (input.isNotEmpty()){
            Commonmethods.ErrorClear(parentSize)
        }
        if (input.length > 10) {
            val trimmed = input.take(10)
            // The nested call from setText sets the error to null before this branch sets the
            // message, so the message stays.
            size.setText(trimmed)
            size.setSelection(trimmed.length)
            parentSize.error = "Only 10 digits allowed"
        } else {
            parentSize.error = null
        }
    }
}
