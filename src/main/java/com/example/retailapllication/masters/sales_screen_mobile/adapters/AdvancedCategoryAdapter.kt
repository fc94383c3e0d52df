/*
 * Shows each category as a selectable card in a RecyclerView and reports the chosen category's
 * prodCat through onCategoryClick. One index, selectedPosition, records which card is highlighted.
 * A click sets that index, rebinds every row so the old highlight clears, and then fires the
 * callback. updateData swaps in a new list and, when the list is not empty, selects the first
 * entry and fires the callback for it at once, so the host gets a category without any tap.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.card.MaterialCardView

class AdvancedCategoryAdapter(
    private val context: Context,
    private var categoryList: List<CategoryMainRes>,
    private val onCategoryClick: (Int) -> Unit
) : RecyclerView.Adapter<AdvancedCategoryAdapter.CategoryViewHolder>() {

    /**
     * -1 matches no row, so every card uses the unselected style until a click or a non-empty
     * updateData. The value is an adapter index, not a prodCat.
     */
    private var selectedPosition = -1 // Track selected item

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.categoryName)
        val tableViewdata: MaterialCardView = itemView.findViewById(R.id.tableViewdata)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sales_screen_categ_card, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categoryList[position]

        // Set category name
        holder.categoryName.text = category.prodCatName
        Log.d("prodCatName", "onBindViewHolder: ${category.prodCatName}" )

        // Change style if selected
        if (position == selectedPosition) {
            ReceiptFlow().updateCardStroke(
                holder.tableViewdata,
                ContextCompat.getColor(context, R.color.primary_blue),
                1.0f, // Width in DP
                ContextCompat.getColor(context, R.color.white)  // Background color from resources
            )

            // Set text color
            holder.categoryName.setTextColor(ContextCompat.getColor(context, R.color.primary_blue))

        } else {
            ReceiptFlow().updateCardStroke(
                holder.tableViewdata,
                ContextCompat.getColor(context, R.color.white),
                1.0f, // Width in DP
                ContextCompat.getColor(context, R.color.newsaleslightblue)  // Background color from resources
            )

            holder.categoryName.setTextColor(ContextCompat.getColor(context, R.color.black))

        }

        // Click listener
        holder.tableViewdata.setOnClickListener {
            // The position is the one captured when this row was bound. notifyDataSetChanged is
            // needed so the card that was highlighted before is redrawn unselected. The callback
            // receives the category's prodCat, not its index.
            selectedPosition = position
            notifyDataSetChanged() // Refresh UI
            onCategoryClick(category.prodCat)
        }
    }

    override fun getItemCount(): Int = categoryList.size


    /**
     * For example, [A(prodCat 5), B(prodCat 7)] highlights A and calls onCategoryClick(5). Rows
     * are rebound on the layout pass after notifyDataSetChanged, so setting index 0 afterwards
     * still takes effect. An empty list leaves the old index as it was and does not call the
     * callback.
     */
    fun updateData(newList: List<CategoryMainRes>) {
        categoryList = newList
        notifyDataSetChanged() // Refresh UI

        // Set default selected position
        if (categoryList.isNotEmpty()) {
            selectedPosition = 0  // First category selected
            onCategoryClick(categoryList[0].prodCat)   // Auto-select first category
        }
    }
}
