/*
 * Lists supplier-to-product mappings. Each row shows a serial number, the supplier, the product
 * and the creation date cut down to yyyy-MM-dd. Rows with activeStatus "A" show a delete button,
 * and all other rows show a restore button. Taps pass the row and a target status, "D" or "A", to
 * deleteitemclick. The buttons are swapped on screen at once, while originaldata is never changed
 * here.
 */
package com.example.retailapllication.masters.SupplierProdMapping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.SuppliermappingResponce
import java.text.SimpleDateFormat
import java.util.Locale

class SupplierprodmapAdapter(
    private var context: Context, private var originaldata: List<SuppliermappingResponce>,
    private var listenerdelete: deleteitemclick
) : RecyclerView.Adapter<SupplierprodmapAdapter.ViewHolder>() {


    /**
     * Holds the row views of R.layout.suppliermap_card, looked up once when the holder is built.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sino: TextView
        var suppliername: TextView
        var prodname: TextView
        var createdate: TextView
        var deleted: ImageView
        var refereshbtn: LinearLayout


        init {
            sino = itemView.findViewById(R.id.sino)
            suppliername = itemView.findViewById(R.id.suppliername)
            prodname = itemView.findViewById(R.id.prodname)
            createdate = itemView.findViewById(R.id.createdate)
            deleted = itemView.findViewById(R.id.deleted)
            refereshbtn = itemView.findViewById(R.id.refereshbtn)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val call =
            LayoutInflater.from(context).inflate(R.layout.suppliermap_card, parent, false)
        return ViewHolder(call)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val proddata = originaldata[position]
        holder.sino.text = (position + 1).toString()
        holder.suppliername.text = proddata.suppName
        holder.prodname.text = proddata.prodName


        // The input pattern expects exactly two fraction digits after the seconds. Both formatters
        // are built again on every bind.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // If parsing fails for any reason, the catch shows the raw createdDate text instead of the
        // short date.
        try {
            val date = inputFormat.parse(proddata.createdDate)
            holder.createdate.text = outputFormat.format(date!!)
        } catch (e: Exception) {
            e.printStackTrace()
            holder.createdate.text = proddata.createdDate // fallback if parsing fails
        }

        val activated = proddata.uniqueId.toString()
        // Only "A" counts as active. Any other value, null included, shows the restore button.
        if (proddata.activeStatus == "A") {
            holder.deleted.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
        } else {
            holder.deleted.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
        }
        holder.deleted.setOnClickListener {
            listenerdelete.deleteitem(proddata, "D")
            // Visibility is swapped without waiting for the listener. Because activeStatus is
            // unchanged, a later rebind of this row shows the buttons its data implies.
            holder.deleted.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
        }
        holder.refereshbtn.setOnClickListener(View.OnClickListener {
            listenerdelete.deleteitem(proddata, "A")
            holder.deleted.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
        })



    }

    override fun getItemCount(): Int {
        return originaldata.size
    }

    /**
     * Being a fun interface, this lets callers pass a lambda that takes the row and its target
     * status.
     */
    fun interface deleteitemclick {
        fun deleteitem(proddata: SuppliermappingResponce, status: String)
    }
}
