/*
 * Lists chosen reward products as numbered rows built from each element's display text, each with
 * a remove icon. Removing a row notifies the callback first, then deletes the element from the
 * list object the adapter was given and refreshes the rows from that index on.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R

class Rewardspecilprodrecycleradapter(
    private var context: couponwiseofferaddpage,
    private var selectedDataModel: MutableList<Rewardspecialproductstoreadapter>,
    private var onSelectedDataRemoved: (Rewardspecialproductstoreadapter) -> Unit
) : RecyclerView.Adapter<Rewardspecilprodrecycleradapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_no: TextView = itemView.findViewById(R.id.sl_no)
        val dataName: TextView = itemView.findViewById(R.id.dataName)
        val removeData: ImageView = itemView.findViewById(R.id.removeData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding a position beyond the list is skipped so a stale index cannot throw.
        if (position >= selectedDataModel.size) return
        val filterItem = selectedDataModel[position]

        holder.sl_no.text = (position + 1).toString()
        holder.dataName.text = filterItem.selectedItemData

        holder.removeData.setOnClickListener {
            // Uses the index captured at the last bind; getOrNull ignores the tap if the list has
            // since shrunk past it.
            val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener
            onSelectedDataRemoved(itemToRemove)
            selectedDataModel.remove(itemToRemove)
            notifyItemRemoved(position)
            // Deleting the first of three rows rebinds the remaining two as 1 and 2.
            notifyItemRangeChanged(position, selectedDataModel.size)
        }
    }

    override fun getItemCount(): Int = selectedDataModel.size

}
