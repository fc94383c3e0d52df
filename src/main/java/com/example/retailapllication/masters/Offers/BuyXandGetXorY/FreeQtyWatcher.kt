package com.example.retailapllication.masters.Offers.BuyXandGetXorY

import android.text.Editable
import android.text.TextWatcher

import com.example.retailapllication.bean.BuyXProductDetail

/**
 * Keeps freeqty at most minqty, reading the minimum from the row's visible text.
 */
class FreeQtyWatcher(
    private val holder: ProductXAddAdapter.ViewHolder,
    private val productX: BuyXProductDetail
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val freeQtyText = s.toString()
        // Blank or non-numeric text counts as 0, which always passes the check.
        val freeqty = freeQtyText.toIntOrNull() ?: 0

        // Get the minimum quantity from the UI
        val minqty = holder.minqty.text.toString().toIntOrNull() ?: 0

        // Validate the free quantity
        if (freeqty > minqty) {
            holder.freeqty.error = "Free quantity must be less than or equal to minimum quantity"
        } else {
            holder.freeqty.error = null
            // Only values within the limit are stored; a rejected value leaves the item's previous
            // freeqty. The visible minimum, now at least it, is stored too.
            holder.minqty.error = null
            productX?.freeqty = freeqty
            productX?.minqty = minqty
        }
    }
}
