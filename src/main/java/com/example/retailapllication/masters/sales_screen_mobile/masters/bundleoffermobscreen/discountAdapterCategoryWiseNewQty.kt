/*
 * Shows quantity-wise discount offers for product categories as RecyclerView rows and turns the
 * same list back into JSON. Each QuantityWisePriceDetails in newtemplateoffernew is bound to one
 * row. The row's delete and refresh buttons flip that item's activeStatus between "D" and "A" in
 * place, so a later convertOfferListToJson call sends those changes. Edits go out through the
 * editCategory callback with the item and its row index, and the caller can hand a replacement
 * back through updateItemAt. clearData empties the list and redraws.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list is held by reference, so status changes and clearData act on the caller's list too
 * unless the property is reassigned.
 */
class discountAdapterCategoryWiseNewQty(
    var newtemplateoffernew: MutableList<QuantityWisePriceDetails>,
    private val editCategory: (QuantityWisePriceDetails, Int) -> Unit
) : RecyclerView.Adapter<discountAdapterCategoryWiseNewQty.ViewHolder>() {

    /**
     * Every child view is looked up once when the row is created, so each bind reuses these
     * references instead of searching the layout again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var productOnly: LinearLayout = itemView.findViewById(R.id.productOnly)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
        var checked: CheckBox = itemView.findViewById(R.id.checked)
        var prodName: TextView = itemView.findViewById(R.id.prodName)
        var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromandTovalue: TextView = itemView.findViewById(R.id.fromandTovalue)
        var range: TextView = itemView.findViewById(R.id.range)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.quantity_wise_discount_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categorylist: QuantityWisePriceDetails = newtemplateoffernew[position]

        // Every row here is category-wise, so the product block is hidden and the category line
        // shown; this is set on each bind because holders are reused.
        holder.categoryName.visibility = View.VISIBLE
        holder.productOnly.visibility = View.GONE

        // Bind data
        holder.offerName.text = categorylist.offerName ?: ""
        // Numbering is 1-based, so position 0 shows as "1. " followed by the category name.
        holder.categoryName.text = "${position + 1}. ${categorylist.prodCatName ?: ""}"
        // A missing quantity shows as "0", so a range with no upper bound reads like "5 - 0".
        val fromQty = categorylist?.fromQty?.toInt()?.toString() ?: "0"
        val toQty = categorylist?.toQty?.toInt()?.toString() ?: "0"
        holder.fromandTovalue.text = "$fromQty - $toQty"

        // Null dates are passed as empty strings, which formatDate turns into "", leaving just " -
        // " in the range.
        val fromdate = formatDate(categorylist.offerFrom ?: "");
        val todate = formatDate(categorylist.offerTo ?: "");
        holder.range.text = "$fromdate - $todate";

        val offerType = categorylist.offerType  // "F"/"f" or "P"/"p"
        // Fractions of offerAmt are dropped, so 12.5 percent shows as "12 %"; the JSON sends
        // 12.5.
        val offerValue = categorylist.offerAmt?.toInt() ?: 0
        // Any other type, including null, shows the bare number.
        holder.offerValue.text = when (offerType) {
            "F", "f" -> "₹ $offerValue"      // Flat discount
            "P", "p" -> "$offerValue %"      // Percentage discount
            else -> "$offerValue"            // Fallback
        }

        val status = categorylist.activeStatus
        Log.d("activestatus", "onBindViewHolder: $status")
        // Display correct action based on status
        if (status == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            categorylist.activeStatus = "A"
        } else if (status == "D") {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            categorylist.activeStatus = "D"
        }

        // Handle delete action
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            categorylist.activeStatus = "D"
        }

        // Handle refresh action
        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            categorylist.activeStatus = "A"
        }

        // Handle edit action
        holder.editLL.setOnClickListener {
            // position is the index at bind time, the same index updateItemAt takes.
            editCategory(categorylist, position)
        }
    }

    /**
     * Gson uses field names as JSON keys, so these PascalCase names become the keys of the
     * exported array. ProdId, ProdName and ProdCat are typed Any, so whatever the item holds, or
     * "" for null, is written as it is.
     */
    data class OfferSummary(
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferAmt: Double,
        val ActiveStatus: String,
        val UniqueId: Int,
        val ProdId: Any,
        val ProdName: Any,
        val ProdCat: Any,
        val Size: Int,
        val UOM: Int,
        val WeekWiseOffer: List<String>,
        val LimitUsage: Int,
        val FromQty: Int,
        val ToQty: Int
    )

    /**
     * Parses the "yyyy-MM-dd'T'HH:mm:ss" form and rewrites it as "dd-MM-yyyy".
     * SimpleDateFormat.parse reads from the start and ignores trailing text such as fractional
     * seconds. Empty input throws ParseException, which is caught below.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            // Unparseable dates yield an empty string
            val date: Date = inputFormat.parse(dateString) ?: return ""
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return newtemplateoffernew.size
    }

    /**
     * Both branches give the list size, which is the index just past the last row, where an
     * appended item would land.
     */
    fun getLastPosition(): Int {
        return if (newtemplateoffernew.isNotEmpty()) {
            newtemplateoffernew.size  // Returns the item count
        } else {
            0  // If list is empty, return 0
        }
    }

    fun updateItemAt(position: Int, updatedItem: QuantityWisePriceDetails) {
        // Out-of-range positions are ignored silently, and only the one changed row is redrawn.
        if (position in 0 until newtemplateoffernew.size) {
            newtemplateoffernew[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    fun convertOfferListToJson(): String {
        val gson = Gson()


        // Null fields get defaults so that every key appears, because Gson leaves out null fields
        // by default. The status values include any delete or refresh clicks.
        val offerSummaries = newtemplateoffernew.map {
            OfferSummary(
                OfferId = it.offerId ?: 0,
                OfferFrom = it.offerFrom ?: "",
                OfferTo = it.offerTo ?: "",
                OfferType = it.offerType ?: "",
                OfferAmt = it.offerAmt ?: 0.0,
                ActiveStatus = it.activeStatus ?: "",
                UniqueId = it.uniqueId ?: 0,
                ProdId = it.prodId ?: "",
                ProdName = it.prodName ?: "",
                ProdCat = it.prodCat ?: "",
                Size = it.size ?: 0,
                UOM = it.uom ?: 0,
                WeekWiseOffer = it.weekWiseOffer ?: ArrayList(),
                LimitUsage = it.limitUsage ?: 0,
                FromQty = it.fromQty?.toInt() ?: 0,
                ToQty = it.toQty?.toInt() ?: 0
            )
        }

        return gson.toJson(offerSummaries)
    }

    /**
     * Empties the shared list itself, so the caller's list is emptied too, then redraws every row.
     */
    fun clearData() {
        newtemplateoffernew.clear()
        notifyDataSetChanged()
    }
}
