package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.example.retailapllication.bean.OfferMainRes

/**
 * Resolves a picked offer name through offerDetailsMap, keyed by the String instances the adapter
 * lists, so two offers sharing a display name resolve to the entry picked.
 */
class OfferItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val offerDetailsMap: Map<String, OfferMainRes>,
    private val quantityWiseOffer: QuantityWiseOffer
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedOfferName = adapter.getItem(position) // Get the selected Offer name
        // A null result writes empty strings to selecteditemOfferName and the spinner text.
        val selectedOffer = offerDetailsMap[selectedOfferName] // Map the name to the Offer detail
        // Update the Offer UI
        quantityWiseOffer.selecteditemOfferName = (selectedOffer?.offerId ?: "").toString()
        quantityWiseOffer.OfferNamespinner.setText(selectedOffer?.offerName ?: "")
        quantityWiseOffer.OfferNamespinner.clearComposingText()
        quantityWiseOffer.ErrorClear(quantityWiseOffer.parentoffername)
        // A fresh input connection is created here only to end any pending composition left after
        // setText.
        val ic: InputConnection = quantityWiseOffer.OfferNamespinner.onCreateInputConnection(EditorInfo())
        ic.finishComposingText()
        Log.d("SpinnerSelectionnew", "Selected: ${selectedOffer?.offerName}")
        quantityWiseOffer.OfferNamespinner.clearFocus()
        val imm =
            quantityWiseOffer.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden via the offer spinner's window token after focus is cleared.
        imm.hideSoftInputFromWindow(quantityWiseOffer.OfferNamespinner.windowToken, 0)

    }


}
