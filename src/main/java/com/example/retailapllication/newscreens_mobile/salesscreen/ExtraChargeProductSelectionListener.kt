/*
 * Handles a pick from the extra-product dropdown by resolving the chosen name to its product
 * record and companion string. It builds a pipe-separated description of the product into the
 * caller's Ref, then clears focus and the field error and hides the keyboard. Nothing is returned,
 * so the Ref holds the only result.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref

class ExtraChargeProductSelectionListener(
    private val adapter: ArrayAdapter<String>,
    private val productNameToDataMap: Map<String, Pair<ProductNewCardRes, String>>,
    private val concatenatedData: Ref.ObjectRef<String>,
    private val extraproductadd: AutoCompleteTextView,
    private val parentProduct: TextInputLayout,
    private val screen: NewMobileSalesScreenMob
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val selectedProductName = adapter.getItem(position) ?: return
        // An unknown name ends the handler silently and leaves the Ref's previous value in place.
        val (selectedProductRes, selectedSinglePc) = productNameToDataMap[selectedProductName] ?: return

        // Only the first detail, variant and stock entry are read, and any empty list stops the
        // handler before anything changes.
        val productRes = selectedProductRes.productDetail.firstOrNull() ?: return
        val prodVariantName = productRes.prodVariantDetails.firstOrNull() ?: return
        val stockDetails = prodVariantName.stockDetails.firstOrNull() ?: return
        // Splits on hyphens and trims, so "A - B - C" gives onepiece "A" and takeorDineIn "C".
        // Missing parts become empty strings.
        val singlePc = selectedSinglePc.split("-").map { it.trim() }
        val onepiece = singlePc.getOrNull(0) ?: ""
        val takeorDineIn = singlePc.getOrNull(2) ?: ""
        val uniqueInwardId = "${stockDetails.inwardDtlId}  $onepiece"
        val uomName = "(${productRes.size} ${productRes.uomName})"
        val productNameSet = "${productRes.prodName} $uomName"
        // Eight fields go in a fixed order, and the first joins the inward detail ID and onepiece
        // with two spaces.
        concatenatedData.element = listOf(uniqueInwardId, productNameSet, takeorDineIn, productRes.prodId, stockDetails.inwardDtlId,
            "P", productRes.taxId, onepiece).joinToString(" | ")
        extraproductadd.clearFocus()
        Commonmethods.ErrorClear(parentProduct)
        val autoComplete : InputMethodManager = screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        autoComplete.hideSoftInputFromWindow(extraproductadd.windowToken, 0)

        Log.d("SelectedFullData", "ProductRes: ${prodVariantName.prodVariantName}, SinglePc: $selectedSinglePc")
        Log.d("ConcatenatedData", concatenatedData.element)
    }

}
