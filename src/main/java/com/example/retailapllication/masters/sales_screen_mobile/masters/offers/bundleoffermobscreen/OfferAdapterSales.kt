/*
 * Shows a numbered list of offers in a RecyclerView. Each row gives the offer name, a value
 * formatted by offer type and a from–to date range, and edit and delete taps go back to the caller
 * through the two lambdas. The adapter holds the list and a numbering offset.
 * updateStartingPosition, addItems, removeItem and clearData change these and then redraw every
 * row. convertOfferListToJson turns the current list into a JSON array of summaries.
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
import com.example.retailapllication.bean.OfferMainRes
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * startingPosition is added to each row index so numbering can carry on from an earlier range of
 * offers.
 */
class OfferAdapterSales(
    var offerList: MutableList<OfferMainRes>,
    private var startingPosition: Int,
    private val onDeleteClickListener: (OfferMainRes) -> Unit,
    private val editCategory:(OfferMainRes, Int) -> Unit,

) : RecyclerView.Adapter<OfferAdapterSales.ViewHolder>() {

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
        val offer = offerList[position]

        // Category and product-only sections are hidden for offers
        holder.categoryName.visibility = View.GONE
        holder.productOnly.visibility = View.GONE
        Log.d("newoffernamelist", "onBindViewHolder: $startingPosition$position")
        // With startingPosition 20, the row at position 0 reads "21. " followed by the name, and a
        // null name leaves just "21. ".
        holder.offerName.text = "${startingPosition + position + 1}. ${offer.offerName ?: ""}"

        // Logic for determining offerValue display
        val offerType = offer.offerType
        // toInt drops the fraction, so 12.75 shows as 12, and a null amount shows as 0.
        val offerValue = offer.offerAmt?.toInt() ?: 0

        // Type F or f shows a rupee amount such as "₹ 50", P or p shows "50 %", and any other or
        // null type shows the bare number.
        when (offerType) {
            "F", "f" -> holder.offerValue.text = "₹ $offerValue"
            "P", "p" -> holder.offerValue.text = "$offerValue %"
            else -> holder.offerValue.text = "$offerValue"  // Handle unknown cases safely
        }


        // A missing date becomes an empty string, which fails to parse and comes back as "", so
        // the range can read " - ".
        val fromdate = formatDate(offer.offerFrom ?: "")
        val todate = formatDate(offer.offerTo ?: "")

        holder.range.text = "$fromdate - $todate"

        holder.deleteLL.setOnClickListener(View.OnClickListener {
            onDeleteClickListener(offer)
            Log.d("newoffernamelist", "onBindViewHolder: ${offer.offerName}")
        })
        holder.editLL.setOnClickListener(View.OnClickListener {
            // The index passed here is the row position alone, without the startingPosition
            // offset.
            editCategory(offer, position)
        })
    }

    /**
     * Converts text in yyyy-MM-dd'T'HH:mm:ss form to dd-MM-yyyy. Any text that cannot be parsed
     * throws, and the catch turns that into "".
     */
    fun formatDate(dateString: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val date: Date? = inputFormat.parse(dateString)
            if (date == null) {
                ""
            } else {
                val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                outputFormat.format(date) // Format the date if valid
            }
        } catch (e: Exception) {
            "" // Handle any exception and return default value
        }
    }

    override fun getItemCount(): Int = offerList.size

    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }
    fun addItems(newOffers: List<OfferMainRes>) {
        // This builds a new list instead of appending in place, so the list first passed in gets
        // no additions, and later removals and clears act on the new copy.
        offerList = (offerList + newOffers).toMutableList()
        notifyDataSetChanged()
    }
    fun removeItem(offer: OfferMainRes) {
        // Removes the first element equal to offer. If none matches, the list stays the same but
        // all rows are still redrawn.
        offerList.remove(offer)
        notifyDataSetChanged()
    }

    /**
     * The capitalized property names become the JSON keys. MinQty and MinPurchase are typed Any so
     * that a missing value can fall back to an empty string.
     */
    data class OfferSummary(
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferAmt: Double,
        val MinQty: Any,
        val MinPurchase: Any
    )

    fun convertOfferListToJson(): String {
        val gson = Gson()
        val summaryList = offerList.map {
            OfferSummary(
                OfferId = it.offerId ?: 0,  // Providing a fallback in case of null
                OfferFrom = it.offerFrom ?: "",  // Handle null properly
                OfferTo = it.offerTo ?: "",  // Handle null properly
                OfferType = it.offerType ?: "",
                OfferAmt = it.offerAmt ?: 0.0,  // Handle null properly
                MinQty = it.minQty ?: "",
                MinPurchase = it.minPurchase ?: ""
            )
        }
        return gson.toJson(summaryList)
    }
    fun clearData() {
        // Until addItems runs, this is the list given to the constructor, so clearing it also
        // empties the caller's list.
        offerList.clear()
        notifyDataSetChanged()
    }
}
