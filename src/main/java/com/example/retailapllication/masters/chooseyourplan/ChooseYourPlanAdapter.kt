/*
 * Shows pricing plans as tappable cards in a RecyclerView and tracks which one is selected. The
 * adapter owns a mutable list that updatePricingData replaces in place, and it keeps a single
 * selected index that both that method and the card click handler change. On each change the
 * listener hears the chosen position and plan. bind styles each card from the plan's own fields
 * and its position, and cards named "Pro" get a larger size.
 */
package com.example.retailapllication.masters.chooseyourplan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PricingTypeMainRes

/**
 * The list passed in is cleared and refilled by updatePricingData, so the caller's list object
 * changes along with the adapter.
 */
class ChooseYourPlanAdapter(private val pricingList: MutableList<PricingTypeMainRes>, private val listener: OnPlanSelectedListener) : RecyclerView.Adapter<ChooseYourPlanAdapter.PricingViewHolder>() {

    /**
     * A value of -1 means no card is selected yet, so every card starts with its plain background.
     */
    private var selectedPosition: Int = -1

    interface OnPlanSelectedListener {
        fun onPlanSelected(selectedPosition: Int, selectedPlan: PricingTypeMainRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PricingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.plan_selection_rec_card, parent, false)
        return PricingViewHolder(view)
    }

    override fun onBindViewHolder(holder: PricingViewHolder, position: Int) {
        val pricing = pricingList[position]
        holder.bind(pricing, position)
    }

    override fun getItemCount(): Int {
        return pricingList.size
    }

    fun updatePricingData(newPricingList: List<PricingTypeMainRes>) {
        pricingList.clear()
        pricingList.addAll(newPricingList)

        // When the new list is not empty, the first plan is auto-selected and reported to the
        // listener before the redraw. An empty list leaves the previous selectedPosition as it
        // was.
        if (pricingList.isNotEmpty()) {
            selectedPosition = 0
            listener.onPlanSelected(0, pricingList[0])
        }

        notifyDataSetChanged()
    }


    inner class PricingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootLayout: LinearLayout = itemView.findViewById(R.id.rootLayout)
        private val planNameTextView: TextView = itemView.findViewById(R.id.planName)
        private val planPriceTextView: TextView = itemView.findViewById(R.id.planPrice)
        private val features: TextView = itemView.findViewById(R.id.features)
        private val daysPerprice: TextView = itemView.findViewById(R.id.daysPerprice)
        private val proIV: ImageView = itemView.findViewById(R.id.proIV)
        private val mostPropular: LinearLayout = itemView.findViewById(R.id.mostPropular)

        fun bind(pricing: PricingTypeMainRes, position: Int) {
            planNameTextView.text = pricing.pricingName
            planPriceTextView.text = "₹${pricing.displayPrice!!.toInt()}"

            val totalFeatures = pricing.featureDetails?.size ?: 0
            // Shows one fewer than the count, followed by a plus sign, once there are two or more
            // features: 4 features gives "3+ Features", 1 gives "1 Features", and a missing list
            // gives "0 Features".
            features.text = if (totalFeatures > 1) "${totalFeatures - 1}+ Features" else "$totalFeatures Features"

            // Falls back to 0 when the price or day count is missing or the day count is not
            // positive, so the division is never by zero. For example, netPrice 900 over 30 days
            // gives 30, shown as "₹30/day".
            val dailyRate = if (pricing.netPrice != null && pricing.noOfDays != null && pricing.noOfDays!! > 0) {
                pricing.netPrice!! / pricing.noOfDays!!
            } else {
                0.0
            }

            // toInt truncates, so 29.9 per day is shown as ₹29.
            daysPerprice.text = "₹${dailyRate.toInt()}/day"


            // The match ignores case, so "pro" or "PRO" also gets the badge and the larger card.
            val isPro = pricing.pricingName.equals("Pro", ignoreCase = true)
            if (isPro) {
                mostPropular.visibility = View.VISIBLE
                proIV.visibility = View.VISIBLE
            } else {
                // The badge row stays INVISIBLE rather than GONE, so it still takes up its space
                // in non-Pro cards.
                mostPropular.visibility = View.INVISIBLE
                proIV.visibility = View.GONE
            }

            // Colours cycle by position: position 4 gives 4 % 3 = 1, which is orange, and position
            // 5 gives purple.
            val backgroundResNormal = when (position % 3) {
                0 -> R.drawable.plan_select_blue
                1 -> R.drawable.plan_select_orange
                else -> R.drawable.plan_select_purple
            }
            val backgroundResSelected = when (position % 3) {
                0 -> R.drawable.plan_select_blue_border
                1 -> R.drawable.plan_select_orange_border
                else -> R.drawable.plan_select_purple_border
            }

            // The bordered variant of the same colour marks the selected card.
            rootLayout.setBackgroundResource(if (selectedPosition == position) backgroundResSelected else backgroundResNormal)

            val widthDp = if (isPro) 170 else 150
            val heightDp = if (isPro) 160 else 140
            val topMarginDp = if (isPro) 0 else 10

            val layoutParams = rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = dpToPx(widthDp, itemView.context)
            layoutParams.height = dpToPx(heightDp, itemView.context)
            layoutParams.topMargin = dpToPx(topMarginDp, itemView.context)
            rootLayout.layoutParams = layoutParams

            // Both the old and new positions are redrawn so that only one card shows a border;
            // position and pricing are the values captured when this card was bound.
            rootLayout.setOnClickListener {
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                listener.onPlanSelected(position, pricing)
            }
        }
    }

    /**
     * The result is truncated toward zero: 150dp at density 2.75 gives 412.5, which becomes 412px.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
