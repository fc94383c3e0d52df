/*
 * Lists store custom product entries, one card per entry with its 1-based serial number and the
 * name of its first product detail. The detail icon opens a dialog that lists every product
 * detail. The edit icon starts storecustomerprodaddpage with the entry. The delete and refresh
 * controls report the entry and a status code to deleteclicklistener and swap which controls the
 * card shows. The deletedpositions set persists across binds, so that state survives view
 * recycling while this adapter instance lives.
 */
package com.example.retailapllication.masters.storecustomproduct

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.storecustomProductDetail
import com.example.retailapllication.bean.storecustomprodResponce

class storecustomprodadapter(private val context: Context, private val originaldata:List<storecustomprodResponce>, private val deletelistener:deleteclicklistener):
    RecyclerView.Adapter<storecustomprodadapter.ViewHolder>() {
    /**
     * Adapter positions marked deleted on this screen. onBindViewHolder reads it to choose between
     * the edit/delete group and the refresh control, and only a refresh click removes an entry.
     */
    private val deletedpositions = mutableSetOf<Int>()
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var sino:TextView = itemView.findViewById(R.id.sino)
        var customprod:TextView = itemView.findViewById(R.id.customprod)
        var proddetail:ImageView = itemView.findViewById(R.id.proddetail)
        var editprod:ImageView = itemView.findViewById(R.id.editprod)
        var deleteprod:ImageView = itemView.findViewById(R.id.deleteprod)
        var editdelite:LinearLayout = itemView.findViewById(R.id.editdelite)
        var refresh:LinearLayout = itemView.findViewById(R.id.refresh)
    }

    /**
     * Receives each delete and restore click. The adapter only reports the change and never alters
     * originaldata itself.
     */
    fun interface deleteclicklistener{
        fun deleteprod(proddata:storecustomprodResponce, activestatic:String)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.storecustom_card,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val proddata = originaldata[position]
        // Numbering comes from the position, so position 0 shows "1" and position 4 shows "5".
        holder.sino.text =(position+1).toString()
        holder.customprod.text = proddata.productDetails!![0].prodName

        holder.proddetail.setOnClickListener {
            val builder = androidx.appcompat.app.AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)

            // A fresh dialog view is inflated on every click, so the detail rows added below never
            // pile up across openings.
            val dialogView = inflater.inflate(R.layout.storeproduct_card, null)
            builder.setView(dialogView)

            val alertDialog = builder.create()
            alertDialog.show()

            val close = dialogView.findViewById<LinearLayout>(R.id.close)
            val containerLayout = dialogView.findViewById<LinearLayout>(R.id.containerLayout)

            close.setOnClickListener { alertDialog.dismiss() }

            // A null detail list gives a dialog with no rows instead of failing.
            val prodList:List<storecustomProductDetail> = proddata.productDetails ?: emptyList()

            for ((index,product) in prodList.withIndex()) {
                val itemView = inflater.inflate(R.layout.item_prod_detail, containerLayout,false)
                val tvSino = itemView.findViewById<TextView>(R.id.tvSino)
                val tvProdName = itemView.findViewById<TextView>(R.id.tvProdName)

                // Each dialog row is numbered from its own index, separately from the card's
                // serial number.
                tvSino.text = (index + 1).toString()
                tvProdName.text = product.prodName ?: ""

                containerLayout.addView(itemView)

            }

        }

        holder.editprod.setOnClickListener {
            val intent = Intent(context, storecustomerprodaddpage::class.java)
            // The whole entry goes to the add page under CUSTOMER_DETAILS, and ACTION is set to
            // "Edit".
            intent.putExtra("CUSTOMER_DETAILS",proddata)
            intent.putExtra("ACTION","Edit")
            context.startActivity(intent)
        }

        // Both visibilities are set on every bind because holders are reused. Skipping this would
        // let a recycled card show another row's deleted state.
        val isdeleted = deletedpositions.contains(position)
        holder.editdelite.visibility = if (isdeleted) View.GONE else View.VISIBLE
        holder.refresh.visibility = if (isdeleted) View.VISIBLE else View.GONE

        // "D" marks the entry deleted; "A" restores it as active
        holder.deleteprod.setOnClickListener {
            deletelistener.deleteprod(proddata,"D")
            // The row's state is remembered so a recycled holder is reset when it is bound again.
            deletedpositions.add(position)
            // The views are updated in place rather than notifying the adapter, so only this card
            // redraws.
            holder.editdelite.visibility = View.GONE
            holder.refresh.visibility = View.VISIBLE
        }
        holder.refresh.setOnClickListener {
            // Undoes a delete: it reports "A", forgets the position and shows the edit/delete
            // group again.
            deletelistener.deleteprod(proddata,"A")
            deletedpositions.remove(position)
            holder.editdelite.visibility = View.VISIBLE
            holder.refresh.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return originaldata.size
    }

}
