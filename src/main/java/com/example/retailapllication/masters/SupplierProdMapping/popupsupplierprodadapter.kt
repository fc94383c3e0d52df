/*
 * Shows the products picked in a supplier-mapping popup as numbered rows, with the edit icon
 * always hidden. A tap on a row's delete icon hands that product to itemclicklistener. The adapter
 * itself does not remove it. The caller removes it through deleteprod or removitem. Both act on
 * the productdetail list shown here, which is public and mutable.
 */
package com.example.retailapllication.masters.SupplierProdMapping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.supmappaddProductDetail

class popupsupplierprodadapter(
    private var context: Context,
    var productdetail: MutableList<supmappaddProductDetail>,
    private var listener: itemclicklistener
) : RecyclerView.Adapter<popupsupplierprodadapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sino = itemView.findViewById<TextView>(R.id.sino)
        var prodname = itemView.findViewById<TextView>(R.id.prodname)
        var delete = itemView.findViewById<ImageView>(R.id.delete)
        var edit = itemView.findViewById<ImageView>(R.id.edit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val call = LayoutInflater.from(context).inflate(R.layout.popupsupprod_card, parent, false)
        return ViewHolder(call)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       val datas = productdetail[position]
        holder.sino.text = (position + 1).toString()
        holder.prodname.text = datas.prodName

        // The click only reports the product. Taking it out of the list is up to the listener.
        holder.delete.setOnClickListener(View.OnClickListener {
            listener.selectitem(datas)
        })
            holder.edit.visibility = View.GONE

    }
    override fun getItemCount(): Int {
       return productdetail.size
    }

   fun interface itemclicklistener {
        fun selectitem(datas: supmappaddProductDetail)
    }

    /**
     * Removes the first equal entry but does not notify, so the caller must refresh the view.
     * Otherwise row numbers and the item count stay stale.
     */
    fun deleteprod(deletedetail: supmappaddProductDetail) {
        productdetail.remove(deletedetail)
    }
    /**
     * Removes the first equal entry, then redraws every row so the serial numbers close up.
     */
    fun removitem (deleteprod: supmappaddProductDetail) {
        productdetail.remove(deleteprod)
        notifyDataSetChanged()
    }

}
