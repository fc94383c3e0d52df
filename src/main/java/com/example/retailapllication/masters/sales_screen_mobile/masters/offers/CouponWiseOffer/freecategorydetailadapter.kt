/*
 * Shows the chosen free entries as a numbered RecyclerView list, each row with a name and a remove
 * icon. The caller owns the list and the removal callback. A tap on remove first passes the entry
 * to the callback, then deletes it from that same shared list. It then tells the RecyclerView to
 * drop the row and renumber the rest.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedfreeDataSpecToAdapter

class freecategorydetailadapter(private var context: couponwiseofferaddpage,private var selectedDataModel: MutableList<SelectedfreeDataSpecToAdapter>,private var onSelectedDataRemoved: (SelectedfreeDataSpecToAdapter) -> Unit) : RecyclerView.Adapter<freecategorydetailadapter.ViewHolder>() {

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

        // A bind for a position past the end of the list is skipped, and the row keeps whatever it
        // showed before.
        if(position >= selectedDataModel.size){
            return
        }

        val filterItem = selectedDataModel[position]
        // Serial numbers are one-based, so position 0 shows "1".
        holder.sl_no.text = "${position + 1}"

        // Bind the data to the view holder
        holder.dataName.text = filterItem.selectedItemData

        holder.removeData.setOnClickListener {
            // The position was captured when the row was bound, so it is read again here; if the
            // list has shrunk below it, the tap does nothing.
            val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener

            onSelectedDataRemoved(itemToRemove)

            // Removal is by value, so the first entry equal to this one is the one deleted.
            selectedDataModel.remove(itemToRemove)

            notifyItemRemoved(position)
            // Rows from the removed position onward are bound again, so their serial numbers and
            // click listeners pick up the new positions.
            notifyItemRangeChanged(position, selectedDataModel.size)
        }
    }

    override fun getItemCount(): Int
    {
        return selectedDataModel.size
    }
}
