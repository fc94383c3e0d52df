/*
 * Shows cart lines in a RecyclerView, each bound from a TabModel whose singlePic string is split
 * on "-" into a price mode, a check marker and a reason. Rows whose second segment is "NoCheck"
 * get the reorderbg card color and ignore delete and edit taps. Other rows get newsalesgreybg and
 * pass taps to the two callback interfaces. Prices come from the first stock entry of the first
 * variant of the first product detail. updateList refills the list with NoCheck rows placed first
 * and redraws every row.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.TabModel
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.card.MaterialCardView

/**
 * productList is the caller's own MutableList reference, so the clear and addAll in updateList
 * change that same list for the caller too.
 */
class CartOrderListAdapter(
    private val context: Context,
    var productList: MutableList<TabModel>,
    private val deleteproduct: DeleteProductIteminterface,
    private val editData: EditProductIteminterface
) :
    RecyclerView.Adapter<CartOrderListAdapter.ViewHolder>() {

    interface DeleteProductIteminterface {
        /**
         * Receives the row's stored product response and its full singlePic string, and is only
         * called for rows not marked NoCheck.
         */
        fun deletedata(tabId: ProductNewCardRes?, singlePic: String?)
    }

    interface EditProductIteminterface {
        /**
         * qty is the quantity as text, or "0" when quantitycheck is null.
         */
        fun editProduct(tabId: ProductNewCardRes?, qty: String, singlePic: String?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deleteProduct: LinearLayout = itemView.findViewById(R.id.deleteProduct)
        val editProduct: LinearLayout = itemView.findViewById(R.id.editProduct)
        val bacgroundLL: MaterialCardView = itemView.findViewById(R.id.bacgroundLL)
        val totalAmt: TextView = itemView.findViewById(R.id.totalAmt)
        val quantity: TextView = itemView.findViewById(R.id.quantity)
        val mrpprice: TextView = itemView.findViewById(R.id.mrpprice)
        val itemName: TextView = itemView.findViewById(R.id.itemName)
        val sizeanduomname: TextView = itemView.findViewById(R.id.sizeanduomname)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cartorderlist_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = productList[position]
        // A missing response or missing details fall back to empty lists, so the firstOrNull calls
        // below yield null instead of throwing.
        val productDetails = data.storedresponse?.productDetail ?: emptyList()
        val productDetail = productDetails.firstOrNull()
        val prodVariantDetails = productDetail?.prodVariantDetails ?: emptyList()
        holder.itemName.text = data.storedresponse?.prodName ?: "N/A"
        holder.quantity.text = data.quantitycheck?.toString() ?: "0"

                // Either missing half becomes an empty string, so a row with no size and no unit
                // shows just a single space.
                holder.sizeanduomname.text = (data.storedresponse?.productDetail
                    ?.firstOrNull()?.size ?: "") + " " + (data.storedresponse?.
                    productDetail?.
                    firstOrNull()
                    ?.uomName ?: "")


        val prodVariantDetail = prodVariantDetails.firstOrNull()
        val stockDetails = prodVariantDetail?.stockDetails ?: emptyList()
        // For example "Y-NoCheck-x" gives onepiece "Y", checkno "NoCheck" and nocheckreason "x";
        // any missing segment becomes an empty string.
        val parts = data.singlePic!!.split("-")
        val onepiece = parts.getOrNull(0)?.trim() ?: ""
        val checkno = parts.getOrNull(1)?.trim() ?: ""
        val nocheckreason = parts.getOrNull(2)?.trim() ?: ""

        // Both branches pass one color twice along with 0f; only that color differs between
        // NoCheck rows and other rows.
        if (checkno.equals("NoCheck", ignoreCase = true)) {
            ReceiptFlow().updateCardStroke(
                holder.bacgroundLL,
                ContextCompat.getColor(context, R.color.reorderbg),
                0f,
                ContextCompat.getColor(context, R.color.reorderbg)

            )
        } else {
            ReceiptFlow().updateCardStroke(
                holder.bacgroundLL,
                ContextCompat.getColor(context, R.color.newsalesgreybg),
                0f,
                ContextCompat.getColor(context, R.color.newsalesgreybg)

            )
        }
        if (stockDetails.isNotEmpty()) {

            // In "Y" mode onePcsPrice serves as both the shown MRP and the unit sell price. For
            // example, quantity 3 at 49.5 gives 148.5, which is shown truncated as ₹148.
            if (onepiece.equals("Y", ignoreCase = true)) {
                val mrp = stockDetails[0].onePcsPrice ?: 0.0
                val sellprice = stockDetails[0].onePcsPrice ?: 0.0
                holder.mrpprice.text = mrp.toInt().toString()
                // A null quantity counts as 1 for the total, while the quantity label above shows
                // "0".
                val qty = data.quantitycheck ?: 1
                val totalAmount = qty * sellprice
                holder.totalAmt.text = "₹${totalAmount.toInt()}"
            } else if (onepiece.equals("N", ignoreCase = true)) {
                // In "N" mode MRP and sellPrice are read separately, so the shown MRP and the
                // total can use different prices.
                val sellprice = stockDetails[0].sellPrice ?: 0.0
                val mrp = stockDetails[0].mrp ?: 0.0
                holder.mrpprice.text = mrp.toInt().toString()
                val qty = data.quantitycheck ?: 1
                val totalAmount = qty * sellprice
                holder.totalAmt.text = "₹${totalAmount.toInt()}"
            }

        } else {
            // Handle the case when there are no stock details
            holder.mrpprice.text = "0"
            holder.totalAmt.text = "₹0"
        }

        // The marker is read again from singlePic at tap time rather than reusing the value from
        // bind time.
        holder.deleteProduct.setOnClickListener {
            val parts = data.singlePic!!.split("-")
            val checkno = parts.getOrNull(1)?.trim() ?: ""
            if (!checkno.equals("NoCheck", ignoreCase = true)) {
                deleteproduct.deletedata(
                    tabId = data.storedresponse,
                    singlePic = data.singlePic
                )
            }

        }

        holder.editProduct.setOnClickListener {
            val parts = data.singlePic!!.split("-")
            val checkno = parts.getOrNull(1)?.trim() ?: ""
            if (!checkno.equals("NoCheck", ignoreCase = true)) {
                editData.editProduct(
                    tabId = data.storedresponse,
                    qty = data.quantitycheck?.toString() ?: "0",
                    singlePic = data.singlePic
                )
            }
        }
    }

    override fun getItemCount(): Int = productList.size

    /**
     * The list is cleared first, so the result holds exactly the items of newList, reordered.
     */
    fun updateList(newList: List<TabModel>) {
        productList.clear()

        // Partition the list: first items with "NoCheck", then the others
        val noCheckItems = ArrayList<TabModel>()
        val otherItems = ArrayList<TabModel>()

        // The split is stable: each group keeps newList's order, so [A, B(NoCheck), C] becomes [B,
        // A, C].
        for (item in newList) {
            val parts = item.singlePic!!.split("-")
            val checkno = parts.getOrNull(1)?.trim() ?: ""
            if (checkno.equals("NoCheck", ignoreCase = true)) {
                noCheckItems.add(item)
            } else {
                otherItems.add(item)
            }
        }

        // Add "NoCheck" items first
        productList.addAll(noCheckItems)

        // Then add the rest
        productList.addAll(otherItems)

        Log.d("datasiozencd", "updateList: ${productList.size}")

        // A full refresh is used because both the order and the size may have changed.
        notifyDataSetChanged()
    }




}
