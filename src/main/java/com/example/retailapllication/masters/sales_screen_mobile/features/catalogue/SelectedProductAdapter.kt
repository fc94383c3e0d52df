/*
 * Shows catalogue products in a RecyclerView whose row layout depends on a theme string. "Theme3"
 * and "Theme2" (in any case) each pick their own layout, and every other value falls back to the
 * card layout. onCreateViewHolder inflates by selectedTheme, and onBindViewHolder fills the name,
 * price and logo from the first nested detail. getItemViewType maps the same theme to 3, 2 or 1.
 * productList and selectedTheme are both mutable and are replaced through updateData and
 * selectedThemeCheck, each of which redraws every row.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features.catalogue

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ProductCatlougeMainDataResMobScreen
import com.squareup.picasso.Picasso

class SelectedProductAdapter(

    var productList: List<ProductCatlougeMainDataResMobScreen>,

    var selectedTheme: String


) : RecyclerView.Adapter<SelectedProductAdapter.SelectedProductViewHolder>() {

    /**
     * Looks up the three views once per inflated row. Every theme layout must contain the
     * productName, productIcon and sellPrice ids, or building the holder throws.
     */
    class SelectedProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productName)
        val productIcon: ImageView = itemView.findViewById(R.id.productIcon)
        val sellPrice: TextView = itemView.findViewById(R.id.sellPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedProductViewHolder {

        // Tests the theme itself rather than viewType. The result still agrees with
        // getItemViewType, because both check the same strings in the same order.
        val view = when {
            selectedTheme.equals("Theme3", ignoreCase = true) ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.generated_catalouge_rec_theme3, parent, false)

            selectedTheme.equals("Theme2", ignoreCase = true) ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.generated_catalouge_rec_theme2, parent, false)

            else ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.generated_catalouge_rec_card1, parent, false)
        }


        return SelectedProductViewHolder(view)
    }


    override fun onBindViewHolder(holder: SelectedProductViewHolder, position: Int) {
        val product = productList[position]
        if (product == null) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
            // A null name shows N/A.
            holder.productName.text = product.prodName ?: "N/A"
            // Only the first detail, first variant and first stock entry set the price; if any of
            // them is missing, the price text is left empty.
            holder.sellPrice.text = ""
            product.productDetail
                ?.firstOrNull()
                ?.prodVariantDetails?.firstOrNull()
                ?.stockDetails?.firstOrNull()
                ?.let {
                    // The price is truncated, not rounded: 149.99 shows as ₹149. A null sellPrice
                    // shows ₹0.
                    holder.sellPrice.text =
                        "₹${(it.sellPrice ?: 0.0).toInt()}"
                }


            // The logo comes from the first product detail only, whether or not a price was found.
            val imageUrl = product.productDetail
                ?.firstOrNull()
                ?.prodLogo

            // The backend may send the literal text "null" for a missing logo
            if (!imageUrl.isNullOrEmpty() && imageUrl != "null") {
                // Picasso loads into the recycled ImageView in the background. A failed download
                // shows the same fallback drawable as a missing URL.
                Picasso.get()
                    .load(imageUrl)
                    .error(R.drawable.kiosk_ambur_biryani)
                    .into(holder.productIcon)
            } else {
                holder.productIcon.setImageResource(R.drawable.kiosk_ambur_biryani)
            }

            Log.d("ImageLoading", "Selected Product Adapter: " + imageUrl)

        }
    }

    override fun getItemCount(): Int = productList.size

    /**
     * A distinct type per theme stops RecyclerView from reusing holders inflated for another
     * theme. After Theme2 becomes Theme3, cached type-2 holders no longer match type 3.
     */
    override fun getItemViewType(position: Int): Int = when {
        selectedTheme.equals("Theme3", ignoreCase = true) -> 3
        selectedTheme.equals("Theme2", ignoreCase = true) -> 2
        else -> 1
    }
    /**
     * Replaces the list reference rather than editing the old list. It then rebinds all rows,
     * because no changed positions are computed.
     */
    fun updateData(newList: List<ProductCatlougeMainDataResMobScreen>) {
        productList = newList
        notifyDataSetChanged()
    }
    /**
     * The view type follows the theme, so rows are recreated with the new layout on redraw.
     */
    fun selectedThemeCheck(theme: String) {
        selectedTheme = theme
        notifyDataSetChanged()
    }
}
