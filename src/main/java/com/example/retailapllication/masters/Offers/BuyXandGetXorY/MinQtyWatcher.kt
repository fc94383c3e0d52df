package com.example.retailapllication.masters.Offers.BuyXandGetXorY

import android.text.Editable
import android.text.TextWatcher

import com.example.retailapllication.bean.BuyXProductDetail

/**
 * Keeps minqty at least freeqty, reading the other value from the row's visible text rather than
 * from the item.
 */
class MinQtyWatcher(
    private val holder: ProductXAddAdapter.ViewHolder,
    private val productX: BuyXProductDetail
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val minQtyText = s.toString()
        // Blank or non-numeric text counts as 0.
        val minqty = minQtyText.toIntOrNull() ?: 0

        // Get the free quantity from the UI
        val freeqty = holder.freeqty.text.toString().toIntOrNull() ?: 0

        // Validate the minimum quantity
        if (minqty < freeqty) {
            holder.minqty.error = "Minimum quantity must be greater than or equal to free quantity"
        } else {
            holder.minqty.error = null
            // A valid minimum is stored, and the visible free quantity, now within it, is stored too.
            holder.freeqty.error = null
            productX?.minqty = minqty
            productX?.freeqty = freeqty
        }
    }
}
