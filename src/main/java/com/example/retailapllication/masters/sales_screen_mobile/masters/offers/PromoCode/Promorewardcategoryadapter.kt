/*
 * Binds a caller-owned MutableList of SelectedDataSpecToAdapter entries to numbered rows that use
 * the selected_cat_prod_data layout, which is shared with the free-product list. Removing an entry
 * calls onSelectedDataRemoved first, so the owner can update its own state. The entry is then
 * taken out of the shared list, and the rows from that point on are rebound. The list and callback
 * properties are declared var, but nothing here reassigns them, so the caller's list is the one
 * edited.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataSpecToAdapter

// Adapter listing selected items, each with a remove button
class Promorewardcategoryadapter(
    private var context: Promocodeadd,
    private var selectedDataModel: MutableList<SelectedDataSpecToAdapter>,
    private var onSelectedDataRemoved: (SelectedDataSpecToAdapter) -> Unit
) : RecyclerView.Adapter<Promorewardcategoryadapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This guard ignores binds for positions that are no longer in the list.
        if (position < selectedDataModel.size) {
            val filterItem = selectedDataModel[position]
            holder.sl_no.text = "${position + 1}."
            holder.dataName.text = filterItem.selectedItemData

            // Set the remove click listener
            holder.removeData.setOnClickListener {
                // A tap that arrives after the list has shrunk past the captured position finds
                // null and does nothing.
                val itemToRemove = selectedDataModel.getOrNull(position)
                itemToRemove?.let {
                    onSelectedDataRemoved(it)  // Notify the owner of the removal
                    // The item is removed by equality, which also changes the list held by the
                    // caller.
                    selectedDataModel.remove(it) // Remove item from adapter list
                    notifyItemRemoved(position)  // Notify adapter about item removal
                    // Later rows are rebound so their numbers close the gap; removing "1." of
                    // three relabels the rest "1." and "2.".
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
