/*
 * Shows a card for each of the user's apps, with its name, configuration, plan, remaining days,
 * price, logo and status badge, and lets the caller search and filter them. Two lists are kept:
 * fullList is the complete set from the constructor or the last updateList call, and appsList is
 * what is on screen. Both filter methods rebuild appsList from fullList, so narrowing a query
 * never drops items for good. After updateList and the two-argument filter, onEmptyStateChanged is
 * told whether the visible list is empty. Tapping a card hands its app to the SelectedApps
 * callback.
 */
package com.example.retailapllication.newscreens_mobile.myapps

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.AppAccessMainRes
import com.squareup.picasso.Picasso

import java.text.NumberFormat
import java.util.Locale

class MyAppsAdapter(
    private var appsList: List<AppAccessMainRes>,
    private val dataselected : SelectedApps,
    private val onEmptyStateChanged: (Boolean) -> Unit

) :
    RecyclerView.Adapter<MyAppsAdapter.MyViewHolder>() {

    /**
     * Copied at construction so that filtering works on the full set even before updateList is
     * first called.
     */
    private var fullList: List<AppAccessMainRes> = appsList.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.my_apps_new_rec_card_mob_screen, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val app = appsList[position]

        holder.titleText.text = app.appName
        holder.subTitleText.text = app.configName
        holder.daysLeftText.text = "${app.pricingName} | ${app.remainingDays} days left"

        // US grouping is always used. A netPrice of 1234.5 shows as "₹ 1,234.5", and a null
        // netPrice shows as "₹ 0".
        val formatter = NumberFormat.getNumberInstance(Locale.US)
        holder.priceText.text = "₹ ${formatter.format(app.netPrice ?: 0.0)}"

        // Only the first image's link is used; an empty imageData list gives null.
        val prodLogoUrl =
            app.imageData.firstOrNull()?.imageLink

        // TextUtils.isEmpty is true for both null and "", so a missing link shows the placeholder
        // and Picasso only receives a non-empty URL.
        if (TextUtils.isEmpty(prodLogoUrl)) {
            holder.iconImage.setImageResource(R.drawable.no_image_place_holder)
        } else {
            Picasso.get()
                .load(prodLogoUrl)
                .into(holder.iconImage)
        }

        // Status badge logic
        val expiryDate = app.remainingDays
        // Branch order matters because exactly 5 is matched before the under-5 case. Values 1 to 4
        // read "Expires in N days" (3 gives "Expires in 3 days"), 5 gets its own text and tint, 0
        // is "Expires Today", negatives are "In Active" and 6 or more is "Active".
        if (expiryDate < 0) {
            holder.statusBadge.text = "In Active"
            holder.statusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFB7B7"))
        } else if (expiryDate == 0) {
            holder.statusBadge.text = "Expires Today"
            holder.statusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF6961"))
        } else if (expiryDate == 5) {
            holder.statusBadge.text = "Expires in 5 days"
            holder.statusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFD966"))
        } else if (expiryDate < 5) {
            holder.statusBadge.text = "Expires in $expiryDate days"
            holder.statusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFA500"))
        } else {
            holder.statusBadge.text = "Active"
            holder.statusBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#9FFFA3"))
        }

        holder.selectedAppData.setOnClickListener {
            dataselected.selectedApp(app)
        }
    }

    override fun getItemCount(): Int = appsList.size

    /**
     * Replaces both lists, so any earlier filter is dropped until filter is called again.
     */
    fun updateList(newList: List<AppAccessMainRes>) {
        fullList = newList.toList() // keep copy for later filtering
        appsList = newList
        notifyDataSetChanged()
        onEmptyStateChanged(appsList.isEmpty())
    }

    fun filter(query: String, statusFilter: String) {
        Log.d("filterfilter", "filter: ")
        val lowerQuery = query.lowercase(Locale.getDefault())

        // Matching ignores case, and an empty query matches every app. "Active" keeps
        // remainingDays >= 0, which includes apps expiring today or soon. "Inactive" keeps
        // negatives, and any other status string keeps all. For example, query "pro" with
        // "Inactive" keeps only expired apps whose name, config or pricing name contains "pro".
        appsList = fullList.filter { res ->
            val matchesQuery =
                lowerQuery.isEmpty() ||
                        res.appName.contains(lowerQuery, ignoreCase = true) ||
                        res.configName.contains(lowerQuery, ignoreCase = true) ||
                        res.pricingName.contains(lowerQuery, ignoreCase = true)

            val matchesStatus = when (statusFilter) {
                "Active" -> res.remainingDays >= 0
                "Inactive" -> res.remainingDays < 0
                else -> true
            }

            matchesQuery && matchesStatus
        }

        notifyDataSetChanged()
        onEmptyStateChanged(appsList.isEmpty())
    }

    /**
     * A text-only variant: an empty query shows fullList directly. Unlike the two-argument filter,
     * it does not call onEmptyStateChanged.
     */
    fun filter(query: String) {
        appsList = if (query.isEmpty()) {
            fullList
        } else {
            fullList.filter { res ->
                res.appName.contains(query, ignoreCase = true) ||
                        res.configName.contains(query, ignoreCase = true) ||
                        res.pricingName.contains(query, ignoreCase = true)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Looks up each card's views once, when the holder is created, so binding only sets their
     * content.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusBadge: TextView = itemView.findViewById(R.id.statusBadge)
        val iconImage: ImageView = itemView.findViewById(R.id.iconImage)
        val titleText: TextView = itemView.findViewById(R.id.titleText)
        val subTitleText: TextView = itemView.findViewById(R.id.subTitleText)
        val priceText: TextView = itemView.findViewById(R.id.priceText)
        val daysLeftText: TextView = itemView.findViewById(R.id.daysLeftText)
        val selectedAppData: ConstraintLayout = itemView.findViewById(R.id.selectedAppData)

    }

    /**
     * Declared as a fun interface so that callers can pass a lambda.
     */
    fun interface SelectedApps{
        fun selectedApp(product : AppAccessMainRes)
    }
}
