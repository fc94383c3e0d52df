/*
 * Handles a pick from the offer dropdown on the item-wise discount screen. The clicked display
 * name is resolved to its offer record: the offer's id is stored on the screen and its name is
 * shown in the field. Any open composition is then finished, focus is cleared, the offer layout's
 * error is removed and the keyboard is hidden.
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

class ItemWiseDiscountOfferItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val offerDetailsMap: Map<String, OfferMainRes>,
    private val itemWiseDiscount: ItemWiseDiscount
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The display name's String instance is the lookup key into the offer map (an identity
        // map), so duplicate names resolve to the offer picked.
        val selectedOfferName = adapter.getItem(position)
        val selectedOffer = offerDetailsMap[selectedOfferName]

        // A missing offer stores "" as the id and blanks the field. A present id passes through
        // toString(), so a non-string id is stored as its text form.
        itemWiseDiscount.selecteditemOfferName = (selectedOffer?.offerId ?: "").toString()
        itemWiseDiscount.offerNamespinner.setText(selectedOffer?.offerName ?: "")
        itemWiseDiscount.offerNamespinner.clearComposingText()
        // A new input connection is opened on the field so that finishComposingText can commit any
        // composing region still pending from the keyboard after the text was replaced above.
        val ic: InputConnection = itemWiseDiscount.offerNamespinner.onCreateInputConnection(EditorInfo())
        ic.finishComposingText()
        Log.d("SpinnerSelectionnew", "Selected: ${selectedOffer?.offerName}")
        itemWiseDiscount.offerNamespinner.clearFocus()
        Commonmethods.ErrorClear(itemWiseDiscount.parentoffername)
        val imm = itemWiseDiscount.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(itemWiseDiscount.offerNamespinner.windowToken, 0)
    }
}
