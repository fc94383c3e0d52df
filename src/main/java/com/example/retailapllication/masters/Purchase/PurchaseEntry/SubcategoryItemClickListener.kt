/*
 * Handles a subcategory pick by looking the tapped name up in the shared subcategory map and
 * storing its config id on the purchase entry screen. It then clears the brand field and asks for
 * brands under that id, so the brand list follows the current subcategory.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.example.retailapllication.bean.ProductSubCatSpinnerResponse

import kotlin.jvm.internal.Ref

class SubcategoryItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val subcategorydetails: Ref.ObjectRef<Map<String, ProductSubCatSpinnerResponse>>,
    private val purchaseentryadd: Purchaseentryadd
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {
        val selectposition = adapter.getItem(position)
        val selectitems = subcategorydetails.element[selectposition]
        val selectconfigname = selectitems?.configName

        // An unknown name stores 0, and that 0 is the id the brand reload then receives.
        purchaseentryadd.prodsubcategoryconfigid = selectitems?.configId ?: 0
        Log.d("selectsubconfigname", "onItemClick: ${selectconfigname}")

        // Reset the brand selection and reload brands for the new subcategory
        purchaseentryadd.selectbrandspinner.text.clear()
        purchaseentryadd.productbrandspinnerget(purchaseentryadd.prodsubcategoryconfigid)

    }

}
