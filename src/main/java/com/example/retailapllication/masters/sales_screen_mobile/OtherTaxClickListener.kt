/*
 * Applies a tax picked from the "other item" tax dropdown. The clicked label is matched back to an
 * entry of the sales screen's originalOthersTax, and its id and rate are written to the screen's
 * fields. calculateAmountsIfValid then recomputes the totals with the new rate. Focus, the
 * layout's error and the keyboard are cleared afterwards even when nothing matched.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView

import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class OtherTaxClickListener(
    private val adapter: ArrayAdapter<String>,
    private val salesScreen: SalesScreenMobile,
    private val tax: AutoCompleteTextView,
    private val parenttax: TextInputLayout,
    private val amountperItem: TextInputEditText,
    private val quantityInput: TextInputEditText,
    private val overallAmount: TextView,
    private val billamt: TextView,
    private val taxamount: TextView,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        val selectedText = adapter.getItem(position)
        // Labels are rebuilt as "name - percent%", a null name as empty and a null percentage as
        // 0, so GST with no percentage reads "GST - 0%".
        val selectedItem =
            salesScreen.originalOthersTax.find { booking ->
                "${booking.taxIdName ?: ""} - ${booking.taxPercentage?.toString() ?: "0"}%" == selectedText
            }
        selectedItem?.let {
            tax.setText("${it.taxPercentage ?: "0"}%")
            // Puts the cursor after the percent sign so further typing appends.
            tax.setSelection(tax.text.length)
            salesScreen.bookingtaxIdpopup = it.taxId.toString()

            // A null taxPercentage counts as 0, as the label and text above treat it.
            salesScreen.taxpercentothers = it.taxPercentage?.toInt() ?: 0
            salesScreen.calculateAmountsIfValid(
                amountperItem,
                quantityInput,
                salesScreen.taxpercentothers,
                overallAmount,
                billamt,
                taxamount,
            )
        }
        // Runs with or without a match, so a stale error never stays on the tax layout after a
        // pick.
        tax.clearFocus()
        Commonmethods.ErrorClear(parenttax)
        val imm = salesScreen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(tax.windowToken, 0)
    }
}
