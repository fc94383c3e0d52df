/*
 * Lists low-stock products in a RecyclerView, each row showing a serial number, the product name
 * and the remaining quantity. The serial number comes from the row position, not from the data, so
 * it always runs 1, 2, 3 in list order.
 */
package com.example.retailapllication.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.LowStockAlertMainRes

class LowStockAlertAdapter(private val items: List<LowStockAlertMainRes>) :
    RecyclerView.Adapter<LowStockAlertAdapter.AlertViewHolder>() {

    inner class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productName)
        val productQty: TextView = itemView.findViewById(R.id.productQty)
        val productSLNO : TextView = itemView.findViewById(R.id.productSLNO)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stock_alert_rec_card, parent, false)
        return AlertViewHolder(view)
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val item = items[position]
        // Position is zero-based, so the first row shows 1.
        holder.productSLNO.text = (position + 1).toString()

        holder.productName.text = item.prodName
        // toInt drops any fractional part, so a balance of 4.9 shows as 4.
        holder.productQty.text = item.balanceQty?.toInt().toString()
    }

    override fun getItemCount(): Int = items.size
}
