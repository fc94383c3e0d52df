/*
 * Handles a pick in the supplier dropdown. It stores the picked text on main, looks the supplier
 * up by that text in supplierdetail, and reloads main's list from searchdata through
 * recyclercalling. Afterwards it clears the spinner's focus and hides the soft keyboard.
 */
package com.example.retailapllication.masters.SupplierProdMapping

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.example.retailapllication.bean.SuppliermappingResponce

class SupplierItemClickListener(private val main: Supplierprodmapmain, private val adapter: ArrayAdapter<String>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        main.selectnamepostion = adapter.getItem(position).toString()

        if (main.selectnamepostion != null) {
            // Look up the supplier for the selected name
            val selectedSupplier = main.supplierdetail[main.selectnamepostion]

            // Choosing "All" leaves selectedSupplierId as it was before reloading.
            if (main.selectnamepostion == "All") {
                main.recyclercalling(main.searchdata)  // Call with all data
            } else {
                main.selectnamepostion = ""
                // An unknown name or a missing suppId gives an empty id.
                main.selectedSupplierId = selectedSupplier?.suppId?.toString() ?: ""
                main.recyclercalling(main.searchdata)  // Call with the specific data
            }
        } else {
            Log.d("SelectedSupplier", "Selected item is null at position $position")
        }

        // Clear focus from the spinner and hide the keyboard
        main.supplierspinner.clearFocus()
        // With the safe cast, a missing input service means the keyboard is simply left as it is.
        val imm = main.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(main.supplierspinner.windowToken, 0)
    }
}
