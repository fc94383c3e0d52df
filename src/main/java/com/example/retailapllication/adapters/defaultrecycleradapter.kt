/*
 * Lists PaymentOptionDetail entries as upicardview cards that show each option's name. It keeps
 * one selected position, drawn with the selectedgreen_split background and white text, while every
 * other row is transparent with black text. A tap stores that position, rebinds all rows so the
 * previous highlight clears, and then tells Itemlistener which entry and position were chosen.
 */
package com.example.retailapllication.adapters

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PaymentOptionDetail

class defaultrecycleradapter(
    private val context: Context,
    private val TempOptionDetails: List<PaymentOptionDetail>,
    private val listener: Itemlistener
) : RecyclerView.Adapter<defaultrecycleradapter.ViewHolde>() {


    /**
     * -1 means nothing is selected yet, so no row matches it on first display.
     */
    var selectedposition: Int = -1

    interface Itemlistener {
        fun onitemclick(temdata: PaymentOptionDetail, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolde {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.upicardview, parent, false)
        return ViewHolde(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolde, position: Int) {
        val temdata = TempOptionDetails[position]
        holder.setcard.text = temdata.optionName
        Log.d("TempOptionDetails", "onBindViewHolder: ${TempOptionDetails.size}")

        if (position == selectedposition) {
            holder.selectlayout.background =
                ContextCompat.getDrawable(context, R.drawable.selectedgreen_split)
            holder.setcard.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            // Both branches set the background and the text colour, because a recycled holder may
            // still carry the highlight from an earlier selected row.
            holder.selectlayout.setBackgroundColor(Color.TRANSPARENT)
            holder.setcard.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        holder.itemView.setOnClickListener {
            // This is the position captured at bind time. The full rebind that follows captures a
            // fresh position for every row.
            selectedposition = position
            notifyDataSetChanged()
            listener.onitemclick(temdata, position)

        }
    }

    override fun getItemCount(): Int {
        return TempOptionDetails.size
    }

    inner class ViewHolde(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectlayout: LinearLayout = itemView.findViewById(R.id.selectlayout)
        val setcard: TextView = itemView.findViewById(R.id.setcard)


    }

}
