/*
 * Builds side menu rows from two parallel lists, taking the icon and title at the same position,
 * and hands each tapped row's title to the listener. Only the row titled exactly "Dine In" gets a
 * tint: activeColor when selectdinein equals "Dine In" ignoring case, black otherwise. The row
 * count comes from titleList, so iconList needs at least as many entries.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile

/**
 * context is the SalesScreenMobile screen itself; it is used both to inflate rows and to resolve
 * the tint colours.
 */
class salesSideMenuAdapter(
    private val context: SalesScreenMobile,
    private val iconList: List<Int>,
    private val titleList: List<String>,
    private val listener: Itemlistener,
    private val dialog: Dialog?,
    private val selectdinein: String
) : RecyclerView.Adapter<salesSideMenuAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView = LayoutInflater.from(context).inflate(R.layout.activity_menu_adapter, parent, false)
        return ViewHolder(rowView)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menudata = titleList[position]
        holder.imgIcon.setImageResource(iconList[position])
        holder.txtTitle.text = titleList[position]

        // This title match is case-sensitive, unlike the selectdinein check below, so a row titled
        // "dine in" gets no tint.
        if(holder.txtTitle.text.equals("Dine In")){
            if(selectdinein.equals("Dine In", ignoreCase = true)){
                holder.imgIcon.setColorFilter(ContextCompat.getColor(context, R.color.activeColor))
            }else{
                holder.imgIcon.setColorFilter(ContextCompat.getColor(context, R.color.black))

            }
        }

        // The title captured at bind time is what the listener receives, so menu actions are told
        // apart by their text, not their position.
        holder.itemView.setOnClickListener{
            listener.onMenuItemClick(menudata)
            Log.d("menudata12", "onBindViewHolder: $menudata")

        }

    }

    override fun getItemCount(): Int {
        return titleList.size
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //here We get the id of our Icon and Title
        var imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
        var txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
    }

    /**
     * Implemented by the host screen to act on the title of the tapped menu row.
     */
    interface Itemlistener{
        fun onMenuItemClick(menudata: String)
    }


}
