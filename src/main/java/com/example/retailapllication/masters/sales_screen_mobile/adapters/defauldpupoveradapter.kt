/*
 * Lists payment options from TempOptionDetails in a popup and keeps one of them highlighted in
 * green. selectedPosition starts at 0, so the first option is highlighted and handed to listener1
 * as soon as it is bound. Only a tap on an option named "Payment Gateway" that is not already
 * selected moves the highlight. That tap closes upipopupWindow, rebinds the old and new rows, and
 * passes the option with popupWindow to listener. Taps on other options only log.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.pupoveradapter
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentTransactionResponse

class defauldpupoveradapter(
    private val context: Context,
    private val upiResponseData: List<PaymentTransactionResponse>,
    private val popupAdapterItemClickListener: pupoveradapter.ItemClickListener,
    private val position: Int,
    private val popupWindow: PopupWindow,
    private val upipopupWindow: PopupWindow,
    private val TempOptionDetails: List<PaymentOptionDetail>,
    private var listener: defauldpupoveradapter.Itemclicklistener,
    private var listener1: defauldpupoveradapter.Itemclicklistener1
) : RecyclerView.Adapter<defauldpupoveradapter.ViewHolder>() {
    private var selectedPosition = 0 // Track the selected position, initialized to 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.payment_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val datas = TempOptionDetails.get(position)
        Log.d("paymentssss", "onBindViewHolder: " + TempOptionDetails.size + "~~" + datas.optionName)
        if (TempOptionDetails.size > 0) {
            holder.defauldname.text = datas.optionName
            Log.d("optionName123", "onBindViewHolder: " + datas.optionName)
        }
        // Every bind of the selected row calls listener1 again, including the rebind that a tap
        // triggers, so the host receives the newly chosen option here.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.green)) // Change to your desired selection color
            listener1.gatewatdetails1(datas)
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, android.R.color.transparent)) // Default color

        }
        // Set click listener to update the selected position
        holder.itemView.setOnClickListener {
            Log.d("optionName123", "onBindViewHolder: " + datas.optionName)
            // The match is exact and case-sensitive, so an option named "payment gateway" does
            // nothing when tapped.
            if (datas.optionName.equals("Payment Gateway")) {
                if (selectedPosition != position) {
                    upipopupWindow.dismiss()
                    // Keeping the old index means only the two affected rows are refreshed, not
                    // the whole list.
                    val previousPosition = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(selectedPosition)
                    listener.gatewatdetails(datas, popupWindow)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return TempOptionDetails.size;
    }

    interface Itemclicklistener {
        fun gatewatdetails(datas: PaymentOptionDetail, popupWindow: PopupWindow)
    }

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed as listener1.
     */
    fun interface Itemclicklistener1 {
        fun gatewatdetails1(datas: PaymentOptionDetail)
    }

    class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val defauldname: TextView = itemView.findViewById(R.id.defauldname)


    }


}
