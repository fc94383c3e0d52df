/*
 * Shows payment modes as a single-choice list of cards, where selectedposition marks the
 * highlighted row (green background, white text) and every other row is transparent with black
 * text. A click selects a row only when upipayment is exactly "Y"; the adapter then records the
 * position, rebinds every row so the old highlight clears, and reports the choice to Itemlistener.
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
import com.example.retailapllication.bean.PaymentTransactionResponse

class splitupiselectadapter(
    private var context: Context,
    private var upiresponcedata: List<PaymentTransactionResponse>,
    private var upipayment: String,
    private var listener: Itemlistener
) :
    RecyclerView.Adapter<splitupiselectadapter.ViewHolder>()  {
    /**
     * -1 matches no adapter position, so no row starts highlighted; a caller that changes this
     * must refresh the list itself.
     */
    var selectedposition = -1


    interface Itemlistener{
        fun onitemclick(data: PaymentTransactionResponse,position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.defaultcard, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = upiresponcedata[position]
        Log.d("modenamew", "onBindViewHolder: "+data.modeName+"    "+upiresponcedata.size)
        holder.setcard.text = data.modeName

        // Example: with selectedposition 2, row 2 gets the selectedgreen_split drawable and the
        // other rows are reset to transparent, which recycled holders need.
        if (position == selectedposition) {
            holder.selectbg.background=ContextCompat.getDrawable(context, R.drawable.selectedgreen_split)
            holder.setcard.setTextColor(ContextCompat.getColor(context, R.color.white))

        } else {
            holder.selectbg.setBackgroundColor(Color.TRANSPARENT)
            holder.setcard.setTextColor(ContextCompat.getColor(context, R.color.black))

        }
        Log.d("upipaymenty", "onBindViewHolder: "+upipayment)
        holder.itemView.setOnClickListener {
            // The comparison is case-sensitive, so "y" or any other value never selects a row;
            // upipayment is fixed when the adapter is built.
            if(upipayment=="Y"){
                selectedposition = position
                // Rebinding all rows is what removes the highlight from the previously selected
                // card before the listener is told.
                notifyDataSetChanged()
                listener.onitemclick(data,position)

            }else{
                holder.itemView.setOnTouchListener(null)
            }


        }

    }


    override fun getItemCount(): Int {
        return upiresponcedata.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectbg: LinearLayout = itemView.findViewById(R.id.selectbg)
        val setcard: TextView = itemView.findViewById(R.id.setcard)


    }
}
