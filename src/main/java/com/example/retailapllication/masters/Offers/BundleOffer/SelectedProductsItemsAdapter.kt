/*
 * Lists the selected product entries as numbered rows with a name and a remove icon, working on
 * the mutable list the caller passes in. When the icon is clicked, the entry goes to
 * onSelectedDataRemoved while it is still in the list. Only after that is it removed, and the view
 * is told about the removal and the shifted rows.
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
import com.example.retailapllication.bean.SelectedDataToProdsAdapter

class SelectedProductsItemsAdapter(
    private val context: Context,
    private val selectedDataModel: MutableList<SelectedDataToProdsAdapter>,
    private val onSelectedDataRemoved: (SelectedDataToProdsAdapter) -> Unit // Callback for removing
) : RecyclerView.Adapter<SelectedProductsItemsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= selectedDataModel.size) return // Prevent index out of bounds

        val filterItem = selectedDataModel[position]
        // The serial is one-based with a trailing dot, so position 0 reads "1.".
        holder.sl_no.text = "${position + 1}."
        holder.dataName.text = filterItem.selectedItemData

        // The callback runs before the removal, so it can still find the item in the same list.
        // The range refresh that follows rebinds every later row so its number matches its new
        // position.
        holder.removeData.setOnClickListener {
            // If the list has already shrunk below this position, getOrNull returns null and the
            // click is ignored.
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
     * The row count always mirrors the current size of the shared list.
     */
    override fun getItemCount(): Int = selectedDataModel.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)
    }
}
