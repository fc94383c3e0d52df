/*
 * Lists low-stock products in a RecyclerView and narrows them by product name as the user types
 * into the supplied search field. The adapter edits the caller's lowStockList in place: each
 * keystroke clears it, refills it from a copy taken at construction, then redraws every row.
 * Missing values show as "-", and the serial column counts positions in the current, possibly
 * filtered, list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.LowStockRes
import com.google.android.material.textfield.TextInputEditText

class MobLowStockAdapter(
    val context: Context,
    val lowStockList: MutableList<LowStockRes>,
    val searchInput: TextInputEditText
) : RecyclerView.Adapter<MobLowStockAdapter.ViewHolder>() {

    /**
     * Copy taken once when the adapter is built; every filter result is drawn from this copy, not
     * from whatever lowStockList holds at that moment.
     */
    private val fullLowStockList = ArrayList(lowStockList) // Keeping full list for filtering

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val low_sino: TextView = itemView.findViewById(R.id.low_sino)
        val low_product: TextView = itemView.findViewById(R.id.low_product)
        val low_mfgDate: TextView = itemView.findViewById(R.id.low_mfgDate)
        val low_expDate: TextView = itemView.findViewById(R.id.low_expDate)
        val low_qty: TextView = itemView.findViewById(R.id.low_qty)
        val low_stocklimit: TextView = itemView.findViewById(R.id.low_stocklimit)
        val low_mrp: TextView = itemView.findViewById(R.id.low_mrp)
        val low_sellprice: TextView = itemView.findViewById(R.id.low_sellprice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mob_low_stock_rec, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = lowStockList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = lowStockList[position]

        // Numbered from the row's position, so after filtering the matches are renumbered 1, 2, 3
        // rather than keeping their earlier numbers.
        holder.low_sino.text = (position + 1).toString()
        holder.low_product.text = item.prodName ?: "-"

        // Format Date (Take only the first 10 characters when the value is long enough)
        val mfgDate = item.manufDate
        // A 19-character timestamp keeps its first 10 characters, while a 7-character value is
        // shown whole; the length check keeps substring from throwing on short strings.
        holder.low_mfgDate.text = if (!mfgDate.isNullOrEmpty()) {
            if (mfgDate.length >= 10) mfgDate.substring(0, 10) else mfgDate
        } else {
            "-"
        }

        val expDate = item.expDate
        holder.low_expDate.text = if (!expDate.isNullOrEmpty()) {
            if (expDate.length >= 10) expDate.substring(0, 10) else expDate
        } else {
            "-"
        }

        // Set Stock Data
        holder.low_qty.text = item.balanceQty?.toString() ?: "-"
        holder.low_stocklimit.text = item.lowStockCount?.toString() ?: "-"
        holder.low_mrp.text = item.mrp?.toString() ?: "-"
        holder.low_sellprice.text = item.sellPrice?.toString() ?: "-"
    }

    // Set up search filter using TextInputEditText
    init {
        // Registered in init after fullLowStockList is set, since property initializers and init
        // blocks run top to bottom.
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString().trim()) // Trim to remove leading/trailing spaces
            }
        })
    }

    private fun filter(text: String) {
        // For example, "tab" matches a product named "Tablet" regardless of case, and an item with
        // a null name never matches a non-empty query.
        val filteredList = if (text.isEmpty()) {
            // If search is empty, restore the full list
            ArrayList(fullLowStockList)
        } else {
            // Filter items based on product name
            fullLowStockList.filter { it.prodName?.contains(text, ignoreCase = true) == true }
        }

        // Update the RecyclerView
        lowStockList.clear()
        lowStockList.addAll(filteredList)
        // Every row's serial number and content can change, so the whole list is redrawn rather
        // than single items.
        notifyDataSetChanged()
    }
}
