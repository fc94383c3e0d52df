/*
 * A bottom sheet that adds a weighed product to the current tab's selection. show fills the
 * read-only fields and hands the editable fields to the screen's watchers. It then links weight
 * and amount both ways through one sell price and pack size. On submit, it copies the product
 * through JSON with the new size and price into selectionData, then asks the screen to redraw.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A product sold by weight (its unit Kg or g) is added by weight or by amount, on the fields of the "others" form
 * with the screen's own form watchers (othersWatchers: size, quantity, amount). The size field takes the weight in
 * the product's unit and gives the amount per item by the sell price of the product's size; an amount typed gives
 * the weight the same way. The line is the card with that weight as its size and that amount as its price, keyed
 * with the weight, so each weight is a line of its own and the quantity counts items of that weight.
 */
class WeighedProductEntry(
    private val screen: SalesScreenMobile,
    private val product: ProductNewCardRes,
    private val watchers: (TextInputLayout, TextInputEditText, TextInputLayout, TextInputEditText, TextInputLayout,
                           TextInputEditText, TextView, TextView, TextView) -> Unit
) {
    companion object {
        private val WEIGHT_UNITS = setOf("kg", "g", "gm", "gram", "grams", "kilogram", "kilograms")

        /**
         * A product counts as weighed only with exactly one detail whose unit, trimmed and
         * lowercased, is in WEIGHT_UNITS; no detail, several details or a null unit give false.
         */
        fun isWeighed(product: ProductNewCardRes) =
            product.productDetail?.singleOrNull()?.uomName?.trim()?.lowercase() in WEIGHT_UNITS

        /**
         * Rounds half up to three places and drops trailing zeros without an exponent; for
         * example, 0.25 gives "0.25" and 2.0 gives "2".
         */
        private fun plain(value: Double) = BigDecimal(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    fun show() {
        // Index 0 is read without a check, so show needs a product with at least one detail, which
        // isWeighed ensures.
        val detail = product.productDetail[0]
        // The sell price is for the pack size, and a missing or non-positive size counts as 1; for
        // example, a price of 120 for size 500 makes 250 cost 60.00.
        val price = detail.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.sellPrice ?: 0.0
        val packSize = detail.size?.toDoubleOrNull()?.takeIf { it > 0 } ?: 1.0
        val view = screen.layoutInflater.inflate(R.layout.sales_screen_others, null)
        val size = view.findViewById<TextInputEditText>(R.id.othersSize)
        val amount = view.findViewById<TextInputEditText>(R.id.othersAmountPerItem)
        val quantity = view.findViewById<TextInputEditText>(R.id.othersQuantity)
        for ((id, text) in listOf(R.id.othersItemName to product.prodName, R.id.othersUom to detail.uomName,
                R.id.othersTax to "${detail.taxPercentage?.toInt() ?: 0} %")) {
            view.findViewById<TextView>(id).apply { setText(text); isEnabled = false }
        }
        // The screen's taxpercentothers takes this product's rate truncated to an int, so 2.5
        // becomes 2.
        screen.taxpercentothers = detail.taxPercentage?.toInt() ?: 0
        // The screen's watchers are attached first, so on every change they run before the weight
        // and amount listeners added below.
        watchers(view.findViewById(R.id.parentSize), size, view.findViewById(R.id.parentQuantity), quantity,
            view.findViewById(R.id.parentAmountPerItem), amount, view.findViewById(R.id.overallAmount),
            view.findViewById(R.id.othersBillAmount), view.findViewById(R.id.othersTaxAmount))
        // The weight gives the amount and the amount the weight; the flag keeps one from answering the other.
        var converting = false
        size.doAfterTextChanged {
            // Text that is not a number is ignored and leaves the amount as it was.
            val weight = it.toString().toDoubleOrNull() ?: return@doAfterTextChanged
            if (converting) return@doAfterTextChanged
            converting = true
            // This setText fires the amount listener, which returns at once because of the flag.
            amount.setText(String.format("%.2f", price * weight / packSize))
            converting = false
        }
        amount.doAfterTextChanged {
            val money = it.toString().toDoubleOrNull() ?: return@doAfterTextChanged
            // With a price of 0 or less, an amount cannot give a weight, so the size is left
            // alone.
            if (converting || price <= 0) return@doAfterTextChanged
            converting = true
            // For example, an amount of 90 with a price of 120 and a pack size of 500 gives 375.
            size.setText(plain(money / price * packSize))
            converting = false
        }
        // The quantity is set first and the size after it, so the size listener fills the amount
        // for one pack; a size of 500 at a price of 120 fills 120.00.
        quantity.setText("1")
        size.setText(plain(packSize))
        val dialog = BottomSheetDialog(screen).apply { setContentView(view) }
        view.findViewById<View>(R.id.othersSubmit).setOnClickListener {
            val weight = size.text.toString().toDoubleOrNull()
            val each = amount.text.toString().toDoubleOrNull()
            // A fractional quantity is truncated, so 2.7 becomes 2.
            val count = quantity.text.toString().toDoubleOrNull()?.toInt()
            if (weight == null || weight <= 0 || each == null || count == null || count <= 0) {
                Toast.makeText(screen, "Enter the weight or amount, and the quantity", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The card is copied through its JSON tree, so the original product keeps its size and
            // price.
            val tree = Gson().toJsonTree(product).asJsonObject
            val picked = tree.getAsJsonArray("ProductDetail")[0].asJsonObject
            picked.addProperty("Size", plain(weight))
            // A product with no variant or stock entry gets no new price and keeps its own.
            picked.getAsJsonArray("ProdVariantDetails")?.firstOrNull()?.asJsonObject?.getAsJsonArray("StockDetails")
                ?.firstOrNull()?.asJsonObject?.addProperty("SellPrice", each)
            // With no current tab, the line goes under the empty key.
            val tab = screen.currentTabId ?: ""
            val lines = screen.selectionData.getOrPut(tab) { LinkedHashMap() }
            // The key's string ends with the weight, so different weights never share a line, and
            // "Takeaway" is used when checkTakeorDineIn has no entry for the tab.
            val key = Pair(Gson().fromJson(tree, ProductNewCardRes::class.java),
                "N - Check - ${screen.checkTakeorDineIn[tab] ?: "Takeaway"} - ${plain(weight)}")
            // An equal key adds to its existing count, and otherwise the count starts from 0.
            lines[key] = (lines[key] ?: 0) + count
            screen.updateProductRecyclerView()
            dialog.dismiss()
        }
        dialog.show()
    }
}
