/*
 * Shows a fixed list of staticdataindashboard menu entries as newdashboard_card rows. Each row
 * binds its entry's icon, name and optional arrow, and a tap forwards the entry and the tapped
 * view to onitemclicklistener. A single showFull flag, set through setShowFull, switches every row
 * between an icon-only form and the full form.
 */
package com.example.retailapllication.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.staticdataindashboard

class dasboardadapter(
    private val context: Context,
    private val dasboardmenus: List<staticdataindashboard>,
    private val listener: onitemclicklistener
) : RecyclerView.Adapter<dasboardadapter.ViewHolder>() {



    interface onitemclicklistener {
        fun selectmenu(details: staticdataindashboard, view: View)
    }



      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.newdashboard_card,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: dasboardadapter.ViewHolder, position: Int) {
        val details = dasboardmenus[position]
        holder.imageicon.setImageResource(details.imageicon)
        holder.dashboardmenuname.text = details.menuname
         holder.arrowicon.setImageResource(details.arrowicon)

        val item = dasboardmenus[position]
        holder.imageicon.setImageResource(item.imageicon)
        holder.dashboardmenuname.text = item.menuname

        // An arrowicon of 0 marks an entry with no arrow. In the full form, 0 gives GONE below,
        // while any other resource id gives VISIBLE.
        if (item.arrowicon != 0) {
            holder.arrowicon.setImageResource(item.arrowicon)
        }

        // Show or hide TextView and ImageView based on showFull flag
        if (showFull) {
            // Show only the image icon, hide the menu name and arrow icon
            holder.dashboardmenuname.visibility = View.GONE
            holder.arrowicon.visibility = View.GONE
        } else {
            // Show all elements
            holder.dashboardmenuname.visibility = View.VISIBLE
            holder.arrowicon.visibility = if (item.arrowicon != 0) View.VISIBLE else View.GONE
        }


        // The lambda captures this row's details, so a tap reports the entry bound here together
        // with the clicked row view.
        holder.itemView.setOnClickListener {
            Log.d("detaisname", "onBindViewHolder: ${details.menuname}")

            listener.selectmenu(details,it)
        }
    }

    override fun getItemCount(): Int {
        return dasboardmenus.size
    }

    /**
     * Looks up the three child views once for each inflated row, so that binding does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageicon: ImageView = itemView.findViewById(R.id.imageicon)
          var dashboardmenuname:TextView =itemView.findViewById(R.id.dashboardmenuname)
        var arrowicon:ImageView = itemView.findViewById(R.id.arrowicon)


    }

    /**
     * Read on every bind. It starts false, so rows first appear in the full form with the name and
     * the arrow shown.
     */
    private var showFull = false
        fun setShowFull(showFull: Boolean) {
            Log.d("isFirstClick123", "onCreate: $showFull")
            this.showFull= showFull
            // Rebinds every row so the new flag takes effect at once; otherwise only rows bound
            // later would change.
            notifyDataSetChanged() // Notify the adapter that the data set has changed
        }







}
