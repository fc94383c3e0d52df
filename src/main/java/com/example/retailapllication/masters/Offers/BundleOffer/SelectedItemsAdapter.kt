/*
 * Shows the chosen entries as numbered rows, each with a name and a remove icon, backed by the
 * caller's own mutable list. Binding fills each row and wires its icon, and a click hands the
 * entry to onSelectedDataRemoved before removing it from that list.
 */
package com.example.retailapllication.masters.Offers.BundleOffer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataToAdapter

class SelectedItemsAdapter(
    private val context: Context,
    private val selectedDataModel: MutableList<SelectedDataToAdapter>,
    private val onSelectedDataRemoved: (SelectedDataToAdapter) -> Unit // Callback for removing
) : RecyclerView.Adapter<SelectedItemsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= selectedDataModel.size) return // Prevent index out of bounds

        val filterItem = selectedDataModel[position]
        // Numbering is one-based with no trailing dot, so position 0 shows "1".
        holder.sl_no.text = (position + 1).toString()
        holder.dataName.text = filterItem.selectedItemData

        // After the removal, rows from this position down are rebound so their numbers close the
        // gap. For example, removing position 1 of four rows makes the old third row show "2".
        holder.removeData.setOnClickListener {
            // getOrNull gives null once the position falls outside the list, and the click then
            // does nothing.
            val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener

            // Notify the callback first
            onSelectedDataRemoved(itemToRemove)

            // Remove from the adapter's list
            selectedDataModel.remove(itemToRemove)

            // Notify the RecyclerView that the item has been removed
            notifyItemRemoved(position)

            // Notify the RecyclerView that the data has been changed starting from this position
            notifyItemRangeChanged(position, selectedDataModel.size)
        }
    }

    /**
     * The count reads the shared list directly, so removals made by the click handler are
     * reflected at once.
     */
    override fun getItemCount(): Int = selectedDataModel.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)
    }
}
