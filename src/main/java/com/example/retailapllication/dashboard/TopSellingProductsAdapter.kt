/*
 * Shows top-selling products as rows with a name and an image, loading each image with Glide from
 * the product's logo URL. Rows without a usable URL, and loads that fail, fall back to the bundled
 * default drawable. A recycled row therefore does not keep the previous product's picture.
 */
package com.example.retailapllication.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.retailapllication.R
import com.example.retailapllication.bean.TopSellingProductsMainRes

class TopSellingProductsAdapter(
    private val items: List<TopSellingProductsMainRes>
) : RecyclerView.Adapter<TopSellingProductsAdapter.TopSellingViewHolder>() {

    inner class TopSellingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topTV: TextView = view.findViewById(R.id.topTV)
        val topIV: ImageView = view.findViewById(R.id.topIV)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopSellingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.top_selling_products_rec_card, parent, false)
        return TopSellingViewHolder(view)
    }

    override fun onBindViewHolder(holder: TopSellingViewHolder, position: Int) {
        val item = items[position]

        // Set text
        holder.topTV.text = item.prodName

        // Load image using Glide
        val logoUrl = item.prodLogo?.trim() // Remove any extra spaces
        // A logo that is empty or only whitespace after trimming counts as missing. So does the
        // literal text null.
        if (!logoUrl.isNullOrEmpty() && logoUrl != "null") {
            Glide.with(holder.itemView.context)
                .load(logoUrl)
                .placeholder(R.drawable.defaultimage) // Shown while loading
                .error(R.drawable.defaultimage)       // Shown if load fails
                .into(holder.topIV)
        } else {
            // Clearing cancels any load still pending on this recycled view, so a late result
            // cannot replace the default image set on the next line.
            Glide.with(holder.itemView.context).clear(holder.topIV)
            holder.topIV.setImageResource(R.drawable.defaultimage)

        }


    }


    override fun getItemCount(): Int = items.size
}
