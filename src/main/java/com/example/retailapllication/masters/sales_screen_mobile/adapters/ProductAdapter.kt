/*
 * Renders each product card in the mobile sales grid and passes add, quantity and single-piece
 * taps to the screen through three callback interfaces. Each bind reads the shared storedData map
 * to show the cart quantity and choose the card background. Its keys pair a product with a
 * "<onePcs>-<check>" tag, and its values are quantities. When favaddcheck equals "Yes", a
 * favourite toggle replaces the cart controls; it edits templateFavourites in place and redraws
 * the favourites dialog on SalesScreenMobile. After the owner replaces its list or maps, it must
 * call updateData, favcheck or StoredupdateData, because each one swaps the adapter's reference
 * and rebinds every row.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * Holds the product list, the cart map and the favourites map by reference, so edits made by the
 * favourite toggle and by the quantity-decrease path land in the caller's own maps. The three
 * listeners get taps with a "Y" or "N" single-piece flag as the second argument.
 */
class ProductAdapter(
    private val context: Context,
    private var productList: List<ProductNewCardRes>,
    private var storedData: MutableMap<Pair<ProductNewCardRes, String>, Int>,
    private val productAdd: ProductAdapter.OnproductAdd,
    private val addqtyinterface: ProductAdapter.ProductIncrease,
    private val removeqtyinterface: ProductAdapter.Productdecrease,
    private var favaddcheck: String,
    private var templateFavourites: MutableMap<String, ProductNewCardRes>,

    ) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
    /**
     * Looks up every child view of the card once, when the holder is created, so later binds on a
     * recycled card only set values and never search the view tree again.
     */
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productName)
        val uomName: TextView = itemView.findViewById(R.id.SM_uomName)
        val umo: TextView = itemView.findViewById(R.id.umo)
        val size1: TextView = itemView.findViewById(R.id.size1)
        val productPrice: TextView = itemView.findViewById(R.id.productPrice)
        val singlePic: LinearLayout = itemView.findViewById(R.id.singlePic)
        val qtyDecrease: LinearLayout = itemView.findViewById(R.id.SM_qtyDecrease)
        val qtyIncrease: LinearLayout = itemView.findViewById(R.id.SM_qtyIncrease)
        val qtySMaddProducts: LinearLayout = itemView.findViewById(R.id.qtySM_addProducts)
        val addProducts: LinearLayout = itemView.findViewById(R.id.SM_addProducts)
        val overallBacground: LinearLayout = itemView.findViewById(R.id.overallBacground)
        val quantity: TextView = itemView.findViewById(R.id.SM_quantity)
        val singlePiece_TXT: TextView = itemView.findViewById(R.id.singlePiece_TXT)
        val singlePiece_IV: ImageView = itemView.findViewById(R.id.singlePiece_IV)
        val prodimageview: ShapeableImageView = itemView.findViewById(R.id.prodimageview)
        val addfavourites: LinearLayout = itemView.findViewById(R.id.addfavourites)
        val favImg: ImageView = itemView.findViewById(R.id.favImg)
    }

    /**
     * Inflates the card layout with attachToRoot set to false, because RecyclerView adds the view
     * to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.sales_screen_mobile_2_product_item_card2, parent, false)
        return ProductViewHolder(view)
    }

    /**
     * Binds one card in a fixed order: image and single-piece visibility, cart quantity from
     * storedData, background, favourite or cart controls, stock state, then the click listeners.
     * Later steps overwrite what earlier steps set, so a no-stock row always ends with a red
     * border and hidden buttons, whatever its favourite or cart state. Cards are recycled, so each
     * branch sets the views it touches again instead of relying on defaults.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val itemList = productList[position]

        Log.d("productList1", "onBindViewHolder: ${productList.size}")
        var checksingle = false
        val stockTypes = ArrayList<Any>()

        stockTypes.clear()

        // Only the first ProductDetail feeds the image, the single-piece button and the variant
        // list that the stock checks further down use.
        val productDetails = itemList.productDetail
        var varientDetails: List<ProdVariantDetail> = mutableListOf()

        if (productDetails.isNotEmpty()) {
            varientDetails = productDetails[0].prodVariantDetails

            // onePcsAvailable is read from the first ProductDetail
            if (!itemList.productDetail.isNullOrEmpty()) {
                val prodDetail = itemList.productDetail.firstOrNull()


                // Check if onePcsAvailable is "Y" and set visibility
                if (prodDetail?.onePcsAvailable?.equals("Y", ignoreCase = true) == true) {
                    holder.singlePic.visibility = View.VISIBLE
                } else {
                    holder.singlePic.visibility = View.GONE
                }
            } else {
                // Properly hide view when no product detail
                holder.singlePic.visibility = View.GONE
            }

            //prodImage work here
            val productDetail = productDetails[0]  // productDetails is list

            // A logo given as the literal text "null" is treated like a missing one, so it gets
            // the placeholder instead of a failed network load.
            if (!productDetail.prodLogo.isNullOrEmpty() && productDetail.prodLogo != "null") {
                Glide.with(context)
                    .asDrawable()
                    .load(productDetail.prodLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(1080, 720)
                    .error(R.drawable.defaultimage)
                    .into(holder.prodimageview)
            } else {
                // Clearing first cancels any Glide request still pending from the item this
                // recycled card showed before, so a late image cannot replace the placeholder.
                Glide.with(context).clear(holder.prodimageview)
                holder.prodimageview.setImageResource(R.drawable.defaultimage)
            }
        } else {
            Glide.with(context).clear(holder.prodimageview)
            holder.prodimageview.setImageResource(R.drawable.defaultimage)
        }

        // Collects the cart entries that belong to this card. Products are matched by the first
        // detail's prodName, not by object identity. Only whole-unit lines tagged "N-Check" count,
        // so single-piece "Y" lines are left out. A key tagged "N" with no second part gives check
        // "" and is skipped.
        val matchingEntries = storedData.entries.filter { (key, _) ->
            val prodNameKey = key.first.productDetail?.firstOrNull()?.prodName
            val prodNameItem = itemList.productDetail?.firstOrNull()?.prodName
            // key.second has the form "<onePcs>-<check>"
            val parts = key.second.split("-").map { it.trim() }
            val onePcs = parts.getOrNull(0) ?: ""
            val check = parts.getOrNull(1) ?: ""
            prodNameKey != null && prodNameItem != null &&
                    prodNameKey == prodNameItem &&
                    check.equals("Check", ignoreCase = true) &&
                    onePcs.equals("N", ignoreCase = true)
        }

        // ✅ Sum all quantities
        var total = 0
        // For example, entries "N-Check" -> 2 and "N-Check" -> 3 under products with the same name
        // give a total of 5.
        for (entry in matchingEntries) {
            total += entry.value
        }

        // ✅ Show result in quantity TextView
        Log.d("CheckQuantity", "onBindViewHolder: $total")
        // An empty cart shows "1", not "0", so the quantity text always parses as an integer in
        // the increase and decrease listeners. The real cart state is total, which is used below
        // to choose which controls show.
        if (total > 0) {
            holder.quantity.text = total.toString()
        } else {
            holder.quantity.text = "1"
        }

        // Looks for any "Y-Check" entry with the same first-detail name, which marks the card as
        // holding a single-piece line. The loop stops at the first hit. Two null names also count
        // as the same name here.
        for ((key, _) in storedData) {
            val parts = key.second.split("-").map { it.trim() }
            val onePcs = parts.getOrNull(0) ?: ""
            val check = parts.getOrNull(1) ?: ""
            val keyProdName = key.first.productDetail?.firstOrNull()?.prodName
            val itemProdName = itemList.productDetail?.firstOrNull()?.prodName

            if (keyProdName == itemProdName) {
                if (check.equals("Check", ignoreCase = true) && onePcs.equals("Y", ignoreCase = true)) {
                    checksingle = true
                    break // safe to break now, we found the match
                }
            }
        }


        // This background is only a first choice; the favourites block and the no-stock branches
        // below may replace it.
        holder.overallBacground.setBackgroundResource(
            if (checksingle) R.drawable.sales_screen_bg_button_selected_4dp1
            else R.drawable.sales_screen_bg_button_selected_4dp
        )



        //addfav agin here


        val productDetails1 = itemList.productDetail

        // Favourite mode hides every cart control, including the single-piece button made visible
        // above, so the card can only toggle favourite membership.
        if (favaddcheck.equals("Yes", ignoreCase = true)) {

            // Always show the fav button
            holder.addfavourites.visibility = View.VISIBLE
            holder.addProducts.visibility = View.GONE
            holder.qtySMaddProducts.visibility = View.GONE
            holder.singlePic.visibility = View.GONE

            // Favourites are keyed by the first detail's prodId, with null read as an empty
            // string. A product with no details skips both the icon and the background update.
            if (!productDetails1.isNullOrEmpty()) {
                val prodId = productDetails1[0].prodId.orEmpty()
                val isfav = templateFavourites.containsKey(prodId)

                // ✅ Icon change
                holder.favImg.setImageResource(
                    if (isfav) R.drawable.borderfav_filled
                    else R.drawable.borderfav
                )

                // ✅ Background change
                holder.overallBacground.setBackgroundResource(
                    if (isfav) R.drawable.favbackground
                    else R.drawable.sales_screen_bg_button_selected_4dp
                )
            }

        } else {

            // Outside favourite mode, the card shows the add button when nothing is in the cart,
            // and the plus/minus stepper with the selected background once total is at least 1.
            // Only "N-Check" quantities count, so a card with only single-piece lines still shows
            // the add button.
            holder.addfavourites.visibility = View.GONE

            if (total >= 1) {
                holder.qtySMaddProducts.visibility = View.VISIBLE
                holder.addProducts.visibility = View.GONE
                holder.overallBacground.setBackgroundResource(
                    R.drawable.sales_screen_bg_button_selected_4dp1
                )
            } else {
                holder.addProducts.visibility = View.VISIBLE
                holder.qtySMaddProducts.visibility = View.GONE
            }
        }



        //addfav button click work

        holder.addfavourites.setOnClickListener {

            // Toggles this product in templateFavourites, the same map object the caller passed
            // in. It then refreshes only this row, using the position captured when the row was
            // bound. Reading productDetails1[0] requires the product to have at least one detail.
            val prodId = productDetails1[0].prodId.orEmpty()

            val isAlreadyFav = templateFavourites.containsKey(prodId)

            if (isAlreadyFav) {
                // ✅ Remove from favourites
                templateFavourites.remove(prodId)

            } else {
                // ✅ Add to favourites
                templateFavourites[prodId] = itemList

            }

            // ✅ Refresh UI for current item
            notifyItemChanged(position)

            // ✅ Update favourites dialog
            if (context is SalesScreenMobile) {
                // The dialog is rebuilt only when the adapter's context is the SalesScreenMobile
                // activity and that activity's favourites dialog and its container both exist.
                // Otherwise only the map and this row change.
                context.favouritesDialog?.findViewById<FlexboxLayout>(R.id.favproductContainer)
                    ?.let { container ->
                        context.createfavProductDynamic(container, templateFavourites, "")
                    }
            }
        }

        //adddfav button click work end

        //singlePic and addproduct button disable and enable
        if (varientDetails.isNotEmpty()) {

            stockTypes.clear()
            // Stock is judged only from the first variant of the first detail. Empty variant or
            // stock lists lead to the no-stock branches below.
            val stockDetails = varientDetails[0].stockDetails

            if (stockDetails.isNotEmpty()) {
                val productDetail = itemList.productDetail
                if (productDetail.isNotEmpty()) {

                    // The price comes from the first stock line with two decimals, so a sellPrice
                    // of 45.5 becomes "45.50" and shows as "₹ 45.50".
                    var sellPrice = String.format("%.2f", stockDetails[0].sellPrice)
                    var mrp = stockDetails[0].mrp
                    val products = itemList.productDetail

                    if (products.isNotEmpty()) {

                        holder.productPrice.text = "₹ $sellPrice"
                        // Names longer than 18 characters are cut to their first 18 and get ".."
                        // added, so a 25-character name shows as 20 characters.
                        val truncatedText =
                            if (itemList.prodName.length > 18) itemList.prodName.substring(
                                0,
                                18
                            ) + ".."
                            else itemList.prodName

                        var sizeText = itemList.productDetail.firstOrNull()?.size ?: ""
                        val uomdata = itemList.productDetail.firstOrNull()?.uomName ?: ""

                        // With size "500" and uomName "g" this gives "  (500 g)". A missing size
                        // leaves an empty slot, as in "  ( g)".
                        val addText = "  ($sizeText $uomdata)"
                        holder.productName.text = truncatedText
                        holder.size1.text = addText
                        holder.uomName.text = "$uomdata"
                        // These lines restore the enabled state and blue styling that a no-stock
                        // bind may have left on this recycled card. The visibility of the add and
                        // single-piece buttons was already decided above and is not changed here.
                        holder.addProducts.isClickable = true
                        holder.addProducts.isFocusable = true
                        holder.addProducts.isEnabled = true

                        holder.singlePic.isFocusable = true
                        holder.singlePic.isClickable = true
                        holder.singlePic.isEnabled = true
                        holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_blue)
                        holder.singlePiece_TXT.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.primary_dark_blue3457C8
                            )
                        )
                        holder.singlePiece_IV.setColorFilter(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.primary_dark_blue3457C8
                            ), PorterDuff.Mode.SRC_IN
                        )

                    } else {
                        holder.productPrice.text = "₹ $sellPrice"
                        val truncatedText =
                            if (itemList.prodName.length > 18) itemList.prodName.substring(
                                0,
                                18
                            ) + ".."
                            else itemList.prodName
                        holder.productName.text = truncatedText
                        holder.singlePic.isFocusable = false
                        holder.singlePic.isClickable = false
                        holder.singlePic.isEnabled = false
                        holder.singlePic.visibility = View.GONE
                        holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
                        holder.singlePiece_TXT.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.primary_light_red_FF5858
                            )
                        )
                        holder.singlePiece_IV.setColorFilter(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.primary_light_red_FF5858
                            ), PorterDuff.Mode.SRC_IN
                        )
                        holder.addProducts.isClickable = false
                        holder.addProducts.isFocusable = false
                        holder.addProducts.isEnabled = false
                        holder.addProducts.visibility = View.GONE
                        holder.addfavourites.visibility = View.GONE
                        holder.overallBacground.setBackgroundResource(R.drawable.sales_screen_red_border)

                    }

                } else {
                    // No stock: the price is cleared and the add, favourite and single-piece
                    // buttons are hidden and disabled, which overrides what the favourite or cart
                    // blocks set above.
                    holder.productPrice.text = ""
                    holder.addProducts.isClickable = false
                    holder.addProducts.isFocusable = false
                    holder.addProducts.isEnabled = false
                    holder.addProducts.visibility = View.GONE
                    holder.addfavourites.visibility = View.GONE
                    val finalText = itemList.prodName + "\n" + "No Stock"
                    val spannableString = SpannableString(finalText)
                    // The red bold span starts one past the name, to skip the newline, and runs to
                    // the end. For "Milk", the text "Milk\nNo Stock" has length 13 and the span
                    // covers positions 5 to 13, which is exactly "No Stock".
                    val noStockStart = itemList.prodName.length + 1
                    val noStockEnd = spannableString.length
                    holder.singlePic.isFocusable = false
                    holder.singlePic.isClickable = false
                    holder.singlePic.isEnabled = false
                    holder.singlePic.visibility = View.GONE
                    holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
                    holder.singlePiece_TXT.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.primary_light_red_FF5858
                        )
                    )
                    holder.singlePiece_IV.setColorFilter(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.primary_light_red_FF5858
                        ), PorterDuff.Mode.SRC_IN
                    )

                    spannableString.setSpan(
                        ForegroundColorSpan(Color.RED),
                        noStockStart,
                        noStockEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                        noStockStart,
                        noStockEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.productName.text = spannableString
                    holder.overallBacground.setBackgroundResource(R.drawable.sales_screen_red_border)
                }
            } else {

                // Same no-stock rendering as above, reached when the first variant has no stock
                // lines.
                holder.productPrice.text = ""
                holder.addProducts.isClickable = false
                holder.addProducts.isFocusable = false
                holder.addProducts.isEnabled = false
                holder.addProducts.visibility = View.GONE
                holder.addfavourites.visibility = View.GONE

                val finalText = itemList.prodName + "\n" + "No Stock"
                val spannableString = SpannableString(finalText)
                val noStockStart = itemList.prodName.length + 1
                val noStockEnd = spannableString.length
                holder.singlePic.isFocusable = false
                holder.singlePic.isClickable = false
                holder.singlePic.isEnabled = false
                holder.singlePic.visibility = View.GONE
                holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
                holder.singlePiece_TXT.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.primary_light_red_FF5858
                    )
                )
                holder.singlePiece_IV.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.primary_light_red_FF5858
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.overallBacground.setBackgroundResource(R.drawable.sales_screen_red_border)

                spannableString.setSpan(
                    ForegroundColorSpan(Color.RED),
                    noStockStart,
                    noStockEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                    noStockStart,
                    noStockEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                holder.productName.text = spannableString
            }
        } else {
            // Same no-stock rendering, reached when the product has no details or its first detail
            // has no variants.
            holder.productPrice.text = ""
            holder.addProducts.isClickable = false
            holder.addProducts.isFocusable = false
            holder.addProducts.isEnabled = false
            holder.addProducts.visibility = View.GONE
            holder.addfavourites.visibility = View.GONE

            val finalText = itemList.prodName + "\n" + "No Stock"
            val spannableString = SpannableString(finalText)
            val noStockStart = itemList.prodName.length + 1
            val noStockEnd = spannableString.length
            holder.singlePic.isFocusable = false
            holder.singlePic.isClickable = false
            holder.singlePic.isEnabled = false
            holder.singlePic.visibility = View.GONE
            holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
            holder.singlePiece_TXT.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.primary_light_red_FF5858
                )
            )
            holder.singlePiece_IV.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.primary_light_red_FF5858
                ), PorterDuff.Mode.SRC_IN
            )
            holder.overallBacground.setBackgroundResource(R.drawable.sales_screen_red_border)

            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                noStockStart,
                noStockEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                noStockStart,
                noStockEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.productName.text = spannableString
        }
        //singlePic and addproduct button disable and enable end


        holder.qtyIncrease.setOnClickListener {

            val currentQty = holder.quantity.text.toString().toInt()

            // Check for multiple product details or variants
            val isMultipleProdVariantData = itemList.productDetail.firstOrNull()?.prodVariantDetails?.isNotEmpty() == true

            // Some products are sent to productAdd.dataAdd with "N", the same call the add button
            // makes, instead of onIncreaseQuantity. These are products with more than one detail,
            // more than one variant in the first detail, or more than one stock line in the first
            // variant. All three checks run only when the first detail has at least one variant.
            if (isMultipleProdVariantData) {
                // If multiple product details, trigger interface event and return
                if (itemList.productDetail.size > 1) {
                    productAdd.dataAdd(itemList, "N")
                    return@setOnClickListener
                }

                // If multiple variants exist for the first product detail
                if (itemList.productDetail.first().prodVariantDetails.size > 1) {
                    productAdd.dataAdd(itemList, "N")
                    return@setOnClickListener
                }

                // If stock details exist for the first variant (more than 1 stock variation)
                val stockVariantCount =
                    itemList.productDetail.first().prodVariantDetails.firstOrNull()?.stockDetails?.size ?: 0
                if (stockVariantCount > 1) {
                    productAdd.dataAdd(itemList, "N")
                    return@setOnClickListener
                }
            }

            // Get data from the dataMap for the current item
            val dataMapDetailsData = storedData.keys.find { it.first == itemList }
            val singlePic = dataMapDetailsData?.second ?: ""
            Log.d("singlePic", "onBindViewHolder: $singlePic")

            // Proceed with increasing the quantity
            addqtyinterface.onIncreaseQuantity(itemList, "N")
        }

        holder.qtyDecrease.setOnClickListener {
            val currentQty = holder.quantity.text.toString().toInt()


            // When the shown quantity is above 1, a minus tap on a product with several details,
            // variants or stock lines does nothing. The increase path opens dataAdd for the same
            // products instead. Other products call onDecreaseQuantity with "N".
            if (currentQty > 1) {
                // Check for multiple product details or variants
                val isMultipleProdVariantData = itemList.productDetail.firstOrNull()?.prodVariantDetails?.isNotEmpty() == true

                if (isMultipleProdVariantData) {
                    // If multiple product details, prevent reduction
                    if (itemList.productDetail.size > 1) {
                        return@setOnClickListener
                    }

                    // If multiple variants exist for the first product detail, prevent reduction
                    if (itemList.productDetail.first().prodVariantDetails.size > 1) {
                        return@setOnClickListener
                    }

                    // If stock variant count is more than 1, prevent reduction
                    val stockVariantCount =
                        itemList.productDetail.first().prodVariantDetails.firstOrNull()?.stockDetails?.size ?: 0
                    if (stockVariantCount > 1) {
                        return@setOnClickListener
                    }
                }
                // Fetch the 'singlePic' value from dataMap for the current item
                val dataMapDetailsData = storedData.keys.find { it.first == itemList }
                val singlePic = dataMapDetailsData?.second ?: ""
                Log.d("singlePic", "remove: $singlePic")

                // Proceed with decreasing the quantity
                removeqtyinterface.onDecreaseQuantity(itemList, "N")
            } else {
                // If quantity is 1 or less, remove the item's "N" entry from the stored data
                val dataMapDetailsData = storedData.keys.find { it.first == itemList && it.second.split("-").firstOrNull()?.trim().equals("N", true) }
                // At a shown quantity of 1, which also covers an empty cart, the first "N" entry
                // for this exact product object is removed from the shared map and every row is
                // rebound. The decrease callback then runs whether or not an entry was found.
                if (dataMapDetailsData != null) {
                    storedData.remove(dataMapDetailsData)
                    notifyDataSetChanged()
                }
                removeqtyinterface.onDecreaseQuantity(itemList, "N")
            }
        }


        // The add button always sends the whole-unit flag "N", while the single-piece button below
        // sends "Y". What happens next is up to the OnproductAdd implementation.
        holder.addProducts.setOnClickListener {
            productAdd.dataAdd(itemList, "N") //send item to activity
        }

        holder.singlePic.setOnClickListener {
            Log.d("singlePic", "virat")
            productAdd.dataAdd(itemList, "Y") //send item to activity
        }

    }

    /**
     * The row count follows productList; replacing the list through updateData rebinds all rows.
     */
    override fun getItemCount(): Int = productList.size

    /**
     * Switches favourite mode and the favourites map together and rebinds all rows, because the
     * mode affects every card's controls and background.
     */
    fun favcheck(addfavchecknew:String, templateFavouritesnew:MutableMap<String, ProductNewCardRes>){
        favaddcheck = addfavchecknew
        templateFavourites = templateFavouritesnew
        notifyDataSetChanged()
    }

    /**
     * Replaces the product list together with the favourite mode and map. It uses a full rebind
     * rather than item-level notifications, so no per-row change animation runs.
     */
    fun updateData(newList: List<ProductNewCardRes>,addfavchecknew:String, templateFavouritesnew:MutableMap<String, ProductNewCardRes>) {
        productList = newList

        favaddcheck = addfavchecknew
        templateFavourites = templateFavouritesnew
        notifyDataSetChanged()
    }
    /**
     * Swaps in a new cart map. On the rebind, every card recomputes its quantity, background and
     * stepper visibility from this map.
     */
    fun StoredupdateData(dataMapNew: MutableMap<Pair<ProductNewCardRes, String>, Int>) {
        storedData = dataMapNew
        notifyDataSetChanged()
    }
    /**
     * Receives the tapped product with "Y" from the single-piece button, or "N" from the add
     * button and from plus taps on products with several details, variants or stock lines.
     */
    interface OnproductAdd {
        fun dataAdd(product: ProductNewCardRes,singlePic: String)
    }
    /**
     * Called for plus taps on products with one detail, one variant and one stock line; this
     * adapter always passes "N".
     */
    interface ProductIncrease {
        fun onIncreaseQuantity(product: ProductNewCardRes,singlePic: String)
    }
    /**
     * Called for minus taps, always with "N". At a shown quantity of 1, the adapter removes the
     * matching map entry itself before making this call.
     */
    interface Productdecrease {
        fun onDecreaseQuantity(product: ProductNewCardRes,singlePic: String)
    }
}
