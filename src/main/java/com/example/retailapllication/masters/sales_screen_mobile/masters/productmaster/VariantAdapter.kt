/*
 * Lists product variants with their prices and lets the user edit, remove or restore each row.
 * Edit clicks and removal of rows not loaded from the API are handed out through the two
 * callbacks. Rows marked as API data are never removed here; they switch in place between status A
 * and status D, and the restore button shows for the D state. The list itself changes size or
 * content only through updateVariant and deleteVariant, each of which notifies the RecyclerView.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.VariantModel

class VariantAdapter(
    private var variantList: MutableList<VariantModel>,
    private val onEditClick: (VariantModel, Int) -> Unit,
    private val onDeleteClick: (Int) -> Unit
) : RecyclerView.Adapter<VariantAdapter.VariantViewHolder>() {

    class VariantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.variantName)
        val mrp: TextView = itemView.findViewById(R.id.mrpTV)
        val sellPrice: TextView = itemView.findViewById(R.id.sellPrice)
        val wholesale: TextView = itemView.findViewById(R.id.wholesale)
        val splPrice: TextView = itemView.findViewById(R.id.splPrice)
        val offer: TextView = itemView.findViewById(R.id.offer)
        val onePcPrice: TextView = itemView.findViewById(R.id.onePcPrice)
        val editVariantDtl: LinearLayout = itemView.findViewById(R.id.editVariantDtl)
        val deleteVariantDtl: LinearLayout = itemView.findViewById(R.id.deleteVariantDtl)
        val refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.add_new_variant_item_rec_card, parent, false)
        return VariantViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        val variant = variantList[position]

        // Bind values
        holder.name.text = variant.name
        // A blank price string is shown as 0.
        holder.mrp.text = "MRP: ₹ ${variant.mrp.ifEmpty { "0" }}"
        holder.sellPrice.text = "Sell Price: ₹ ${variant.sellPrice.ifEmpty { "0" }}"
        // For the nullable fields a null value skips ifEmpty, and string interpolation renders it
        // as null.
        holder.wholesale.text = "Wholesale: ₹ ${variant.wholeSalePrice?.ifEmpty { "0" }}"
        holder.splPrice.text = "SPL Price: ₹ ${variant.specialPrice?.ifEmpty { "0" }}"
        holder.offer.text = "Offer: ₹ ${variant.offer?.ifEmpty { "0" }}"
        holder.onePcPrice.text = "1 PCS ₹ ${variant.amountPerPiece?.ifEmpty { "0" }}"

        // Any status other than A, matched case-insensitively, shows only the restore button.
        if(variant.activeStatus.equals("A", ignoreCase = true)){
            holder.refereshbtn.visibility = View.GONE
            holder.editVariantDtl.visibility = View.VISIBLE
            holder.deleteVariantDtl.visibility = View.VISIBLE
        }else{
            holder.refereshbtn.visibility = View.VISIBLE
            holder.editVariantDtl.visibility = View.GONE
            holder.deleteVariantDtl.visibility = View.GONE
        }

        // Edit click
        holder.editVariantDtl.setOnClickListener {
            // Passes the position as it was when this row was last bound.
            onEditClick(variant, position)
        }

        // Delete click
        holder.deleteVariantDtl.setOnClickListener {
            // API rows are only flagged D and stay in the list, so the restore button can undo the
            // deletion. Other rows are passed to onDeleteClick.
            if(variant.checkData.equals("API Data", ignoreCase = true)){
                holder.refereshbtn.visibility = View.VISIBLE
                holder.editVariantDtl.visibility = View.GONE
                holder.deleteVariantDtl.visibility = View.GONE
                // Only the model is changed here. The views were already switched directly, so no
                // notify call is made for this row.
                variant.activeStatus = "D"
            }else{
                onDeleteClick(position)
            }
        }
        // Restore click
        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.editVariantDtl.visibility = View.VISIBLE
            holder.deleteVariantDtl.visibility = View.VISIBLE
            // Restoring brings the row back to the same state that status A produces on a fresh
            // bind.
            variant.activeStatus = "A"
        }
    }

    override fun getItemCount(): Int = variantList.size

    // Utility method to update a single item
    fun updateVariant(position: Int, newVariant: VariantModel) {
        // The position must be between 0 and size minus 1, or set throws.
        variantList[position] = newVariant
        notifyItemChanged(position)
    }

    // Utility method to delete an item
    fun deleteVariant(position: Int) {
        variantList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from the removed index onward, so their click listeners pick up their
        // shifted positions. For example, removing index 1 of four rows rebinds the rows now at
        // indices 1 and 2.
        notifyItemRangeChanged(position, variantList.size)
    }
}
