/*
 * Shows a fixed list of tutorial cards, each painted with its entry's imageResource as the card
 * background, and passes the tapped entry's name to OnCategoryClickListener. The list is set once
 * in the constructor and there is no update method, so showing a different list needs a new
 * adapter.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName

class TutorialAdapter(
    private val context: Context,
    private val categories: List<StaticDataClassImgName>,
    private val listener: OnCategoryClickListener
) :
    RecyclerView.Adapter<TutorialAdapter.CategoryViewHolder>() {

    interface OnCategoryClickListener {
        fun onCategoryClick(categoryName: String)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val category_card_bg: LinearLayout = itemView.findViewById(R.id.category_card_bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sales_screen_tutorial_rec_card, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]

        // The picture becomes the card layout's background, not the content of an image view.
        holder.category_card_bg.setBackgroundResource(category.imageResource)
        holder.itemView.setOnClickListener {
            // Only the name is reported, so the host tells entries apart by name alone.
            listener.onCategoryClick(category.name)
        }
    }

    override fun getItemCount(): Int = categories.size
}
