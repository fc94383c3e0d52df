/*
 * Shows a vertical list of sub-menu sections, each with a title, a description and its own
 * horizontal row of items. Every bind builds a new SubMenuItemAdapter over that section's items.
 * That adapter routes item taps to the outer listener, tagged with the section's title.
 */
package com.example.retailapllication.newscreens_mobile.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SubMenuItem
import com.example.retailapllication.bean.SubMenuSection

class SubMenuSectionAdapter(
    private val sections: List<SubMenuSection>,
    private val listener: SubMenuItemAdapter.OnSubMenuClickListener
) : RecyclerView.Adapter<SubMenuSectionAdapter.SectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_submenu_section, parent, false)
        return SectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = sections[position]
        holder.sectionTitle.text = section.sectionTitle
        holder.sectionDesc.text = section.sectionDesc

        // Horizontal RecyclerView for section items
        holder.itemsRecycler.layoutManager = LinearLayoutManager(
            holder.itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // A fresh layout manager and inner adapter are set on every bind. A recycled holder
        // therefore shows the items of the section it is now bound to, not those of its previous
        // section.
        val adapter = SubMenuItemAdapter(section.items, object : SubMenuItemAdapter.OnSubMenuClickListener {
            override fun onSubMenuItemClick(item: SubMenuItem, sectionTitle: String) {
                // The sectionTitle argument from the inner adapter is ignored. The title captured
                // from this bind is passed instead, so the listener always learns which section
                // was tapped.
                listener.onSubMenuItemClick(item, section.sectionTitle)
            }
        })
        holder.itemsRecycler.adapter = adapter
    }

    override fun getItemCount(): Int = sections.size

    /**
     * Holds the section header views and the nested list that each bind refills.
     */
    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sectionTitle: TextView = view.findViewById(R.id.sectionTitle)
        val sectionDesc: TextView = view.findViewById(R.id.sectionDesc)
        val itemsRecycler: RecyclerView = view.findViewById(R.id.sectionItemsRecycler)
    }
}
