/*
 * Handles a pick from the layout dropdown. The entry's component name chooses which navbar to
 * fetch, then the layout screen and component options are loaded and the layout container is
 * emptied. The layout details are set in a later main-thread message, and focus and the keyboard
 * are dismissed.
 */
package com.example.retailapllication.ab_Integration

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.utils.Commonmethods

class LayoutItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val layoutDetailsMap: MutableMap<String, SetUpSpinResponse>,
    val salessetup: SalessetupNew
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedLayout = adapter.getItem(position)
        val selectedlayoutdetails = layoutDetailsMap[selectedLayout]
        // Combo1 is tested first, so a name holding both gets BookingCombo1; for example, "Shop
        // combo2" gives BookingCombo2 and "Grid" gives BookingNavbar.
        val newNavbar = when {
            selectedlayoutdetails!!.componentName!!.contains("Combo1", ignoreCase = true) -> "BookingCombo1"
            selectedlayoutdetails.componentName!!.contains("Combo2", ignoreCase = true) -> "BookingCombo2"
            else -> "BookingNavbar"
        }
        salessetup.getNavbarAPI(newNavbar)
        salessetup.getlayoutScreen(
            selectedlayoutdetails.sessionId!!.toInt(),
            selectedlayoutdetails.componentName!!
        )
        salessetup.getComponentOptionDetails(selectedlayoutdetails.componentOptionsDetails!!)
        salessetup.addLayout.removeAllViews()
        // Posting runs setLayoutDetails only after this handler returns, so the views removed
        // above are already gone.
        Handler(Looper.getMainLooper()).post {
            salessetup.setLayoutDetails(selectedlayoutdetails.componentName!!)
        }
        salessetup.layoutAuto.clearFocus()
        Commonmethods.ErrorClear(salessetup.parentLayout)
        val inputMethodManager =
            salessetup.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(salessetup.layoutAuto.windowToken, 0)
    }
}
