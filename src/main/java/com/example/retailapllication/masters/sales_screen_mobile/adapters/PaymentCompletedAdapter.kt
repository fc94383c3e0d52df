/*
 * Each product of a posted booking order becomes one row of the bill list, showing its total,
 * quantity, selling rate, MRP and name. getItemCount and onBindViewHolder both read the order's
 * productDetails list, so a null order or a null list gives zero rows.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.PostBookingOrderDetails

class PaymentCompletedAdapter(
    private val context: Context,
    private var orderDetails: PostBookingOrderDetails?,
) : RecyclerView.Adapter<PaymentCompletedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.payment_bill_list, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val productList = orderDetails?.productDetails ?: listOf()
        // The bounds check means a position beyond the product list leaves the row untouched
        // rather than throwing.
        if (position < productList.size) {
            val product = productList[position]
            holder.totalAmt.text = product.totalAmt?.toString() ?: "0"
            // Quantity, rate and MRP are shown after toInt, which drops the fraction, so 2.5 shows
            // as 2, while totalAmt keeps its decimals; a null value shows "0".
            holder.quantity.text = product.salesQty?.toInt()?.toString() ?: "0"
            holder.spprice.text = product.rate?.toInt()?.toString() ?: "0"
            holder.mrpprice.text = product.mrp?.toInt()?.toString() ?: "0"
            // A product with no prodNameQty is labelled "General".
            holder.itemName.text = product.prodNameQty ?: "General"
        }
    }

    override fun getItemCount(): Int {
        return orderDetails?.productDetails?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val totalAmt: TextView = itemView.findViewById(R.id.totalAmt)
        val quantity: TextView = itemView.findViewById(R.id.quantity)
        val spprice: TextView = itemView.findViewById(R.id.spprice)
        val mrpprice: TextView = itemView.findViewById(R.id.mrpprice)
        val itemName: TextView = itemView.findViewById(R.id.itemName)
        val mainLL: LinearLayout = itemView.findViewById(R.id.mainLL)
    }


}
