/*
 * Lists delivery-challan invoices with a live search on invoice number and a popup of each
 * invoice's products. The adapter displays and filters dCtoInvoicelist in place, which is the
 * caller's own mutable list. fullList keeps a copy taken at construction and is the source for
 * every filter pass. A text watcher installed in init calls filter on each edit of the search
 * field. Each bind wires the eye icon to detailOnclick with that row's product details. Rows the
 * caller adds to dCtoInvoicelist later are not in fullList, so the first filter pass drops them.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobDeliveryChallantoInvoice

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.DCInvoiceProductDetail
import com.example.retailapllication.bean.DCtoInvoiceRes
import com.google.android.material.textfield.TextInputEditText

class MobDCInvoiceAdapter(
    private val context: MobDeliveryChallan,
    private val dCtoInvoicelist: MutableList<DCtoInvoiceRes>,
    private val search: TextInputEditText
) : RecyclerView.Adapter<MobDCInvoiceAdapter.ViewHolder>() {

    /**
     * A snapshot of the initial rows; filter rebuilds the visible list from it each time.
     */
    private val fullList = ArrayList(dCtoInvoicelist)

    init {
        // Registered once at construction, so every keystroke rebuilds the visible list.
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mail: ImageView = itemView.findViewById(R.id.mail)
        val print: ImageView = itemView.findViewById(R.id.print)
        val eyedetail: ImageView = itemView.findViewById(R.id.eyedetail)
        val customerMobileNo: TextView = itemView.findViewById(R.id.customerMobileNo)
        val invoicedate: TextView = itemView.findViewById(R.id.invoicedate)
        val deliveryChallan: TextView = itemView.findViewById(R.id.DeliveryChallan)
        val invoiceNo: TextView = itemView.findViewById(R.id.invoiceNo)
        val sino: TextView = itemView.findViewById(R.id.Sino)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mob_dc_invoicerecyc, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = dCtoInvoicelist.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val adapt = dCtoInvoicelist[position]

        // Serial numbers follow the filtered position, so they renumber from 1 after each search.
        holder.sino.text = (position + 1).toString()
        holder.invoiceNo.text = adapt.invoiceNo
        holder.deliveryChallan.text = adapt.getDCNo()

        val fullDate = adapt.invoiceDate
        // Keeps the text before the first T of a timestamp. A string with no T is shown whole, and
        // a null date throws.
        val onlyDate = fullDate!!.split("T")[0]
        holder.invoicedate.text = onlyDate
        holder.customerMobileNo.text = adapt.custMobile

        holder.eyedetail.setOnClickListener {
            // The position is captured at bind time. detailOnclick receives it but does not read
            // it.
            detailOnclick(position, adapt.productDetails)
        }
    }

    private fun detailOnclick(position: Int, productDetails: List<DCInvoiceProductDetail>) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, since AlertDialog supplies the container through setView.
        val dialogView = inflater.inflate(R.layout.dcinvoice_recmain, null)

        val detailQuatation = dialogView.findViewById<LinearLayout>(R.id.detailQuatation)
        val det_cancel = dialogView.findViewById<ImageView>(R.id.det_cancel)

        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .create()

        dialog.window?.setBackgroundDrawableResource(R.drawable.newbacground)

        // The dialog size is a fixed share of the screen. On a 1080 by 2400 pixel display it comes
        // to 648 by 720 pixels.
        val width = (context.resources.displayMetrics.widthPixels * 0.6).toInt()
        val height = (context.resources.displayMetrics.heightPixels * 0.3).toInt()
        dialog.window?.setLayout(width, height)

        // Appends one inflated row per product line to the LinearLayout, numbered from 1. An empty
        // list adds no rows.
        for ((i, item) in productDetails.withIndex()) {
            val itemView = inflater.inflate(R.layout.dcinvoice_recmain_rec, null)

            itemView.findViewById<TextView>(R.id.sino).text = (i + 1).toString()
            itemView.findViewById<TextView>(R.id.productname).text =
                item.prodName
            itemView.findViewById<TextView>(R.id.productvarientName).text =
                item.prodVariantName
            itemView.findViewById<TextView>(R.id.qty).text =
                item.qty.toString()
            itemView.findViewById<TextView>(R.id.totalamount).text =
                "₹${item.totalAmount}"

            detailQuatation.addView(itemView)
        }

        det_cancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Clears and refills the shared list. Matching is a case-insensitive substring test on
     * invoiceNo, so "inv" matches INV-102. Rows with no invoice number appear only when the query
     * is empty.
     */
    fun filter(query: String) {
        dCtoInvoicelist.clear()
        if (query.isEmpty()) {
            dCtoInvoicelist += fullList
        } else {
            for (item in fullList) {
                if (!item.invoiceNo.isNullOrEmpty() &&
                    item.invoiceNo.lowercase().contains(query.lowercase())
                ) {
                    dCtoInvoicelist += item
                }
            }
        }
        notifyDataSetChanged()
    }
}
