/*
 * Binds a list of combo detail items to combopopdetail_card rows, one row per item in list order,
 * showing a 1-based serial number, the product and variant name, the size with its unit, and the
 * selling price.
 */
package com.example.retailapllication

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.bean.ComboDetail

class Comboproddetailpopadapter(
    private val context: Context,
    val selectdetail: MutableList<ComboDetail>
) :
    RecyclerView.Adapter<Comboproddetailpopadapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.combopopdetail_card, parent, false)
        return MyViewHolder(itemView)
    }


    override fun getItemCount(): Int {
        return selectdetail.size
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // For example, the item at position 0 with size 500 and unit "g" shows "1" and "500 g";
        // the variant name appears in parentheses after the product name.
        val datas = selectdetail[position]
        holder.slno.text = (position+1).toString()
         val varientname = datas.variantName
        holder.prodname.text = datas.prodName+" ("+varientname+")"
        holder.uom.text=datas.size.toString()+" "+datas.uomName
        holder.retailprice.text=datas.sellPrice.toString()

    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slno: TextView = itemView.findViewById(R.id.slno)
        val prodname: TextView = itemView.findViewById(R.id.prodname)
        val uom: TextView = itemView.findViewById(R.id.uom)
        val mrp: TextView = itemView.findViewById(R.id.mrp)
        val retailprice: TextView = itemView.findViewById(R.id.retailprice)

    }
}
