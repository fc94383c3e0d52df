/*
 * Fills the "other item" entry form when a product is picked from the name dropdown. The clicked
 * label is matched back to an entry of the sales screen's originalOthersItems. That entry's ids,
 * price, size, unit and tax are copied into the screen's fields and the inputs. Unit and tax are
 * then locked, quantity is reset to 1 and the screen's calculateAmountsIfValid recomputes the
 * totals. Errors on all five layouts are cleared and the keyboard is hidden whether or not a match
 * was found.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView

import com.example.retailapllication.R
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class OtherItemNameClickListener(
    private val adapter: ArrayAdapter<String>,
    private val salesScreen: SalesScreenMobile,
    private val productName: AutoCompleteTextView,
    private val parentproductName: TextInputLayout,
    private val parenttax: TextInputLayout,
    private val parentUom: TextInputLayout,
    private val parentQuantity: TextInputLayout,
    private val parentSize: TextInputLayout,
    private val amountperItem: TextInputEditText,
    private val sizeInput: TextInputEditText,
    private val uomname: AutoCompleteTextView,
    private val tax: AutoCompleteTextView,
    private val quantityInput: TextInputEditText,
    private val overallAmount: TextView,
    private val billamt: TextView,
    private val taxamount: TextView,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        val selectedText = adapter.getItem(position)
        // Each label is rebuilt in the dropdown's "name (sizeunit)" shape, with null parts as
        // empty text, and must match exactly; with no match every field is left untouched.
        val selectedItem =
            salesScreen.originalOthersItems.find { item ->
                "${item.prodName ?: ""} (${item.size ?: ""}${item.uomName ?: ""})" == selectedText
            }

        selectedItem?.let {
            // The picked ids are kept on the sales screen rather than in this listener, so they
            // outlive the click.
            salesScreen.othersproductId = it.prodId.toString()
            salesScreen.othersbookinguomId = it.uom.toString()
            Log.d("newtaxid", "onItemClick: " + it.taxId)
            salesScreen.bookingtaxIdpopup = it.taxId.toString()
            // The sell price is shown in full, so 12.75 stays 12.75 (and 100.0 shows as 100).
            amountperItem.setText(it.sellPrice.toBigDecimal().stripTrailingZeros().toPlainString())
            // Size is shown as a whole number.
            sizeInput.setText(it.size.toInt().toString())
            uomname.setText(it.uomName.toString())
            // The unit comes from the product, so its field and layout are disabled to stop edits,
            // and the text is set black so it stays readable while disabled.
            uomname.isFocusable = false
            uomname.isClickable = false
            uomname.isEnabled = false
            parentUom.isEnabled = false
            uomname.setTextColor(salesScreen.resources.getColor(R.color.black))
            parentUom.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
            // This fills the tax text as "percent %" with a space, while the tax dropdown listener
            // writes it without one.
            tax.setText("${it.taxPercentage} %")
            tax.isFocusable = false
            tax.isEnabled = false
            tax.isClickable = false
            parenttax.isEnabled = false
            tax.setTextColor(salesScreen.resources.getColor(R.color.black))

            // The rate is stored on the screen first because calculateAmountsIfValid is given that
            // stored value.
            salesScreen.taxpercentothers = it.taxPercentage
            // Quantity restarts at 1 on every pick, so the first totals are for a single unit.
            quantityInput.setText("1")
            parenttax.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
            salesScreen.calculateAmountsIfValid(
                amountperItem,
                quantityInput,
                salesScreen.taxpercentothers,
                overallAmount,
                billamt,
                taxamount,
            )
        }
        // These clean-up steps run even when no item matched, so the dropdown closes the same way
        // in both cases.
        productName.clearFocus()
        Commonmethods.ErrorClear(parentproductName)
        Commonmethods.ErrorClear(parenttax)
        Commonmethods.ErrorClear(parentUom)
        Commonmethods.ErrorClear(parentQuantity)
        Commonmethods.ErrorClear(parentSize)
        val imm = salesScreen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(productName.windowToken, 0)
    }
}
