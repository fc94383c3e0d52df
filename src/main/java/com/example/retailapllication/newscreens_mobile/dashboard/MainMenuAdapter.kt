/*
 * Shows a list of main-menu entries, each with an icon and a title, and keeps at most one of them
 * highlighted. The highlighted index is held in selectedPosition. Both the external setter and a
 * row tap change it and ask RecyclerView to rebind the old and new rows. onBindViewHolder then
 * reads it to choose each row's background and text colour. A tap also reports the position and
 * title to the caller's listener.
 */
package com.example.retailapllication.newscreens_mobile.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.MainMenuItem

class MainMenuAdapter(
    private val items: List<MainMenuItem>,
    private val listener: OnMainMenuClickListener
) : RecyclerView.Adapter<MainMenuAdapter.MainMenuViewHolder>() {

    interface OnMainMenuClickListener {
        fun onMenuItemClick(position: Int, title: String)
    }

    /**
     * -1 means no row is highlighted; any other value is an index into items.
     */
    private var selectedPosition = -1 // no selection initially

    /**
     * Rebinds only the two affected rows, not the whole list, and does not call the listener. The
     * -1 checks skip notifying when there was no previous selection or there is no new one. For
     * example, moving from 2 to 4 rebinds rows 2 and 4.
     */
    fun setSelectedPosition(position: Int) {
        val oldPos = selectedPosition
        selectedPosition = position
        if (oldPos != -1) notifyItemChanged(oldPos) // refresh old selected
        if (selectedPosition != -1) notifyItemChanged(selectedPosition) // refresh new selected
    }

    fun getSelectedPosition(): Int = selectedPosition

    class MainMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.appIconIV)
        val title: TextView = itemView.findViewById(R.id.appIconTV)
        val container: LinearLayout = itemView.findViewById(R.id.selectedBgApply)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainMenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_new_screen_main_menu, parent, false)
        return MainMenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MainMenuViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconResId)
        holder.title.text = item.title

        // Row 0 gets its own selected drawable and every other selected row gets the shared one;
        // unselected rows have their background cleared.
        if (position == selectedPosition) {
            if(position == 0){
                holder.container.setBackgroundResource(R.drawable.dash_main_menu_selected_bg_0thindex)
            }else{
                holder.container.setBackgroundResource(R.drawable.dash_main_menu_selected_bg)
            }
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.selected_color_main_menu))
        } else {
            holder.container.setBackgroundResource(0) // no bg
            holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.unselected_color_main_menu))
        }

        // Mirrors the highlight state onto the title view's selected flag.
        holder.title.isSelected = position == selectedPosition

        // The highlight is updated before the listener runs, so a listener that calls
        // getSelectedPosition sees the tapped row.
        holder.itemView.setOnClickListener {
            val oldPos = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPos)
            notifyItemChanged(selectedPosition)
            listener.onMenuItemClick(position, item.title)
        }
    }

    override fun getItemCount(): Int = items.size
}
