/*
 * RecyclerView adapter that shows either item-wise or category-wise sales rows in one shared
 * layout. SwitchVariable chooses the source: "I" reads data and "C" reads dataC, and any other
 * value, or a null list, gives zero rows. Each row shows a serial number, a name, the amount to
 * two decimals and the quantity rounded to a whole number. An optional no-data image is shown or
 * hidden on every row based only on the item list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.reports

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.CategoryReportResGet
import com.example.retailapllication.bean.ItemWiseMainRes
import java.util.Locale

class ItemOrCatWiseSalesReportAdapterMoBscreen(
    private val context: Context,
    private val data: List<ItemWiseMainRes>?,
    private val dataC: List<CategoryReportResGet>?,
    var SwitchVariable: String
) : RecyclerView.Adapter<ItemOrCatWiseSalesReportAdapterMoBscreen.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.reports_item_cat_wise_rec_card_mob_screen,
            parent, false
        )
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Binding treats every non-"I" value as category mode, but getItemCount yields rows only
        // for "I" or "C", so other values never reach this point.
        if (SwitchVariable == "I") {
            holder.slno.setText((position + 1).toString())
            // data!! cannot fail here because getItemCount returns 0 in "I" mode when data is
            // null, and after it the compiler treats data as non-null below.
            Log.d("amount", "onBindViewHolder: ${data!!.get(position).rate}")
            // Item-wise data binding
            val amt = data[position].totalAmt ?: 0.0

            // Locale.US forces a dot as the decimal separator, so 1234.5 shows as "1234.50".
            holder.amount.text = String.format(Locale.US, "%.2f", amt)
            val qty = data[position].salesQty ?: 0.0
            // Math.round on a Double returns a Long with halves rounded up, so 2.5 shows as "3"
            // and 2.4 as "2".
            holder.quantity.text =
                Math.round(qty).toString()  // Round off the quantity to the nearest integer
            // Builds "name(sizeUom)", with each missing part empty: "Rice", "5" and "kg" give
            // "Rice(5kg)", and all three null give "()".
            holder.itemName.text = (data[position].prodName ?: "")+"("+ (data[position].size ?: "")+(data[position].uomName?:"")+")"
        } else {
            holder.slno.setText((position + 1).toString())
            // Category-wise data binding
            val cat = dataC!![position].totalAmt ?: 0.0

            holder.amount.text = String.format(Locale.US, "%.2f", cat)
            val qtyC = dataC[position].salesQty ?: 0.0
            holder.quantity.text = Math.round(qtyC).toString()  // Round off the quantity to the nearest integer
            holder.itemName.text = dataC[position].prodCatName ?: ""
        }
        showNoDataImage(holder)
    }



    /**
     * The decision reads only the item list, in both modes, and does nothing when the layout has
     * no noData view.
     */
    private fun showNoDataImage(holder: MyViewHolder) {
        // Check if 'noData' is not null before accessing it
        holder.noData?.let {
            if (data == null || data.isEmpty()) {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.nodatafound)
            } else {
                it.visibility = View.GONE
            }
        }
    }


    // Returns the total item count based on which switch is selected
    override fun getItemCount(): Int {
        // The count follows the current SwitchVariable, which is public and can be reassigned
        // after construction.
        return when {
            SwitchVariable == "I" && data != null -> data.size
            SwitchVariable == "C" && dataC != null -> dataC.size
            else -> 0
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var amount: TextView = itemView.findViewById(R.id.amount)
        var itemName: TextView = itemView.findViewById(R.id.itemName)
        var quantity: TextView = itemView.findViewById(R.id.quantity)
        var slno: TextView = itemView.findViewById(R.id.slno)
        /**
         * This is nullable because findViewById returns null when the inflated layout has no view
         * with this id.
         */
        var noData: ImageView? = itemView.findViewById(R.id.noData) // Nullable
    }
}
