package com.example.retailapllication.ab_Integration

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.example.retailapllication.R

/**
 * Helpers of the sales-screen setup.
 */
object Common_class {

    /** Fills the dropdown with the given entries. */
    fun setDropdown2(items: List<String>, context: Context, dropdown: AutoCompleteTextView) {
        dropdown.setAdapter(ArrayAdapter(context, R.layout.spinner_item, items))
    }
}
