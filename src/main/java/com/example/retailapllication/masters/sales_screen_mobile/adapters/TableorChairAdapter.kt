/*
 * Binds one row per table or chair, showing its name and chair count. Taps and long presses go to
 * two listener interfaces given by the owner. checkStatus is handed to every selection callback
 * and can be swapped with or without a new list, and both updates redraw every row.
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

/**
 * The tables (or chairs) of one dine-in section, inside DineInAdapterNew. A tap selects the entry,
 * a long press asks for its order list.
 */
class TableorChairAdapter(
    private val context: Context,
    private var items: MutableList<DiningTableChairMainRes>,
    private var checkStatus: String,
    private val selectionListener: TableorChairInterface,
    private val orderList: OrderListData
) : RecyclerView.Adapter<TableorChairAdapter.ViewHolder>() {

    interface TableorChairInterface {
        fun onTableOrChairSelected(item: DiningTableChairMainRes, checkStatus: String)
    }

    interface OrderListData {
        fun onOrderList(item: DiningTableChairMainRes)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tableName: TextView = itemView.findViewById(R.id.tableName)
        val chairCount: TextView = itemView.findViewById(R.id.chairCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.dine_intableorchair_new_rec, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tableName.text = item.tableName
        // A null chair count shows 0.
        holder.chairCount.text = (item.chairCount ?: 0).toString()
        // The lambda reads checkStatus at tap time, so the value passed is the latest one set.
        holder.itemView.setOnClickListener { selectionListener.onTableOrChairSelected(item, checkStatus) }
        holder.itemView.setOnLongClickListener {
            orderList.onOrderList(item)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateList(newItems: MutableList<DiningTableChairMainRes>, status: String) {
        // The list reference is replaced, not copied, so later changes to newItems show on the
        // next redraw.
        items = newItems
        checkStatus = status
        notifyDataSetChanged()
    }

    fun updateCheckStatus(status: String) {
        checkStatus = status
        notifyDataSetChanged()
    }
}
