/*
 * After each edit, this watcher clears the TextInputLayout's error once the field holds a
 * non-blank character. When the field is blank or null, it calls ShowError with an empty message.
 * Only afterTextChanged does any work.
 */
package com.example.retailapllication.ab_Integration

import android.text.Editable
import android.text.TextWatcher

import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputLayout

class TextChangeListener(private val inputlayout: TextInputLayout) : TextWatcher{
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {

        // Because trim() drops surrounding whitespace, an input of "  " has length 0 here; a null
        // editable also counts as length 0.
        if ((editable?.trim()?.length ?: 0) >= 1) {
            Commonmethods.ErrorClear(inputlayout)
        }
        if ((editable?.trim()?.length ?: 0) == 0) {
            Commonmethods.ShowError(inputlayout, "")
        }
    }

}
