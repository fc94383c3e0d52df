/*
 * Lists the products of an order as cards, reading each TabModel's stored product response for the
 * name and prices and its singlePic string for flags. singlePic is split on "-" into a one-piece
 * flag, a check flag and a further part. The check flag both colours the card and decides whether
 * the delete and edit buttons do anything. updateList replaces the contents with NoCheck rows
 * first, and the click handlers pass the stored response and singlePic back through the two
 * interfaces so the caller makes the change.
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
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.bean.new_api.StockdetailNew

class OrderListAdapter(
    private val context: Context,
    var productList: MutableList<TabModel>,
    private val deleteproduct: DeleteProductIteminterface,
    private val editData: EditProductIteminterface
) : RecyclerView.Adapter<OrderListAdapter.ViewHolder>() {

    interface DeleteProductIteminterface {
        fun deletedata(tabId: ProductNewCardRes?, singlePic: String?)
    }

    interface EditProductIteminterface {
        fun editProduct(tabId: ProductNewCardRes?, qty: String?, singlePic: String?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deleteProduct: LinearLayout = itemView.findViewById(R.id.deleteProduct)
        val editProduct: LinearLayout = itemView.findViewById(R.id.editProduct)
        val bacgroundLL: LinearLayout = itemView.findViewById(R.id.bacgroundLL)

        val totalAmt: TextView = itemView.findViewById(R.id.totalAmt)
        val quantity: TextView = itemView.findViewById(R.id.quantity)
        val spprice: TextView = itemView.findViewById(R.id.spprice)
        val mrpprice: TextView = itemView.findViewById(R.id.mrpprice)
        val itemName: TextView = itemView.findViewById(R.id.itemName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.orderlist_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = productList[position]
        // Only the first product detail, its first variant and that variant's first stock entry
        // are used; a missing level at any step falls back to an empty list, which sends the row
        // to the zero-price branch.
        val productDetailss: List<ProductDetail> = data.storedresponse?.productDetail ?: emptyList()
        val productDetails = productDetailss.firstOrNull()
        val prodVariantDetails: List<ProdVariantDetail> = productDetails?.prodVariantDetails ?: emptyList()

        // Update UI with data
        holder.itemName.text = data.storedresponse?.prodName ?: "N/A"
        // A null quantitycheck shows "0" here, while the totals below count it as 1.
        holder.quantity.text = data?.quantitycheck?.toString() ?: "0"

        val stockDetails: List<StockdetailNew> = prodVariantDetails?.firstOrNull()?.stockDetails ?: emptyList()
        // singlePic must be non-null or !! throws. For example, "Y-NoCheck-A1" gives onepiece "Y",
        // checkno "NoCheck" and location "A1", and any missing parts become empty strings.
        val parts = data.singlePic!!.split("-").map{it.trim()}
        val onepiece = parts.getOrNull(0) ?: ""
        val checkno = parts.getOrNull(1) ?: ""
        val location = parts.getOrNull(2) ?: ""

        if(checkno.equals("NoCheck",true)){
            holder.bacgroundLL.setBackgroundColor(ContextCompat.getColor(context, R.color.reorderbg))
        }else{
            holder.bacgroundLL.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_light_blueD3E5FF))
        }
        if (!stockDetails.isNullOrEmpty()) {
            // With "Y" the one-piece price serves as both MRP and selling price; with "N" the
            // stock entry's sellPrice and mrp are used. Any other flag writes none of the three
            // price fields in this bind. Prices are cut to Int for display, so quantity 3 at 12.5
            // shows a total of 37.
            if (onepiece.equals("Y",true)){
                val sellPrice = stockDetails[0].onePcsPrice ?: 0.0
                val mrpPrice = stockDetails[0].onePcsPrice?:0.0
                holder.mrpprice.setText((mrpPrice).toInt().toString())
                holder.spprice.setText((sellPrice?:0.0).toInt().toString())
                val totalPrice = (data?.quantitycheck ?: 1) * sellPrice
                holder.totalAmt.text = totalPrice.toInt().toString()
            }else if (onepiece.equals("N",true)){
                val sellPrice = stockDetails[0].sellPrice ?: 0.0
                val mrpPrice = stockDetails[0].mrp?:0.0
                holder.mrpprice.setText((mrpPrice).toInt().toString())
                holder.spprice.setText((sellPrice?:0.0).toInt().toString())
                val totalPrice = (data?.quantitycheck ?: 1) * sellPrice
                holder.totalAmt.text = totalPrice.toInt().toString()
            }
        } else {
            holder.mrpprice.setText("0")
            holder.spprice.setText("0")
            holder.totalAmt.text = "0"
        }


        holder.deleteProduct.setOnClickListener {
            val parts = data.singlePic!!.split("-").map{it.trim()}
            val checkno = parts.getOrNull(1) ?: ""
            // Rows flagged NoCheck ignore delete taps; the flag is parsed again from the bound
            // item when the tap happens.
            if(!checkno.equals("NoCheck",true)){
                deleteproduct.deletedata(data.storedresponse, data?.singlePic)
            }
        }
        holder.editProduct.setOnClickListener {
            val parts = data.singlePic!!.split("-").map{it.trim()}
            val checkno = parts.getOrNull(1) ?: ""
            if(!checkno.equals("NoCheck",true)){
                // Edit gets the quantity as text, "0" when it is null, and is likewise skipped for
                // NoCheck rows.
                editData.editProduct(data.storedresponse, data?.quantitycheck?.toString() ?: "0", data?.singlePic)
            }
        }
    }



    override fun getItemCount(): Int = productList.size

    /**
     * Rebuilds productList in place from newList. Items whose second singlePic part is NoCheck,
     * ignoring case, go first and the rest after, each group keeping its incoming order, so
     * "Y-Check", "N-NoCheck", "Y-NoCheck" become the second, third, then first. Every item needs a
     * non-null singlePic, and notifyDataSetChanged then rebinds all rows.
     */
    fun updateList(newList: List<TabModel>) {


        productList.clear()

        // Separate the items based on the `NoCheck` status
        val noCheckItems = mutableListOf<TabModel>()
        val otherItems = mutableListOf<TabModel>()

        for (item in newList) {
            val parts = item.singlePic!!.split("-").map { it.trim() }
            val checkno = parts.getOrNull(1) ?: ""

            if (checkno.equals("NoCheck", ignoreCase = true)) {
                noCheckItems.add(item)
            } else {
                otherItems.add(item)
            }
        }

        // Combine with `NoCheck` items first
        productList.addAll(noCheckItems + otherItems)

        Log.d("datasiozencd","updateList: "+productList?.size)
        notifyDataSetChanged()
    }
}
