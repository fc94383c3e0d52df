/*
 * Shows the products picked on the add page as numbered rows with edit and delete icons. Each
 * click is forwarded with the row's entry to the matching listener, and the adapter does not
 * change the list on a click. deleteitem removes entries by product id from the shared list and
 * redraws every row. Any other change the caller makes to prodresponce needs a notify call before
 * the rows reflect it.
 */
package com.example.retailapllication.masters.storecustomproduct

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.PurchaseprodnameResponce

/**
 * prodresponce is the caller's list itself: the add page adds to it and replaces entries in it.
 */
class storecustomprodaddadapter (private val context: Context, var prodresponce:MutableList<PurchaseprodnameResponce>, private val listener:deleteclicklistener,private val editlistener:editclicklistener) :RecyclerView.Adapter<storecustomprodaddadapter.ViewHolder>(){

    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        var sino:TextView = itemView.findViewById(R.id.sino)
        var prodname:TextView = itemView.findViewById(R.id.prodname)
        var edit:ImageView = itemView.findViewById(R.id.edit)
        var delete:ImageView = itemView.findViewById(R.id.delete)
    }

    fun interface deleteclicklistener {
        fun deleteprod(prodresponcedata:PurchaseprodnameResponce)
    }

    fun interface editclicklistener{
        fun editprod(prodresponcedata: PurchaseprodnameResponce)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view  = LayoutInflater.from(context).inflate(R.layout.popupsupprod_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val prodresponcedata =prodresponce[position]
        // The number is recomputed on each bind, so after a removal the rows renumber. For
        // example, removing the first of three rows turns "2" and "3" into "1" and "2".
        holder.sino.text = (position+1).toString()
        holder.prodname.text = prodresponcedata.prodName

        holder.delete.setOnClickListener {
            listener.deleteprod(prodresponcedata)
        }
        holder.edit.setOnClickListener {
            editlistener.editprod(prodresponcedata)
        }

    }

    override fun getItemCount(): Int {
        return prodresponce.size
    }


    /**
     * Removes every entry whose prodId equals removeitem, so duplicates go together. A full
     * refresh is used because the removed rows may not be adjacent, and the list still redraws
     * when nothing matches.
     */
    fun deleteitem(removeitem:String){
        this.prodresponce.removeAll {
            it.prodId== removeitem
        }
        this.notifyDataSetChanged()
    }
}
