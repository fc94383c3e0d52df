/*
 * Displays a list of TabModel product rows in a RecyclerView and passes each row's quantity,
 * delete and edit taps to four listener interfaces supplied by the caller. Each row's singlePic
 * text is split on "-" into up to three trimmed fields. When the second field is "NoCheck",
 * ignoring case, the row is tinted and all four taps are ignored. The first field, "Y" or "N",
 * chooses whether the per-piece price or the sell and MRP prices are shown. updateList puts all
 * NoCheck rows first before the list is redrawn.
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

class StoredTabDataAdapter(
    private val context: Context,
    var productList: MutableList<TabModel>,
    private val addProductData: ProductAddedIteminterface,
    private val removeProductdata: ProductRemoveIteminterface,
    private val deleteproduct:DeleteProductIteminterface,
    private val editData: EditProductIteminterface
) : RecyclerView.Adapter<StoredTabDataAdapter.ViewHolder>() {

    /**
     * Looks up every view of one row card once, when the holder is created, so binding does not
     * search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val SM_productName: TextView = itemView.findViewById(R.id.SM_productName)
        val SM_mrpPrice: TextView = itemView.findViewById(R.id.SM_mrpPrice)
        val SM_salesPrice: TextView = itemView.findViewById(R.id.SM_salesPrice)
        val SM_quantity: TextView = itemView.findViewById(R.id.SM_quantity)
        val SM_prodImage:ImageView=itemView.findViewById(R.id.SM_prodImage)
        val SM_qtyIncrease:LinearLayout=itemView.findViewById(R.id.SM_qtyIncrease)
        val SM_qtyDecrease:LinearLayout=itemView.findViewById(R.id.SM_qtyDecrease)
        val SM_deleteProduct:LinearLayout=itemView.findViewById(R.id.SM_deleteProduct)
        val SM_overAllPrice:TextView=itemView.findViewById(R.id.SM_overAllPrice)
        val SM_uomName:TextView=itemView.findViewById(R.id.SM_uomName)
        val SM_editProd:LinearLayout=itemView.findViewById(R.id.SM_editProd)
        val bacgroundLL:LinearLayout=itemView.findViewById(R.id.bacgroundLL)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sales_screen_mobile_items_card, parent, false)
        return ViewHolder(view)
    }

    /**
     * Binds one row. Only the first product detail, its first variant and that variant's first
     * stock entry are read, and any missing level becomes an empty list instead of failing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = productList[position]


        val productDetails = data.storedresponse?.productDetail ?: emptyList()
        val variantDetails = productDetails.firstOrNull()?.prodVariantDetails ?: emptyList()

        holder.SM_productName.text = data.storedresponse?.prodName ?: "N/A"
        holder.SM_quantity.text = data.quantitycheck?.toString() ?: "0"
        val stockDetails = variantDetails.firstOrNull()?.stockDetails ?: emptyList()

        val prodLogoUrl = productDetails.firstOrNull()?.prodLogo.orEmpty()

        val sellPrice = stockDetails.firstOrNull()?.sellPrice
        val mrpPrice = stockDetails.firstOrNull()?.mrp

        // A null price gives the text "null" here.
        val formattedMrpPrice=mrpPrice?.toInt().toString()
        val formattedSellPrice=sellPrice?.toInt().toString()

        Log.d("formattedSellPrice","onBindViewHolder: $formattedMrpPrice~~$formattedSellPrice~~~${data.singlePic}")

        // A blank logo URL, or the literal text "null", falls back to the default image, which
        // also shows while a real URL is loading.
        Glide.with(context)
            .load(if (prodLogoUrl.isNotEmpty() && prodLogoUrl != "null") prodLogoUrl else R.drawable.defaultimage)
            .placeholder(R.drawable.defaultimage)
            .into(holder.SM_prodImage)

        holder.SM_uomName.text = productDetails.firstOrNull()?.uomName ?: "N/A"
        // singlePic must be non-null, or binding throws. For "Y-NoCheck-abc", onepiece is "Y",
        // checkno is "NoCheck" and singlepicuser is "abc". Any missing field becomes "".
        val singlePicText = data.singlePic!!
        val parts = singlePicText.split("-").map { it.trim() }
        val onepiece = parts.getOrNull(0) ?: ""
        val checkno = parts.getOrNull(1) ?: ""
        val singlepicuser = parts.getOrNull(2) ?: ""

        // The background is set in both branches because holders are recycled, so a tint left from
        // an earlier row must be overwritten.
        if(checkno.equals("NoCheck",true))
        {
            holder.bacgroundLL.setBackgroundColor(ContextCompat.getColor(context, R.color.reorderbg))
        }
        else
        {
            holder.bacgroundLL.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }

        // ✅ Handle case when stockDetails exist
        if (stockDetails.isNotEmpty()) {
            if (onepiece.equals("Y",true))
            {
                // In per-piece mode the MRP and SP labels are both read from onePcsPrice.
                val sellPrice = stockDetails[0].onePcsPrice ?: 0.0
                val mrpPrice = stockDetails[0].onePcsPrice ?: 0.0

                holder.SM_mrpPrice.text = "MRP: ₹${mrpPrice.toInt()}"
                holder.SM_salesPrice.text = "SP: ₹${sellPrice.toInt()}"

                // A null quantity counts as 1 in the total. A price of 45.5 with quantity 3 gives
                // 136.5, which toInt shows as "RS: ₹136".
                val totalPrice = sellPrice * (data.quantitycheck ?: 1)
                holder.SM_overAllPrice.text = "RS: ₹${totalPrice.toInt()}"
            }
            else if (onepiece.equals("N",true))
            {
                val sellPrice = stockDetails[0].sellPrice ?: 0.0
                val mrpPrice = stockDetails[0].mrp ?: 0.0

                holder.SM_mrpPrice.text = "MRP: ₹${mrpPrice.toInt()}"
                holder.SM_salesPrice.text = "SP: ₹${sellPrice.toInt()}"

                val totalPrice = sellPrice * (data.quantitycheck ?: 1)
                holder.SM_overAllPrice.text = "RS: ₹${totalPrice.toInt()}"
            }

        } else {
            // With no stock entry, all three price labels show "N/A".
            holder.SM_mrpPrice.text = "N/A"
            holder.SM_salesPrice.text = "N/A"
            holder.SM_overAllPrice.text = "N/A"
        }

        // singlePic is parsed again when the tap happens, from the row captured at bind time, so a
        // NoCheck row never reaches the listener.
        holder.SM_qtyIncrease.setOnClickListener {
            val singlePicText = data.singlePic!!
            val parts = singlePicText.split("-").map { it.trim() }
            val checkno = parts.getOrNull(1) ?: ""
            if (!checkno.equals("NoCheck",true))
            {
                addProductData.increasedata(data.storedresponse,singlePicText)
            }
        }

        holder.SM_qtyDecrease.setOnClickListener {
            val singlePicText = data.singlePic!!
            val parts = singlePicText.split("-").map { it.trim() }
            val checkno = parts.getOrNull(1) ?: ""
            if (!checkno.equals("NoCheck", true)) {
                removeProductdata.decreasedata(data.storedresponse,singlePicText)
            }
        }

        holder.SM_deleteProduct.setOnClickListener {
            val singlePicText = data.singlePic!!
            val parts = singlePicText.split("-").map { it.trim() }
            val checkno = parts.getOrNull(1) ?: ""
            if (!checkno.equals("NoCheck", true)) {
                deleteproduct.deletedata(data.storedresponse,singlePicText)
            }
        }

        holder.SM_editProd.setOnClickListener {
            val singlePicText = data.singlePic!!
            val parts = singlePicText.split("-").map { it.trim() }
            val checkno = parts.getOrNull(1) ?: ""
            if (!checkno.equals("NoCheck",true))
            {
                // The quantity is passed as text, and a null quantity is sent as "0".
                editData.editProduct(data.storedresponse,data.quantitycheck?.toString() ?: "0",singlePicText)
            }
        }
    }

    /**
     * Refills productList in place and keeps the original order inside each group. For rows A(ok),
     * B(NoCheck), C(ok), D(NoCheck), the new order is B, D, A, C.
     */
    fun updateList(newList: List<TabModel>) {
        productList.clear()

        val noCheckItems = ArrayList<TabModel>()
        val otherItems = ArrayList<TabModel>()

        for (item in newList) {
            // Every incoming item must have a non-null singlePic, or the update throws part way
            // through, after productList has already been cleared.
            val singlePicText = item.singlePic!!
            val parts = singlePicText.split("-").map { it.trim() }
            val checkStatus = parts.getOrNull(1) ?: ""

            if (checkStatus.equals("NoCheck", true)) {
                noCheckItems.add(item)
            } else {
                otherItems.add(item)
            }
        }

        // Combine: "NoCheck" items first
        productList.addAll(noCheckItems + otherItems)
        Log.d("datasiozencd", "updateList: ${productList.size}")
        // Redraws all rows, because the reordering moves items and no per-item change events are
        // sent.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = productList.size



    /**
     * Each listener receives the row's storedresponse, which may be null, and the full singlePic
     * text, so the receiver can parse the same fields.
     */
    interface ProductAddedIteminterface{
        fun increasedata(tabId: ProductNewCardRes?,singlePic:String)
    }
    interface ProductRemoveIteminterface{
        fun decreasedata(tabId: ProductNewCardRes?,singlePic:String)
    }
    interface DeleteProductIteminterface{
        fun deletedata(tabId: ProductNewCardRes?,singlePic:String)
    }

    interface EditProductIteminterface{
        /**
         * qty is the row's quantity as shown in the quantity label, with "0" for a null quantity.
         */
        fun editProduct(tabId: ProductNewCardRes?,qty:String,singlePic:String)
    }

}
