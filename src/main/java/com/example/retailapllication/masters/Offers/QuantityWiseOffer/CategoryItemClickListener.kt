package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.example.retailapllication.bean.CategoryMainRes

/**
 * Maps a dropdown pick back to its category using the displayed name as key, so names in the
 * adapter must match keys of categoryDetailsMap exactly.
 */
class CategoryItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val categoryDetailsMap: Map<String, CategoryMainRes>,
    private val quantityWiseOffer: QuantityWiseOffer // Reference to the QuantityWiseOffer screen
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedCategoryName = adapter.getItem(position) // Get the selected category name
        // On a miss (name absent from the map) selectedCategory is null: the field and text get
        // empty strings, and no product fetch happens.
        val selectedCategory = categoryDetailsMap[selectedCategoryName] // Retrieve the category details

        // Set the selected category ID and name
        quantityWiseOffer.selecteditemcategoryName = (selectedCategory?.prodCat ?: "").toString()
        quantityWiseOffer.categorywisespinner.setText(selectedCategory?.prodCatName ?: "")
        quantityWiseOffer.ErrorClear(quantityWiseOffer.parentcategorywisespinner) // Clear any previous error

        Log.d("category", "Selected: ${selectedCategory?.prodCatName}")

        // Only when a matching category was found
        selectedCategory?.let {
            // Set only on a match, so a miss leaves the previous selectedCat and
            // selectedCategoryId in place.
            quantityWiseOffer.selectedCat = it.prodCatName ?: ""
            quantityWiseOffer.selectedCategoryId = it.prodCat

            // Fetch product data for the selected category
            quantityWiseOffer.getProductSpinnerData(quantityWiseOffer.selectedCategoryId)
        }

        // Clear focus and hide the keyboard
        quantityWiseOffer.categorywisespinner.clearFocus()
        // The keyboard is hidden using the spinner's window token, after focus is cleared from it.
        val imm = quantityWiseOffer.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(quantityWiseOffer.categorywisespinner.windowToken, 0)
    }
}
