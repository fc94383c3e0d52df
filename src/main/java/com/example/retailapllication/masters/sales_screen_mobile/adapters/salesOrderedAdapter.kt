/*
 * Shows ordered lines as rows of the add_bill_to_recycler layout, each with a serial number,
 * booking type, product label, quantity and amount. The list is only read, never changed, so the
 * row count is always its size and each row maps to the entry at the same position.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.OrderDtlDetail

class salesOrderedAdapter(
    private val context: Context,
    private val orderDetailList : List<OrderDtlDetail>
    ) : RecyclerView.Adapter<salesOrderedAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(R.layout.add_bill_to_recycler, parent, false)
        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val currentItem = orderDetailList[position]

        // The serial number is the position plus one, so the first row shows "1" and the tenth
        // shows "10".
        holder.serialNo.text = (position + 1).toString()
        holder.bookingType.text = currentItem.bookingTypeName

        // When singlePc is "Y" in any case, the label ends in the size plus "Pic"; otherwise it
        // ends in the size plus uomName, e.g. size 2 with uomName "Kg" gives "name(2Kg)".
        holder.itemname.text = if (currentItem.singlePc.equals("Y", ignoreCase = true))
            "${currentItem.prodName}(${currentItem.size}Pic)"
        else
            "${currentItem.prodName}(${currentItem.size}${currentItem.uomName})"

        holder.qty.text = currentItem.orderQty.toInt().toString()

        holder.totalAmt.text = currentItem.totalAmt.toInt().toString()


    }

    override fun getItemCount(): Int = orderDetailList.size


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var serialNo = itemView.findViewById<TextView>(R.id.serialNo)
        var itemname = itemView.findViewById<TextView>(R.id.itemname)
        var qty = itemView.findViewById<TextView>(R.id.qty)
        var totalAmt = itemView.findViewById<TextView>(R.id.totalAmt)
        var bookingType = itemView.findViewById<TextView>(R.id.bookingType)

    }
}
