/*
 * Shows a fixed list of names as tappable rows, with exactly one row highlighted at a time. The
 * selected index starts at 0, so the first row is highlighted before any tap. A tap on another row
 * moves the highlight, redraws only the old and new rows, and passes the tapped name to the
 * listener.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName

class ShitNamesStaticAdapter(
    private val context: Context,
    private val categories: List<StaticDataClassImgName>,
    private val listener: OnShiftNameClickListener
) : RecyclerView.Adapter<ShitNamesStaticAdapter.CategoryViewHolder>() {

    /**
     * Highlighted row index. Because it starts at 0, the first row looks selected before any tap,
     * but the listener is not called for it.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.shift_types_res_car_mob_screen, parent, false
        )
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.shiftTV.text = category.name

        // Both branches set the background and the text colour because holders are recycled.
        // Without the else branch, a reused view would keep the highlight of the row it last
        // showed.
        if (position == selectedPosition) {
            holder.shiftLL.setBackgroundResource(R.drawable.selected_marital_status)
            holder.shiftTV.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.shiftLL.setBackgroundResource(R.drawable.un_selected_marital_status)
            holder.shiftTV.setTextColor(ContextCompat.getColor(context, R.color.black))
        }


        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected does nothing, so the listener fires only
            // when the selection actually changes.
            if (selectedPosition != position) {
                val previousPosition = selectedPosition
                selectedPosition = position

                // Only two rows are rebound. For example, moving from 0 to 2 redraws row 0 as
                // unselected and row 2 as selected.
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)

                listener.OnShiftClickListener(category.name)
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shiftTV: TextView = itemView.findViewById(R.id.shiftTV)
        val shiftLL: LinearLayout = itemView.findViewById(R.id.shiftLL)
    }

    interface OnShiftNameClickListener {
        fun OnShiftClickListener(categoryName: String)
    }
}
