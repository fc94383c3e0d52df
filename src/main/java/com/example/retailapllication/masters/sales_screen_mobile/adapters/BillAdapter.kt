/*
 * Renders the open bill tabs as a list, numbers them by position and highlights the one whose
 * uniqueTabId matches the id given to setSelectedTab. Taps on a tab and on its remove icon are
 * passed to the two listeners with that tab's id. The adapter itself never changes the list or the
 * selection, so the caller decides what to select or remove and then calls setSelectedTab or
 * notifies the adapter.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.TabModel

class BillAdapter(
    private val context: Context,
    private val tabList:List<TabModel>,
    private val tabClickListener: TabClickListener,
    private val tabRemoveListener: TabRemoveListener
) : RecyclerView.Adapter<BillAdapter.BillViewHolder>() {

    /**
     * Compared by string equality with each tab's uniqueTabId; null leaves every tab
     * unhighlighted.
     */
    private var selectedTabId: String? = null // Store selected tab ID

    class BillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tabName: TextView = itemView.findViewById(R.id.itemName)
        var removeTabBtn:ImageView = itemView.findViewById(R.id.removeIcon)
        var parentBg:LinearLayout =itemView.findViewById(R.id.parentBg)
    }

    interface TabClickListener {
        fun onTabClicked(tabId: String)
    }

    interface TabRemoveListener {
        fun onTabRemoved(tabId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillAdapter.BillViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.add_bill_to_recycler, parent, false)
        return BillViewHolder(view)
    }

    override fun onBindViewHolder(holder: BillAdapter.BillViewHolder, position: Int) {
        val tabModel = tabList[position]
        // uniqueTabId must be non-null for every tab, otherwise the !! throws while the row is
        // being bound.
        val parts = tabModel.uniqueTabId!!.split(" - ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val lastPart = parts[parts.size-1]
        Log.d("partsNew", "onBindViewHolder: ${tabModel.uniqueTabId}")
        // The label comes from the position, not the id, so after Bill 1 is removed and the list
        // rebound, the old Bill 2 reads Bill 1.
        holder.tabName.text = "Bill ${position + 1}"


        // Change background color based on selection
        if (tabModel.uniqueTabId == selectedTabId) {
            // The selected tab gets white text and a white remove icon, the others get black. Both
            // branches set the background, the text colour and the icon tint, so a recycled view
            // is fully reset.
            holder.parentBg.setBackgroundResource(R.drawable.sales_screen_bg_button)
            holder.tabName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            holder.removeTabBtn.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.white))
        }else{
            holder.parentBg.setBackgroundResource(R.drawable.sales_screen_bg_button_selected)
            holder.tabName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
            holder.removeTabBtn.setColorFilter(ContextCompat.getColor(holder.itemView.context, R.color.black))
        }

        holder.parentBg.setOnClickListener {
            tabClickListener.onTabClicked(tabModel.uniqueTabId!!)
        }

        holder.removeTabBtn.setOnClickListener {
            tabRemoveListener.onTabRemoved(tabModel.uniqueTabId!!)
        }
    }

    override fun getItemCount(): Int {
        return tabList.size
    }

    fun setSelectedTab(tabId: String?) {
        selectedTabId = tabId
        // A full refresh is used because both the previously highlighted row and the newly
        // selected one must be redrawn.
        notifyDataSetChanged() // Refresh UI
    }

}
