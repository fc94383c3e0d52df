/*
 * Shows a list of strings, one per row, in a RecyclerView, using the bluetoothpaired_card layout
 * for each row. onCreateViewHolder inflates a row and ViewHolder caches its TextView.
 * onBindViewHolder then writes the string at that position into it. The list reference is stored
 * as given, not copied.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.PrinterPreference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R

class PairedDeviceAdapter(private var context: Context,
                           private var availableDevicesList: ArrayList<String>) :
    RecyclerView.Adapter<PairedDeviceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Passing parent with attachToRoot false lets the card's layout params apply while
        // RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(context)
            .inflate(
                R.layout.bluetoothpaired_card,
                parent,
                false
            )

        return ViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // RecyclerView only asks for positions below getItemCount, so this index stays in range.
        val deviceList = availableDevicesList[position]

        holder.paireddevicename.text = deviceList

    }

    override fun getItemCount(): Int {
        return availableDevicesList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder, so rebinding a recycled row needs no view search.
         */
        var paireddevicename: TextView = itemView.findViewById(R.id.paireddevicename)

    }
}
