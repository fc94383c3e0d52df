/*
 * Shows dining types as tappable entries, with one highlighted entry whose data is reported to the
 * listener. selectedPosition starts at 0, so the first entry is highlighted and reported on its
 * first bind. A tap stores that row's position and redraws the whole list. The redraw recolours
 * every row, and the rebind of the newly selected row fires the listener.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.DiningTableTypeMainRes

class salesmobileDineInTypeAdapter(
    private var context: Context,
    private var dinetypedata: List<DiningTableTypeMainRes>,
    private var listener : itemonclicklistener
) : RecyclerView.Adapter<salesmobileDineInTypeAdapter.ViewHolder>() {
    /**
     * Public and mutable. Whichever row matches it is drawn with inverted colours when it binds.
     */
    var selectedPosition: Int = 0
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentdineIn: LinearLayout = itemView.findViewById(R.id.parentdineIn)
        val dineInTypeName: TextView = itemView.findViewById(R.id.dineInTypeName)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sales_rec_dineintype, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selectdinetypedata = dinetypedata[position]
        val savedOption = selectdinetypedata.dineInTypeName
        // An entry with a null or empty name is hidden and gets no click handler. If
        // selectedPosition points at such an entry, nothing is highlighted and the listener is not
        // called.
        if (savedOption.isNullOrEmpty()) {
            holder.parentdineIn.visibility = View.GONE
        } else {
            holder.parentdineIn.visibility = View.VISIBLE
            holder.dineInTypeName.text = selectdinetypedata.dineInTypeName
            if (position == selectedPosition) {
                holder.parentdineIn.setBackgroundColor(ContextCompat.getColor(context, R.color.sales_preordertext_color))
                holder.dineInTypeName.setTextColor(ContextCompat.getColor(context, R.color.white))
                // This runs on every bind of the selected row, not only after a tap, so the
                // listener can fire again whenever that row is rebound, for example after
                // scrolling or a full refresh.
                listener.onclickitem(selectdinetypedata)
            }
            else{
                holder.parentdineIn.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                holder.dineInTypeName.setTextColor(ContextCompat.getColor(context, R.color.sales_preordertext_color))
            }
            // Handle item click
            holder.parentdineIn.setOnClickListener {
                // Captures the position from this bind, which matches the row's place as long as
                // the list is only refreshed through notifyDataSetChanged.
                selectedPosition = position
                notifyDataSetChanged() // Refresh the list to update background colors
            }
        }
    }

    override fun getItemCount(): Int {
        return dinetypedata.size
    }

    /**
     * Receives the data of the currently highlighted dining type.
     */
    interface itemonclicklistener{
        fun onclickitem(selectdinetypedata : DiningTableTypeMainRes)
    }
}
