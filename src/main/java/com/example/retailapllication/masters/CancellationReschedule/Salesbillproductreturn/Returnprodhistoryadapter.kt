package com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SalesreturnResponce

/**
 * Shows past return orders; the eye icon opens a dialog listing each returned product with
 * quantity and unit.
 */
class Returnprodhistoryadapter(
    private var context: Context,
    private var checkeddata: MutableList<SalesreturnResponce>
) : RecyclerView.Adapter<Returnprodhistoryadapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var slno: TextView = itemView.findViewById(R.id.sino)

        var orderid: TextView = itemView.findViewById(R.id.orderid)

        var eyeclick: ImageView = itemView.findViewById(R.id.eyeclick)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //Inflate View On Each Item
        val itemHolder = LayoutInflater.from(context)
            .inflate(R.layout.salereturnprodhis_card, parent, false)
        return ViewHolder(itemHolder)
    }

    override fun getItemCount(): Int {
        return checkeddata.size    //Returning No of Items
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Return entry for this row
        val proddatas = checkeddata[position]

        //Assigning Values
        holder.slno.text = (position + 1).toString()

        // Shows only the text after the last hyphen, e.g. "SR-12-0045" gives "0045"; an id without
        // a hyphen is shown whole.
        holder.orderid.text = proddatas.orderId.split("-").last()

        // eyeclick
        holder.eyeclick.setOnClickListener {
            //creating a dialog
            val builder = AlertDialog.Builder(context)
            //getting salesreturn_popup.xml
            val inflater = LayoutInflater.from(context)
            // Inflated with no parent because the dialog supplies its own container through
            // setView.
            val dialogView = inflater.inflate(R.layout.salesreturn_popup, null)
            // Set the custom layout to the AlertDialog
            builder.setView(dialogView)
            // The dialog is created before the close button's listener is set so the click handler
            // can refer to it.
            val alertDialog = builder.create()

            val orderclosebtn = dialogView.findViewById<LinearLayout>(R.id.orderclosebtn)

            val dynamicaddview = dialogView.findViewById<LinearLayout>(R.id.dynamicaddview)

            // Handle the button click to dismiss the dialog
            orderclosebtn.setOnClickListener {
                alertDialog.dismiss()
            }

            // Loop to add dynamic views
            for (productDetail in proddatas.productDetails) {
                // Inflate the dynamic add view layout
                val productView = inflater.inflate(R.layout.returndynamic_card, dynamicaddview, false)

                // Find views in the dynamic view layout
                val prodname = productView.findViewById<TextView>(R.id.prodname)
                val return_qty = productView.findViewById<TextView>(R.id.return_qty)
                val uomname= productView.findViewById<TextView>(R.id.uomname)

                // Set the values for this product
                prodname.text = productDetail.prodName
                return_qty.text = productDetail.returnQty.toString()
                uomname.text= productDetail.uomName


                // Add this product view to the dynamic layout
                dynamicaddview.addView(productView)
            }

            // Show the dialog
            alertDialog.show()
        }
    }

    /**
     * Replaces the list with a new mutable copy and redraws every row, so later changes to newList
     * do not show until this is called again.
     */
    fun updateList(newList: List<SalesreturnResponce>) {
        // Ensure newList is treated as a mutable list
        checkeddata = newList.toMutableList()
        // Notify adapter that the data set has changed
        notifyDataSetChanged()
    }
}
