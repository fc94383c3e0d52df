/*
 * Shows one row per key of dineInMap, in the map's insertion order, each with a heading and a
 * wrapping grid of tables or chairs. onBindViewHolder picks a row's key by position and trims its
 * heading. It then creates or reuses a TableorChairAdapter for that key and hosts it in the row's
 * nested RecyclerView. innerAdapters is shared state that lets updateData push a new check status
 * into every section that has been bound at least once.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import java.util.LinkedList

class DineInAdapterNew  (
    var context: Context,
    var dineInMap: LinkedHashMap<String, LinkedList<DiningTableChairMainRes>>,
    var checkStatus: String,
    private val selectionListener: TableorChairAdapter.TableorChairInterface,
    private val orderList: TableorChairAdapter.OrderListData

) : RecyclerView.Adapter<DineInAdapterNew.ViewHolder>() {

    /**
     * One TableorChairAdapter per section key, kept across rebinds so a section's adapter survives
     * view recycling; keys are added only when a section is first bound.
     */
    private val innerAdapters = mutableMapOf<String, TableorChairAdapter>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dineInName: TextView = itemView.findViewById(R.id.dineInName)
        var adapterRecycler: RecyclerView = itemView.findViewById(R.id.adapterRecycler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.dine_in_type_new_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // elementAt walks the key set from the start, so the position maps to the key in the map's
        // insertion order.
        val dineInKey = dineInMap.keys.elementAt(position)
        // Only the text before the first "#" is shown, so "Ground Floor #2" becomes "Ground
        // Floor"; a key with no "#" is shown whole.
        holder.dineInName.text = dineInKey.substringBefore("#").trim()

        // A key mapped to null yields an empty section.
        val chairList = dineInMap[dineInKey] ?: LinkedList()

        holder.adapterRecycler.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }

        // Get or create adapter for this section
        val adapter = innerAdapters[dineInKey]
        // The list is copied with toMutableList in both branches, so the inner adapter never holds
        // the map's LinkedList itself.
        if (adapter == null) {
            // First time setup - create new adapter
            val newAdapter = TableorChairAdapter(
                context,
                chairList.toMutableList(),
                checkStatus,
                selectionListener,
                orderList
            )
            innerAdapters[dineInKey] = newAdapter
            holder.adapterRecycler.adapter = newAdapter
        } else {
            // Update existing adapter
            adapter.updateList(chairList.toMutableList(), checkStatus)
            holder.adapterRecycler.adapter = adapter
        }
    }

    override fun getItemCount(): Int = dineInMap.size

    // Method to update all visible sections when check status changes
    fun updateData(check: String) {
        // Stored first so that sections bound later are created with the new status as well.
        checkStatus = check
        innerAdapters.values.forEach { adapter ->
            adapter.updateCheckStatus(checkStatus)
        }
    }
}
