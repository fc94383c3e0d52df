/*
 * Shows payment transactions as rows in a RecyclerView, each row displaying the entry's UPIIcon
 * image loaded by Picasso or, when that URL is null or empty, its modeName as text. A tap on any
 * row first dismisses upipopupWindow and then passes the row's data, its bind position and
 * popupWindow to the ItemClickListener.
 */
package com.example.retailapllication.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.squareup.picasso.Picasso

/**
 * Rows are bound only from upiresponcedata; both popup windows are kept so a row tap can close one
 * and hand the other to the listener.
 */
class pupoveradapter(
    private val context: Context,
    private val upiresponcedata: List<PaymentTransactionResponse>,
    private val listener: ItemClickListener,
    private var position: Int,
    private var popupWindow: PopupWindow,
    private var upipopupWindow: PopupWindow,
    private  var TempOptionDetails: List<PaymentOptionDetail>,
) :
    RecyclerView.Adapter<pupoveradapter.ViewHolder>() {

    /**
     * The receiver gets popupWindow, not upipopupWindow, so it decides what happens to that window
     * after a selection.
     */
    interface ItemClickListener {
        fun imageOnItemClick(data: PaymentTransactionResponse,position: Int,popupWindow: PopupWindow)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.popup_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * This position parameter shadows the constructor's position field, so both the indexing and
     * the click lambda use the adapter's bind position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = upiresponcedata[position]
        // Check if the image URL is empty or null
        if (!data.UPIIcon.isNullOrEmpty()) {
            // Load the image into the ImageView
            Picasso.get().load(data.UPIIcon)
                .into(holder.imageView)
            // Make sure the ImageView is visible
            holder.textview.visibility = View.GONE
            // Both views have their visibility set in each branch because a recycled holder may
            // still show the state of a previous row.
            holder.imageView.visibility = View.VISIBLE
        } else {
            // Set the TextView's text
            holder.textview.visibility = View.VISIBLE
            holder.imageView.visibility = View.GONE
            holder.textview.text = data.modeName
        }
        // The lambda captures data and position as they were at bind time; upipopupWindow is
        // dismissed before the listener runs.
        holder.itemView.setOnClickListener {
            upipopupWindow.dismiss()
            listener.imageOnItemClick(data,position,popupWindow)
        }

    }


    override fun getItemCount(): Int {
        return upiresponcedata.size
    }

    /**
     * Both views are looked up once per inflated row and reused on every later bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textview: TextView = itemView.findViewById(R.id.modeNameTextView)
        val imageView: ImageView = itemView.findViewById(R.id.modeNameImgView)
    }
}
