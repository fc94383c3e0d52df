/*
 * Lists the free-product entries selected in Promocodeadd, one numbered row each with a remove
 * icon. The MutableList passed in is shared with the caller, and this adapter removes items from
 * it directly. A removal first reports the item through onSelectedDataRemoved, then removes it and
 * tells the RecyclerView which rows changed.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataToFreeProdsAdapter

class Promoorderprodadapter(
    private var context: Promocodeadd,
    private val selectedDataModel: MutableList<SelectedDataToFreeProdsAdapter>,
    private val onSelectedDataRemoved: (SelectedDataToFreeProdsAdapter) -> Unit
) : RecyclerView.Adapter<Promoorderprodadapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The guard skips binding if the list has shrunk below this position since the count was
        // taken.
        if (position < selectedDataModel.size) {
            val filterItem = selectedDataModel[position]
            holder.sl_no.text = "${position + 1}."
            holder.dataName.text = filterItem.selectedItemData

            // Set the remove click listener
            holder.removeData.setOnClickListener {
                // position was captured at bind time. getOrNull turns a stale index past the end
                // into a no-op tap instead of a crash.
                val itemToRemove = selectedDataModel.getOrNull(position)
                itemToRemove?.let {
                    onSelectedDataRemoved(it)  // Notify the owner of the removal
                    // remove deletes the first element equal to it, which is the tapped item
                    // unless an earlier entry compares equal.
                    selectedDataModel.remove(it) // Remove item from adapter list
                    notifyItemRemoved(position)  // Notify adapter about item removal
                    // Rebinding from position onward renumbers the rows that follow and refreshes
                    // their captured positions. For example, after removing row "2." of four, the
                    // old row "3." becomes "2.".
                    notifyItemRangeChanged(position, selectedDataModel.size)  // Update positions
                }
            }
        }
    }

    override fun getItemCount(): Int = selectedDataModel.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)
    }
}
