/*
 * Products are shown in a dialog grouped under brand headers, and the tapped product is passed to
 * a selectedBrandProduct callback before the dialog closes. At construction the products are
 * grouped by brand into a map, and a flat list of header strings, each followed by that brand's
 * ProductDetail entries, is built from a second grouping. getItemViewType finds header positions
 * by walking the stored map, so view types line up with the flat list only while both maps list
 * brands in the same order. Rows are sized through FlexboxLayoutManager parameters, so the list
 * must use that layout manager.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProductDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.google.android.flexbox.FlexboxLayoutManager
import com.squareup.picasso.Picasso
import java.text.DecimalFormat

class ProductQuantityAdapter(
    private val context: Context,
    private val entireSelectedItem: ProductNewCardRes,
    private val dataList: List<ProductDetail>,
    private val dialog: AlertDialog,
    private val selectedbrand: selectedBrandProduct,
    private val singlePic: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_PRODUCT = 0
    }

    /**
     * groupedData maps each brand to its products and is read only by getItemViewType.
     */
    private var groupedData: Map<String, List<ProductDetail>> = emptyMap()
    /**
     * adapterData holds mixed entries, a String for each header and a ProductDetail for each
     * product, and its size is the item count.
     */
    private var adapterData: List<Any> = emptyList()

    /**
     * Both fields are filled here, before RecyclerView asks for item types or counts.
     */
    init {
        adapterData = prepareAdapterData(dataList)
        groupedData = groupDataByBrand(dataList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val headerView = inflater.inflate(R.layout.productbrand_header_layout_rec, parent, false)
                HeaderViewHolder(headerView)
            }

            else -> {
                val itemView = inflater.inflate(R.layout.product_itemquantity_rec, parent, false)
                ProductViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        return adapterData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val layoutParams = holder.itemView.layoutParams

        if (holder is HeaderViewHolder) {
            // A flexBasisPercent of 1 is 100% of the line width, so each header sits on its own
            // line while products after it wrap beside one another.
            val layoutParams = layoutParams as FlexboxLayoutManager.LayoutParams
            layoutParams.flexGrow = 1f
            layoutParams.flexBasisPercent = 1f
            val header = adapterData[position] as String
            holder.brandHeader.text = header
            val headerbrandName = adapterData[position] as? String
            holder.brandHeader.text = headerbrandName ?: "General"
            Log.d("brandname", "onBindViewHolder: ${headerbrandName}")
            // The header text is hidden only when the entry cannot be read as a String.
            if (headerbrandName == null) {
                holder.brandHeader.visibility = View.GONE
            } else {
                holder.brandHeader.visibility = View.VISIBLE
            }

        } else if (holder is ProductViewHolder) {

            // This cast throws ClassCastException unless the RecyclerView uses
            // FlexboxLayoutManager.
            val layoutParams = layoutParams as FlexboxLayoutManager.LayoutParams
            layoutParams.flexGrow = 1f

            // The cast holds only if getItemViewType marks exactly the String positions as
            // headers.
            val item = adapterData[position] as ProductDetail

            val image = item.prodLogo
            // Both an empty logo and the literal text "null" load the bundled default image
            // instead of a URL.
            if (TextUtils.isEmpty(image) || image == "null") {
                Picasso.get().load(R.drawable.defaultimage).into(holder.setCardImg)
            } else {
                Log.d("prodLogoUr-ld", "onBindViewHolder: ${image}")
                Picasso.get()
                    .load(image)
                    .placeholder(R.drawable.sampleimg)
                    .fit().centerCrop()
                    .into(holder.setCardImg)
            }
            // The card title is size and unit, for example "500 g".
            holder.setProdName.text = "${item.size} ${item.uomName}"
            // Without variants the price shows "-"; with variants the first stock entry of the
            // first variant is used, and an empty stockDetails list also shows "-".
            if (item.prodVariantDetails.isEmpty() || item.prodVariantDetails[0].stockDetails.isEmpty()) {
                holder.setProductAmt.text = "-"
            } else {
                // "0.##" keeps up to two decimals, e.g. 45.0 shows as ₹45 and 45.25 as ₹45.25.
                val df = DecimalFormat("0.##")
                holder.setProductAmt.text = "₹" + df.format(
                    item.prodVariantDetails[0].stockDetails[0].sellPrice
                )
            }
            // A tap passes the product, the whole card response and singlePic to the callback,
            // then dismisses the dialog.
            holder.parentcard.setOnClickListener {
                selectedbrand.brandProduct(item, entireSelectedItem, singlePic)
                dialog.dismiss()
            }
        }
    }

    // ViewHolder class for header items
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val brandHeader: TextView = itemView.findViewById(R.id.brandHeaderName)
    }

    // ViewHolder class for product items
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentcard: CardView = itemView.findViewById(R.id.parentcard)
        val setCardImg: ImageView = itemView.findViewById(R.id.setCardImg)
        val setProdName: TextView = itemView.findViewById(R.id.setProdName)
        val setProductAmt: TextView = itemView.findViewById(R.id.setProductAmt)
    }

    /**
     * For products A (brand X), B (brand Y) and C (brand X), the groups are X:[A, C] and Y:[B],
     * giving [X, A, C, Y, B] when X comes first.
     */
    private fun prepareAdapterData(dataList: List<ProductDetail>): List<Any> {
        // Logic to add headers and product items to the adapterData list
        val adapterData = mutableListOf<Any>()

        val groupedData = groupDataByBrand(dataList)
        for ((brandName, products) in groupedData) {
            // Add header for the brand
            adapterData.add(brandName)

            // Add products under this brand
            adapterData.addAll(products)
        }

        return adapterData
    }

    // Method to group data by brandName
    private fun groupDataByBrand(dataList: List<ProductDetail>): Map<String, List<ProductDetail>> {
        // A HashMap sets brand order by hashing, not by first appearance in dataList.
        val groupedData = HashMap<String, MutableList<ProductDetail>>()
        for (product in dataList) {
            val brandName = product.brandName ?: "Unknown Brand" // Group products with null brandName as "Unknown Brand"
            val productList = groupedData.getOrPut(brandName) { mutableListOf() }
            productList.add(product)
        }
        return groupedData
    }

    /**
     * For groups X with 2 products and Y with 1, the loop checks 0 (header), then moves to 3
     * (header), then 5, so positions 1, 2 and 4 fall through as products.
     */
    override fun getItemViewType(position: Int): Int {
        // A position is a header if it matches the start of a brand group

        var currentPosition = 0
        for ((_, products) in groupedData) {
            // Check if the current position is a header
            if (position == currentPosition) {
                return VIEW_TYPE_HEADER
            }
            currentPosition += 1 // Skip the header

            currentPosition += products.size // Skip the products of this brand
        }

        // Default to returning VIEW_TYPE_PRODUCT if the position is not a header
        return VIEW_TYPE_PRODUCT
    }

    /**
     * The dialog's caller implements this interface to receive the chosen product.
     */
    interface selectedBrandProduct {
        fun brandProduct(product: ProductDetail, entireSelectedItem: ProductNewCardRes, singlePic: String?)
    }
}
