/*
 * Lists chosen entries as numbered rows, each with a remove icon. The adapter edits the caller's
 * mutable list directly, so a removal here changes that same list. onSelectedDataRemoved lets the
 * caller react to each entry as it is removed.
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
import com.example.retailapllication.bean.SelectedDataToAdapter

class SelectedSpecDataToAdapter(
    private val context: Context,
    private val selectedDataModel: MutableList<SelectedDataToAdapter>,
    private val onSelectedDataRemoved: (SelectedDataToAdapter) -> Unit
) :
    RecyclerView.Adapter<SelectedSpecDataToAdapter.ViewHolder>() {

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

        // Numbers start at 1 and come from the row's position, so rows must be rebound after a
        // removal to stay in sequence.
        holder.sl_no.text = (position + 1).toString()
        holder.dataName.text = filterItem.selectedItemData

        holder.removeData.setOnClickListener {
            // The position is read when the row is tapped, since the one captured at bind time can
            // be stale; rows already removed report no position and are ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedDataModel.getOrNull(currentPosition)?.let { itemToRemove ->
                onSelectedDataRemoved(itemToRemove)
                // The callback has already seen the entry while it was still in the list. remove
                // then drops the first entry equal to it.
                selectedDataModel.remove(itemToRemove)
                notifyItemRemoved(currentPosition)
                // Rows from the removed spot onward rebind and take new numbers. For example,
                // removing row 2 of 4 leaves three rows, and the old rows 3 and 4 now show 2 and
                // 3.
                notifyItemRangeChanged(currentPosition, selectedDataModel.size)
            }
        }
    }

    override fun getItemCount(): Int = selectedDataModel.size
}
