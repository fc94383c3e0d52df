/*
 * Shows each product's revenue and lets the list be narrowed by name. Every figure is worked out
 * at bind time from the row's quantity and rates, so nothing is cached, and filterList always
 * rebuilds items from the full list.
 */
package com.example.retailapllication.reports

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.RevenueSRMainRes

/**
 * Revenue per product: quantity, purchase and sales value (rate x quantity) and the profit or
 * loss, worked out as RevenueSalesReport works out its totals.
 */
class RevenueItemWiseAdapter(private val revenueList: List<RevenueSRMainRes>) :
    RecyclerView.Adapter<RevenueItemWiseAdapter.ViewHolder>() {

    private var items: List<RevenueSRMainRes> = revenueList

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
        val quantity: TextView = itemView.findViewById(R.id.txtQuantity)
        val purchase: TextView = itemView.findViewById(R.id.purchaseRate)
        val sales: TextView = itemView.findViewById(R.id.salesRate)
        val profitOrLoss: TextView = itemView.findViewById(R.id.profitOrLossAmt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_revenue, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A missing quantity or rate counts as 0, giving 0.00 values. For example, quantity 3,
        // purchase rate 10 and sales rate 12 give purchase 30.00, sales 36.00 and profit 6.00.
        val qty = item.salesQty ?: 0.0
        val purchase = (item.productPurchaseRate ?: 0.0) * qty
        val sales = (item.productSalesRate ?: 0.0) * qty
        holder.name.text = item.prodName
        // Shown as the raw Double text, so 3 appears as 3.0.
        holder.quantity.text = qty.toString()
        holder.purchase.text = String.format("%.2f", purchase)
        holder.sales.text = String.format("%.2f", sales)
        holder.profitOrLoss.text = String.format("%.2f", sales - purchase)
        // Only a negative result is red; zero and any gain are green.
        holder.profitOrLoss.setTextColor(if (sales - purchase < 0) Color.RED else Color.parseColor("#008000"))
    }

    override fun getItemCount(): Int = items.size

    /** Keeps the products whose name contains the query. */
    fun filterList(query: String) {
        // The match ignores case and can be anywhere in the name; an empty query keeps every
        // product.
        items = revenueList.filter { it.prodName.orEmpty().contains(query, true) }
        notifyDataSetChanged()
    }
}
