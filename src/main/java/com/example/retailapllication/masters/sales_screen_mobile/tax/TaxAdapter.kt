/*
 * Shows the tax master rows and narrows them by a search text. items starts as the full list, and
 * filter always rebuilds it from taxList, so a shorter query after a longer one widens the list
 * again.
 */
package com.example.retailapllication.masters.sales_screen_mobile.tax

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.TaxMasterMainResponse
import com.example.retailapllication.utils.DateUtils

/**
 * Taxes: serial number, name, percentage, effective date and reference; filter keeps the taxes
 * whose name or percentage starts with the query.
 */
class TaxAdapter(private val taxList: List<TaxMasterMainResponse>) : RecyclerView.Adapter<TaxAdapter.ViewHolder>() {

    private var items: List<TaxMasterMainResponse> = taxList

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slNo: TextView = itemView.findViewById(R.id.tvSlNo)
        val name: TextView = itemView.findViewById(R.id.tvName)
        val percentage: TextView = itemView.findViewById(R.id.tvTaxPercentage)
        val effectiveFrom: TextView = itemView.findViewById(R.id.tvEffectiveFrom)
        val reference: TextView = itemView.findViewById(R.id.tvRefNo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tax, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tax = items[position]
        // Serial numbers follow the filtered position, so they restart at 1 after filtering.
        holder.slNo.text = (position + 1).toString()
        holder.name.text = tax.taxIdName
        // A missing percentage is shown as 0.0%.
        holder.percentage.text = "${tax.taxPercentage ?: 0.0}%"
        holder.effectiveFrom.text = DateUtils.formatDateString(tax.effectiveFrom)
        holder.reference.text = tax.reference
    }

    override fun getItemCount(): Int = items.size

    fun filter(query: String) {
        items = taxList.filter {
            // The name test ignores case. The percentage test compares the number's text, so "1"
            // keeps 12.0 and 18.0 but not 5.0. An empty query keeps every tax.
            it.taxIdName.orEmpty().startsWith(query, true) || it.taxPercentage.toString().startsWith(query)
        }
        notifyDataSetChanged()
    }
}
