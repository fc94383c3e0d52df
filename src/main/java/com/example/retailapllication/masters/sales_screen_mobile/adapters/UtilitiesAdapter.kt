/*
 * Lists utility entries as an icon with a label, both taken from one StaticDataClassImgName, and
 * passes the tapped entry's name to OnUtilitiesClickListener. The entries are fixed at
 * construction. Each bind sets the text, icon and click handler again, so a recycled row never
 * keeps the previous entry's values.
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

class UtilitiesAdapter(
    private val context: Context,
    private val categories: List<StaticDataClassImgName>,
    private val listener: OnUtilitiesClickListener
) : RecyclerView.Adapter<UtilitiesAdapter.CategoryViewHolder>() {

    interface OnUtilitiesClickListener {
        /**
         * Receives only the tapped entry's name, so the host cannot tell apart two entries with
         * the same name.
         */
        fun OnUtilitiesClick(categoryName: String)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val utilitiesIcon: ImageView = itemView.findViewById(R.id.utilitiesIcon)
        val utilitiesName: TextView = itemView.findViewById(R.id.utilitiesName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sales_screen_utilities_rec_card, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.utilitiesName.text = category.name
        holder.utilitiesIcon.setImageResource(category.imageResource)
        // The handler captures this bind's entry, so a recycled row reports the entry it currently
        // shows.
        holder.itemView.setOnClickListener {
            listener.OnUtilitiesClick(category.name)
        }
    }

    override fun getItemCount(): Int = categories.size
}
