/*
 * Shows combo product rows (serial number, product id, name, variant and default quantity) in a
 * RecyclerView, each row having edit and delete buttons that pass the row back through the two
 * callbacks given at construction. The adapter keeps a reference to the mutable list it is handed,
 * so removeItem, updateItemAt and clearData change that same list before refreshing the view.
 * convertOfferListToJson turns the current rows into a JSON array of OfferSummary objects.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.combopack

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.BuyXProductDetail
import com.google.gson.Gson

class comboProductAdapter(
    var productdata: MutableList<BuyXProductDetail>, var context: ComboProduct,
    var UserTypeName: String, var configname: String, var updateaccess: String,var deleteaccess: String,
    private val onDeleteClickListener: (BuyXProductDetail) -> Unit,
    private val onEditClickListener: (BuyXProductDetail, Int) -> Unit
) :
    RecyclerView.Adapter<comboProductAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var serialNo = itemView.findViewById<TextView>(R.id.serialNo)
        var productId = itemView.findViewById<TextView>(R.id.productId)
        var productName = itemView.findViewById<TextView>(R.id.productName)
        var varientName = itemView.findViewById<TextView>(R.id.varientName)
        var defaultQty = itemView.findViewById<TextView>(R.id.defaultQty)
        var editBtn = itemView.findViewById<LinearLayout>(R.id.edit_btn)
        var deleteBtn = itemView.findViewById<LinearLayout>(R.id.delete_btn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.combo_product_recycler, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = productdata[position]
        // The serial number comes from the adapter position and starts at 1, so position 0 shows
        // "1".
        holder.serialNo.text = (position + 1).toString()
        holder.productId.text = product.prodId ?: ""
        holder.productName.text = product.concatprodName ?: ""
        holder.varientName.text = product.selectedPrVarientName ?: ""
        holder.defaultQty.text = product.defaultQty ?: ""

        // Only for an "Employee" user on the "Combo Product" config does this code set the button
        // state. For any other user type or config, the enabled state is not changed here.
        if (UserTypeName.equals("Employee") && configname.equals("Combo Product")) {
            // Only an exact "Y" enables the button. Any other value, including an empty string,
            // disables it.
            if (updateaccess.equals("Y")) {
                holder.editBtn.isEnabled = true
            } else {
                holder.editBtn.isEnabled = false
            }
        }

        if (UserTypeName.equals("Employee") && configname.equals("Combo Product")) {
            if (deleteaccess.equals("Y")) {
                holder.deleteBtn.isEnabled = true
            } else {
                holder.deleteBtn.isEnabled = false
            }
        }


        // The position is captured at bind time and passed to the edit callback, so the caller can
        // later hand it to updateItemAt.
        holder.editBtn.setOnClickListener() {
            onEditClickListener(product, position)
        }
        holder.deleteBtn.setOnClickListener() {
            onDeleteClickListener(product)
        }
    }

    override fun getItemCount(): Int {
        return productdata.size
    }

    fun removeItem(deletecombo: BuyXProductDetail) {

        // Removes the first element equal to the argument. If no element matches, the list stays
        // as it is, but the whole view is still refreshed.
        productdata.remove(deletecombo)
        notifyDataSetChanged()

    }


    fun updateItemAt(editPosition: Int, updatedItem: BuyXProductDetail) {
        // A position outside the list is ignored. For example, 5 with three rows does nothing.
        if (editPosition in productdata.indices) {
            productdata[editPosition] = updatedItem
            notifyItemChanged(editPosition)
        }
    }

    // Converts productdata to a JSON list of OfferSummary
    fun convertOfferListToJson(): String {
        val gson = Gson()
        // Null values become empty strings, so every summary carries all five fields.
        val combodata = productdata.map { offer ->
            OfferSummary(
                ProdId = offer?.prodId ?: "",
                VariantName = offer?.selectedPrVarientName ?: "",
                ComboQty = offer?.defaultQty ?: "",
                Stock = offer?.stockavailablenew ?: "",
                OnePc = offer?.onePcsAvailable ?: "",


            )
        }
        return gson.toJson(combodata)
    }
    /**
     * Gson writes these property names as the JSON keys.
     */
    data class OfferSummary(
        val ProdId: String,
        val VariantName: String,
        val ComboQty: String,
        val Stock: String,
        val OnePc: String,


    )

    fun clearData() {
        productdata.clear()
        notifyDataSetChanged()
    }


}
