/*
 * Handles a pick from the category dropdown on the item-wise discount screen. The clicked display
 * name is looked up in the category map, and the matching record's id and name are copied onto the
 * ItemWiseDiscount screen, which then loads the products of that category. Afterwards the field
 * loses focus, its parent layout's error is cleared and the soft keyboard is hidden.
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

class ItemWiseDiscountCategoryItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val categoryDetailsMap: Map<String, CategoryMainRes>,
    private val itemWiseDiscount: ItemWiseDiscount
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedCategoryName = adapter.getItem(position)
        // If the name has no entry in the map, selectedCategory is null. The id becomes "" and the
        // field is blanked, but selectedCat, selectedCategoryId and the product load are skipped,
        // so their earlier values stay on the screen.
        val selectedCategory = categoryDetailsMap[selectedCategoryName]

        itemWiseDiscount.selecteditemcategoryName = (selectedCategory?.prodCat ?: "").toString()
        itemWiseDiscount.categorywisespinner.setText(selectedCategory?.prodCatName ?: "")
        Log.d("category", "Selected: ${selectedCategory?.prodCatName}")
        selectedCategory?.let {
            itemWiseDiscount.selectedCat = it.prodCatName ?: ""
            itemWiseDiscount.selectedCategoryId = it.prodCat
            itemWiseDiscount.getProductSpinnerData(itemWiseDiscount.selectedCategoryId) // Fetch products for selected category
        }
        itemWiseDiscount.categorywisespinner.clearFocus()
        Commonmethods.ErrorClear(itemWiseDiscount.parentcategorywisespinner)

        val imm = itemWiseDiscount.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(itemWiseDiscount.categorywisespinner.windowToken, 0)
    }
}
