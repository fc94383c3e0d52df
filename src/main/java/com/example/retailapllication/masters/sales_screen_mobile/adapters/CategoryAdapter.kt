/*
 * Lists product categories as tappable labels with one highlighted selection, tracked by
 * selectedPosition. A tap moves the highlight, redraws every row and passes the category's prodCat
 * to onCategoryClick. updateData swaps in the new list, resets the selection to the first item and
 * fires the callback for it. The callback therefore runs both from taps and from updateData.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.CategoryMainRes

class CategoryAdapter(
    private val context: Context,
    private var categoryList: List<CategoryMainRes>,
    private val onCategoryClick: (Int) -> Unit  // ✅ Callback function
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private var selectedPosition = 0  // ✅ Track selected position

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.categoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sales_screen_mobile_2_category_item_card, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categoryList[position]
        holder.categoryName.text = category.prodCatName

        Log.d("prodCatName", "onBindViewHolder: ${category.prodCatName}")

        // ✅ Handle selected item appearance
        if (position == selectedPosition) {
            holder.categoryName.background = ContextCompat.getDrawable(context, R.drawable.sales_screen_bg_button_selected)
            holder.categoryName.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.categoryName.typeface = ResourcesCompat.getFont(context, R.font.inter_600)
        } else {
            holder.categoryName.background = null  // ✅ No background for unselected items
            holder.categoryName.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.categoryName.typeface = ResourcesCompat.getFont(context, R.font.inter_500)
        }

        // ✅ Handle click action
        holder.itemView.setOnClickListener {
            // position is captured when the row is bound. notifyDataSetChanged rebinds all rows,
            // which clears the old highlight and gives every listener its current position.
            selectedPosition = position
            notifyDataSetChanged()  // ✅ Refresh UI
            onCategoryClick(category.prodCat)  // ✅ Call function on click
        }
    }

    override fun getItemCount(): Int = categoryList.size

    // ✅ Function to update data
    fun updateData(newList: List<CategoryMainRes>) {
        categoryList = newList
        notifyDataSetChanged()

        // With an empty list no callback fires and selectedPosition keeps its previous value.
        if (categoryList.isNotEmpty()) {
            selectedPosition = 0  // ✅ First item selected by default
            onCategoryClick(categoryList[0].prodCat)
        }
    }
}
