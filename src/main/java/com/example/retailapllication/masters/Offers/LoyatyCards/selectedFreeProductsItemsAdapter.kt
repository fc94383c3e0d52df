/*
 * Shows selected free products as numbered rows in the shared selected_cat_prod_data layout, each
 * with a remove icon. Removals edit the caller's list in place and report each removed entry
 * through onSelectedDataRemoved.
 */
package com.example.retailapllication.masters.Offers.LoyatyCards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataToFreeProdsAdapter

class selectedFreeProductsItemsAdapter(
    private val context: Context,
    private val selectedDataModel: MutableList<SelectedDataToFreeProdsAdapter>,
    private val onSelectedDataRemoved: (SelectedDataToFreeProdsAdapter) -> Unit
) :
    RecyclerView.Adapter<selectedFreeProductsItemsAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of the list leaves the row unbound rather than throwing.
        if (position >= selectedDataModel.size) return
        val filterItem = selectedDataModel[position]
        // Numbers carry a trailing period, so the first row reads "1.".
        holder.sl_no.text = (position + 1).toString() + "."
        holder.dataName.text = filterItem.selectedItemData
        holder.removeData.setOnClickListener {
            // getOrNull yields nothing once the list has shrunk below this position, and the tap
            // then does nothing.
            selectedDataModel.getOrNull(position)?.let { itemToRemove ->
                onSelectedDataRemoved(itemToRemove)
                // The callback runs before the entry leaves the list. remove then drops the first
                // entry equal to it.
                selectedDataModel.remove(itemToRemove)
                notifyItemRemoved(position)
                // Rows from this position onward rebind, so their numbers shift down by one.
                notifyItemRangeChanged(position, selectedDataModel.size)
            }
        }
    }

    override fun getItemCount(): Int = selectedDataModel.size
}
