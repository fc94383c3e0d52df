/*
 * Renders a RecyclerView of product cards for a mobile sales screen. Each card shows an image, a
 * rounded price, a name, size and unit, and a quantity, or a red "No Stock" label when the first
 * variant has no stock rows. Taps are passed back through three callback interfaces with a flag of
 * "N" or "Y". The card quantity comes from a map of (product, "flag-Check") keys to counts, and
 * favourites come from a map keyed by product id. The adapter holds the caller's own map objects,
 * so it reads and mutates them in place. The caller must push changes through the update methods,
 * and each of those redraws every card.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.graphics.Color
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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.bean.new_api.StockdetailNew
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob
import com.google.android.flexbox.FlexboxLayout
import kotlin.math.roundToInt

/**
 * storedData keys pair a product with a text such as "N-Check" or "Y-Check", split on "-".
 * templateFavourites maps a product id to its card. favaddcheck switches favourite mode on when it
 * equals "Yes", ignoring case.
 */
class AdvancedCardAdapter(private val context: Context,
                          private var productList: List<ProductNewCardRes>,
                          private var storedData: MutableMap<Pair<ProductNewCardRes, String>, Int>,
                          private val productAdd:OnproductAdd,
                          private val addqtyinterface:ProductIncrease,
                          private val removeqtyinterface:Productdecrease,
                          private var favaddcheck:String,
                          private var templateFavourites: MutableMap<String, ProductNewCardRes>
): RecyclerView.Adapter<AdvancedCardAdapter.ProductViewHolder>() {

    /**
     * Looks up the card's child views once per inflated layout, so rebinding a recycled holder
     * does not search the view tree again.
     */
    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productName)
        val prodimageview: ImageView = itemView.findViewById(R.id.prodimageview)
        val singlePic: LinearLayout = itemView.findViewById(R.id.singlePic)
        val qtyDecrease: LinearLayout = itemView.findViewById(R.id.qtyDecrease)
        val qtyIncrease: LinearLayout = itemView.findViewById(R.id.qtyIncrease)
        val addfavourites: LinearLayout = itemView.findViewById(R.id.addfavourites)
        val stockalertLL: LinearLayout = itemView.findViewById(R.id.stockalertLL)
        val favImg: ImageView = itemView.findViewById(R.id.favImg)
        val productPrice: TextView = itemView.findViewById(R.id.productPrice)
        val quantity: TextView = itemView.findViewById(R.id.quantity)
        val sizewithUom: TextView = itemView.findViewById(R.id.sizewithUom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.sales_screen_product_card, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int)
    {
        val itemList = productList[position]
        Log.d("productList1", "onBindViewHolder: "+productList.size)
        val stockDetails = ArrayList<StockdetailNew>()
        stockDetails.clear()
        val productDetails: List<ProductDetail> = itemList.productDetail
        var varientDetails: List<ProdVariantDetail> = ArrayList()

        // Variants are taken from the first product detail only. When there are no details,
        // varientDetails stays empty, which later selects the no-stock layout.
        if(productDetails!!.isNotEmpty())
        {
            varientDetails = productDetails!![0].prodVariantDetails

            if(itemList.productDetail.isNullOrEmpty())
            {
                holder.singlePic.visibility=View.GONE

            }
            else
            {
                // The single-piece button shows only when the first detail's onePcsAvailable is
                // "Y", ignoring case. The favourites and no-stock branches below may hide it
                // again.
                val onePcsAvailable=itemList.productDetail!!.firstOrNull()?.onePcsAvailable

                if(onePcsAvailable!=null && onePcsAvailable.equals("Y",true))
                {
                    holder.singlePic.visibility=View.VISIBLE
                }
                else
                {
                    holder.singlePic.visibility=View.GONE
                }
            }

            val prodLogoUrl=productDetails.firstOrNull()?.prodLogo

            // The literal text "null" counts as a missing logo. Clearing Glide first cancels a
            // pending load started for a recycled row, so that load cannot replace the default
            // image afterwards.
            if(prodLogoUrl.isNullOrEmpty() || prodLogoUrl=="null")
            {
                Glide.with(context).clear(holder.prodimageview)
                holder.prodimageview.setImageResource(R.drawable.defaultimage)
            }
            else
            {
                // If the URL fails to load, Glide shows the same default image.
                Glide.with(context)
                    .asDrawable()
                    .load(prodLogoUrl)
                    .error(R.drawable.defaultimage)
                    .into(holder.prodimageview)
            }

        }
        else
        {
            // Products without details also get the default image, with any earlier Glide load on
            // this recycled view cancelled.
            Glide.with(context).clear(holder.prodimageview)
            holder.prodimageview.setImageResource(R.drawable.defaultimage)
        }

        // Quantities stored for this product under "N-Check" keys
        val filteredMap2 = storedData.filterKeys { key ->
            val firstKeyName = key.first.productDetail?.firstOrNull()?.prodName
            val itemListName = itemList.productDetail?.firstOrNull()?.prodName
            val text = key.second
            // Matching is by the first detail's prodName, not by object identity, so entries for
            // different product objects with the same name are added together. For example, "N -
            // Check" trims to ["N","Check"] and matches, while "Y-Check" does not.
            val secondKey = text.split("-").map { it.trim() }
            val firstKey = secondKey.getOrNull(0) ?: ""
            val thirdKey = secondKey.getOrNull(1) ?: ""
            firstKeyName == itemListName && thirdKey.equals("Check", ignoreCase = true) && firstKey.equals("N",true)
        }
        // Example: two matching entries holding 2 and 3 show 5 on the card. With no matches the
        // sum is 0.
        var totalQuantity = filteredMap2.values.sum()
        Log.d("CheckQuantity", "onBindViewHolder: "+totalQuantity)

        if (totalQuantity > 0) {
            holder.quantity.text = totalQuantity.toString()
        }
        else
        {
            // The label is blank instead of "0". The decrease handler parses this text and treats
            // blank as 0.
            holder.quantity.text = ""
        }
        if(!storedData.isNullOrEmpty())
        {
            for ((key,value) in storedData)
            {
                val text = key.second // e.g. "Y-Check"
                val parts = text.split("-").map { it.trim() }
                val firstKey = parts.getOrNull(0) ?: ""
                val secondKey = parts.getOrNull(1) ?: ""
                val firstKeyName=key.first.productDetail?.firstOrNull()?.prodName
                val itemListName=itemList.productDetail?.firstOrNull()?.prodName

                if(firstKeyName==itemListName && secondKey.equals("Check", ignoreCase = true) && firstKey.equals("Y",true))
                {
                    break
                }
            }
        }

        val productDetailList: List<ProductDetail> = itemList.productDetail

        // In favourites mode the single-piece button is hidden and the heart toggle is shown. The
        // icon is filled when templateFavourites contains the first detail's prodId, and a null id
        // is looked up as an empty key.
        if (favaddcheck.equals("Yes",true))
        {
            holder.singlePic.visibility=View.GONE
            holder.addfavourites.visibility=View.VISIBLE
            if(!productDetailList.isNullOrEmpty())
            {
                val prodIdfav=productDetailList[0].prodId

                val isFavourite = templateFavourites.containsKey(prodIdfav.orEmpty())

                if (isFavourite) {
                    holder.favImg.setImageResource(R.drawable.borderfav_filled)
                } else {
                    holder.favImg.setImageResource(R.drawable.borderfav)
                }

            }

        }
        else
        {
            holder.addfavourites.visibility=View.GONE
        }

        // Toggles the product in or out of templateFavourites, mutating the caller's map. It then
        // redraws this row and, when the host is NewMobileSalesScreenMob, rebuilds the favourites
        // container in that screen's dialog if the dialog exists.
        holder.addfavourites.setOnClickListener()
        {
            val prodId = productDetailList[0].prodId.orEmpty()
            val isFavourite = templateFavourites.containsKey(prodId)

            if (isFavourite) {
                templateFavourites.remove(prodId)
            } else {
                templateFavourites[prodId] = itemList // Add product
            }

            // position is the value captured at bind time, not re-read from the holder when the
            // tap happens.
            notifyItemChanged(position)

            if (context is NewMobileSalesScreenMob) {
                val favProdContainer = context.favouritesDialog?.findViewById<FlexboxLayout>(R.id.favproductContainer)
                favProdContainer?.let {
                    context.createfavProductDynamic(it, templateFavourites, "")
                }
            }

        }

        // Price and stock state come only from the first variant's first stock row.
        if (varientDetails!!.isNotEmpty())
        {
            stockDetails.clear()
            val stockDetailss=varientDetails[0].stockDetails

           if(stockDetailss!!.isNotEmpty() && !itemList.productDetail!!.isNullOrEmpty())
           {
               val rsamt=String.format("%.2f", stockDetailss[0].sellPrice)

               if(itemList.productDetail!!.isNotEmpty())
               {
                   // Rounding to the nearest whole rupee: 49.5 shows "₹50" and 49.49 shows "₹49".
                   val realRate = (stockDetailss[0].sellPrice!!)
                   val rate = realRate.roundToInt()
                   holder.productPrice.text = "₹"+rate

                   // Names longer than 18 characters are cut to 18 and given "..": a 25-character
                   // name shows as 20 characters.
                   val truncatedText = if (itemList.prodName.length > 18) {
                       itemList.prodName.substring(0, 18)+".."
                   } else {
                       itemList.prodName
                   }
                   holder.stockalertLL.visibility=View.VISIBLE
                   holder.productName.text = truncatedText
                   // A missing size or unit becomes an empty string, so the label can read "500 g"
                   // or " g".
                   holder.sizewithUom.text =  ((itemList.productDetail.firstOrNull()?.size) ?: "") +" "+ ((itemList.productDetail.firstOrNull()?.uomName) ?: "")

                   holder.singlePic.isFocusable=true
                   holder.singlePic.isClickable=true
                   holder.singlePic.isEnabled=true
                   // These settings re-enable a holder that the no-stock branch may have disabled
                   // earlier. The button's visibility is left as the earlier branches set it.
                   holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_blue)

               }
               else
               {
                   val realRate = (stockDetailss[0].sellPrice!!)
                   val rate = realRate.roundToInt()
                   holder.productPrice.text = "₹"+rate

                   val truncatedText = if (itemList.prodName.length > 18) {
                       itemList.prodName.substring(0, 18)+".."
                   } else {
                       itemList.prodName
                   }

                   holder.productName.text = truncatedText
                   holder.stockalertLL.visibility=View.VISIBLE
                   holder.singlePic.isFocusable=false
                   holder.singlePic.isClickable=false
                   holder.singlePic.isEnabled=false
                   holder.singlePic.visibility=View.GONE
                   holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
                   holder.addfavourites.visibility=View.GONE

               }

           }
            else
           {
               // Stock rows are empty. Price, favourites, single-piece and stock alert are all
               // hidden, and the name is followed by a red bold "No Stock" line. For "Milk" the
               // text is "Milk\nNo Stock", and the span runs from 5 to 13.
               holder.productPrice.text = ""
               holder.addfavourites.visibility=View.GONE
               val productName = itemList.prodName
               val noStockText = "\nNo Stock"
               val spannableString = SpannableString("$productName$noStockText")

               val startIndex = productName.length +1 // +1 to account for the newline character
               val endIndex = spannableString.length

               holder.singlePic.isFocusable=false
               holder.singlePic.isClickable=false
               holder.singlePic.isEnabled=false
               holder.singlePic.visibility=View.GONE
               holder.stockalertLL.visibility=View.GONE
               holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)

               spannableString.setSpan(
                   ForegroundColorSpan(Color.RED),
                   startIndex,
                   endIndex,
                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
               )

               spannableString.setSpan(
                   StyleSpan(Typeface.BOLD),
                   startIndex,
                   endIndex,
                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
               )
               holder.productName.text = spannableString
            }

        }
        else
        {
            // Same no-stock layout as above, used when the first detail has no variants or there
            // are no details at all.
            holder.productPrice.text = ""
            holder.addfavourites.visibility=View.GONE
            val productName = itemList.prodName
            val noStockText = "\nNo Stock"  // Append "No Stock" in a new line
            val spannableString = SpannableString("$productName$noStockText")

            // Set a different color for "No Stock"
            val startIndex = productName.length + 1 // +1 to account for the newline character
            val endIndex = spannableString.length

            holder.singlePic.isFocusable=false
            holder.singlePic.isClickable=false
            holder.singlePic.isEnabled=false
            holder.singlePic.visibility=View.GONE
            holder.singlePic.setBackgroundResource(R.drawable.sales_screen_bg_button_selected_4dp_red)
            holder.stockalertLL.visibility=View.GONE

            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.productName.text = spannableString
        }

        holder.qtyIncrease.setOnClickListener {
            // Several details, variants or stock rows: let the caller pick one
            if ((itemList.productDetail.firstOrNull()?.prodVariantDetails?.isNotEmpty() == true)
                && (itemList.productDetail.size > 1 || itemList.productDetail.first().prodVariantDetails.size > 1 || (itemList.productDetail.first().prodVariantDetails.firstOrNull()?.stockDetails?.size ?: 0) > 1))
            {
                productAdd.dataAdd(itemList,"N")
            }
            else
            {
                // The key found here is only logged. The increase itself is left to the callback,
                // which receives the "N" flag.
                val matchingKey = storedData.keys.firstOrNull { key -> key.first == itemList }
                val errormsg = matchingKey?.second ?: ""
                Log.d("singlePic", "onBindViewHolder: "+errormsg)
                addqtyinterface.onIncreaseQuantity(itemList,"N")
            }
        }

        holder.qtyDecrease.setOnClickListener {

            // Reads the displayed total rather than storedData, so it compares the summed
            // "N-Check" quantity for this product name. A blank label counts as 0.
            val quantyval=holder.quantity.text.toString().toIntOrNull() ?: 0

            // Above one unit, products with several options are only logged. Single-option
            // products ask the caller to decrement.
            if(quantyval>1)
            {
                if ((itemList.productDetail.firstOrNull()?.prodVariantDetails?.isNotEmpty() == true) && (itemList.productDetail.size > 1 || itemList.productDetail.first().prodVariantDetails.size > 1 || (itemList.productDetail.first().prodVariantDetails.firstOrNull()?.stockDetails?.size ?: 0) > 1))
                {
                    val errormsg = storedData.keys.firstOrNull { key -> key.first == itemList }
                    Log.d("varientorStock", "onBindViewHolder: "+errormsg)
                }
                else
                {
                    val matchingKey = storedData.keys.firstOrNull { key -> key.first == itemList }
                    val errormsg2 = matchingKey?.second ?: ""
                    Log.d("singlePic", "remove: "+errormsg2)
                    removeqtyinterface.onDecreaseQuantity(itemList,"N")
                }
            }
            else {
                // At one unit or less, the first stored "N" entry for this exact product is dropped
                // and every card is redrawn before the callback runs. The callback is still
                // invoked when no entry exists.
                val matchingKey = storedData.keys.firstOrNull { key -> key.first == itemList && key.second.split("-").firstOrNull()?.trim().equals("N", true) }
                if (matchingKey != null) {
                    storedData.remove(matchingKey)
                    // The entry is removed from the caller's own map. Every card is redrawn
                    // because other cards may share this product name in their summed totals.
                    notifyDataSetChanged()
                }
                removeqtyinterface.onDecreaseQuantity(itemList,"N")
            }
        }

        // A single-piece tap asks the caller to add the product with the "Y" flag, without
        // checking stock itself.
        holder.singlePic.setOnClickListener {
            Log.d("singlePic", "zorin")
            productAdd.dataAdd(itemList,"Y")
        }
    }

    /**
     * One card per entry in the current product list.
     */
    override fun getItemCount(): Int = productList.size

    /**
     * Replaces the favourites mode flag and the favourites map reference, then rebinds every card
     * so icons and visibility match.
     */
    fun favcheck(addfavchecknew: String,templateFavouritesnew: MutableMap<String, ProductNewCardRes>) {
        favaddcheck=addfavchecknew
        templateFavourites=templateFavouritesnew
        notifyDataSetChanged()
    }

    /**
     * Keeps the given list and map objects themselves, not copies of them, then redraws
     * everything. Later in-place changes by the caller show up on the next bind.
     */
    fun updateData(newList: List<ProductNewCardRes>,addfavchecknew: String,templateFavouritesnew: MutableMap<String, ProductNewCardRes>) {
        productList = newList
        favaddcheck=addfavchecknew
        templateFavourites=templateFavouritesnew
        notifyDataSetChanged()
    }

    /**
     * Takes the caller's map object. Later removals made by the decrease handler therefore change
     * that same map.
     */
    fun StoredupdateData(dataMapNew: MutableMap<Pair<ProductNewCardRes, String>, Int>) {
        storedData = dataMapNew
        notifyDataSetChanged()
    }

    /**
     * Called for products that need a choice among details, variants or stock rows, with "N". A
     * single-piece tap also calls it, with "Y".
     */
    interface OnproductAdd
    {
        fun dataAdd(product:ProductNewCardRes,singlePic:String)
    }

    /**
     * Called with "N" to add one unit of a product that has only one option.
     */
    interface ProductIncrease
    {
        fun onIncreaseQuantity(product:ProductNewCardRes,singlePic:String)
    }

    /**
     * Called with "N" to remove one unit. At one unit or less, the adapter has already dropped the
     * matching stored entry before calling it.
     */
    interface Productdecrease
    {
        fun onDecreaseQuantity(product:ProductNewCardRes,singlePic:String)
    }
}
