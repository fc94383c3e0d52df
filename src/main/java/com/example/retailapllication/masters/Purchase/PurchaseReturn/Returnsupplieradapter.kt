/*
 * Lists a supplier's purchase invoices inside an AlertDialog so that one can be picked for a
 * return. Each card shows payment type, invoice number, net amount and date. Tapping a card passes
 * that invoice's fields to the Onchanelistener given at construction and then dismisses the
 * dialog. The caller therefore has to build the dialog before the adapter and supply a listener
 * that takes in the chosen invoice.
 */
package com.example.retailapllication.masters.Purchase.PurchaseReturn

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PurchaseRetungetinvoiceResponce

class Returnsupplieradapter(
    private val context: Context,
    private var data: List<PurchaseRetungetinvoiceResponce>,
    private var details: Onchanelistener,
    private val dialog: AlertDialog
) : RecyclerView.Adapter<Returnsupplieradapter.MyviewHolder>() {

    /**
     * Caches the card's four text views and the clickable layout that wraps the card.
     */
    class MyviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
     val PaymentTypeName : TextView
     val InvoiceNo : TextView
     val InvoiceAmount : TextView
     val InvoiceDate : TextView
     val returnsupllier_onclick : LinearLayout
        init {
            PaymentTypeName = itemView.findViewById(R.id.PaymentTypeName)
            InvoiceNo = itemView.findViewById(R.id.InvoiceNo)
            InvoiceAmount = itemView.findViewById(R.id.InvoiceAmount)
            InvoiceDate = itemView.findViewById(R.id.InvoiceDate)
            returnsupllier_onclick = itemView.findViewById(R.id.returnsupllier_onclick)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyviewHolder {
        val inflate  = LayoutInflater.from(parent.context).inflate(R.layout.returnsuppiler_card,parent,false)
        return MyviewHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyviewHolder, position: Int) {
        val items = data[position]
        holder.PaymentTypeName.text = items.paymentTypeName
        holder.InvoiceNo.text = items.invoiceNo
        // The net amount is shown through toString, with no rounding or currency formatting.
        holder.InvoiceAmount.text = items.netAmount.toString()
        holder.InvoiceDate.text = items.invoiceDate

        // A new listener is set on every bind, replacing the one left by an earlier row. It reads
        // data at the position captured here, so it assumes the list has not changed between
        // binding and the tap.
        holder.returnsupllier_onclick.setOnClickListener {
                val clickedItem = data[position]
                // Null fields become empty strings so the listener always receives the non-null
                // Strings its interface requires.
                val paymentType = clickedItem.paymentTypeName ?: "" // Handle null if necessary
                val invoiceNo = clickedItem.invoiceNo ?: ""
                val invoiceAmount = clickedItem.netAmount.toString()
                val invoiceDate = clickedItem.invoiceDate ?: ""
                val phoneno = clickedItem.custSuppMobile ?: ""
                val supid = clickedItem.custSuppId ?: ""

                // Call the chanchedadd method with the clicked item details
                details.chanchedadd(paymentType, invoiceNo, invoiceAmount, invoiceDate, phoneno,supid)

                // Dismiss the dialog
                dialog.dismiss()
            }
    }

    override fun getItemCount(): Int {
       return data.size
    }

    /**
     * Implemented by the screen that opens the dialog. All six values arrive as strings, in the
     * order payment type, invoice number, amount, date, phone and supplier id.
     */
    interface Onchanelistener{
        fun chanchedadd(
            paymenttypename: String,
            invoiceno: String,
            invoiceamount: String,
            invoicedate: String,
            phoneNo: String,
            supplierids: String
        )
    }



}
