/*
 * Shows each feature's name and icon in a card and reports taps to a listener as the feature's
 * name. It does not report a position, so the listener must tell entries apart by their name text.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName

class FeaturesStaticAdapter(
    private val context: Context,
    private val categories: List<StaticDataClassImgName>,
    private val listener: OnUtilitiesClickListener
) : RecyclerView.Adapter<FeaturesStaticAdapter.CategoryViewHolder>() {

    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // Inflates with the adapter's own context rather than the parent's.
        val view = LayoutInflater.from(context).inflate(R.layout.features_rec_card, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.utilitiesName.text = category.name
        holder.utilitiesIcon.setImageResource(category.imageResource)
        // Only the name string is passed on, so two entries with the same name would trigger the
        // same action.
        holder.cardViewContainer.setOnClickListener {
            listener.OnUtilitiesClick(category.name)
        }
    }

    override fun getItemCount(): Int = categories.size

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val utilitiesIcon: ImageView = itemView.findViewById(R.id.utilitiesIcon)
        val utilitiesName: TextView = itemView.findViewById(R.id.utilitiesName)
        val cardViewContainer: CardView = itemView.findViewById(R.id.cardViewContainer)
    }

    /**
     * FeaturesMainActivity implements this and chooses a screen by comparing the name it receives.
     */
    interface OnUtilitiesClickListener {
        fun OnUtilitiesClick(categoryName: String)
    }
}
