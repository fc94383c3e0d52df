/*
 * Shows a caller-supplied list of category-wise offer templates as numbered cards in a
 * RecyclerView, and reports edit and delete taps back through the two callbacks. The list is
 * shared with the caller and changed in place by the remove, update and clear methods, and each
 * change triggers a refresh. startingPosition offsets the displayed numbers, so one adapter can
 * show a page that continues numbering from an earlier one. convertOfferListToJson turns the
 * current list into a JSON array with Gson.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ItemWiseTemplate
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * editCategory receives the offer together with its adapter position, which can later be passed to
 * updateItemAt.
 */
class OfferAdapterCategoryWiseSales(
    var newtemplateoffer: MutableList<ItemWiseTemplate>,
    private var startingPosition: Int,
    private val deleteCategory: (ItemWiseTemplate) -> Unit,
    private val editCategory: (ItemWiseTemplate, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapterCategoryWiseSales.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var range: TextView = itemView.findViewById(R.id.range)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var productOnly: LinearLayout = itemView.findViewById(R.id.productOnly)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.litem_wise_rec_card_category_sales,
                parent, false
            )
        return ViewHolder(view)
    }

    /**
     * The displayed number is startingPosition plus the 1-based position, so startingPosition 10
     * and position 0 give "11. " followed by the category name.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offer = newtemplateoffer[position]
        holder.categoryName.visibility = View.VISIBLE
        holder.productOnly.visibility = View.GONE
        holder.categoryName.text = "${startingPosition + position + 1}. ${offer.prodCatName ?: ""}"
        holder.offerName.text = offer.offerName ?: ""

        // formatDate returns "" for a null or unparseable date, so a row with neither date shows
        // just " - ".
        val fromdate = formatDate(offer.offerFrom ?: "")
        val todate = formatDate(offer.offerTo ?: "")
        holder.range.text = "$fromdate - $todate"

        val offerType = offer.offerType
        // toInt truncates toward zero, so an amount of 12.75 shows as 12 here; convertOfferListToJson
        // sends it whole.
        val offerValue = offer.offerAmt?.toInt() ?: 0
        // "F" is a flat amount, "P" a percentage
        when (offerType) {
            "F", "f" -> holder.offerValue.text = "₹ $offerValue"
            "P", "p" -> holder.offerValue.text = "$offerValue %"
            else -> holder.offerValue.text = "$offerValue"
        }

        holder.deleteLL.setOnClickListener {
            deleteCategory(offer)
        }
        holder.editLL.setOnClickListener {
            // The position is the one captured at bind time. removeItem and clearData rebind every
            // row, so it stays current after those changes.
            editCategory(offer, position)
        }
    }
    /**
     * Converts a string in yyyy-MM-dd'T'HH:mm:ss form to dd-MM-yyyy. Text left after the seconds
     * is not parsed, and any parse failure yields "".
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date = inputFormat.parse(dateString)
            // The elvis return exits formatDate itself with "" when parse gives null.
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            ""
        }
    }
    override fun getItemCount(): Int = newtemplateoffer.size
    /**
     * Every row's number depends on the offset, so the whole list must be redrawn.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }
    /**
     * Removes only the first element equal to offer, then redraws all rows because the later rows
     * move up and their numbers change.
     */
    fun removeItem(offer: ItemWiseTemplate) {
        newtemplateoffer.remove(offer)
        notifyDataSetChanged()
    }
    /**
     * An out-of-range position is ignored and nothing is refreshed.
     */
    fun updateItemAt(position: Int, updatedItem: ItemWiseTemplate) {
        if (position in newtemplateoffer.indices) {
            newtemplateoffer[position] = updatedItem
            notifyItemChanged(position)
        }
    }
    /**
     * Summaries follow list order, and an empty list gives "[]".
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        val offerSummaries = newtemplateoffer.map {
            // Null fields become 0 or "" so every summary serialises with all eight keys present.
            OfferSummary(
                OfferId = it.offerId ?: 0,
                OfferFrom = it.offerFrom ?: "",
                OfferTo = it.offerTo ?: "",
                OfferType = it.offerType ?: "",
                OfferAmt = it.offerAmt ?: 0.0,
                ProdCat = it.prodCat ?: 0,
                MinQty = it.minquantity ?: "",
                MinPurchase = it.minpurchase ?: ""
            )
        }

        return gson.toJson(offerSummaries)
    }

    fun clearData() {
        newtemplateoffer.clear()
        notifyDataSetChanged()
    }
    /**
     * Gson uses these property names as the JSON keys. MinQty and MinPurchase are typed Any, so
     * each keeps the template's value or "" when it is null.
     */
    data class OfferSummary(
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferAmt: Double,
        val ProdCat: Int,
        val MinQty: Any,
        val MinPurchase: Any
    )
}
