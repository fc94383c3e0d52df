/*
 * Shows the selected entries as a numbered list with a remove icon on each row. Tapping the icon
 * passes the entry to the callback first, then removes it from the list and refreshes the rows.
 * The adapter mutates the list object it was given, so the caller sees the same removals.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectedDataToFreeProdsAdapter

class Promorewardfreeprodadapter(
    private var context: Promocodeadd,
    private var selectedDataModel: MutableList<SelectedDataToFreeProdsAdapter>,
    private var onSelectedDataRemoved: (SelectedDataToFreeProdsAdapter) -> Unit // Callback for removal
) : RecyclerView.Adapter<Promorewardfreeprodadapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.selected_cat_prod_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the list.
        if (position >= selectedDataModel.size) return // Prevent crashes

        val filterItem = selectedDataModel[position]

        // Numbering is one-based, so position 0 shows "1.".
        holder.sl_no.text = "${position + 1}."
        holder.dataName.text = filterItem.selectedItemData

        holder.removeData.setOnClickListener {
            // Uses the position captured at bind time. If the list has since shrunk below it,
            // getOrNull gives null and the tap does nothing.
            val itemToRemove = selectedDataModel.getOrNull(position) ?: return@setOnClickListener

            // Notify parent before modifying list
            onSelectedDataRemoved(itemToRemove)

            // Remove item safely
            selectedDataModel.remove(itemToRemove)
            notifyItemRemoved(position)
            // Rebinds the rows after the removed one so their numbers shift down; for example, the
            // former "3." now shows "2.".
            notifyItemRangeChanged(position, selectedDataModel.size) // Update positions
        }
    }

    override fun getItemCount(): Int {
        return selectedDataModel.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val dataName: TextView = view.findViewById(R.id.dataName)
        val removeData: ImageView = view.findViewById(R.id.removeData)
    }
}
