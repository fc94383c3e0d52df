/*
 * Resets the dependent sales-entry fields once the watched text becomes empty. The size, unit and
 * tax dropdowns are blanked and made editable again, amount and quantity go back to 0 and 1, and
 * the bill, tax and overall summary views are emptied. Non-empty text changes nothing.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.AutoCompleteTextView
import android.widget.TextView

import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ClearFieldsWatcher(
    private val size: TextInputEditText,
    private val uomname: AutoCompleteTextView,
    private val parentUom: TextInputLayout,
    private val productName: AutoCompleteTextView,
    private val parentproductName: TextInputLayout,
    private val taxDropdown: AutoCompleteTextView,
    private val parentTaxDropdown: TextInputLayout,
    private val amountperItem: TextInputEditText,
    private val quantity: TextInputEditText,
    private val billamt: TextView,
    private val taxamount: TextView,
    private val overallAmount: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val newedit = s.toString()
        // s.toString() yields "null" for a null Editable, so only an edit that leaves zero
        // characters runs the reset.
        if (TextUtils.isEmpty(newedit)) {
            // Clear the size field
            size.setText("")
           // Clear the uomname dropdown

            uomname.setText("")
            // Focus, click and enabled flags on the dropdown and its layout let the user choose a
            // unit again. Clearing focus afterwards leaves neither dropdown focused.
            uomname.isFocusable = true
            uomname.isClickable = true
            uomname.isFocusableInTouchMode = true
            uomname.isEnabled = true
            parentUom.isEnabled = true
            productName.clearFocus()
            uomname.clearFocus()

            Commonmethods.ErrorClear(parentproductName)

            // Clear the tax dropdown and make it interactable
            taxDropdown.setText("")
            taxDropdown.isFocusable = true
            taxDropdown.isFocusableInTouchMode = true
            taxDropdown.isClickable = true
            taxDropdown.isEnabled = true
            parentTaxDropdown.isEnabled = true
            taxDropdown.clearFocus()

            // Reset the amountperItem and quantity fields
            amountperItem.setText("0")
            quantity.setText("1")

            // Reset the summary data fields
            billamt.text = ""
            taxamount.text = ""
            overallAmount.text = ""
        }
    }
}
