/*
 * Shows customer search results as one-line rows and passes the tapped row's customer and position
 * to the caller's callback. Each row's text is built from the list given at construction.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CustomerMobileNumbeResponse

class CustomerAdapter(
    private var customerList: List<CustomerMobileNumbeResponse>,
    private val onItemClick: (CustomerMobileNumbeResponse, Int) -> Unit
) : RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder>() {

    class CustomerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val customerNameANDPhoneNum: TextView = itemView.findViewById(R.id.customerNameANDPhoneNum)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sales_screen_searched_add_customer, parent, false)
        return CustomerViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        val customer = customerList[position]
        // When custName is null or empty, the mobile number appears twice. For example, mobile
        // 9876543210 with no name gives "9876543210  9876543210".
        val customerDisplayName = if (customer.custName.isNullOrEmpty()) customer.custMobile else customer.custName
        holder.customerNameANDPhoneNum.text = "${customer.custMobile}  ${customerDisplayName}"

        holder.itemView.setOnClickListener {
            // position is captured when the row is bound, so it is the row's index as of its last
            // bind.
            onItemClick(customer, position)
        }
    }

    override fun getItemCount(): Int {
        return customerList.size
    }

}
