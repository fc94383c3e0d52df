/*
 * Shows reprint history in a RecyclerView, one inflated row per entry, with the order, reason,
 * user, formatted date and description bound into it. The adapter keeps the full list in allItems
 * and the shown list in items. filter narrows items from allItems, updateList replaces both lists,
 * and every change redraws the whole list.
 */
package com.example.retailapllication.masters.reprintreasonmaster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.RePrintHistoryMainRes
import com.example.retailapllication.utils.DateUtils

/** The phone screen lists the same rows. */
typealias ReprintReasonAdapterMobScreen = ReprintReasonAdapter

/**
 * Reprint history: order, reason, user, date and description per row; filter keeps the rows whose
 * order, reason or user contains the query.
 */
class ReprintReasonAdapter(private var allItems: List<RePrintHistoryMainRes>) :
    RecyclerView.Adapter<ReprintReasonAdapter.ViewHolder>() {

    /**
     * Starts as the very same list as allItems. Only filter and updateList reassign it, and both
     * getItemCount and binding read it.
     */
    private var items: List<RePrintHistoryMainRes> = allItems

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderId: TextView = itemView.findViewById(R.id.tvRefNo)
        val reason: TextView = itemView.findViewById(R.id.tvReasonLabel)
        val userName: TextView = itemView.findViewById(R.id.tvName)
        val date: TextView = itemView.findViewById(R.id.tv_date)
        val description: TextView = itemView.findViewById(R.id.tv_notes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_reprint_rec, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.orderId.text = item.orderId
        holder.reason.text = item.reasonName
        holder.userName.text = item.userName
        holder.date.text = DateUtils.formatDateString(item.createdDate)
        holder.description.text = item.description
    }

    override fun getItemCount(): Int = items.size

    fun filter(query: String) {
        // A blank query, spaces only included, restores every row. Otherwise a case-insensitive
        // contains test runs on order, reason and user, and null fields are skipped, so query
        // "err" keeps a row whose reason is "Printer Error".
        items = if (query.isBlank()) allItems else allItems.filter {
            listOf(it.orderId, it.reasonName, it.userName).any { field -> field?.contains(query, true) == true }
        }
        notifyDataSetChanged()
    }

    fun updateList(newItems: List<RePrintHistoryMainRes>) {
        // Any active query is dropped: both lists become newItems, so the next filter call starts
        // from them.
        allItems = newItems
        items = newItems
        notifyDataSetChanged()
    }
}
