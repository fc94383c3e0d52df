/*
 * Handles a pick from the category dropdown on the quantity-wise discount screen. The clicked
 * display name is mapped to its category record. The record's id and name are copied onto the
 * QuantityWiseDiscount screen, its error is cleared before products for that category are
 * requested, and then focus is dropped and the keyboard is hidden.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.utils.Commonmethods

class QuantityWiseDiscountCategoryItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val categoryDetailsMap: Map<String, CategoryMainRes>,
    private val quantityWiseDiscount: QuantityWiseDiscount
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedCategoryName = adapter.getItem(position)
        // An unknown name yields null. The stored id becomes "" and the field is blanked, but
        // selectedCat, selectedCategoryId and getProductSpinnerData are skipped, so the earlier
        // category values stay on the screen.
        val selectedCategory = categoryDetailsMap[selectedCategoryName]

        quantityWiseDiscount.selecteditemcategoryName = (selectedCategory?.prodCat ?: "").toString()
        quantityWiseDiscount.categorywisespinner.setText(selectedCategory?.prodCatName ?: "")
        // The error is cleared even when no category matched, because the field now holds a value
        // set by the selection.
        Commonmethods.ErrorClear(quantityWiseDiscount.parentcategorywisespinner)

        Log.d("category", "Selected: ${selectedCategory?.prodCatName}")
        selectedCategory?.let {
            quantityWiseDiscount.selectedCat = it.prodCatName ?: ""
            quantityWiseDiscount.selectedCategoryId = it.prodCat
            quantityWiseDiscount.getProductSpinnerData(quantityWiseDiscount.selectedCategoryId)
        }
        quantityWiseDiscount.categorywisespinner.clearFocus()

        val imm = quantityWiseDiscount.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(quantityWiseDiscount.categorywisespinner.windowToken, 0)
    }
}
