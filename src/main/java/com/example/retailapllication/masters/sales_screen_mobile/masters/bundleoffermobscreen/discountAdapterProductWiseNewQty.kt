/*
 * Shows quantity-wise discount offers for products in a RecyclerView, one row per
 * QuantityWisePriceDetails, and writes the user's changes back into those same objects.
 * onBindViewHolder fills each row and sets listeners that store the tick state and the active
 * status ("A" or "D") directly on the list item, so the list is state shared between the screen
 * and the adapter. An edit tap passes the item and its position out through editCategory, and the
 * caller can put a changed item back with updateItemAt. convertOfferListToJson reads the same list
 * and turns only the ticked items into JSON with Gson.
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
import java.util.Locale

/**
 * The adapter keeps a reference to newtemplateproduct and changes its items in place rather than
 * copying them, so the caller sees every tick and status change.
 */
class discountAdapterProductWiseNewQty(
    var newtemplateproduct: MutableList<QuantityWisePriceDetails>,
    private val editCategory: (QuantityWisePriceDetails, Int) -> Unit
) :
    RecyclerView.Adapter<discountAdapterProductWiseNewQty.ViewHolder>() {

    /**
     * Each row's views are looked up once here from quantity_wise_discount_rec and reused when the
     * row is recycled.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var productOnly : LinearLayout = itemView.findViewById(R.id.productOnly)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
        var checked: CheckBox = itemView.findViewById(R.id.checked)
        var prodName: TextView = itemView.findViewById(R.id.prodName)
        var categoryName : TextView = itemView.findViewById(R.id.categoryName)
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromandTovalue : TextView = itemView.findViewById(R.id.fromandTovalue)
        var range: TextView = itemView.findViewById(R.id.range)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quantity_wise_discount_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productList= newtemplateproduct[position]
        // Every bind hides categoryName and shows productOnly, so a recycled row always uses the
        // product layout.
        holder.categoryName.visibility = View.GONE
        holder.productOnly.visibility = View.VISIBLE

        holder.offerName.text = productList.offerName ?: ""
        // Row numbers start at 1, so position 0 shows as "1. " followed by the product name.
        holder.prodName.text = "${position + 1}. ${productList.prodName ?: ""}"
        // A null quantity shows as 0, so a row with both ends missing reads "0 - 0".
        val quatityfrom = "${productList.fromQty?.toInt() ?: 0}"
        val quatityto = "${productList.toQty?.toInt() ?: 0}"
        holder.fromandTovalue.text = "$quatityfrom - $quatityto"


        // Missing or unparsable dates become empty strings, so the range can read " - ".
        val fromdate = formatDate(productList.offerFrom ?: "")
        val todate = formatDate(productList.offerTo ?: "")
        holder.range.text = "$fromdate - $todate"
        // The box shows the item's isChecked; the listener of an earlier bind is dropped first so
        // it does not write into that row's item.
        holder.checked.setOnCheckedChangeListener(null)
        holder.checked.isChecked = productList.isChecked

        // The amount is truncated to Int for display, so an offerAmt of 12.5 with type "F" shows
        // "₹ 12" and with type "P" shows "12 %". Any other type shows just the number.
        when (productList.offerType) {
            "F", "f" -> {
                val inrAmt = "₹ ${productList.offerAmt?.toInt() ?: 0}"
                holder.offerValue.text = inrAmt
            }
            "P", "p" -> {
                val percentAmt = "${productList.offerAmt?.toInt() ?: 0} %"
                holder.offerValue.text = percentAmt
            }
            else -> {
                holder.offerValue.text = (productList.offerAmt?.toInt() ?: 0).toString()
            }
        }

        val status = productList.activeStatus
        Log.d("activestatus", "onBindViewHolder: $status")
        // Status "A" shows delete and edit and hides refresh, and "D" does the reverse. For any
        // other value, null included, neither branch runs and the three buttons keep the
        // visibility this recycled view already had.
        if (status=="A"){
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            productList.activeStatus = "A"
        }else if (status=="D"){
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            productList.activeStatus = "D"
        }

        // The listener is set after the tick box is bound, so that assignment does not fire it.
        holder.checked.setOnCheckedChangeListener { _, isChecked ->
            productList.isChecked = isChecked
            updateVisibility(isChecked, holder.deleteLL, holder.editLL, holder.refereshbtn,productList)
        }


        // Delete does not remove the row. It marks the item "D" and swaps in the refresh button,
        // and refresh sets it back to "A". convertOfferListToJson later sends this status as
        // ActiveStatus.
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            productList.activeStatus = "D"
        }
        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            productList.activeStatus = "A"
        }

        holder.editLL.setOnClickListener {
            // The position is the one captured at this bind. The caller can pass it back to
            // updateItemAt.
            editCategory(productList,position)
        }
    }

    /**
     * When the box is ticked, this applies the same A/D button mapping as onBindViewHolder.
     * Unticking hides all three buttons, so an unticked row offers no actions.
     */
    private fun updateVisibility(
        isChecked: Boolean,
        deleteLL: LinearLayout,
        editLL: LinearLayout,
        refereshbtn: LinearLayout,
        productList: QuantityWisePriceDetails
    ) {

        if (isChecked) {
            val statusnew = productList.activeStatus
            Log.d("newstatusmain", "updateVisibility: ${statusnew}")
            if (statusnew == "A") {
                deleteLL.visibility = View.VISIBLE
                editLL.visibility = View.VISIBLE
                refereshbtn.visibility = View.GONE
                productList.activeStatus = "A"
            } else if (statusnew == "D") {
                deleteLL.visibility = View.GONE
                editLL.visibility = View.GONE
                refereshbtn.visibility = View.VISIBLE
                productList.activeStatus = "D"
            }
        }else{
            deleteLL.visibility = View.GONE
            editLL.visibility = View.GONE
            refereshbtn.visibility = View.GONE
        }
    }

    /**
     * Turns text such as "yyyy-MM-dd'T'HH:mm:ss" into "dd-MM-yyyy". SimpleDateFormat.parse reads
     * from the start of the string and may ignore trailing text, so extra fractional seconds still
     * parse. Empty input or a parse failure returns "".
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return newtemplateproduct.size
    }


    /**
     * Returns the item count, for example 3 for three items. This is the index a newly appended
     * item would take. The empty case gives 0, which is also the size.
     */
    fun getLastPosition(): Int {
        return if (newtemplateproduct.isNotEmpty()) {
            newtemplateproduct.size
        } else {
            0
        }
    }

    fun updateItemAt(position: Int, updatedItem: QuantityWisePriceDetails) {
        // An out-of-range position is ignored without error. Otherwise only that one row is
        // rebound.
        if (position in newtemplateproduct.indices) {
            newtemplateproduct[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * Empties the list object the adapter holds, which is the one the caller passed in unless
     * newtemplateproduct was reassigned, so the caller's list ends up empty as well.
     */
    fun clearData() {
        newtemplateproduct.clear()
        notifyDataSetChanged()
    }

    /**
     * Only ticked items are sent. FromQty and ToQty are truncated to Int; OfferAmt is sent
     * whole, so a fractional amount such as 12.5 is sent as 12.5.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val checkedItems = newtemplateproduct.filter { it.isChecked }

        // Each null field gets a default here, so for example a null prodId is sent as "" and a
        // null offerId as 0.
        val offerSummaries = checkedItems.map { details ->
            OfferSummary(
                UniqueId = details?.uniqueId ?: 0,
                ProdId = details?.prodId ?: "",
                OfferId = details?.offerId ?: 0,
                OfferFrom = details?.offerFrom ?: "",
                OfferTo = details?.offerTo ?: "",
                OfferType = details?.offerType ?: "",
                OfferName = details?.offerName ?: "",
                OfferAmt = details?.offerAmt ?: 0.0,
                UOM = details?.uom ?: 0,
                ActiveStatus = details?.activeStatus ?: "",
                WeekWiseOffer = details?.weekWiseOffer ?: arrayListOf(),
                LimitUsage = details?.limitUsage ?: 0,
                FromQty = details?.fromQty?.toInt() ?: 0,
                ToQty = details?.toQty?.toInt() ?: 0
            )
        }

        return gson.toJson(offerSummaries)
    }

    /**
     * Gson uses these capitalised property names as the JSON keys. ProdId is typed Any, so prodId
     * is written with whatever runtime type it has.
     */
    data class OfferSummary(
        val UniqueId: Int,
        val ProdId: Any,
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferName: String,
        val OfferAmt: Double,
        val UOM: Int,
        val ActiveStatus: String,
        val WeekWiseOffer: List<String>,
        val LimitUsage: Int,
        val FromQty: Int,
        val ToQty: Int
    )
}
