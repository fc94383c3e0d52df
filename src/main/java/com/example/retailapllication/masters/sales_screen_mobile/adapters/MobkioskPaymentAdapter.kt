/*
 * Lists kiosk sales orders awaiting payment in a RecyclerView and narrows them as the user types
 * into the search field. The adapter keeps two lists: fullOrderList, a copy taken once at
 * construction, and orderdet, the caller's mutable list that is actually displayed. Each call to
 * filter rebuilds orderdet from that copy. Each bound row passes its order's net amount, order id
 * and customer id to the SplitPayment callback for the pay, split and payment-option actions. The
 * detail icon opens a dialog listing the order's products.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.KioskSalesOrderDetail
import com.google.android.material.textfield.TextInputEditText
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class MobkioskPaymentAdapter(
    private val context: Context,
    private val orderdet: MutableList<KioskSalesOrderDetail>,
    private val sp: SplitPayment,
    private val kioskSearch: TextInputEditText
) : RecyclerView.Adapter<MobkioskPaymentAdapter.ViewHolder>() {

    /**
     * Taken once here, so orders added to orderdet later are not part of it and disappear on the
     * next filter call. Clearing the query restores exactly this set.
     */
    private val fullOrderList: List<KioskSalesOrderDetail> = ArrayList(orderdet)

    init {
        // Registered once per adapter. Each keystroke reruns filter with the trimmed text, so
        // leading or trailing spaces never change the match.
        kioskSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString().trim())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val si_no: TextView = itemView.findViewById(R.id.si_no)
        val sales_date: TextView = itemView.findViewById(R.id.sales_date)
        val order_id: TextView = itemView.findViewById(R.id.order_id)
        val customer_mobile: TextView = itemView.findViewById(R.id.customer_mobile)
        val net_price: TextView = itemView.findViewById(R.id.net_price)
        val balance_amount: TextView = itemView.findViewById(R.id.balance_amount)
        val split_payment: TextView = itemView.findViewById(R.id.split_payment)
        val payment_option: AutoCompleteTextView = itemView.findViewById(R.id.payment_option)
        val payment: TextView = itemView.findViewById(R.id.payment)
        val detail: ImageView = itemView.findViewById(R.id.detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.mob_kiosk_payment_recyc, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the filtered list, so the serial number restarts at 1 after
        // filtering.
        val ksod = orderdet[position]
        holder.si_no.text = "${position + 1}"
        holder.order_id.text = extractOrderNumber(ksod.salesId)
        // A null date, a parse failure or a null parse result all show "N/A". Text lacking the
        // ".SSS" millisecond part fails to parse and also shows "N/A".
        val formattedDate = ksod.createdDate?.let { date ->
            val inputFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()
            )
            val outputFormat = SimpleDateFormat(
                "dd/MM/yyyy", Locale.getDefault()
            )

            try {
                val parsedDate = inputFormat.parse(date)
                parsedDate?.let { outputFormat.format(it) } ?: "N/A"
            } catch (e: ParseException) {
                "N/A" // Handle parsing error
            }
        } ?: "N/A"
        holder.sales_date.text = formattedDate
        holder.customer_mobile.text = ksod.custSuppName
        // Net amount is shown as plain Double text with no currency formatting, for example 150.0.
        holder.net_price.text = ksod.netAmount.toString()
        holder.balance_amount.text = ksod.balanceAmount.toString()
        holder.detail.setOnClickListener {
            detailOnClick(ksod)
        }

        holder.payment.setOnClickListener {
            sp.pay(ksod.netAmount, ksod.orderId, ksod.custSuppId)

        }
        holder.split_payment.setOnClickListener {
            sp.splits(ksod.netAmount, ksod.orderId, ksod.custSuppId)
        }

        // Runs on every bind, so the callback receives a recycled dropdown each time and must set
        // it up again for the current order.
        sp.payoptions(holder.payment_option, ksod.netAmount, ksod.orderId, ksod.custSuppId)

    }

    override fun getItemCount(): Int {
        return orderdet.size
    }
    /**
     * Keeps the text after the last hyphen, so "S-12-0045" gives "0045". An id with no hyphen is
     * returned whole, and a null id gives "", which every query matches because contains("") is
     * true.
     */
    private fun extractOrderNumber(salesId: String?): String {
        return salesId?.substringAfterLast("-") ?: ""
    }
    private fun detailOnClick(orderDetail: KioskSalesOrderDetail) {
        // Each click builds a new dialog, with one inflated row per product added to the
        // detailkioskpay container.
        val detail = AlertDialog.Builder(context)
        val inflaters = LayoutInflater.from(context)
        val detailview = inflaters.inflate(R.layout.mob_kiosk_payment_detail_recmain, null)
        val detailKioskPay = detailview.findViewById<LinearLayout>(R.id.detailkioskpay)
        val detCancel = detailview.findViewById<ImageView>(R.id.det_cancel)
        detail.setView(detailview)
        val dialog = detail.create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.newbacground)
        // Sized from the screen in pixels: half the width and 30% of the height, so a 1080x2400
        // screen gives a 540x720 dialog.
        val dialogWidth = (context.resources.displayMetrics.widthPixels * 0.5).toInt()
        val dialogHeight = (context.resources.displayMetrics.heightPixels * 0.3).toInt()
        dialog.window?.setLayout(dialogWidth, dialogHeight)
        orderDetail.productDetails.forEachIndexed { index, detail ->
            val detailviews = inflaters.inflate(R.layout.kiosk_payment_detail_rec, null)
            val detailsi = detailviews.findViewById<TextView>(R.id.det_si_no)
            val detProdName = detailviews.findViewById<TextView>(R.id.det_product_name)
            val detUom = detailviews.findViewById<TextView>(R.id.det_uom)
            val detqty = detailviews.findViewById<TextView>(R.id.det_quantity)
            val detprice = detailviews.findViewById<TextView>(R.id.det_price)
            // Product rows are numbered from 1 by their order in productDetails.
            detailsi.text = "${index + 1}"
            detProdName.text = detail.prodName
            detUom.text = detail.uomName
            detqty.text = detail.salesQty.toString()
            detprice.text = detail.totalAmt.toString()
            detailKioskPay.addView(detailviews)
        }
        detCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Does a case-insensitive substring match on the extracted order number only, so the query
     * "45" keeps "S-12-0045". An empty query keeps every order. Because orderdet is changed in
     * place, the list the caller passed in is changed too, and notifyDataSetChanged redraws every
     * row.
     */
    fun filter(query: String) {
        val lowerCaseQuery = query.lowercase(Locale.getDefault())
        val filteredList = fullOrderList.filter {
            extractOrderNumber(it.salesId)
                .lowercase(Locale.getDefault())
                .contains(lowerCaseQuery)
        }
        orderdet.clear() // Clear previous filtered list
        orderdet.addAll(filteredList) // Add filtered list
        notifyDataSetChanged() // Refresh RecyclerView
    }
    /**
     * All three methods receive the same order values. payoptions also receives that row's
     * dropdown view.
     */
    interface SplitPayment{
        fun pay(netAmount:Double,orderId:String,custSuppId:String)
        fun splits(netAmount:Double,orderId:String,custSuppId:String)
        fun payoptions(payment_option:AutoCompleteTextView,netAmount:Double,orderId:String,custSuppId:String)
    }

}
