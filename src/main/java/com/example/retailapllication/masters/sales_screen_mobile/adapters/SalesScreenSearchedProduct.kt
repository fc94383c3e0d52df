/*
 * Shows the product search results on the mobile sales screen as a RecyclerView list. Each row
 * shows an image, name, MRP and selling price, plus add, single-piece and quantity buttons. On
 * each bind, the row's pack quantity and highlight come from the shared selection map, which is
 * keyed by product and a status string. Taps are passed to three callback interfaces. A decrease
 * at quantity 1 also deletes the pack entry from the map itself and redraws. updateData swaps in a
 * new map; clearProducts empties the product list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.bean.new_api.StockdetailNew
import com.squareup.picasso.Picasso

/**
 * storedData keys pair a product with a status text such as "N-Check": the part before "-" is Y
 * (single piece) or N (pack), and the part after is the check state. Each value is the selected
 * quantity. The adapter keeps the exact list and map objects passed in, so changes made here are
 * seen by the caller.
 */
class SalesScreenSearchedProduct(
    private val context: Context,
    private var searchDataProduct: MutableList<ProductNewCardRes>,
    private var storedData: MutableMap<Pair<ProductNewCardRes, String>, Int>,
    private val productAdd: OnproductAdd,
    private val addqtyinterface: ProductIncrease,
    private val removeqtyinterface: Productdecrease
) : RecyclerView.Adapter<SalesScreenSearchedProduct.ViewHolder>() {

    /**
     * Reassigned to the first variant's stock list on every bind. Because it is one field shared
     * by all rows, it holds only the last bound row's list, and it is used only inside
     * onBindViewHolder.
     */
    var stockDetails: List<StockdetailNew> = ArrayList()

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches the
     * returned holder itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sales_screen_mobile_selected_products, parent, false)
        return ViewHolder(view)
    }

    /**
     * Rows are recycled, so every branch below must set each view state (visibility, enabled,
     * colours, background) or a previous row's state will show through. The work runs in order:
     * image and name, then quantity from storedData, then highlight, then the stock branch, which
     * can override the earlier backgrounds and texts, and finally the click handlers.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemList = searchDataProduct[position]

        Log.d("searchedPrddod","onBindViewHolder:   : "+itemList.prodName)
        val productDetails = itemList.productDetail
        var varientDetails: List<ProdVariantDetail> = ArrayList()
        // Only the first productDetail entry is used for variants, logo and the one-piece flag. An
        // empty list leaves varientDetails empty, which later sends the row to the final "No
        // Stock" branch.
        if (productDetails.isNotEmpty()) {
            varientDetails = productDetails[0].prodVariantDetails
            // Single piece button only when the product allows one piece
            if (!itemList.productDetail.isNullOrEmpty()) {
                if (itemList.productDetail.firstOrNull()?.onePcsAvailable?.equals("Y", true) == true) {
                    holder.singlePic.visibility = View.VISIBLE
                } else {
                    holder.singlePic.visibility = View.GONE
                }
            } else {
                holder.singlePic.visibility = View.GONE
            }
            val prodLogoUrl = productDetails.firstOrNull()?.prodLogo

            // A logo given as the literal text "null" is treated the same as a missing one, and
            // the default image is loaded.
            if (!prodLogoUrl.isNullOrEmpty() && prodLogoUrl != "null") {
                Picasso.get().load(prodLogoUrl).into(holder.SM_prodImage)
            } else {
                Picasso.get().load(R.drawable.defaultimage).into(holder.SM_prodImage)
            }
            val currentOveralQty = itemList.overAllQty?.toInt()
            val productDetail = productDetails.getOrNull(0)
            val uomName = productDetail?.uomName
            holder.SM_productName.text = itemList.prodName
        } else {
            Picasso.get().load(R.drawable.defaultimage).into(holder.SM_prodImage)
        }

// ✅ Process current product's pack (non single piece) selections
        val currentProductSelections = storedData.entries.filter { entry ->
            val storedProductName = entry.key.first.productDetail?.firstOrNull()?.prodName
            val currentProductName = itemList.productDetail?.firstOrNull()?.prodName
            // Status "N-Check" splits to ["N","Check"]. A missing part becomes "", so malformed
            // keys never match. Products are matched by the first detail's prodName rather than by
            // object, and a null name on either side never matches.
            val parts = entry.key.second.split("-").map { it.trim() } // ✅ Trim spaces
            val single = parts.getOrNull(0) ?: "" // ✅ First = single or not
            val selected = parts.getOrNull(1) ?: "" // ✅ Second = checkbox state
            storedProductName != null && currentProductName != null &&
                    storedProductName == currentProductName &&
                    selected.equals("Check", ignoreCase = true) &&
                    single.equals("N", ignoreCase = true)
        }

// ✅ Count quantities for current product
        var totalQty = 0
        // Sums every pack entry for this name, e.g. entries worth 2 and 3 give 5. Single-piece
        // ("Y") entries are not counted.
        for (entry in currentProductSelections) {
            totalQty += entry.value // ✅ Add to total quantity
        }
        // With no pack selection the display falls back to "1". The decrease handler parses this
        // text with toInt, so it must stay a plain integer.
        Log.d("CheckQuantity", "onBindViewHolder: $totalQty")

// ✅ Set the quantity display

        holder.SM_ChangedQuanity.text = if (totalQty > 0) totalQty.toString() else "1"

// ✅ Background highlight
        val hasNSelectStatus = storedData.entries.any { entry ->
            val pairKey = entry.key.second
            val parts = pairKey.split("-").map { it.trim() } // ✅ trim
            val single = parts.getOrNull(0) // ✅ = N or Y
            val selected = parts.getOrNull(1) ?: "Uncheck" // second position
            // This highlight is driven by a checked single-piece ("Y") entry with the same name. A
            // key with no second part counts as "Uncheck"; a missing first part is null, which
            // never equals "Y".
            entry.key.first.productDetail?.firstOrNull()?.prodName ==
                    itemList.productDetail?.firstOrNull()?.prodName &&
                    selected.equals("Check", true) &&
                    single.equals("Y", true)
        }

        // This background can be replaced right below when a pack quantity exists, and by the red
        // border in either no-stock branch.
        holder.overAllBackground.setBackgroundResource(
            if (hasNSelectStatus) R.drawable.sales_screen_grey_border_selected
            else R.drawable.sales_screen_grey_border
        )


// ✅ Quantity visibility
        if (totalQty >= 1) {
            // A pack quantity of 1 or more swaps the add button for the +/- stepper and forces the
            // selected border, whatever the single-piece check gave.
            holder.SM_addProducts.visibility = View.GONE
            holder.SM_qtyChange.visibility = View.VISIBLE
            holder.overAllBackground.setBackgroundResource(R.drawable.sales_screen_grey_border_selected)
        } else {
            holder.SM_addProducts.visibility = View.VISIBLE
            holder.SM_qtyChange.visibility = View.GONE
        }

        // There are three outcomes: priced (the first variant has stock entries), "No Stock" (a
        // variant exists but has no stock entries), and "No Stock" (no variants at all). Only the
        // first stock entry's prices are shown.
        if (varientDetails.isNotEmpty()) {
            stockDetails = varientDetails[0].stockDetails

            if (stockDetails.isNotEmpty() && itemList.productDetail.isNotEmpty() ) {
                // toInt truncates toward zero, so a price of 49.9 is shown as "49"; a missing price
                // shows 0, as on the bill lines (StoredTabDataAdapter).
                val formattedSellPrice =
                    (stockDetails[0].sellPrice ?: 0.0).toInt()
                        .toString()

                val formattedMrpPrice =
                    (stockDetails[0].mrp ?: 0.0).toInt()
                        .toString()
                if (itemList.productDetail.isNotEmpty()
                ) {
                    holder.SM_mrpPrice.text = "MRP : RS $formattedMrpPrice"
                    holder.SM_salesPrice.text = "SP : $formattedSellPrice"
                    // For prodName "Rice", size "5" and uomName "kg" this gives "Rice (5kg )":
                    // there is no space between size and unit, and there is one before the closing
                    // bracket.
                    holder.SM_productName.text =  itemList.prodName +  " (" +itemList.productDetail[0].size + itemList.productDetail[0].uomName + " )"
                    // Re-enabled explicitly because a recycled holder may have been disabled by an
                    // earlier no-stock row.
                    holder.SM_addProducts.isClickable = true
                    holder.SM_addProducts.isFocusable = true
                    holder.SM_addProducts.isEnabled = true

                    //for the singlepicture(At LEAST ONE slect )
                    holder.singlePic.isFocusable = true
                    holder.singlePic.isClickable = true
                    holder.singlePic.isEnabled = true
                    // Restores the blue button, text and icon tint that a no-stock bind may have
                    // turned red on this recycled view.
                    holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_blue) // Reset the background
                    holder.singlePiece_TXT.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.primary_dark_blue3457C8)
                    )
                    holder.singlePiece_IV.setColorFilter(
                        ContextCompat.getColor(holder.itemView.context, R.color.primary_dark_blue3457C8),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )

                    holder.SM_addProducts.setBackgroundResource(R.drawable.sales_screen_grey_border) // Reset the background
                } else {
                    holder.SM_mrpPrice.text = "N/A"
                    holder.SM_salesPrice.text = "N/A"
                    holder.SM_productName.text = "N/A"

                    holder.singlePic.isFocusable = false
                    holder.singlePic.isClickable = false
                    holder.singlePic.isEnabled = false
                    holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
                    holder.singlePiece_TXT.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.primary_light_red_FF5858)
                    )
                    holder.singlePiece_IV.setColorFilter(
                        ContextCompat.getColor(holder.itemView.context, R.color.primary_light_red_FF5858),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )

                    holder.SM_addProducts.isClickable = false
                    holder.SM_addProducts.isFocusable = false
                    holder.SM_addProducts.isEnabled = false // Disable the button interaction
                    holder.SM_addProducts.visibility = View.GONE
                    holder.overAllBackground.setBackgroundResource(R.drawable.sales_screen_red_border) // Reset the background
                    holder.SM_addProducts.setBackgroundResource(R.drawable.sales_screen_bg_button_grey_selected) // Reset the background
                }
            } else {
                // The first variant has no stock entries: prices read N/A, both buttons are
                // disabled and drawn red or grey, and the name gets a red bold "No Stock" second
                // line.
                holder.SM_mrpPrice.text = "N/A"
                holder.SM_salesPrice.text = "N/A"

                holder.SM_addProducts.isClickable = false
                holder.SM_addProducts.isFocusable = false
                holder.SM_addProducts.isEnabled = false // Disable the button interaction
                holder.SM_addProducts.visibility = View.GONE

                val prodName = itemList.prodName
                val fullText = "$prodName\nNo Stock"
                val spannable = SpannableString(fullText)
                // For prodName "Tea", fullText is "Tea\nNo Stock" (12 chars), so the spans cover
                // indexes 4 to 12 and only "No Stock" is styled.
                val startIndex = prodName.length + 1 // "\n" is at prodName.length
                val endIndex = fullText.length
                holder.singlePic.isFocusable = false
                holder.singlePic.isClickable = false
                holder.singlePic.isEnabled = false
                holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
                holder.singlePiece_TXT.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.primary_light_red_FF5858)
                )
                holder.singlePiece_IV.setColorFilter(
                    ContextCompat.getColor(holder.itemView.context, R.color.primary_light_red_FF5858),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.RED),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                holder.SM_productName.text = spannable
                holder.overAllBackground.setBackgroundResource(R.drawable.sales_screen_red_border) // Reset the background
                holder.SM_addProducts.setBackgroundResource(R.drawable.sales_screen_bg_button_grey_selected) // Reset the background
            }
        } else {
            // Reached when the product has no details or its first detail has no variants. The
            // display is the same as the branch above.
            holder.SM_mrpPrice.text = "N/A"
            holder.SM_salesPrice.text = "N/A"

            holder.SM_addProducts.isClickable = false
            holder.SM_addProducts.isFocusable = false
            holder.SM_addProducts.isEnabled = false // Disable the button interaction
            holder.SM_addProducts.visibility = View.GONE

            val prodName = itemList.prodName
            val fullText = "$prodName\nNo Stock"
            val spannable = SpannableString(fullText)
            val startIndex = prodName.length + 1 // "\n" is at prodName.length
            val endIndex = fullText.length
            holder.singlePic.isFocusable = false
            holder.singlePic.isClickable = false
            holder.singlePic.isEnabled = false
            holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
            holder.singlePiece_TXT.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.primary_light_red_FF5858)
            )
            holder.singlePiece_IV.setColorFilter(
                ContextCompat.getColor(holder.itemView.context, R.color.primary_light_red_FF5858),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.RED),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.SM_productName.text = spannable
            holder.overAllBackground.setBackgroundResource(R.drawable.sales_screen_red_border)
            holder.SM_addProducts.setBackgroundResource(R.drawable.sales_screen_bg_button_grey_selected)

        }

        // Listeners are set again on every bind so they capture this row's itemList. "N" requests
        // a pack add and "Y" a single piece.
        holder.SM_addProducts.setOnClickListener {
            productAdd.dataAdd(itemList, "N")
        }

        holder.singlePic.setOnClickListener {
            productAdd.dataAdd(itemList, "Y")
        }


        // ✅ + button
        holder.SM_qtyIncrease.setOnClickListener {
            // Products with more than one size, more than one variant, or more than one stock
            // entry under the first variant (e.g. two stock rows) go to dataAdd with "N" instead
            // of being incremented. Only simple products reach onIncreaseQuantity.
            val productDetails = itemList.productDetail
            if (productDetails.firstOrNull()?.prodVariantDetails?.isNotEmpty() == true) {
                val hasMultipleSizes = productDetails.size > 1
                val hasMultipleVariants = productDetails.first().prodVariantDetails.size > 1
                val hasMultipleStockEntries =
                    (productDetails.first().prodVariantDetails.firstOrNull()?.stockDetails?.size ?: 0) > 1

                if (hasMultipleSizes || hasMultipleVariants || hasMultipleStockEntries) {
                    productAdd.dataAdd(itemList, "N")
                    return@setOnClickListener
                }
            }

            // Matched by product object equality, unlike the name match used while binding. The
            // key found is only logged; the callback always receives "N".
            val matchingKey = storedData.keys.find { it.first == itemList }
            val singlePic = matchingKey?.second ?: ""
            Log.d("singlePic","onBindViewHolder: "+singlePic)


            addqtyinterface.onIncreaseQuantity(itemList, "N")
        }



        holder.SM_qtyDecrease.setOnClickListener {
            // Reads the displayed quantity, which bind sets to a pack sum or "1", so toInt parses
            // it.
            val currentQty = holder.SM_ChangedQuanity.text.toString().toInt()

            if (currentQty > 1) {
                val productDetails = itemList.productDetail
                if (productDetails.firstOrNull()?.prodVariantDetails?.isNotEmpty() == true) {
                    val hasMultipleSizes = productDetails.size > 1
                    val hasMultipleVariants = productDetails.first().prodVariantDetails.size > 1
                    val hasMultipleStockEntries =
                        (productDetails.first().prodVariantDetails.firstOrNull()?.stockDetails?.size ?: 0) > 1

                    // For multi-size, multi-variant or multi-stock products, a decrease above 1
                    // does nothing.
                    if (hasMultipleSizes || hasMultipleVariants || hasMultipleStockEntries) {
                        return@setOnClickListener // don't allow decrement for complex product
                    }
                }
                // Normal case: decrease quantity directly
                val matchingKey = storedData.keys.find { it.first == itemList }
                val singlePic = matchingKey?.second ?: ""
                Log.d("singlePic","remove: "+singlePic)
                removeqtyinterface.onDecreaseQuantity(itemList, "N")
            } else {
                // Quantity is 1, remove the product's "N" entry from storedData and update UI
                val keyToRemove = storedData.keys.find { it.first == itemList && it.second.split("-").firstOrNull()?.trim().equals("N", true) }
                if (keyToRemove != null) {
                    storedData.remove(keyToRemove)
                    notifyDataSetChanged()
                }
                removeqtyinterface.onDecreaseQuantity(itemList, "N")
            }
        }


    }


    /**
     * Clears the same list object passed to the constructor, so the caller's list is emptied too.
     */
    fun clearProducts() {
        searchDataProduct.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return searchDataProduct.size
    }

    /**
     * Replaces the map reference, so later removals at quantity 1 act on the new map. Every row is
     * redrawn.
     */
    fun updateData(dataMapNew: MutableMap<Pair<ProductNewCardRes, String>, Int>) {
        storedData = dataMapNew
        notifyDataSetChanged()
    }


    /**
     * The second argument is "Y" for a single-piece add and "N" for a pack add.
     */
    interface OnproductAdd {
        fun dataAdd(product: ProductNewCardRes?,singlePic:String?)
    }
    /**
     * Within this adapter, the + button calls this only for simple products and always passes "N".
     */
    interface ProductIncrease {
        fun onIncreaseQuantity(product: ProductNewCardRes?,singlePic :String?)
    }

    /**
     * Called for simple products above quantity 1, and for any product at quantity 1 after its
     * pack entry has been removed locally.
     */
    interface Productdecrease {
        fun onDecreaseQuantity(product: ProductNewCardRes?,singlePic :String?)
    }
    /**
     * Looks up each row view once per inflated layout, so binds on recycled rows reuse the same
     * references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val SM_productName: TextView = itemView.findViewById(R.id.SM_productName)
        val SM_mrpPrice: TextView = itemView.findViewById(R.id.SM_mrpPrice)
        val SM_salesPrice: TextView = itemView.findViewById(R.id.SM_salesPrice)
        val SM_prodImage: ImageView = itemView.findViewById(R.id.SM_prodImage)
        val SM_qtyChange: LinearLayout = itemView.findViewById(R.id.SM_qtyChange)
        val SM_ChangedQuanity: TextView = itemView.findViewById(R.id.SM_ChangedQuanity)
        val SM_addProducts: LinearLayout = itemView.findViewById(R.id.SM_addProducts)
        val overAllBackground: LinearLayout = itemView.findViewById(R.id.overAllBackground)
        val singlePic: LinearLayout = itemView.findViewById(R.id.SinglePic)
        val singlePiece_TXT: TextView = itemView.findViewById(R.id.singlePiece_TXT)
        val singlePiece_IV: ImageView = itemView.findViewById(R.id.singlePiece_IV)
        val SM_qtyIncrease: LinearLayout = itemView.findViewById(R.id.SM_qtyIncrease)
        val SM_qtyDecrease: LinearLayout = itemView.findViewById(R.id.SM_qtyDecrease)

    }
}
