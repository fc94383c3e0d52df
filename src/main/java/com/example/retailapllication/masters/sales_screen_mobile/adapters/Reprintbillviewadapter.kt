/*
 * Each reprinted bill product is bound into the same payment_bill_list row layout, one row per
 * list entry. The SalesScreenMobile instance serves only as the inflater's context.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.RePrintProductDetail
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile

class Reprintbillviewadapter(
    private var context: SalesScreenMobile,
    private var productdatalist: List<RePrintProductDetail>
) : RecyclerView.Adapter<Reprintbillviewadapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.payment_bill_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {

            // The index is not range-checked; it relies on positions coming from getItemCount.
            productdatalist[position].let {
                Log.d("mainprodname", "onBindViewHolder: ${it.prodName}")
                itemName.text = it.prodName
                // MRP, quantity and total go through toInt, which drops the fraction, so 99.5
                // shows as 99. The rate is shown with its decimals, or "0" when null.
                mrpprice.text = "${it.mrp.toInt()}"
                spprice.text = "${it.rate?.toString() ?: "0"}"
                quantity.text = "${it.salesQty.toInt()}"
                totalAmt.text = "${it.totalAmt.toInt()}"
            }


        }
    }

    override fun getItemCount(): Int {
        return productdatalist.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val totalAmt: TextView = itemView.findViewById(R.id.totalAmt)
        val quantity: TextView = itemView.findViewById(R.id.quantity)
        val spprice: TextView = itemView.findViewById(R.id.spprice)
        val mrpprice: TextView = itemView.findViewById(R.id.mrpprice)
        val itemName: TextView = itemView.findViewById(R.id.itemName)
    }


}
