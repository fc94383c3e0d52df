/*
 * Handles a tap on a billing dropdown entry: looks up the tapped label's SetUpSpinResponse, clears
 * sn.billingChecked, then passes its componentName and sessionId to sn.billingScreen. Afterwards
 * it takes focus off sn.billingAuto, clears errors on sn.parentBilling and hides the soft
 * keyboard.
 */
package com.example.retailapllication.ab_Integration

import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.utils.Commonmethods

class BillingItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val layoutDetailsMap: Map<String, SetUpSpinResponse>,
    private val sn: SalessetupNew
) : AdapterView.OnItemClickListener {


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedLayout = adapter.getItem(position)

        // Every adapter label must be a key of layoutDetailsMap. A missing key gives null here,
        // and the !! on the next line throws.
        val selectedlayoutdetails = layoutDetailsMap[selectedLayout]
        Log.d("SelectedItem", "Billing Check: ${selectedlayoutdetails!!.componentId}")
        // Emptied before billingScreen runs, so that call starts with no checked billing entries.
        sn.billingChecked.clear()
        sn.billingScreen(
            selectedlayoutdetails.componentName!!,
            selectedlayoutdetails.sessionId!!,
        )
        sn.billingAuto.apply {
            clearFocus()
        }
        Commonmethods.ErrorClear(sn.parentBilling)
        val inputMethodManager: InputMethodManager =
            sn.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses billingAuto's window token, so the keyboard that belongs to that field's window is
        // the one hidden.
        inputMethodManager.hideSoftInputFromWindow(sn.billingAuto.windowToken, 0)
    }
}
