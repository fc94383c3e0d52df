/*
 * Binds purchase entries to rows that show a serial number, invoice number, whole-number bill
 * amount and due date. Tapping a row's product area opens a dialog whose RecyclerView lists that
 * entry's prodDetails through Purchaseentrypopadapter. getItemCount and onBindViewHolder read the
 * same data list.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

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
import com.example.retailapllication.bean.PurchaseEntryresponce

import java.text.SimpleDateFormat
import java.util.Locale

class PurchaseEntryadapter (var context: Context,
                            var data: List<PurchaseEntryresponce>) :
RecyclerView.Adapter<PurchaseEntryadapter.MyviewHolder>()
{

    class MyviewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    {
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var Invoice_Number: TextView = itemView.findViewById(R.id.Invoice_Number)
        var Invoice_Amount: TextView = itemView.findViewById(R.id.Invoice_Amount)
        var Date: TextView = itemView.findViewById(R.id.Date)
        var Product_Details: LinearLayout = itemView.findViewById(R.id.Product_Detail)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyviewHolder {
        val view : View = LayoutInflater.from(parent.context)
            .inflate(R.layout.purchaseentry_item,parent,false)
        return MyviewHolder(view)
    }

    override fun onBindViewHolder(holder: MyviewHolder, position: Int) {
        val datas = data[position]
        // Serial numbers are one-based, so the row at position 0 shows 1.
        holder.slNo.text = (position + 1).toString()
        // Shows the whole invoiceNo, e.g. "INV-104" displays "INV-104". An empty
        // invoiceNo displays as empty text.
        holder.Invoice_Number.text = datas.invoiceNo
        // Converts through Double so that a value like 1250.75 shows as 1250, because toInt
        // truncates toward zero instead of rounding.
        holder.Invoice_Amount.text = datas.billAmount.toDouble().toInt().toString()
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // A null or empty dueDate shows N/A, which keeps parse from being called with no text.
        if (datas.dueDate.isNullOrEmpty()) {
            holder.Date.text = "N/A"
        } else {
            // Text in the yyyy-MM-dd'T'HH:mm:ss shape is reprinted as day-month-year with the time
            // dropped, and text that does not match from its start makes parse throw.
            val parsedDate = inputFormat.parse(datas.dueDate)
            val formattedDate = outputFormat.format(parsedDate)
            holder.Date.text = formattedDate
        }

        holder.Product_Details.setOnClickListener {
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.purchaseentrypopup, null)

            val dialog = AlertDialog.Builder(context).setView(dialogView).create()
            dialog.show()

            val closepopup: LinearLayout = dialogView.findViewById(R.id.closepopup)
            val entryrecyclerviewpopup: RecyclerView = dialogView.findViewById(R.id.entryrecyclerviewpopup)

            closepopup.setOnClickListener { dialog.dismiss() }
            // Only the close button or the back key dismisses the dialog, and taps outside it are
            // ignored.
            dialog.setCanceledOnTouchOutside(false)


                // This local data shadows the adapter's list and holds only the tapped entry's
                // product details.
                val data = datas.prodDetails
                val adapter = Purchaseentrypopadapter(context, data)
                entryrecyclerviewpopup.setHasFixedSize(true)
                entryrecyclerviewpopup.layoutManager = LinearLayoutManager(context)
                entryrecyclerviewpopup.adapter = adapter

        }

    }

    override fun getItemCount(): Int {
        return data.size
    }


}
