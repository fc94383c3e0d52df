/*
 * Handles a pick from a font dropdown that serves several sections. The chosen entry replaces the
 * contents of the caller's selectedFont list, the section named by currentdropdown is redrawn
 * through SalessetupNew, and focus and the keyboard are dismissed. One class covers every section
 * because the list, dropdown and TextInputLayout are passed in.
 */
package com.example.retailapllication.ab_Integration

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputLayout

class FontItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val layoutDetailsMap: Map<String, SetUpFontResponse>,
    private val selectedFont: MutableList<SetUpFontResponse>,
    private val currentdropdown: String,
    val salessetup: SalessetupNew,
    val dropdown: AutoCompleteTextView,
    private val parentcheck: TextInputLayout
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedLayout = adapter.getItem(position)
        val selectedlayoutdetails = layoutDetailsMap[selectedLayout]
        Log.d("SelectedItem", "Font Check: ${selectedlayoutdetails!!.fontId}")
        // Clearing first leaves selectedFont holding exactly one entry, the latest pick, before
        // the refresh below reads it.
        selectedFont.clear()
        selectedFont.add(selectedlayoutdetails)
        // Matched after lowercasing, so "Card" hits the card branch; any other value updates
        // selectedFont but refreshes nothing.
        when (currentdropdown.lowercase()) {
            "b" -> salessetup.viewoncessummary(
                salessetup.billingselected,
                salessetup.billingChecked
            )

            "c" -> salessetup.setlayoutcategoryChecked(salessetup.categoryChecked, "")
            "s" -> salessetup.setlayoutsubcategoryChecked(salessetup.subcatChecked, "")
            "card" -> salessetup.setlayoutCardChecked(salessetup.cardChecked, salessetup.cardselected)
        }
        dropdown.clearFocus()
        Commonmethods.ErrorClear(parentcheck)
        val inputMethodManager =
            salessetup.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(dropdown.windowToken, 0)
    }
}
