package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.content.Context
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.example.retailapllication.bean.OfferMainRes

class OfferItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val offerDetailsMap: Map<String, OfferMainRes>,
    private val host: ItemWiseOfferMain
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
    ) {
        val selectedOfferName = adapter.getItem(position)
        // Offers are looked up by the label's String instance (the map is an identity map), so two
        // offers with the same name keep their own entries.
        val selectedOffer = offerDetailsMap[selectedOfferName]

        // The offer id is stored as a string, and an unmatched label stores an empty string.
        host.selecteditemOfferName = selectedOffer?.offerId?.toString() ?: ""
        host.OfferNamespinner.setText(selectedOffer?.offerName?.toString() ?: "")
        host.OfferNamespinner.clearComposingText()

        // Commit any pending composition so the selected text is final
        val ic: InputConnection = host.OfferNamespinner.onCreateInputConnection(EditorInfo())
        ic.finishComposingText()

        Log.d("SpinnerSelectionnew", "Selected: ${selectedOffer?.offerName}")
        host.OfferNamespinner.clearFocus()
        host.ErrorClear(host.parentoffername)
        // The keyboard is hidden using the field's window token, which is valid only while the
        // field is attached.
        val inputMethodManager = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(host.OfferNamespinner.windowToken, 0)
    }
}
