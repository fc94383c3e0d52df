/*
 * Handles a pick from the extra-charge product dropdown. The chosen label is looked up in
 * productNameToDataMap, and the first product, variant and stock record are taken. A
 * pipe-separated line built from them is written into the shared concatenatedData holder. The
 * handler then clears the field's focus and error and hides the soft keyboard.
 */
package com.example.retailapllication.masters.sales_screen_mobile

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
import kotlin.Pair

class ExtraChargeProductItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val productNameToDataMap: MutableMap<String, Pair<ProductNewCardRes, String>>,
    private val concatenatedData: Ref.ObjectRef<String>,
    private val extraproductadd: AutoCompleteTextView,
    private val parentProduct: TextInputLayout,
    private val screen: SalesScreenMobile
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A label missing from the adapter or from the map is ignored without any change.
        adapter.getItem(position)?.let { selectedProductName ->
            productNameToDataMap[selectedProductName]?.let { (selectedProductRes, selectedSinglePc) ->
                val product = selectedProductRes.productDetail.firstOrNull() ?: return
                val productVariant = product.prodVariantDetails.firstOrNull() ?: return
                val stockDetail = productVariant.stockDetails.firstOrNull() ?: return

                // Splits on hyphens and trims each part: "10 - B - C" gives singlePc "10" and
                // takeorDineIn "C", while the middle part is unused. A missing part becomes "".
                val parts = selectedSinglePc.split("-").map { it.trim() }
                val singlePc = parts.getOrNull(0) ?: ""
                val takeorDineIn = parts.getOrNull(2) ?: ""

                // concatenatedData is a Ref, so any caller holding the same Ref reads this string
                // afterwards; inwardDtlId and singlePc each appear twice in it.
                concatenatedData.element =
                    "${stockDetail.inwardDtlId}  $singlePc | ${product.prodName} (${product.size} ${product.uomName}) | $takeorDineIn | ${product.prodId} | ${stockDetail.inwardDtlId} | P | ${product.taxId} | $singlePc"

                extraproductadd.clearFocus()
                Commonmethods.ErrorClear(parentProduct)

                val imm = screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(extraproductadd.windowToken, 0)

                Log.d("SelectedFullData", "ProductRes: ${productVariant.prodVariantName}, SinglePc: $selectedSinglePc")
                Log.d("ConcatenatedData", concatenatedData.element)
            }
        }
    }
}
