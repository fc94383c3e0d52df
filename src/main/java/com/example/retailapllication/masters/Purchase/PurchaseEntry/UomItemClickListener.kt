/*
 * Stores the config id of the tapped unit of measure on the purchase entry screen.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.example.retailapllication.bean.ProductSpinnerUOMResponse

import kotlin.jvm.internal.Ref

class UomItemClickListener(
    private val uom: Ref.ObjectRef<List<String>>,
    private val uomalldetails: Ref.ObjectRef<Map<String, ProductSpinnerUOMResponse>>,
    private val purchaseentryadd: Purchaseentryadd
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {

        // The name list and the detail map are both read through shared holders at click time. The
        // tapped name must be a key of the map for the non-null assertion below to pass.
        val uomposition = uom.element[position]
        val uomdetail = uomalldetails.element[uomposition]
        val uomunit = uomdetail?.configName

        purchaseentryadd.uomid = uomdetail?.configId!!

        Log.d("uomunit123", "onItemClick: ${uomunit}")
    }
}
