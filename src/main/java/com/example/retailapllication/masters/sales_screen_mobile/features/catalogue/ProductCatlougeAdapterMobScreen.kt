/*
 * Binds catalogue products to checkable cards that show the name, MRP, selling price and a logo,
 * and reports every check change to a ProductSelectionListener. It keeps its own set of checked
 * products, so a card's checkbox is restored correctly when a view is recycled or a search swaps
 * the list. updateData, clearSelections and selectAll change the list or that set, then redraw
 * every row.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features.catalogue

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ProductCatlougeMainDataResMobScreen
import com.squareup.picasso.Picasso

class ProductCatlougeAdapterMobScreen(
    private val context: Context,
    private var productList: List<ProductCatlougeMainDataResMobScreen>,
    private val selectionListener: ProductSelectionListener
) : RecyclerView.Adapter<ProductCatlougeAdapterMobScreen.ProductViewHolder>() {

    /**
     * Holds the checked state for rows, keyed by product object; it survives updateData, so a
     * checked product is still checked when a search hides it and then shows it again.
     */
    private val selectedProducts = mutableSetOf<ProductCatlougeMainDataResMobScreen>()

    interface ProductSelectionListener {
        fun onProductSelected(product: ProductCatlougeMainDataResMobScreen)
        fun onProductDeselected(product: ProductCatlougeMainDataResMobScreen)
    }
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productName)
        val productIcon: ImageView = itemView.findViewById(R.id.productIcon)
        val mrp: TextView = itemView.findViewById(R.id.mrp)
        val sellPrice: TextView = itemView.findViewById(R.id.sellPrice)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_catlouge_data_rec_card, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = productList[position]
        holder.productName.text = product.prodName ?: "N/A"
        // Extract and display MRP and SellPrice
        val stockDetails = product.productDetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()
        if (stockDetails != null) {
            // A missing mrp or sellPrice shows 0; toInt drops the fraction, e.g. 99.75 shows as 99.
            holder.mrp.text = "MRP : RS ${(stockDetails.mrp ?: 0.0).toInt()}"
            holder.sellPrice.text = "SP : ${(stockDetails.sellPrice ?: 0.0).toInt()}"
        } else {
            // If stockDetails is null, these labels are cleared so a recycled view does not show
            // the previous product's prices.
            holder.mrp.text = ""
            holder.sellPrice.text = ""
        }
        // A logo that is null, empty or the text "null" falls back to the default drawable.
        val prodLogo = product.productDetail?.firstOrNull()?.prodLogo?.takeIf { !it.isNullOrEmpty() && it != "null" }

        if (prodLogo != null) {
            Picasso.get().load(prodLogo).into(holder.productIcon)
        } else {
            holder.productIcon.setImageResource(R.drawable.defaultimage)
        }

        val prodLogoo = product.productDetail?.firstOrNull()?.prodLogo
        Log.d("ImageLoading", "Product Catlouge Adapter Mob Screen: $prodLogoo")

        // The listener is removed before isChecked is set; otherwise restoring a recycled row's
        // state would run the previous binding's listener and add or remove a product the user
        // never touched.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = selectedProducts.contains(product)

        // Each check change updates this set first and then notifies the listener, which mirrors
        // the change in the activity.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedProducts.add(product)
                selectionListener.onProductSelected(product)
            } else {
                selectedProducts.remove(product)
                selectionListener.onProductDeselected(product)
            }
        }
    }

    override fun getItemCount() = productList.size

    /**
     * Only the shown list changes; selectedProducts is kept.
     */
    fun updateData(newList: List<ProductCatlougeMainDataResMobScreen>) {
        productList = newList
        notifyDataSetChanged()
    }

    fun clearSelections() {
        selectedProducts.clear()
        notifyDataSetChanged()
    }

    /**
     * Checks only the products in the current productList, which may be a filtered subset; the
     * listener is not called, so the caller must update its own set.
     */
    fun selectAll(select: Boolean) {
        if (select) {
            selectedProducts.clear()
            selectedProducts.addAll(productList)
        } else {
            selectedProducts.clear()
        }
        notifyDataSetChanged()
    }
}
