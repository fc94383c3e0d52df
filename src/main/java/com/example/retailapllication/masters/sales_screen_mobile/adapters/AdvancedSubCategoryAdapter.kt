/*
 * Shows a row of sub-category cards, highlights one selected position and reports that card's id
 * to a listener. The selection lives only in selectedPosition. A tap stores the row's position and
 * rebinds every row, and binding the highlighted row is what calls the listener: with prodSubCat
 * when present, otherwise with prodCat. updateData swaps in a new list, resets the selection to
 * the first row and reports that row straight away.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SubCategoryMainRes

class AdvancedSubCategoryAdapter(
    private val context: Context,
    private var subCategoryList: List<SubCategoryMainRes>,
    private val listener: OnSubCategoryClickListener
) : RecyclerView.Adapter<AdvancedSubCategoryAdapter.SubCategoryViewHolder>() {

    /**
     * Starts at 0, so the first row is highlighted before any tap; it holds a list position, not
     * an id.
     */
    private var selectedPosition = 0

    /**
     * There are two callbacks because a row without a prodSubCat falls back to reporting its
     * prodCat.
     */
    interface OnSubCategoryClickListener {
        fun onCategoryClick(categoryId: Int)
        fun onSubCategoryClick(subCategoryId: Int)
    }

    class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subCategoryName: TextView = itemView.findViewById(R.id.subCategoryName)
        val appIconIV : ImageView = itemView.findViewById(R.id.appIconIV)
        val selectedBgApply : LinearLayout = itemView.findViewById(R.id.selectedBgApply)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sale_screen_sub_categ_card, parent, false)
        return SubCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        val subCategory = subCategoryList[position]

        // A missing name, an empty one, or the literal text "null" in any letter case all show as
        // "General".
        holder.subCategoryName.text = if (subCategory.prodSubCatName.isNullOrEmpty() || subCategory.prodSubCatName.equals("null", ignoreCase = true)) {
            "General"
        } else {
            subCategory.prodSubCatName
        }

        if (position == selectedPosition) {
            // The first row uses its own selected background drawable, separate from the one used
            // at every other position.
            if(position == 0) {
                holder.selectedBgApply.setBackgroundResource(R.drawable.dash_main_menu_selected_bg_0thindex)
            } else {
                holder.selectedBgApply.setBackgroundResource(R.drawable.dash_main_menu_selected_bg)
            }
            holder.subCategoryName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.selected_color_main_menu))
            // This runs on every bind of the selected row, so the listener is called whenever that
            // row is redrawn, not only after a tap.
            if (subCategory.prodSubCat != null) {
                listener.onSubCategoryClick(subCategory.prodSubCat!!)
            } else {
                listener.onCategoryClick(subCategory.prodCat)
            }
        } else {
            // Resource 0 clears the background, so a recycled holder does not keep the highlight
            // from the row it showed before.
            holder.selectedBgApply.setBackgroundResource(0)
            holder.subCategoryName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.unselected_color_main_menu))
        }

        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time; the full refresh rebinds the newly
            // selected row, and that bind fires the listener.
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = subCategoryList.size

    fun updateData(newList: List<SubCategoryMainRes>) {
        subCategoryList = newList
        notifyDataSetChanged()

        // Handle the first item
        if (subCategoryList.isNotEmpty()) {
            // On an empty list the old position is kept and no callback fires.
            selectedPosition = 0
            val firstItem = subCategoryList[0]

            if (firstItem.prodSubCat != null) {
                listener.onSubCategoryClick(firstItem.prodSubCat!!)
            } else {
                listener.onCategoryClick(firstItem.prodCat)
            }
        }
    }

}
