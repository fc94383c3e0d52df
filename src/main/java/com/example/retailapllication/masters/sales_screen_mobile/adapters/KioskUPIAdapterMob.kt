/*
 * Shows the available UPI payment options as icon cards, loading each icon with Picasso from the
 * URL that getUPIIcon returns. The load is skipped when that URL is null or blank. Tapping a
 * card's layout passes the icon URL and the whole transaction item to the UPI callback supplied by
 * the host.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.squareup.picasso.Picasso

class KioskUPIAdapterMob(private val context: Context, private val paymentTranction : List<PaymentTransactionResponse>, private val upiInterface: UPI): RecyclerView.Adapter<KioskUPIAdapterMob.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater=LayoutInflater.from(context).inflate(R.layout.upi_card,parent,false)
        return ViewHolder(inflater)

    }

    override fun getItemCount(): Int {
        return paymentTranction.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val upi: ImageView = itemView.findViewById(R.id.upi)
        val upiLayout : LinearLayout =itemView.findViewById(R.id.upilayout)

    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selectedData=paymentTranction[position]
        val iconUrl = selectedData.getUPIIcon()
        if (!iconUrl.isNullOrBlank()) {
            Picasso.get().load(iconUrl).into(holder.upi)
        }
        holder.upiLayout.setOnClickListener{
            // getUPIIcon is read again at click time, so the callback may receive null or blank
            // even though the card was bound.
            upiInterface.UPI(selectedData.getUPIIcon(),selectedData)
        }
    }

    /**
     * The host implements this to act on the chosen option; it receives the icon URL alongside the
     * item it came from.
     */
    interface UPI{
        fun UPI(upiIcon:String?,selectData: PaymentTransactionResponse)
    }
}
