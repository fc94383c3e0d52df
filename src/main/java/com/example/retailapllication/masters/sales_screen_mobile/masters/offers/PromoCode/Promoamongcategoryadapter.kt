/*
 * Shows the chosen categories for a promo code as a numbered RecyclerView list, each row with a
 * name and a remove icon. The Promocodeadd screen owns both the list and the removal callback. A
 * tap on remove first reports the entry through the callback, then deletes it from the shared
 * list. It then updates the rows so the numbering stays in sequence.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataToAdapter

class Promoamongcategoryadapter(private var context: Promocodeadd,private var selectedDataModel: MutableList<SelectedDataToAdapter>,private var onSelectedDataRemoved: (SelectedDataToAdapter) -> Unit) : RecyclerView.Adapter<Promoamongcategoryadapter.ViewHolder>() {

    // ViewHolder to hold references to the item view
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)

    }

    // Inflate the item view layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A bind for a position beyond the list's current size returns early and leaves the row
        // unchanged.
        if(position >= selectedDataModel.size){
            return
        }

        val filterItem = selectedDataModel[position]
        // The serial number is the position plus one, for example position 2 shows "3".
        holder.sl_no.text = "${position + 1}"

        // Bind the data to the view holder
        holder.dataName.text = filterItem.selectedItemData

        holder.removeData.setOnClickListener {
            // The captured position may be stale after earlier removals, so getOrNull lets a tap
            // past the end do nothing.
            val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener

            onSelectedDataRemoved(itemToRemove)

            // remove matches by equality, so with duplicate entries the first equal one is
            // deleted.
            selectedDataModel.remove(itemToRemove)

            notifyItemRemoved(position)
            // Rows from the removed position onward are bound again, which refreshes their numbers
            // and their listeners' captured positions.
            notifyItemRangeChanged(position, selectedDataModel.size)
        }
    }

    override fun getItemCount(): Int
    {
        return selectedDataModel.size
    }
}
