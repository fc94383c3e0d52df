/*
 * Shows a row of KOT status categories, each with an icon, a name and an optional count badge, and
 * reports the chosen category name to an OnUtilitiesClickListener. The first category is reported
 * at construction, before any tap. Counts come in later through updateKotCount, which rebinds
 * every row. One selection index is shared by binding and the click handler: a tap moves it,
 * rebinds the old and new rows so their tint swaps, then notifies the listener.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.kot

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName

class KotStaticAdapter(
    private val context: Context,
    private val categories: List<StaticDataClassImgName>,
    private val listener: OnUtilitiesClickListener
) :
    RecyclerView.Adapter<KotStaticAdapter.CategoryViewHolder>() {

    private var selectedPosition = 0 // Track the selected item
    init {
        if (categories.isNotEmpty()) {
            // This runs inside the constructor, so the listener must already be able to load the
            // first category when the adapter is created. An empty list reports nothing.
            listener.OnUtilitiesClick(categories[0].name)
        }
    }


    interface OnUtilitiesClickListener {
        fun OnUtilitiesClick(categoryName: String)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val utilitiesIcon: ImageView = itemView.findViewById(R.id.utilitiesIcon)
        val utilitiesName: TextView = itemView.findViewById(R.id.utilitiesName)
        val utilitiesBadge: TextView = itemView.findViewById(R.id.utilitiesBadge)
    }

    // KOT status code -> count shown in the badge
    private val kotCounts = mutableMapOf<String, Int>()
    /**
     * A repeated code overwrites its previous count. Every row is rebound because any visible
     * category may map to the code.
     */
    fun updateKotCount(type: String, count: Int) {
        kotCounts[type] = count
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.kot_main_category_list_rec_card, parent, false)
        return CategoryViewHolder(view)
    }


    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        val category = categories[position]
        holder.utilitiesName.text = category.name
        holder.utilitiesIcon.setImageResource(category.imageResource)

        // Tint for selected/unselected state
        if (position == selectedPosition) {
            holder.utilitiesName.setTextColor(Color.parseColor("#1E8F74"))
            holder.utilitiesIcon.setColorFilter(Color.parseColor("#1E8F74"), PorterDuff.Mode.SRC_IN)
        } else {
            holder.utilitiesName.setTextColor(Color.BLACK)
            holder.utilitiesIcon.clearColorFilter()
        }

        // Handle click event
        holder.itemView.setOnClickListener {
            // The position captured at bind time becomes the selection. Both rows are rebound so
            // the old row loses the green tint and the new row gains it. Tapping the already
            // selected row just rebinds it twice.
            val previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            listener.OnUtilitiesClick(category.name)
        }

        // === Badge display logic ===
        val badgeCount = when (category.name.uppercase()) {
            "ORDERED" -> kotCounts["O"] ?: 0
            "CANCELLED" -> kotCounts["C"] ?: 0
            "PREPARED" -> kotCounts["P"] ?: 0
            "SERVED" -> kotCounts["S"] ?: 0
            else -> 0
        }
        Log.d("BadgeCheck", "Category: ${category.name.uppercase()}, C Count: ${kotCounts["C"]}")

        // Names are upper-cased and mapped to the codes O, C, P and S. For example, after
        // updateKotCount("C", 3) a row named Cancelled shows 3. A zero count, a missing code or an
        // unlisted name hides the badge.
        if (badgeCount > 0) {
            holder.utilitiesBadge.visibility = View.VISIBLE
            holder.utilitiesBadge.text = badgeCount.toString()
        } else {
            holder.utilitiesBadge.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = categories.size


}
