/*
 * Binds in the same way as UtilitiesAdapter: each entry's name and icon are shown, and a tap
 * reports the name. It inflates sales_screen_dashboard_item_rec_card_1 instead of the utilities
 * card. Its listener is its own nested interface, so a host that uses both adapters implements two
 * separate interfaces.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName

class UtilitiesAdapter1Dashboard(
    private val context: Context,
    private val categories: List<StaticDataClassImgName>,
    private val listener: OnUtilitiesClickListener
) : RecyclerView.Adapter<UtilitiesAdapter1Dashboard.CategoryViewHolder>() {

    interface OnUtilitiesClickListener {
        fun OnUtilitiesClick(categoryName: String)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val utilitiesIcon: ImageView = itemView.findViewById(R.id.utilitiesIcon)
        val utilitiesName: TextView = itemView.findViewById(R.id.utilitiesName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sales_screen_dashboard_item_rec_card_1, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.utilitiesName.text = category.name
        holder.utilitiesIcon.setImageResource(category.imageResource)
        holder.itemView.setOnClickListener {
            listener.OnUtilitiesClick(category.name)
        }
    }

    override fun getItemCount(): Int = categories.size
}
