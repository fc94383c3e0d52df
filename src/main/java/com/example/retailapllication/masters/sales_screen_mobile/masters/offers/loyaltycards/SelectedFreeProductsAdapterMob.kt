/*
 * Shows the chosen free-product entries as a numbered list, each row with a remove icon. The
 * adapter works on the caller's own mutable list, so a removal changes that list directly. Each
 * removal first passes the item to the callback, then deletes it from the list and tells the
 * RecyclerView which rows to redraw.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.loyaltycards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataToFreeProdsAdapter

class SelectedFreeProductsAdapterMob(
    private val context: Context,
    private val selectedDataModel:MutableList<SelectedDataToFreeProdsAdapter>,
    private val onSelectedDataRemoved: (SelectedDataToFreeProdsAdapter) -> Unit
): RecyclerView.Adapter<SelectedFreeProductsAdapterMob.ViewHolder>() {

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)
    {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stops a bind for a position past the end of the list, which can happen while a removal
        // is still being animated.
        if (position >= selectedDataModel.size) return
        val filterItem = selectedDataModel[position]
        holder.sl_no.text = (position + 1).toString()
        holder.dataName.text = filterItem.selectedItemData

        // Remove item on button click
        holder.removeData.setOnClickListener {
            // The position was captured when the row was bound, so the item is looked up again; if
            // the list has already shrunk below it, the click does nothing.
            val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener
            onSelectedDataRemoved(itemToRemove) // Notify removal
            // remove deletes the first element equal to the item, so of two equal entries only the
            // earlier one goes.
            selectedDataModel.remove(itemToRemove)
            notifyItemRemoved(position)
            // Rebinding the rows from the removed position onward renumbers them and refreshes the
            // position each listener holds; after row 2 of 5 is removed, the old row 3 shows "2".
            notifyItemRangeChanged(position, selectedDataModel.size)
        }
    }

    override fun getItemCount(): Int {
        return selectedDataModel.size
    }

}
