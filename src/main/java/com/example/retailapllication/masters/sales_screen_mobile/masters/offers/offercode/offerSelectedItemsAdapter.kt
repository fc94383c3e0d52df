/*
 * Shows selected items as a numbered list, each with a remove icon. The adapter edits the caller's
 * mutable list directly. A click first hands the item to the removal callback, then deletes it and
 * tells the RecyclerView so later rows shift and renumber.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.offercode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataToAdapter

/**
 * selectedDataModel is held by reference, so removals here also change the caller's list.
 */
class offerSelectedItemsAdapter(
    private val context: Context,
    private val selectedDataModel: MutableList<SelectedDataToAdapter>,
    private val onSelectedDataRemoved: (SelectedDataToAdapter) -> Unit
) : RecyclerView.Adapter<offerSelectedItemsAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no:  TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.offer_sel_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= selectedDataModel.size) return

        val filterItem = selectedDataModel[position]
        // Numbers start at 1, so position 0 shows "1.".
        holder.sl_no.text = "${position.plus(1)}."
        holder.dataName.text = filterItem.selectedItemData

        holder.removeData.setOnClickListener {
            // The click handler keeps the position from bind time, and getOrNull skips the click
            // if that index is no longer in the list.
            val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener
            onSelectedDataRemoved(itemToRemove) // Notify about the removed item
            // remove() deletes the first element equal to the item.
            selectedDataModel.remove(itemToRemove) // Remove from the list
            notifyItemRemoved(position) // Update the RecyclerView
            // Rebinding from the removed position refreshes the serial numbers and stored
            // positions; for example, removing row 1 of 4 rebinds the rows that move into
            // positions 1 and 2.
            notifyItemRangeChanged(position, selectedDataModel.size) // Adjust positions
        }
    }

    override fun getItemCount(): Int = selectedDataModel.size
}
