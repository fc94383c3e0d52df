/*
 * Shows a list of subcategory rows with one row highlighted, and reports the highlighted row to
 * the host through OnSubCategoryClickListener. selectedPosition is the state the methods share: a
 * tap stores the row index and refreshes every row, and binding the selected row repaints it and
 * reports its id. updateData swaps the list, resets the selection to the first row and reports
 * that row at once, so the host hears of a choice before any tap.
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

class SubCategoryAdapter(
    private val context: Context,
    private var subCategoryList: List<SubCategoryMainRes>,
    private val listener: OnSubCategoryClickListener
) : RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>() {

    /**
     * Index into subCategoryList of the highlighted row; updateData sets it back to 0, so the
     * first row is the default choice.
     */
    private var selectedPosition = 0 // Track selected subcategory

    /**
     * A row reports onSubCategoryClick with prodSubCat when it has one, otherwise onCategoryClick
     * with prodCat.
     */
    interface OnSubCategoryClickListener {
        fun onSubCategoryClick(subCategoryId: Int)
        fun onCategoryClick(categoryId: Int)
    }

    class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subCategoryName: TextView = itemView.findViewById(R.id.subCategoryName)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val bGSelector: LinearLayout = itemView.findViewById(R.id.bG_selector)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.sales_screen_mobile_2_sub_category_item_card2, parent, false)
        return SubCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        val subcategory = subCategoryList[position]

        holder.imageView.visibility = View.GONE
        // A missing or empty name, or the text "null" in any letter case, is shown as "General",
        // so "NULL" displays "General".
        holder.subCategoryName.text =
            if (subcategory.prodSubCatName.isNullOrEmpty() || subcategory.prodSubCatName.equals("null", ignoreCase = true)) {
                "General"
            } else {
                subcategory.prodSubCatName
            }
        // Highlight the selected item
        if (position == selectedPosition) {
            holder.bGSelector.setBackgroundColor(ContextCompat.getColor(context, R.color.sales_suvcate_select))
            holder.subCategoryName.setTextColor(ContextCompat.getColor(context, R.color.white))
            // The report is made on every bind of the selected row. When prodSubCat is null the
            // row stands for a whole category, and prodCat must then be non-null or the !! throws.
            if (subcategory.prodSubCat != null) {
                listener.onSubCategoryClick(subcategory.prodSubCat!!)
            } else
                listener.onCategoryClick(subcategory.prodCat!!)
        } else {
            holder.bGSelector.background = null
            holder.subCategoryName.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // Handle item click
        holder.itemView.setOnClickListener {
            // Saving the position and refreshing all rows removes the old row's highlight and adds
            // the new one's, and the new row's rebind makes the report.
            selectedPosition = position
            notifyDataSetChanged() // Refresh to update colors
        }
    }

    override fun getItemCount(): Int = subCategoryList.size

    fun updateData(newList: List<SubCategoryMainRes>) {
        subCategoryList = newList
        notifyDataSetChanged()
        if (!subCategoryList.isEmpty()) {
            selectedPosition = 0
            if (subCategoryList.get(0).prodSubCat != null) {
                listener.onSubCategoryClick(subCategoryList.get(0).prodSubCat!!)
            } else
                listener.onCategoryClick(subCategoryList.get(0).prodCat!!)
        }

    }
}
