/*
 * Adds an item to the purchase entry screen's selected-variant list each time a variant is picked
 * from the dropdown, so picking the same variant twice adds it twice.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.example.retailapllication.bean.PurchaseVarientDetails
import com.example.retailapllication.bean.selectitemslistadapter

class VariantItemClickListener(
    private val productnamespinner: List<String>,
    private val purchaseentryadd: Purchaseentryadd,
    private val productvarientdetails: List<PurchaseVarientDetails>?,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {

        // The literal entry adds a fixed item without reading the details list. Positions from 1
        // up map to detail records, while a null details list, or a position of 0 that is not the
        // literal, adds nothing.
        if (productnamespinner[position] == "Varient 1") {
            var selectname = selectitemslistadapter(varientname = "variant 1")
            purchaseentryadd.Selectvarientlist.add(selectname)
        } else if (productvarientdetails != null && position >= 1) {
            // Spinner entries are offset by one relative to the variant list
            val selectedVariantDetail = productvarientdetails[position - 1]
            Log.d("selectedVariantDetail643", "onItemClick: $productvarientdetails")
            // For example, position 3 reads index 2, the third detail record.
            var selectname = selectitemslistadapter(varientname = selectedVariantDetail.prodVariantName!!)
            purchaseentryadd.Selectvarientlist.add(selectname)
        }
    }

}
