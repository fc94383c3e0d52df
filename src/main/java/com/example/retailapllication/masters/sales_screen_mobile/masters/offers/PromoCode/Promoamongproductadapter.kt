/*
 * Shows the chosen products for a promo code as a numbered RecyclerView list, each row with a name
 * and a remove icon. The list and the removal callback come from the Promocodeadd screen. A tap on
 * remove reports the entry, deletes it from the shared list, and then updates the affected rows.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataToProdsAdapter

class Promoamongproductadapter(private var context: Promocodeadd,private var selectedDataModel: MutableList<SelectedDataToProdsAdapter>,private var onSelectedDataRemoved: (SelectedDataToProdsAdapter) -> Unit) : RecyclerView.Adapter<Promoamongproductadapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {

        // A position at or past the list size skips binding and leaves the row as it is.
        if(position >= selectedDataModel.size){
            return
        }

        val filterItem = selectedDataModel[position]

        // Unlike the category list, this list's serial number carries a trailing dot, so position
        // 0 shows "1.".
        holder.sl_no.text = "${position + 1}."

      holder.dataName.text = filterItem.selectedItemData

        holder.removeData.setOnClickListener {
            // The position was captured at bind time, so if the list is now shorter the tap is
            // ignored.
            val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener

            // The callback runs before the entry is removed, so the screen gets the entry while it
            // is still in the list.
            onSelectedDataRemoved(itemToRemove)

            selectedDataModel.remove(itemToRemove)

            notifyItemRemoved(position)
            // Binding the rows after the removed one again renumbers them and updates the
            // positions their click listeners use.
            notifyItemRangeChanged(position, selectedDataModel.size)
        }
    }

    override fun getItemCount(): Int
    {
        return selectedDataModel.size
    }
}
