package com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.salesreturnProductDetail

/**
 * Product list for a sales bill with one checkbox per row; checked products are collected and
 * reported as a whole list.
 */
class Salesprodreturnadapter(
    private var context: Context,
    private var proddetailsdata: List<salesreturnProductDetail>,
    var listener: OnCheckedItemsChangedListener
) : RecyclerView.Adapter<Salesprodreturnadapter.ViewHolder>() {

    fun interface OnCheckedItemsChangedListener {
        fun onCheckedItemsChanged(checkedList: List<salesreturnProductDetail>)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var slno: TextView = itemView.findViewById(R.id.slno)

        var prodname: TextView = itemView.findViewById(R.id.prodname)

        var SalesQty: TextView = itemView.findViewById(R.id.SalesQty)

        var Rate: TextView = itemView.findViewById(R.id.Rate)

        var TotalAmount: TextView = itemView.findViewById(R.id.TotalAmount)

        var checkbox: CheckBox = itemView.findViewById(R.id.checkbox)

    }

    // Store checked items locally
    private val checkedItemsList = mutableListOf<salesreturnProductDetail>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //Inflate View On Each Item
        val itemHolder = LayoutInflater.from(context)
            .inflate(R.layout.salesprodreturn_card, parent, false)
        return ViewHolder(itemHolder)
    }


    override fun getItemCount(): Int {
        return proddetailsdata.size    //Returning No of Items
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Product for this row
        val proddata = proddetailsdata[position]

        //Assigning Values
        holder.slno.text = (position + 1).toString()

        holder.prodname.text = proddata.prodName

        holder.SalesQty.text = proddata.salesQty.toString()

        holder.Rate.text = proddata.rate.toString()

        holder.TotalAmount.text = proddata.totalAmt.toString()

        // The old listener is cleared and the checked state is restored from the checked list,
        // so a reused view does not keep the checkbox state of the row it showed before.
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = checkedItemsList.contains(proddata)
        holder.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                checkedItemsList.add(proddata)
            } else {
                // Removes the first element equal to proddata, so with value equality two
                // identical products are treated as one.
                checkedItemsList.remove(proddata)
            }
            // Notify the listener of the updated checked list
            listener.onCheckedItemsChanged(checkedItemsList)
        }

    }
}
