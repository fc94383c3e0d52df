/*
 * Shows an estimate sales report as a numbered list, per item from data or per category from
 * dataC, picked by SwitchVariable. getItemCount gives the size of the list that matches "I" or
 * "C", and 0 for any other value or a null list, so onBindViewHolder runs only in those two modes.
 * Each row shows a serial number, a rounded amount and quantity, and a name.
 */
package com.example.retailapllication.masters.estimatereports.EstimateItemWise

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CategoryReportResGet
import com.example.retailapllication.bean.ItemWiseMainRes

class EstimateItemWiseSalesReportAdapter(

    private val context: Context,
    private val data: List<ItemWiseMainRes>?,
    private val dataC:List<CategoryReportResGet>?,
    var SwitchVariable:String

) : RecyclerView.Adapter<EstimateItemWiseSalesReportAdapter.MyViewHolder>() {

    /**
     * Looks up the row views once for each inflated row; noData is nullable because findViewById
     * returns null when the layout has no view with that id.
     */
    inner class MyViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView){

        var slno:TextView = itemView.findViewById(R.id.slno)
        var amount:TextView = itemView.findViewById(R.id.amount)
        var itemName:TextView = itemView.findViewById(R.id.itemName)
        var quantity:TextView = itemView.findViewById(R.id.quantity)
        var noData: ImageView? = itemView.findViewById(R.id.noData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_wise_rec, parent, false)
        return MyViewHolder(view)


    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Any value other than "I" takes the category branch, but because getItemCount returns 0
        // unless the mode is "C" and dataC is non-null, that branch only runs in that case.
        if (SwitchVariable == "I") {
            holder.slno.text = "${position + 1}"

            Log.d("amount","onBindViewHolder: ${data!![position].rate}")
            // Amount and quantity are rounded to whole numbers, so 12.5 shows as 13 and 12.4 as
            // 12.
            holder.amount.text = (Math.round(data[position].totalAmt)).toString()
            holder.quantity.text = (Math.round(data[position].salesQty)).toString()
            // The size and unit follow the name in brackets, with no space between them.
            holder.itemName.text = "${data[position].prodName}(${data[position].size}${data[position].getUOMName()})"
        } else{
            holder.slno.text = "${position + 1}"

            holder.amount.text = (Math.round(dataC!![position].totalAmt)).toString()
            holder.quantity.text = (Math.round(dataC[position].salesQty)).toString()
            holder.itemName.text = "${dataC[position].prodCatName}"
        }


    }

    /**
     * Shows the no-data image when data is null or empty and hides it otherwise; dataC is not
     * checked, and nothing happens when the layout has no noData view.
     */
    private fun showNoDataImage(holder: EstimateItemWiseSalesReportAdapter.MyViewHolder) {

        if (holder.noData != null) {
            if (!data.isNullOrEmpty()) {
                holder.noData!!.visibility = View.GONE
            } else{
                holder.noData!!.visibility = View.VISIBLE
                holder.noData!!.setImageResource(R.drawable.nodatafound)
            }

        }
    }

    override fun getItemCount(): Int {
        return if (SwitchVariable == "I" && data != null) {
            data.size
        } else if (SwitchVariable == "C" && dataC != null) {
            dataC.size
        } else {
            0
        }
    }
}
