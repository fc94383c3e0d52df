/*
 * Shows the products of a purchase return as a numbered list in a RecyclerView, one card per
 * ReturnDetail. Each row's view holder looks up its five text views once, and binding fills them
 * from the item at that position.
 */
package com.example.retailapllication.masters.Purchase.PurchaseReturn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ReturnDetail

class PurchasereturnpopupAdapter(
    private val context: PurchasereturnAdapter,
    private val datas : List<ReturnDetail>) : RecyclerView.Adapter<PurchasereturnpopupAdapter.MyViewHolder>() {

    /**
     * Holds the card's text views, found once when the card is inflated, so binding does not
     * search the view tree again.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      var slno : TextView
      var  ReturnProducts : TextView
      var UOM : TextView
      var PurchaseCount: TextView
      var  ReturnCount: TextView
        init {
            slno = itemView.findViewById(R.id.slno)
            ReturnProducts = itemView.findViewById(R.id.ReturnProducts)
            UOM = itemView.findViewById(R.id.UOM)
            PurchaseCount = itemView.findViewById(R.id.PurchaseCount)
            ReturnCount = itemView.findViewById(R.id.ReturnCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout parameters still apply.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.purchasereturnpupup_card,parent,false)

        return MyViewHolder(inflate)
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
       val items = datas[position]

        // Rows are numbered from 1, so position 0 shows "1" and position 4 shows "5".
        holder.slno.text  = (position+1).toString()
        holder.ReturnProducts.text = items.prodName
        holder.UOM.text = items.uom
        // The purchase count is turned into a whole number with toInt before display, while the
        // return count is shown as stored.
        holder.PurchaseCount.text = items.purQty.toInt().toString()
        holder.ReturnCount.text = items.returnQty.toString()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

}
