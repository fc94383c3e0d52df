/*
 * Maps a tapped brand name back to its subcategory record and stores that record's config id on
 * the purchase entry screen, with 0 stored when the name has no record.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.example.retailapllication.bean.ProductSubCatSpinnerResponse

import kotlin.jvm.internal.Ref

class BrandInSubcatItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val subcategorydetails: Ref.ObjectRef<Map<String, ProductSubCatSpinnerResponse>>,
    private val purchaseentryadd: Purchaseentryadd
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, id: Long) {
        val selectposition = adapter.getItem(position)
        // The map is read through its holder at click time, so a map swapped in after this
        // listener was built is still used.
        val selectitems = subcategorydetails.element[selectposition]
        val selectconfigname = selectitems?.configName

        purchaseentryadd.subcategoryconfigid = selectitems?.configId ?: 0
    }

}
