/*
 * Binds each purchase return to a card showing its serial number, invoice, return id, supplier,
 * payment mode and reformatted date. Tapping a card's product area opens a dialog whose inner list
 * shows that return's returnDetails through PurchasereturnpopupAdapter. The popup uses a mobile or
 * non-mobile layout, chosen the same way as the main screen. The list given to the constructor is
 * read by position and never changed here, so callers swap in a new adapter to change what is
 * shown.
 */
package com.example.retailapllication.masters.Purchase.PurchaseReturn

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PurchasereturnResponse
import com.example.retailapllication.utils.ScreenUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PurchasereturnAdapter (private val context: Context,
                             private val data: List<PurchasereturnResponse>): RecyclerView.Adapter<PurchasereturnAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.purchasereturn_card,parent,false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val items = data[position]
        // The serial number is one-based: position 0 shows "1".
        holder.slno.text = (position+1).toString()
        holder.invoiceno.text = items.invoiceNo
        holder.purchasereturnid.text = items.purReturnId
        holder.suppliername.text = items.suppName
        holder.paymentmodename.text = items.paymentModeName
        holder.returndate.text = formatDate(items.purReturnDate)

        // The listener is set on every bind, replacing the one left from the view's previous row,
        // so the dialog always shows the current item.
        holder.purchasereturnproduct.setOnClickListener{
            val inflater = LayoutInflater.from(holder.itemView.context)

            val dialogView: View = if (ScreenUtils.getDeviceType(context.applicationContext) == "Mobile") {
                inflater.inflate(R.layout.purchasereturnpopup_card_mobile,null)

            } else{
                inflater.inflate(R.layout.purchasereturnpopup_card,null)
            }


            val closepopup:LinearLayout = dialogView.findViewById(R.id.closepopup)
            val recyclerviewpopup:RecyclerView = dialogView.findViewById(R.id.recyclerviewpopup)

            val builder = AlertDialog.Builder(holder.itemView.context).setView(dialogView)
            val dialog  = builder.create()

            dialog.show()

            // This local data shadows the adapter's list and holds only the tapped row's details.
            val data = items.returnDetails
            val adapter = PurchasereturnpopupAdapter(this@PurchasereturnAdapter,data)
            recyclerviewpopup.setHasFixedSize(true)
            recyclerviewpopup.layoutManager = LinearLayoutManager(this@PurchasereturnAdapter.context)
            recyclerviewpopup.adapter = adapter

            closepopup.setOnClickListener{
                dialog.dismiss()
            }
            // Touches outside the dialog do not close it; the closepopup view dismisses it.
            dialog.setCanceledOnTouchOutside(false)

        }
    }
    /**
     * Turns a timestamp with milliseconds and a literal T into day-month-year, dropping the time.
     * Input that lacks the .SSS part or is otherwise malformed throws inside parse and yields an
     * empty string. A null parse result falls back to the current date.
     */
    private fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date: Date? = inputFormat.parse(dateString)
            outputFormat.format(date ?: Date())
        } catch (e: Exception) {
            // If parsing fails, return an empty string
            ""
        }
    }

    override fun getItemCount(): Int {
       return data.size
    }


    /**
     * Looks up each row view once per holder, so the card layout must contain all seven ids.
     */
    class ViewHolder(itemview: View):RecyclerView.ViewHolder(itemview){
        val slno:TextView = itemview.findViewById(R.id.slno)
        val invoiceno:TextView = itemview.findViewById(R.id.invoiceno)
        val purchasereturnid:TextView = itemview.findViewById(R.id.purchasereturnid)
        val purchasereturnproduct:LinearLayout = itemview.findViewById(R.id.purchasereturnproduct)
        val suppliername:TextView = itemview.findViewById(R.id.suppliername)
        val paymentmodename:TextView = itemview.findViewById(R.id.paymentmodename)
        val returndate:TextView = itemview.findViewById(R.id.returndate)

    }
}
