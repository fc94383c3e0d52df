/*
 * Recomputes one preorder line's quantity and amount whenever its quantity text changes, then asks
 * the adapter to refresh its running total and pass its selected data to its item listener. The
 * card is read through a shared reference, so edits land on whatever object that reference
 * currently holds.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.text.Editable
import android.text.TextWatcher

import com.example.retailapllication.bean.new_api.ProductNewCardRes

import kotlin.jvm.internal.Ref

class PreorderBookingTextWatcher(
    private val prodDetail: Ref.ObjectRef<ProductNewCardRes>,
    private val holder: preorderbookingadapter.ViewHolder,
    private val adapter: preorderbookingadapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val qty = editable.toString()
        val card = prodDetail.element!!

        // Empty or non-numeric text sets both quantities to null, which makes the total below 0.0.
        card.overAllQty = qty.toDoubleOrNull()
        card.orderQty = qty.toDoubleOrNull()

        val sellPrice = card.productDetail
            ?.getOrNull(0)?.prodVariantDetails
            ?.getOrNull(0)?.stockDetails
            ?.getOrNull(0)?.sellPrice ?: 0.0

        val totalAmt = card.overAllQty?.times(sellPrice) ?: 0.0
        holder.totalamt.text = totalAmt.toString()

        // The stored amount is truncated: a quantity of 3 at 12.5 shows 37.5 but stores 37.
        card.totalamount = totalAmt.toInt()

        adapter.calculateTotal()
        adapter.itemlistener.onclickdatachange(adapter.selecteddata)
    }
}
