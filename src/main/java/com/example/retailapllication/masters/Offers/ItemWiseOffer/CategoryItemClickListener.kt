/*
 * Handles a tap on a category dropdown entry. It maps the tapped label to its category record,
 * stores that category's code and name on the host screen, fills the field with the name, and asks
 * the host to load that category's products. It then clears the field's focus and its error, and
 * hides the keyboard.
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.example.retailapllication.bean.CategoryMainRes

class CategoryItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val categoryDetailsMap: Map<String, CategoryMainRes>,
    private val host: ItemWiseOfferMain
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
    ) {
        val selectedCategoryName = adapter.getItem(position)
        // A label missing from the map gives null: the field and selecteditemcategoryName are set
        // to empty, and the product load below is skipped.
        val selectedCategory = categoryDetailsMap[selectedCategoryName]
        host.selecteditemcategoryName =
            selectedCategory?.prodCat?.toString() ?: ""
        host.categorywisespinner.setText(
            selectedCategory?.prodCatName?.toString() ?: ""
        )

        Log.d("category", "Selected: ${selectedCategory?.prodCatName}")

        selectedCategory?.let {
            host.selectedCat = it.prodCatName ?: ""
            host.selectedCategoryId = it.prodCat
            host.getProductSpinnerData(host.selectedCategoryId)
        }
        host.categorywisespinner.clearFocus()
        host.ErrorClear(host.parentcategorywisespinner)
        val inputMethodManager = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(host.categorywisespinner.windowToken, 0)

    }

}
