/*
 * Lists Printer entries as rows that show the name and IP address together. When a row is tapped,
 * its Printer is handed to the onItemClick callback supplied by the caller. The given context
 * inflates each wifiprint_device_card row. ViewHolder caches the row's TextView, and
 * onBindViewHolder fills it and wires the click.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.PrinterPreference

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R

class wifiprinterAdapter(private var context: Printerpreferencemain,
                         private var printerList: List<Printer>,
                         private val onItemClick: (Printer) -> Unit) :
    RecyclerView.Adapter<wifiprinterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(
                R.layout.wifiprint_device_card,
                parent,
                false
            )


       return ViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This local shadows the list field and holds just the one Printer at this position.
        val printerList = printerList[position]

        holder. wifi_name.text = printerList.name +" "+ printerList.ipAddress

        // The listener is reset on every bind, replacing the one from the holder's earlier item,
        // so a recycled row reports its current Printer.
        holder.itemView.setOnClickListener {
            onItemClick(printerList)
        }
    }

    override fun getItemCount(): Int {
        return printerList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Found once per holder instead of on every bind.
         */
        var wifi_name: TextView = itemView.findViewById(R.id.wifi_name)

    }
}
