/*
 * Handles a pick in the subcategory dropdown. The clicked label is looked up in layoutDetailsMap,
 * subcatChecked is cleared, and subcategoryScreen is called with the entry's component name and
 * session id. Then focus, the error on parentSubcat and the soft keyboard are cleared.
 */
package com.example.retailapllication.ab_Integration

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.utils.Commonmethods

class SubCategoryItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val layoutDetailsMap: Map<String, SetUpSpinResponse>,
    private val screen: SalessetupNew
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Get the selected item based on the position
        val selectedLayout = adapter.getItem(position)
        // Each adapter label must exist as a key in layoutDetailsMap, or !! throws.
        val selectedlayoutdetails=layoutDetailsMap[selectedLayout]!!
        // Log the selected item's component id
        Log.d("SelectedItem", "SubCat Check: ${selectedlayoutdetails.componentId}")

        // The shared list is reset before subcategoryScreen is called.
        screen.subcatChecked.clear()

        // A null componentName or sessionId makes !! throw.
        screen.subcategoryScreen(selectedlayoutdetails.componentName!!,selectedlayoutdetails.sessionId!!)

        screen.subcatAuto.clearFocus()

        Commonmethods.ErrorClear(screen.parentSubcat)
        val imm = screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(screen.subcatAuto.windowToken, 0)
    }
}
