/*
 * Shows product-wise offers as cards in a RecyclerView, one per OfferDetail in newtemplateproduct,
 * where users can tick offers, mark them deleted or restored, and open an edit callback. Row
 * listeners write isCheckedvalue and activeStatus back into the same OfferDetail objects the list
 * holds. convertOfferListToJson later reads that shared list and serializes only the ticked rows.
 * Callers change rows through updateItemAt or clearData, which notify the adapter so the cards
 * redraw.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.OfferDetail
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * editCategory gets the bound OfferDetail and its position when a row's edit area is tapped. The
 * adapter keeps no copy of newtemplateproduct, so callers that mutate it see the row changes too.
 */
class OfferAdapterProductWiseNewSales(
    var newtemplateproduct: MutableList<OfferDetail>,
    private val editCategory: (OfferDetail, Int) -> Unit

) : RecyclerView.Adapter<OfferAdapterProductWiseNewSales.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var range: TextView = itemView.findViewById(R.id.range)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var productOnly: LinearLayout = itemView.findViewById(R.id.productOnly)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
        var checked: CheckBox = itemView.findViewById(R.id.checked)
        var prodName: TextView = itemView.findViewById(R.id.prodName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card_category_sales, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productList = newtemplateproduct[position]

        // The shared card layout hides the category label and shows the product block in this
        // product-wise list.
        holder.categoryName.visibility = View.GONE
        holder.productOnly.visibility = View.VISIBLE
        holder.offerName.text = "${productList.offerName ?: ""}"
        // Numbering is 1-based, so position 0 shows as "1. " before the product name.
        holder.prodName.text = "${position.plus(1)}. ${productList.prodName ?: ""}"
        // Dates missing or not in the form yyyy-MM-dd'T'HH:mm:ss come back as "", so the range can
        // read " - ".
        val fromdate = formatDate(productList.offerFrom ?: "")
        val todate = formatDate(productList.offerTo ?: "")
        holder.range.text = "$fromdate - $todate"
        // The box shows the item's isCheckedvalue; the listener of an earlier bind is dropped
        // first so it does not write into that row's item.
        holder.checked.setOnCheckedChangeListener(null)
        holder.checked.isChecked = productList.isCheckedvalue
        var offertypes = productList.offerType
        // toInt() truncates, so an amount of 12.75 shows as 12 here; the JSON sends it whole.
        val offertype = productList.offerAmt?.toInt() ?: 0
        // Type "F" puts a rupee sign before the amount and "P" puts a percent sign after it, in
        // either case. For example, offerAmt 10.0 with type "p" shows "10 %", and a null or other
        // type shows just "10".
        holder.offerValue.text = when (offertypes) {
            "F", "f" -> "₹ $offertype"
            "P", "p" -> "$offertype %"
            else -> "$offertype"
        }
        val status = productList.activeStatus
        Log.d("activestatus", "onBindViewHolder: $status")
        // "A" shows delete and edit and hides refresh, and "D" does the reverse. Any other status
        // leaves these three views as the bind finds them.
        if (status == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            productList.activeStatus = "A"
        } else if (status == "D") {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            productList.activeStatus = "D"
        }


        // Writing isCheckedvalue into the item decides whether convertOfferListToJson includes the
        // row.
        holder.checked.setOnCheckedChangeListener { _, isChecked ->
            productList.isCheckedvalue = isChecked

            updateVisibility(
                isChecked, holder.deleteLL, holder.editLL,
                holder.refereshbtn, productList
            )
        }


        // Delete only sets the item's status to "D" and swaps the buttons. The item stays in the
        // list, so a ticked deleted row is still serialized with ActiveStatus "D".
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            productList.activeStatus = "D"
        }

        // Refresh undoes a delete by setting the status back to "A".
        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            productList.activeStatus = "A"
        }

        holder.editLL.setOnClickListener {
            editCategory(productList, position)
        }
    }

    /**
     * Ticking restores the buttons to match the item's current status. Unticking hides delete,
     * edit and refresh alike, whatever the status is.
     */
    private fun updateVisibility(
        isChecked: Boolean,
        deleteLL: LinearLayout,
        editLL: LinearLayout,
        refereshbtn: LinearLayout,
        productList: OfferDetail
    ) {
        if (isChecked) {
            val statusnew = productList.activeStatus
            Log.d("newstatusmain", "updateVisibility: $statusnew")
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
        } else {
            deleteLL.visibility = View.GONE
            editLL.visibility = View.GONE
            refereshbtn.visibility = View.GONE
        }
    }
    /**
     * Both formats use the device locale, and any parse failure, including the empty input that
     * bind passes for a null date, yields "".
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            outputFormat.format(date!!)
        } catch (e: Exception) {
            ""
        }
    }


    override fun getItemCount(): Int = newtemplateproduct.size
    /**
     * Returns the size, which is the index just past the last row, and 0 for an empty list.
     */
    fun getLastPosition(): Int {
        return if (newtemplateproduct.isNotEmpty()) newtemplateproduct.size else 0
    }

    /**
     * Positions outside 0 until size are ignored without any notification. A valid one replaces
     * that single item and redraws only that row.
     */
    fun updateItemAt(position: Int, updatedItem: OfferDetail) {
        if (position >= 0 && position < newtemplateproduct.size) {
            newtemplateproduct[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * Clears the list object the caller passed in, not a copy, then redraws everything.
     */
    fun clearData() {
        newtemplateproduct.clear()
        notifyDataSetChanged()
    }

    /**
     * Gson takes the JSON keys from these property names, so UniqueId, ProdId and the others
     * appear with these exact capitals. ProdId, MinQty and MinPurchase are typed Any so the ""
     * fallback below fits beside real values.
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
        val WeekWiseOffer:  List<String>,
        val LimitUsage: Int,
        val MinQty: Any,
        val MinPurchase: Any
    )

    // Serializes only the checked offers, with nulls replaced by defaults.
    fun convertOfferListToJson(): String {
        val gson = Gson()

        /**
         * Only rows whose isCheckedvalue is true count, as their boxes show.
         */
        val checkedItems = newtemplateproduct.filter { it.isCheckedvalue }

        /**
         * Null fields become 0, 0.0, "" or an empty list. For example, an item with a null
         * offerAmt goes out as OfferAmt 0.0.
         */
        val offerSummaries = checkedItems.map { detail ->
            OfferSummary(
                UniqueId = detail.uniqueId ?: 0,
                ProdId = detail.prodId ?: "",
                OfferId = detail.offerId ?: 0,
                OfferFrom = detail.offerFrom ?: "",
                OfferTo = detail.offerTo ?: "",
                OfferType = detail.offerType ?: "",
                OfferName = detail.offerName ?: "",
                OfferAmt = detail.offerAmt ?: 0.0,
                UOM = detail.uom ?: 0,
                ActiveStatus = detail.activeStatus ?: "",
                WeekWiseOffer = detail.weekWiseOffer ?: arrayListOf(),
                LimitUsage = detail.limitUsage ?: 0,
                MinQty = detail.minQty ?: "",
                MinPurchase = detail.minPurchase ?: ""
            )
        }

        /**
         * An empty selection serializes as "[]".
         */
        return gson.toJson(offerSummaries)
    }



}
