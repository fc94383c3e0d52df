/*
 * Binds the product lines of a purchase order into rows of the purchasecardpopupcard layout, one
 * row per OrderDetailPurchase in the given list. Each row shows a one-based serial number, product
 * name with variant, unit and order quantity, and the view holder looks up its four text views
 * once, when it is created.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.OrderDetailPurchase
import com.example.retailapllication.masters.purchaseorder.PurchaseorderAdapter

class Purchaseorderpopupadapter(
    private val context: PurchaseorderAdapter,
    private val productdetails: List<OrderDetailPurchase>
) :
    RecyclerView.Adapter<Purchaseorderpopupadapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.purchasecardpopupcard, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val oredrdetails: OrderDetailPurchase? = productdetails[position]
        Log.d("oredrdetails", "onBindViewHolder: $oredrdetails")
        // Serial numbers are one-based, so position 0 shows 1.
        holder.slNo.text = (position + 1).toString()
        val proname=oredrdetails?.prodName
        val variendname=oredrdetails?.prodVariantName
        // Builds name(variant) from string templates, where a null part prints as null, so product
        // Rice with no variant shows Rice(null).
        val Productname="$proname"+"($variendname)"
        holder.productname.text = Productname
        holder.uom.text = oredrdetails?.uom
        // A null quantity likewise shows as the text null.
        holder.orderquantity.text =oredrdetails?.orderQty.toString()


    }

    override fun getItemCount(): Int {
        return productdetails.size
    }

    // class to refer the view ids of purchasecardpopupcard.xml
    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var slNo: TextView
        var productname: TextView
        var uom: TextView
        var orderquantity: TextView

        init {
            slNo = itemView.findViewById(R.id.slNo)
            productname = itemView.findViewById(R.id.productname)
            uom = itemView.findViewById(R.id.uom)
            orderquantity = itemView.findViewById(R.id.orderquantity)
        }
    }

}
