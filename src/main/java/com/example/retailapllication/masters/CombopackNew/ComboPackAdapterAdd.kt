/*
 * Shows a mutable list of BuyXProductDetail rows, each with a serial number, product, variant,
 * default quantity and edit and delete buttons. Button clicks go to the two callbacks, and the
 * caller then applies the result through removeItem or updateItemAt, which change the list and
 * refresh the view. For an Employee under the "Combo Product" config, updateaccess and
 * deleteaccess decide whether the buttons are enabled. convertOfferListToJson turns the current
 * list into a JSON array of OfferSummary objects.
 */
package com.example.retailapllication.masters.CombopackNew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.BuyXProductDetail
import com.google.gson.Gson

/**
 * The adapter edits productdata in place, so the caller's list changes too.
 */
class ComboPackAdapterAdd(
    var productdata: MutableList<BuyXProductDetail>, var context: ComboPackActivityAdd,var UserTypeName: String, var configname: String,var updateaccess: String,var deleteaccess: String, private val onDeleteClickListener: (BuyXProductDetail) -> Unit,
    private val onEditClickListener: (BuyXProductDetail, Int) -> Unit // product and position for editing
   ) : RecyclerView.Adapter<ComboPackAdapterAdd.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var serialNo: TextView = itemView.findViewById(R.id.serialNo)
        var productId: TextView = itemView.findViewById(R.id.productId)
        var productName: TextView = itemView.findViewById(R.id.productName)
        var varientName: TextView = itemView.findViewById(R.id.varientName)
        var defaultQty: TextView = itemView.findViewById(R.id.defaultQty)
        var editBtn: LinearLayout = itemView.findViewById(R.id.edit_btn)
        var deleteBtn: LinearLayout = itemView.findViewById(R.id.delete_btn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.combopack_add_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = productdata[position]
        // Serial numbers come from the position, so the first row shows 1 and later rows renumber
        // after a removal.
        holder.serialNo.text = (position + 1).toString()
        holder.productId.text = product.prodId ?: ""
        holder.productName.text = product.concatprodName ?: ""
        holder.varientName.text = product.selectedPrVarientName ?: ""
        holder.defaultQty.text = product.defaultQty ?: ""

        // Only this user type and config pair changes the enabled state; for anyone else the
        // buttons keep the state the view already had. Only exactly "Y" grants access.
        if(UserTypeName == "Employee" && configname == "Combo Product")
        {
            if(updateaccess == "Y"){
                holder.editBtn.isEnabled=true
            }else{
                holder.editBtn.isEnabled=false
            }
        }

        if(UserTypeName == "Employee" && configname == "Combo Product")
        {
            if(deleteaccess == "Y"){
                holder.deleteBtn.isEnabled=true
            }else{
                holder.deleteBtn.isEnabled=false
            }
        }

        holder.editBtn.setOnClickListener {
            // This is the position at bind time, which the caller hands back to updateItemAt.
            onEditClickListener(product, position) // product and position
        }

        holder.deleteBtn.setOnClickListener {
            onDeleteClickListener(product)
        }
    }

    override fun getItemCount(): Int {
        return productdata.size
    }

    // for delete row
    fun removeItem(deletecombo: BuyXProductDetail) {
        // Removes the first element equal to deletecombo, or nothing if there is none; a full
        // refresh redraws every later row's serial number.
        productdata.remove(deletecombo)
        notifyDataSetChanged()
    }


    // for update offer
    fun updateItemAt(editPosition: Int, updatedItem: BuyXProductDetail) {
        // Positions out of range, such as 5 on a 3-item list, are ignored.
        if (editPosition in productdata.indices) {
            productdata[editPosition] = updatedItem
            notifyItemChanged(editPosition)
        }
    }

    fun convertOfferListToJson(): String {
        val gson = Gson()
        // Null items or fields become empty strings, so every entry has all five keys, named after
        // the OfferSummary properties.
        val combodata = productdata.map { detailitem ->
            OfferSummary(
                ProdId = detailitem?.prodId ?: "",
                VariantName = detailitem?.selectedPrVarientName ?: "",
                ComboQty = detailitem?.defaultQty ?: "",
                Stock = detailitem?.stockavailablenew ?: "",
                OnePc = detailitem?.onePcsAvailable ?: ""
            )
        }
        return gson.toJson(combodata)
    }

    fun clearData() {
        productdata.clear()
        notifyDataSetChanged()
    }

    data class OfferSummary(
        val ProdId: String,
        val VariantName: String,
        val ComboQty: String,
        val Stock: String,
        val OnePc: String
    )
}
