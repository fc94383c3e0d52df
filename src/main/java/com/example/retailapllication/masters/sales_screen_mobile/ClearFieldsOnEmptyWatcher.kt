/*
 * Resets the item entry form whenever the watched field is emptied. Size, unit and tax are
 * blanked, and the unit and tax dropdowns become editable again. Rate and quantity go back to
 * defaults and the computed totals are cleared. Non-empty text leaves everything untouched.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ClearFieldsOnEmptyWatcher(
    private val size: TextInputEditText,
    private val uomName: AutoCompleteTextView,
    private val parentUom: TextInputLayout,
    private val productName: AutoCompleteTextView,
    private val parentProductName: TextInputLayout,
    private val taxDropdown: AutoCompleteTextView,
    private val parentTaxDropdown: TextInputLayout,
    private val amountPerItem: TextInputEditText,
    private val quantity: TextInputEditText,
    private val billAmt: TextView,
    private val taxAmount: TextView,
    private val overallAmount: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val newedit = s.toString()

        if (TextUtils.isEmpty(newedit)) {
            size.setText("")
            uomName.setText("")
            // Focus, click and enabled flags are all restored on both the dropdown and its layout,
            // so a unit fixed by an earlier selection can be chosen again.
            uomName.isFocusable = true
            uomName.isClickable = true
            uomName.isFocusableInTouchMode = true
            uomName.isEnabled = true
            parentUom.isEnabled = true
            // Focus is dropped from the product and unit fields so neither keeps the cursor after
            // the reset.
            productName.clearFocus()
            uomName.clearFocus()
            Commonmethods.ErrorClear(parentProductName)
            taxDropdown.setText("")
            taxDropdown.isFocusable = true
            taxDropdown.isFocusableInTouchMode = true
            taxDropdown.isClickable = true
            taxDropdown.isEnabled = true
            parentTaxDropdown.isEnabled = true
            taxDropdown.clearFocus()
            // The form restarts with rate 0 and quantity 1 rather than blanks, so it starts from a
            // one-item line with no price.
            amountPerItem.setText("0")
            quantity.setText("1")
            billAmt.text = ""
            taxAmount.text = ""
            overallAmount.text = ""
        }
    }
}
