/*
 * Caps the size field at 10 characters, showing a length error on its layout when text is cut and
 * clearing it otherwise. Unlike the amount and quantity watchers, it triggers no recalculation.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.text.Editable
import android.text.TextWatcher

import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.text.take

class SizeLengthWatcher(
    private val parentSize: TextInputLayout,
    private val size: TextInputEditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        if (text.isNotEmpty()) {
            Commonmethods.ErrorClear(parentSize)
        }

        // An 11th character is dropped and the cursor moves to the end. The nested call from
        // setText clears the error before this call sets it.
        if (text.length > 10) {
            val truncatedText = text.take(10)
            size.setText(truncatedText)
            size.setSelection(truncatedText.length)
            parentSize.error = "Only 10 digits allowed"
        } else {
            parentSize.error = null
        }
    }
}
