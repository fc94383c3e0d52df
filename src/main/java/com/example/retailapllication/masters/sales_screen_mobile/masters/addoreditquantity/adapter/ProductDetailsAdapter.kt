/*
 * Shows product detail rows as cards in a RecyclerView, backed by a mutable list that the host
 * passes in and that this adapter edits in place. Each bind reads the row's activeStatus: rows
 * with "A" get the normal border and a visible edit area, and all others get the deactivated
 * border with edit hidden. Edit clicks go back to the host through onEditClick, while delete only
 * flips the status here and rebinds the row. addProduct and updateProduct change the list and
 * raise the matching notification.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.AddorEditProdQtyProductDetail

class ProductDetailsAdapter(
    val productDetails: MutableList<AddorEditProdQtyProductDetail>, // Pass the product list
    private val onEditClick: (AddorEditProdQtyProductDetail, position: Int) -> Unit
) :
    RecyclerView.Adapter<ProductDetailsAdapter.ViewHolder>() {



    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val price: TextView = view.findViewById(R.id.price)
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val uom: TextView = view.findViewById(R.id.uom)
        val editDtl: LinearLayout = itemView.findViewById(R.id.editDtl)
        val deleteDtl: LinearLayout = itemView.findViewById(R.id.deleteDtl)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val mainLL: LinearLayout = itemView.findViewById(R.id.mainLL)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_quantites_uom_rec_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productData = productDetails[position]

        // The price comes only from the first variant's first stock entry, so a missing variant,
        // an empty stock list or a null sellPrice all show "N/A".
        val firstVariant = productData.prodVariantDetails?.getOrNull(0)

        if (firstVariant?.stockDetails?.isNotEmpty() == true) {
            holder.price.text = firstVariant.stockDetails?.get(0)?.sellPrice?.toString() ?: "N/A"
        } else {
            holder.price.text = "N/A"
        }

        // The serial number is one-based, so position 0 shows "1".
        holder.sl_no.text = "${position + 1}"
        holder.uom.text = "${productData.size} ${productData.uomName}"

        holder.editDtl.setOnClickListener {
            // position is the value captured at this bind and is passed with the item object held
            // in the list.
            onEditClick(productData, position) // Callback with product details
        }

        val isActive = productData.activeStatus == "A"
        if(isActive==true){
            holder.editDtl.visibility = View.VISIBLE
        }else{
            holder.editDtl.visibility = View.GONE
        }

        Log.d("isActiveisActive", "onBindViewHolder: $isActive")

        // Set background based on activeStatus
        holder.mainLL.setBackgroundResource(
            if (isActive) R.drawable.stroke_6dp_sales_screen else R.drawable.stroke_6dp_sales_screen_deactive
        )
        // Toggle activeStatus on delete button click
        holder.deleteDtl.setOnClickListener {

            // "A" becomes "D", and any other status, null included, becomes "A". The row is
            // rebound so its border and edit area follow the new status.
            productData.activeStatus = if (productData.activeStatus == "A") "D" else "A"
            notifyItemChanged(position)
        }



    }

    fun addProduct(product: AddorEditProdQtyProductDetail) {
        productDetails.add(product)
        // The item is appended, so its index is the new size minus one.
        notifyItemInserted(productDetails.size - 1)
    }

    fun updateProduct(position: Int, updatedProduct: AddorEditProdQtyProductDetail) {
        // position must lie within the list, or the list assignment throws.
        productDetails[position] = updatedProduct
        notifyItemChanged(position)
    }

    override fun getItemCount() = productDetails.size

}
