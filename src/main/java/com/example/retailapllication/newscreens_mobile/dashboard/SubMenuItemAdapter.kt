/*
 * Binds a flat list of sub-menu entries, each an icon and a title, and forwards a tap on any row
 * to the listener together with the holder's sectionTitle. SubMenuSectionAdapter creates one of
 * these for each section and wraps the listener to supply that section's title.
 */
package com.example.retailapllication.newscreens_mobile.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SubMenuItem

class SubMenuItemAdapter(
    private val items: List<SubMenuItem>,
    private val listener: OnSubMenuClickListener
) : RecyclerView.Adapter<SubMenuItemAdapter.ItemViewHolder>() {

    interface OnSubMenuClickListener {
        fun onSubMenuItemClick(item: SubMenuItem, sectionTitle: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_submenu_icon, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconResId)
        holder.title.text = item.title

        // sectionTitle is never assigned in this adapter, so it is passed on as its empty default.
        // The wrapping listener in the section adapter replaces it with the real title.
        holder.itemView.setOnClickListener {
            listener.onSubMenuItemClick(item, holder.sectionTitle)
        }
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.itemIcon)
        val title: TextView = view.findViewById(R.id.itemTitle)
        var sectionTitle: String = ""
    }
}
