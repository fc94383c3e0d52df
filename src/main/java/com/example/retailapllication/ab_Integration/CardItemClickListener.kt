/*
 * Handles a pick from the card dropdown. The tapped text is looked up in the name-to-detail map
 * and the card checked list is reset. The card screen is then rebuilt from the entry's component
 * name and session id, and focus and the soft keyboard are dismissed.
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

class CardItemClickListener (private val adapter: ArrayAdapter<String>,
                            private val layoutDetailsMap : Map<String,SetUpSpinResponse>,
                            val salessetup: SalessetupNew
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedLayout = adapter.getItem(position)
        val selectedlayoutdetails = layoutDetailsMap[selectedLayout]
        // The !! here throws if the tapped name has no entry in the map, and the later !! throw if
        // componentName or sessionId is null.
        Log.d("SelectedItem", "Card Check: ${selectedlayoutdetails!!.componentId}")
        salessetup.cardChecked.clear()
        salessetup.cardScreen(
            selectedlayoutdetails.componentName!!,
            selectedlayoutdetails.sessionId!!
        )
        salessetup.cardAuto.clearFocus()
        Commonmethods.ErrorClear(salessetup.parentCard)
        val inputMethodManager =
            salessetup.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(salessetup.cardAuto.windowToken, 0)
    }
}
