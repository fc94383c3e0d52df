/*
 * Lists stored cart lines (TabModel), showing name, size and unit, quantity, image and price, with
 * buttons for increase, decrease, delete and edit. Each button passes the item's storedresponse
 * and raw singlePic to one of four interfaces that the host supplies. singlePic is read as
 * dash-separated parts. The first part, Y or N, picks the one-piece price or the sell price. A
 * second part equal to "NoCheck" tints the card and makes all four buttons do nothing. updateList
 * refills the same mutable list in place and puts NoCheck items ahead of the rest.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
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
import com.example.retailapllication.R
import com.example.retailapllication.bean.TabModel
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.card.MaterialCardView

/**
 * productList is a public var. updateList clears and refills this same list object rather than
 * replacing it.
 */
class AdvancedStoredTabDataAdapter(
    private val context: Context,
    var productList: MutableList<TabModel>,
    private val addProductData: ProductAddedIteminterface,
    private val removeProductdata: ProductRemoveIteminterface,
    private val deleteproductcheck: DeleteProductIteminterface,
    private val editData: EditProductIteminterface)
    : RecyclerView.Adapter<AdvancedStoredTabDataAdapter.ViewHolder>() {

    /**
     * Each callback gets the nullable stored product and the unparsed singlePic tag. This lets the
     * host tell apart lines for the same product that were priced differently.
     */
    interface ProductAddedIteminterface {
        fun increasedata(tabId: ProductNewCardRes?, singlePic: String?)
    }
    interface ProductRemoveIteminterface {
        fun decreasedata(tabId: ProductNewCardRes?, singlePic: String?)
    }
    interface DeleteProductIteminterface {
        fun deletedata(tabId: ProductNewCardRes?, singlePic: String?)
    }

    interface EditProductIteminterface {
        fun editProduct(tabId: ProductNewCardRes?, qty: String, singlePic: String?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bacgroundLL: MaterialCardView = itemView.findViewById(R.id.bacgroundLL)
        val productName: TextView = itemView.findViewById(R.id.productName)
        val sizewithUom: TextView = itemView.findViewById(R.id.sizewithUom)
        val productPrice: TextView = itemView.findViewById(R.id.productPrice)
        val quantity: TextView = itemView.findViewById(R.id.quantity)
        val prodimageview: ImageView = itemView.findViewById(R.id.prodimageview)

        val editProduct: LinearLayout = itemView.findViewById(R.id.editProduct)
        val deleteProduct: LinearLayout = itemView.findViewById(R.id.deleteProduct)
        val qtyIncrease: LinearLayout = itemView.findViewById(R.id.qtyIncrease)
        val qtyDecrease: LinearLayout = itemView.findViewById(R.id.qtyDecrease)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.storedadvancetab_data_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = productList[position]

        // Only the first productDetail, its first variant and that variant's first stock entry are
        // used. Any missing level becomes an empty list, so the price falls through to "N/A".
        val productDetails = data.storedresponse?.productDetail ?: emptyList()
        val variantDetails = productDetails.firstOrNull()?.prodVariantDetails ?: emptyList()

        holder.productName.text = data.storedresponse?.prodName ?: "N/A"
        holder.quantity.text = data.quantitycheck?.toString() ?: "0"

        val stockDetails = variantDetails.firstOrNull()?.stockDetails ?: emptyList()
        // An empty logo, or the literal text "null", loads the bundled default image instead of a
        // URL.
        val prodLogoUrl = productDetails.firstOrNull()?.prodLogo ?: ""
        if (stockDetails.isNotEmpty()) {
            val sellPrice = stockDetails[0].sellPrice
            val mrpPrice= stockDetails[0].mrp
            // A null mrp or sellPrice logs as "null"; toInt truncates, so 99.9 becomes 99. The results
            // only feed the log line.
            val rawmrpprice = mrpPrice?.toInt()
            val rawsellprice = sellPrice?.toInt()
            val formattedMrpPrice = rawmrpprice.toString()
            val formattedSellPrice = rawsellprice.toString()

            Log.d("formattedSellPrice", "onBindViewHolder: $formattedMrpPrice~~$formattedSellPrice~~~${data.singlePic}")
        }


        Glide.with(context)
            .load(if (prodLogoUrl.isNotEmpty() && prodLogoUrl != "null") prodLogoUrl else R.drawable.defaultimage)
            .placeholder(R.drawable.defaultimage)
            .into(holder.prodimageview)

        // For example, size 500 and uomName "g" give "500 g". A null part is left blank, and no
        // productDetail gives an empty label.
        holder.sizewithUom.text = productDetails.firstOrNull()?.let { "${it.size ?: ""} ${it.uomName ?: ""}" } ?: ""

        // singlePic must be non-null, or the !! throws. It is split on "-" and each part is
        // trimmed, so "Y - NoCheck" gives onepiece "Y" and checkno "NoCheck", while a plain "N"
        // gives checkno "". All the comparisons ignore case.
        val checkno = data.singlePic!!.split("-").map { it.trim() }.getOrNull(1)?: ""
        val onepiece = data.singlePic!!.split("-").map { it.trim() }.getOrNull(0)?: ""
        // A zero stroke width with the same fill and stroke colour gives a flat card. It is
        // reorderbg for NoCheck lines and white for the rest.
        if (checkno.equals("NoCheck",true)){
            ReceiptFlow().updateCardStroke(holder.bacgroundLL,ContextCompat.getColor(context,R.color.reorderbg),0f,ContextCompat.getColor(context,R.color.reorderbg))
        }
        else {
            ReceiptFlow().updateCardStroke(holder.bacgroundLL,ContextCompat.getColor(context,R.color.white),0f,ContextCompat.getColor(context,R.color.white))

        }

        // "Y" shows onePcsPrice and "N" shows sellPrice, and a null price becomes 0.0. toInt
        // truncates, so 49.75 is shown as "₹49". A first part that is neither Y nor N leaves the
        // price text unset.
        if (stockDetails.isNotEmpty()) {
            if (onepiece.equals("Y",true)){
                val onePcsPrice = stockDetails[0].onePcsPrice ?: 0.0
                val rawsalesprice = onePcsPrice.toInt()
                val formattedprice = "₹$rawsalesprice"
                holder.productPrice.text = formattedprice
            }
           else if (onepiece.equals("N",true)){
                val sellPrice = stockDetails[0].sellPrice ?: 0.0
                val rawsalesprice = sellPrice.toInt()
                val formattedprice = "₹$rawsalesprice"
                holder.productPrice.text = formattedprice
            }

        } else {
            holder.productPrice.text = "N/A"
        }

        // The listener parses singlePic again at click time from the item captured in this bind.
        // It does nothing for NoCheck lines, and the other three listeners follow the same rule.
        holder.qtyIncrease.setOnClickListener {

            val checkno = data.singlePic!!.split("-").map { it.trim() }.getOrNull(1)?: ""
            if(!checkno.equals("NoCheck",true)){
                addProductData.increasedata(data.storedresponse, data.singlePic)
            }

        }

        holder.qtyDecrease.setOnClickListener {
            val checkno = data.singlePic!!.split("-").map { it.trim() }.getOrNull(1)?: ""
            if(!checkno.equals("NoCheck",true)){
                removeProductdata.decreasedata(data.storedresponse, data.singlePic)
            }

        }
        holder.deleteProduct.setOnClickListener {
            val checkno = data.singlePic!!.split("-").map { it.trim() }.getOrNull(1)?: ""
            if(!checkno.equals("NoCheck",true)){
                deleteproductcheck.deletedata(data.storedresponse, data.singlePic)
            }        }

        holder.editProduct.setOnClickListener {
            val checkno = data.singlePic!!.split("-").map { it.trim() }.getOrNull(1)?: ""
            if(!checkno.equals("NoCheck",true)){
                // The quantity is sent as text, and it is "0" when quantitycheck is null.
                editData.editProduct(data.storedresponse, "${data.quantitycheck ?: 0}", data.singlePic)
            }

        }
    }

    override fun getItemCount(): Int = productList.size


    /**
     * The two filters keep each group in its incoming order. For example, [A "Y", B "N-NoCheck", C
     * "Y-x"] becomes [B, A, C]. Every item needs a non-null singlePic, or the !! throws.
     */
    fun updateList(newList: List<TabModel>) {
        productList.apply {
            clear() // Clear existing list

            // Separate items containing "NoCheck"
            val noCheckItems = newList.filter {
                    (it.singlePic!!.split("-").map { it.trim() }.getOrNull(1)?: "").equals("NoCheck", true)
            }
            val otherItems = newList.filter { !(it.singlePic!!.split("-").map { it.trim() }.getOrNull(1)?: "").equals("NoCheck", true)}

            // Add "NoCheck" items first, followed by other items
            addAll(noCheckItems + otherItems)
        }

        Log.d("datasiozencd", "updateList: ${productList.size}")
        notifyDataSetChanged() // Refresh UI
    }

}
