/*
 * Shows a list of chosen product variants as editable quotation rows, recomputing each row's
 * amount and the screen's totals as the user types. The adapter keeps the variants as a list of
 * map entries whose ProductDetail values are edited in place. Binding fills a row's fields, then
 * attaches watchers and listeners that send every edit of quantity, rate, discount or discount
 * type through calculateAmount. calculateAmount writes the row result back to the ProductDetail
 * and calls calculateGrandTotal, which sums all rows into the gross and rounded net views.
 * Deleting a row removes it from both collections and recomputes the totals, and
 * getCheckedItemsJson serializes the rows that remain.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobSalesQuotation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProductDetail
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONArray
import org.json.JSONObject

import kotlin.math.ceil
import kotlin.math.floor

class MobSalesQuatationsadapter(
    private val context: Context,
    selectedVariantMap: Map<String, ProductDetail>,
    private val grosstotal: TextView,
    private val totalgst: TextView,
    private val totalamount: TextView,
    private val discounttypemain: LinearLayout
) : RecyclerView.Adapter<MobSalesQuatationsadapter.ViewHolder>() {

    /**
     * Row order for display. The entries hold the same ProductDetail objects the caller passed, so
     * edits made through adapt change those objects.
     */
    private val selectedVariant = ArrayList(selectedVariantMap.entries)
    /**
     * Mutable copy of the map, which is kept in step with selectedVariant only on delete.
     */
    private val allSelectedProducts = selectedVariantMap.toMutableMap()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val si_no: TextView = itemView.findViewById(R.id.si_no)
        val product_name: TextView = itemView.findViewById(R.id.product_name)
        val uom: TextView = itemView.findViewById(R.id.uom)
        val rate: TextInputEditText = itemView.findViewById(R.id.rate)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val qty: TextInputEditText = itemView.findViewById(R.id.qty)
        val discount: TextInputEditText = itemView.findViewById(R.id.discount)
        val discount_type: AutoCompleteTextView = itemView.findViewById(R.id.discount_type)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val taxpercentage: TextView = itemView.findViewById(R.id.taxpercentage)
        val taxname: TextView = itemView.findViewById(R.id.taxname)
        // Watchers are kept on the holder so the next bind of a recycled view can detach them.
        var qtyWatcher: TextWatcher? = null
        var rateWatcher: TextWatcher? = null
        var discountWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mobsalesquatationrecyc, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = selectedVariant[position]
        val adapt = entry.value
        // The previous bind's watchers are removed, so they do not write this row into another product.
        holder.qty.removeTextChangedListener(holder.qtyWatcher)
        holder.rate.removeTextChangedListener(holder.rateWatcher)
        holder.discount.removeTextChangedListener(holder.discountWatcher)

        holder.si_no.text = (position + 1).toString()
        holder.product_name.text = adapt.prodName
        holder.uom.text = adapt.uomName
        // The rate field starts from sellprice. adapt.rate is only written by calculateAmount,
        // from whatever the field holds.
        holder.rate.setText(adapt.sellprice.toString())
        // Shows the amount adapt already holds.
        holder.amount.text = String.format("%.2f", adapt.amount)
        // These setText calls run while no watcher is attached, so filling the row does not
        // recalculate or overwrite adapt.
        holder.qty.setText(adapt.qty.toString())
        holder.discount.setText(adapt.discount.toString())
        // Maps the stored codes "P" and "A" to the dropdown labels. Any other stored value is
        // shown as it is.
        holder.discount_type.setText(when (adapt.discountType) { "P" -> "%"; "A" -> "AMT"; else -> adapt.discountType })
        holder.taxpercentage.text = adapt.taxPercentage.toString()
        holder.taxname.text = adapt.taxIdName

        // Discount type dropdown setup
        val discountOptions = listOf("AMT", "%")
        val adapter = ArrayAdapter(context, R.layout.searchspinner, R.id.spinnertextsize, discountOptions)
        holder.discount_type.setAdapter(adapter)
        // Threshold 1 lets the list filter from the first typed character, and a click opens the
        // full list.
        holder.discount_type.threshold = 1
        holder.discount_type.setOnClickListener {
            holder.discount_type.showDropDown()
        }
        // Picking a type recalculates at once, because the type field has no text watcher.
        holder.discount_type.setOnItemClickListener { _, _, _, _ ->
            calculateAmount(holder, adapt)
        }
        holder.discount_type.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val enteredValue = holder.discount_type.text.toString().trim()
                // Typed text that matches no option is cleared on focus loss without
                // recalculating. The next calculation then stores the type as "" and treats the
                // discount as a percentage.
                if (!discountOptions.contains(enteredValue)) {
                    holder.discount_type.setText("")
                    Toast.makeText(context, "Invalid discount type. Please select from the list.", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Text watchers
        holder.qtyWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString().trim()
                // Decimal input such as "2.5" fails toIntOrNull and sets qty 0 here.
                // calculateAmount then reads 2.5 from the field, computes with it and stores qty
                // 2.
                adapt.qty = if (input.isNotEmpty()) input.toIntOrNull() ?: 0 else 0
            }
            override fun afterTextChanged(s: Editable?) {
                calculateAmount(holder, adapt)
            }
        }
        holder.qty.addTextChangedListener(holder.qtyWatcher)

        holder.rateWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                calculateAmount(holder, adapt)
            }
        }
        holder.rate.addTextChangedListener(holder.rateWatcher)

        holder.discountWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString().trim()
                // Provisional value. calculateAmount in afterTextChanged overwrites it with its
                // own parse of the field.
                adapt.discount = if (input.isNotEmpty()) input.toDoubleOrNull() ?: 0.0 else 0.0
            }
            override fun afterTextChanged(s: Editable?) {
                calculateAmount(holder, adapt)
            }
        }
        holder.discount.addTextChangedListener(holder.discountWatcher)

        // Delete button
        holder.delete.setOnClickListener {
            // adapterPosition is read at click time because removals shift rows after this bind.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val key = selectedVariant[pos].key
                allSelectedProducts.remove(key)
                selectedVariant.removeAt(pos)
                notifyItemRemoved(pos)
                // Rebinds rows from pos onward so their serial numbers close the gap.
                notifyItemRangeChanged(pos, selectedVariant.size)
                calculateGrandTotal()
            }
        }
    }

    /**
     * Reads the row's four fields, not adapt, so the result matches what is on screen. Example:
     * qty 3 and rate 40 give 120; "%" with 10 gives 120 - 12 = 108.00, and "AMT" with 15 gives
     * 105.00.
     */
    fun calculateAmount(holder: ViewHolder, adapt: ProductDetail) {
        try {
            val qty = holder.qty.text.toString().trim().toDoubleOrNull() ?: 0.0
            val rate = holder.rate.text.toString().trim().toDoubleOrNull() ?: 0.0
            val discount = holder.discount.text.toString().trim().toDoubleOrNull() ?: 0.0
            val discountType = holder.discount_type.text.toString().trim()

            var total = qty * rate
            if (discount > 0) {
                if (discountType == "AMT" && discount > total) {
                    Toast.makeText(context, "Amount discount can't be more than rate", Toast.LENGTH_SHORT).show()
                    // Clearing the field fires the discount watcher, which calls this method again
                    // with discount 0, so the row ends up priced without a discount. adapt is not
                    // updated in this first pass.
                    holder.discount.setText("")
                    return
                }
                if (discountType == "%" && discount > 100) {
                    Toast.makeText(context, "Percentage discount can't be more than 100%", Toast.LENGTH_SHORT).show()
                    holder.discount.setText("")
                    return
                }
                // Any type other than "AMT" is applied as a percentage
                val d = if (discountType == "AMT") discount else total * discount / 100
                total -= d
            }
            // Clamps any negative result, such as one from a negative quantity, to zero so a row
            // never adds a negative amount.
            if (total < 0) total = 0.0
            holder.amount.text = String.format("%.2f", total)

            adapt.qty = qty.toInt()
            adapt.rate = rate
            adapt.discount = discount
            adapt.discountType = when(discountType){
                "%" -> "P"
                "AMT" -> "A"
                else -> ""
            }
            adapt.amount = total
            calculateGrandTotal()
        } catch (e: Exception) {
            // On any exception, adapt and the totals are left as they were.
            Log.e("AmountCalc", "Error: ${e.message}")
        }
    }

    private fun calculateGrandTotal() {
        // Sums amount over every remaining row, so a row that was never edited adds the amount it
        // arrived with.
        var sum = 0.0
        for (entry in selectedVariant) {
            sum += entry.value.amount
        }
        grosstotal.text = String.format("%.2f", sum)
        // Rounds half up on the fraction: 10.50 gives 11 and 10.49 gives 10.
        val netAmt = if ((sum - sum.toInt()) >= 0.5) ceil(sum).toInt() else floor(sum).toInt()
        totalamount.text = netAmt.toString()
    }

    override fun getItemCount(): Int = selectedVariant.size

    fun getCheckedItemsJson(): JSONArray {
        val checkedItemsArray = JSONArray()

        // Builds one object per remaining row, in display order.
        for (entry in selectedVariant) {
            val item = entry.value
            try {
                val itemJson = JSONObject().apply {
                    put("ProdId", item.prodId)
                    put("ProdName", item.prodName)
                    put("UomName", item.uomName)
                    // Price is adapt.rate, which calculateAmount set from the rate field, not the
                    // sellprice shown at bind.
                    put("Price", item.rate )
                    put("TaxName", item.taxIdName ?: "Nil")
                    put("HSNCode", "")
                    put("Size", item.size)
                    put("TaxId", item.taxId)
                    // A null tax percentage is sent as 0, as the screen's product pick reads it.
                    put("TaxPercentage", item.taxPercentage ?: 0.0)
                    put("Qty", item.qty)
                    put("PurcDisc", item.discount)
                    // NetAmt and BillAmount both carry the discounted row amount.
                    put("NetAmt", item.amount)
                    put("BillAmount", item.amount)
                    put("DiscType", item.discountType) // "P", "A" or empty
                    put("ProdVariantName", item.varientName) // variant name
                    put("TaxAmt", 0) // tax amount
                }
                checkedItemsArray.put(itemJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return checkedItemsArray
    }
}
