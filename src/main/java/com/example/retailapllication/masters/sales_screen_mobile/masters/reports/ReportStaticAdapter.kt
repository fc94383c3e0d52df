/*
 * RecyclerView adapter for a list of report choices, each shown as an icon and name, with exactly
 * one tile highlighted at a time. The selection lives in selectedPosition and starts on the first
 * tile. Tapping a different tile moves the selection, rebinds the old and new rows so their
 * colours swap, and passes the tapped name to the listener.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.reports

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName

class ReportStaticAdapter(
    private val context: Context,
    private val categories: List<StaticDataClassImgName>,
    private val listener: OnUtilitiesClickListener
) :
    RecyclerView.Adapter<ReportStaticAdapter.CategoryViewHolder>() {

    /**
     * Starting at 0 highlights the first tile before any tap, without calling the listener.
     */
    private var selectedPosition = 0 // Track the selected position


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.report_static_rec_card, parent, false)
        return CategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]

                 // Set text and image
        holder.utilitiesName.text = category.name
        holder.utilitiesIcon.setImageResource(category.imageResource)

        // Change appearance based on selection
        if (position == selectedPosition) {
            // Selected state
            holder.utiliesLL.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
            holder.utilitiesName.setTextColor(Color.WHITE)
            // SRC_IN repaints the icon's visible pixels in the tint and keeps its transparent
            // areas, so the shape is preserved.
            holder.utilitiesIcon.setColorFilter(
                Color.WHITE,
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            // Unselected state
            holder.utiliesLL.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp)
            // The same green is used for the text and the icon tint of unselected tiles.
            holder.utilitiesName.setTextColor(Color.parseColor("#1E8F74"))
            holder.utilitiesIcon.setColorFilter(
                Color.parseColor("#1E8F74"),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        }

        // Handle item click
        holder.itemView.setOnClickListener {
            // Tapping the tile that is already selected does nothing, so the listener is not
            // called twice for the same choice.
            if (selectedPosition != position) {
                // The old index is kept before it is overwritten so that both rows rebind and run
                // the styling above.
                val previousPosition = selectedPosition // Store the previous selected position
                selectedPosition = position // Update selected position
                notifyItemChanged(previousPosition) // Refresh previously selected item
                notifyItemChanged(selectedPosition) // Refresh newly selected item

                // The listener receives the display name, not the index, so handlers have to match
                // on that exact string.
                listener.OnUtilitiesClick(category.name)

            }
        }
    }

    override fun getItemCount(): Int = categories.size

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val utilitiesIcon: ImageView = itemView.findViewById(R.id.utilitiesIcon)
        val utilitiesName: TextView = itemView.findViewById(R.id.utilitiesName)
        val utiliesLL: LinearLayout = itemView.findViewById(R.id.utiliesLL)


    }

    /**
     * The host implements this to react when the user switches report type.
     */
    interface OnUtilitiesClickListener {
        fun OnUtilitiesClick(categoryName: String)
    }
}
