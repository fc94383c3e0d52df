/*
 * Shows chosen entries in a RecyclerView, one row each, with its 1-based serial number, its
 * selectedItemData text and a remove icon. The list is the caller's own MutableList, so removing a
 * row also removes the entry from the caller's data. The caller is told about each removal through
 * a callback before the entry leaves the list.
 */
package com.example.retailapllication.bean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer.couponwiseofferaddpage

class rewardfreeprodDetailadapter(
    private val context: couponwiseofferaddpage,
    private val selectedDataModel: MutableList<Rewardfreeproductstoreadapter>,
    private val onSelectedDataRemoved: (Rewardfreeproductstoreadapter) -> Unit // Callback for removing data
) : RecyclerView.Adapter<rewardfreeprodDetailadapter.ViewHolder>() {

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data, parent, false)
    return ViewHolder(view)
}

override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (position >= selectedDataModel.size) return // Prevents out-of-bounds crash

    val filterItem = selectedDataModel[position]

    // Serial numbers follow the position, so the third row shows 3; they renumber only when rows
    // are rebound.
    holder.sl_no.text = (position + 1).toString()
    holder.dataName.text = filterItem.selectedItemData

    // The callback runs before the removal, so it still sees the item inside selectedDataModel.
    holder.removeData.setOnClickListener {
        val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener // Get item safely
        onSelectedDataRemoved(itemToRemove) // Pass the removed item

        selectedDataModel.remove(itemToRemove) // Remove from list
        notifyItemRemoved(position)
        // Rebinds the rows from the removed position onward so their serial numbers drop by one.
        notifyItemRangeChanged(position, selectedDataModel.size)
    }
}

override fun getItemCount(): Int = selectedDataModel.size


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_no: TextView = itemView.findViewById(R.id.sl_no)
        val dataName: TextView = itemView.findViewById(R.id.dataName)
        val removeData: ImageView = itemView.findViewById(R.id.removeData)
    }
}
