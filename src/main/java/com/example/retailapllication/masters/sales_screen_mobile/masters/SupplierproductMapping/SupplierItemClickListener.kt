/*
 * Handles a tap on a supplier dropdown row: it stores the tapped name on
 * MobileSupplierprodmapmain, sets a supplier id from the activity's supplierdetail map unless the
 * row is "All", reloads through recyclercalling with searchdata, then drops focus and hides the
 * keyboard.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.SupplierproductMapping

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

class SupplierItemClickListener(
    private val mainActivity: MobileSupplierprodmapmain,
    private val adapter: ArrayAdapter<String>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        mainActivity.selectnamepostion = adapter.getItem(position).toString();

        if (mainActivity.selectnamepostion != null) {
            // The lookup by name must run before the name is reset to an empty string below; a
            // name missing from supplierdetail gives null, so selectedSupplierId becomes an empty
            // string.
            val selectedSupplier =  mainActivity.selectnamepostion?.let {  mainActivity.supplierdetail[it] }

            // "All" keeps the existing selectedSupplierId and leaves the stored name as "All".
            if (mainActivity.selectnamepostion.equals("All")) {
                mainActivity.recyclercalling(mainActivity.searchdata)
            } else {
                mainActivity.selectnamepostion = ""
                mainActivity.selectedSupplierId = selectedSupplier?.suppId?.toString() ?: ""
                mainActivity.recyclercalling(mainActivity.searchdata)
            }
        } else {
            Log.d("SelectedSupplier", "Selected item is null at position $position")
        }

        mainActivity.supplierspinner.clearFocus()
        val inputMethodManager = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(
            mainActivity.supplierspinner.windowToken,
            0
        )
    }
}
