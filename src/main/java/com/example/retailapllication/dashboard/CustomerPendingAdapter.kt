/*
 * Shows each customer with a pending balance as a RecyclerView row, with a name label and the
 * credit balance in rupees. The list is fixed when the adapter is built, and rows are rebound by
 * position as they scroll.
 */
package com.example.retailapllication.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CustomerPendingMainRes

class CustomerPendingAdapter(
    private val customerList: List<CustomerPendingMainRes>
) : RecyclerView.Adapter<CustomerPendingAdapter.CustomerViewHolder>() {

    inner class CustomerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val customerNameTV: TextView = itemView.findViewById(R.id.tvCustomer)
        val pendingAmountTV: TextView = itemView.findViewById(R.id.tvAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.customer_rec_card_dashboard, parent, false)
        return CustomerViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        val customer = customerList[position]
        // A null or blank name falls back to the mobile number, which may itself be null and then
        // leaves the label empty.
        holder.customerNameTV.text =
            if (!customer.custName.isNullOrBlank()) customer.custName else customer.custMobile
        val amount: Double = customer.creditBal ?: 0.0  // default to 0.0 if null
        // Uses two decimals in the default locale, so 1234.5 shows as ₹ 1234.50 and a null balance
        // shows as ₹ 0.00.
        holder.pendingAmountTV.text = String.format("₹ %.2f", amount)

    }

    override fun getItemCount(): Int = customerList.size
}
