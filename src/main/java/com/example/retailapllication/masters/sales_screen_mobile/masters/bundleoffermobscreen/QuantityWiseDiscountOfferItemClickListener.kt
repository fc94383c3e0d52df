/*
 * Handles a pick from the offer dropdown on the quantity-wise discount screen. The clicked display
 * name is resolved to an offer record: its id is stored on the QuantityWiseDiscount screen and its
 * name is shown in the field. The offer layout's error is then cleared, the pending composition is
 * committed, focus is dropped and the soft keyboard is hidden.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.utils.Commonmethods

class QuantityWiseDiscountOfferItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val offerDetailsMap: Map<String, OfferMainRes>,
    private val quantityWiseDiscount: QuantityWiseDiscount
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The display name's String instance is the lookup key into the offer map (an identity
        // map), so duplicate names resolve to the offer picked.
        val selectedOfferName = adapter.getItem(position)
        val selectedOffer = offerDetailsMap[selectedOfferName]

        // When no offer matches, the id stored is "" and the field is blanked. Otherwise offerId
        // is turned into text with toString() whatever its type.
        quantityWiseDiscount.selecteditemOfferName = (selectedOffer?.offerId ?: "").toString()
        quantityWiseDiscount.offerNamespinner.setText(selectedOffer?.offerName ?: "")
        quantityWiseDiscount.offerNamespinner.clearComposingText()
        Commonmethods.ErrorClear(quantityWiseDiscount.parentoffername)
        // A fresh input connection on the field is used only to call finishComposingText, which
        // commits any composing region the keyboard still holds after setText replaced the
        // content.
        val ic: InputConnection = quantityWiseDiscount.offerNamespinner.onCreateInputConnection(EditorInfo())
        ic.finishComposingText()
        Log.d("SpinnerSelectionnew", "Selected: ${selectedOffer?.offerName}")
        quantityWiseDiscount.offerNamespinner.clearFocus()
        val imm = quantityWiseDiscount.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(quantityWiseDiscount.offerNamespinner.windowToken, 0)
    }
}
