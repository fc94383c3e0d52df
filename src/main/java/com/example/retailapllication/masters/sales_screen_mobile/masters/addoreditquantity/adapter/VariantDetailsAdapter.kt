/*
 * Shows variant rows as cards, each built from a pair of a variant and the product detail whose
 * size and UOM it displays. A row counts as active only when the variant's first stock entry has
 * status "A", and that drives the border, the edit area's visibility and the delete toggle. Edit
 * clicks go to the host through onEditClick with the variant and its bound position. Delete flips
 * the first stock entry's status in place and rebinds the row. The host changes the list through
 * addVariant and updateVariant, which also raise the matching notification.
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
import com.example.retailapllication.bean.AddorEditProdQtyProdVariantDetail
import com.example.retailapllication.bean.AddorEditProdQtyProductDetail

class VariantDetailsAdapter(
    var variantToProductMap: MutableList<Pair<AddorEditProdQtyProdVariantDetail, AddorEditProdQtyProductDetail>>,
    private val onEditClick: (AddorEditProdQtyProdVariantDetail, position:Int) -> Unit
) : RecyclerView.Adapter<VariantDetailsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val varientName: TextView = view.findViewById(R.id.varientName)
        val price: TextView = view.findViewById(R.id.price)
        val qty: TextView = view.findViewById(R.id.qty)
        val uom: TextView = view.findViewById(R.id.uom)
        val editDtl: LinearLayout = itemView.findViewById(R.id.editDtl)
        val deleteDtl: LinearLayout = itemView.findViewById(R.id.deleteDtl)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val mainLL: LinearLayout = itemView.findViewById(R.id.mainLL)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_varient_quantites_uom_rec_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each entry is split into the variant and the product it is shown with.
        val (variantDetail, productDetail) = variantToProductMap[position]

        holder.varientName.text = variantDetail.prodVariantName ?: "No Variant"
        holder.qty.text = "${variantDetail.overAllQty}"
        // Only the first stock entry's price is shown, and no stock entries or a null price gives
        // "N/A".
        holder.price.text = variantDetail.stockDetails?.firstOrNull()?.sellPrice?.toString() ?: "N/A"
        holder.uom.text = "${productDetail.size} ${productDetail.uomName}"

        holder.editDtl.setOnClickListener {
            onEditClick(variantDetail, position) // Callback with variant details
        }
        // Every bind replaces stockDetails with a new mutable copy of the list. The entries
        // themselves are not copied, so toggling one below still changes the variant's data.
        variantDetail.stockDetails = variantDetail.stockDetails?.toMutableList()

        val stockItem = variantDetail.stockDetails?.firstOrNull()
        // A variant without stock details is shown as inactive
        val isActive = stockItem?.activeStatus == "A"

        // Control visibility and background color
        if (isActive) {
            holder.editDtl.visibility = View.VISIBLE
        }else{
            holder.editDtl.visibility = View.GONE
        }
        holder.mainLL.setBackgroundResource(
            if (isActive) R.drawable.stroke_6dp_sales_screen else R.drawable.stroke_6dp_sales_screen_deactive
        )

        Log.d("isActive", "onBindViewHolder: Position: $position, Active: $isActive")

        holder.deleteDtl.setOnClickListener {
            // Access the first stock detail and toggle the active status
            variantDetail.stockDetails?.let { stockDetails ->
                if (stockDetails.isNotEmpty()) {
                    val firstStockDetail = stockDetails[0]
                    // Only the first stock entry is toggled: "A" becomes "D", and anything else
                    // becomes "A".
                    firstStockDetail.activeStatus = if (firstStockDetail.activeStatus == "A") "D" else "A"
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun  addVariant(variant: AddorEditProdQtyProdVariantDetail, newVariant: AddorEditProdQtyProductDetail) {
        variantToProductMap.add(Pair(variant, newVariant))
        // The pair is appended, so it sits at index size minus one.
        notifyItemInserted(variantToProductMap.size - 1)
    }

    fun updateVariant(position: Int, variant:AddorEditProdQtyProdVariantDetail, newVariant: AddorEditProdQtyProductDetail) {
        // Positions outside the list are ignored and raise no notification.
        if (position >= 0 && position < variantToProductMap.size) {
            variantToProductMap[position] = Pair(variant, newVariant)
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = variantToProductMap.size
}
