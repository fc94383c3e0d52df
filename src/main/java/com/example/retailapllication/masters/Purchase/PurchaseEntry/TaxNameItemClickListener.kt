/*
 * Turns a tapped tax name into its config id and stores it as the purchase entry's tax name.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.example.retailapllication.bean.PurchaseentryTaxResponce

import kotlin.jvm.internal.Ref

class TaxNameItemClickListener(
    private val taxnamelist: List<String>,
    private val taxnameproductdetail: Ref.ObjectRef<Map<String, PurchaseentryTaxResponce>>,
    private val purchaseentryadd: Purchaseentryadd
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {
        // The position is used to index this plain list, not the adapter, so the list must hold
        // the same order as the dropdown shows.
        val taxidname = taxnamelist[position]
        val taxnamedetail = taxnameproductdetail.element[taxidname]

        purchaseentryadd.taxname  = taxnamedetail?.configId!!

        Log.d("taxnameselect123", "onItemClick: ${purchaseentryadd.taxname}")
    }

}
