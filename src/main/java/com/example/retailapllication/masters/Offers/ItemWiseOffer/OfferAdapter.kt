/*
 * Shows a paged list of item-wise offers in a RecyclerView and sends edit and delete taps back to
 * the screen through two callbacks. Each row shows a serial number, the offer dates, the offer
 * value and its minimum limits. The adapter owns the offer list: it can append, remove or clear
 * items and then redraws every row. It can also turn the current list into a JSON summary.
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.OfferMainRes
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * startingPosition is the count of rows on earlier pages. The access strings only count when the
 * user is an employee working in the item-wise offer config.
 */
class OfferAdapter(
    var offerList: MutableList<OfferMainRes>,
    private var startingPosition: Int,
    private var usertypename: String,
    private var Configname: String,
    private var Updateaccess: String,
    private var Deleteaccess: String,
    private val onDeleteClickListener: (OfferMainRes) -> Unit,
    private val editCategory: (OfferMainRes, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var minquantity: TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase: TextView = itemView.findViewById(R.id.minpruchase)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offer = offerList[position]


        // With startingPosition 20, the first row (position 0) shows serial number 21.
        val slNo = startingPosition + position + 1
        holder.slNo.text = slNo.toString()

        holder.offerName.text = offer.offerName ?: ""
        holder.fromDate.text = formatDate(offer.offerFrom ?: "")
        holder.toDate.text = formatDate(offer.offerTo ?: "")

        val offerType = offer.offerType
        // The amount is truncated, not rounded, so 12.9 shows as 12 here; the JSON summary sends it whole.
        val offerValue = offer.offerAmt?.toInt() ?: 0


        // Employees get edit/delete rights from their access flags for this config
        if (usertypename.equals("Employee", ignoreCase = true) && Configname.equals("Item Wise Offer", ignoreCase = true)) {
            // For any other user or config this block does not change the enabled state, so those
            // rows keep their current enabled state.
            holder.editLL.isEnabled = Updateaccess.equals("Y", ignoreCase = true)
            holder.deleteLL.isEnabled = Deleteaccess.equals("Y", ignoreCase = true)
        }

        // Only the letters F and P, in either case, pick a format. A null or unknown type falls to
        // the raw number.
        when (offerType) {
            "F", "f" -> {
                holder.offerValue.text = "\u20b9 $offerValue"
            }

            "P", "p" -> {
                holder.offerValue.text = "$offerValue %" // Show % for percentage offers
            }

            else -> {
                holder.offerValue.text = offerValue.toString() // If unknown, show raw value
            }
        }

        // The minimum purchase is cut to a whole number, so 99.5 shows as 99. A null value shows
        // "-".
        holder.minpruchase.text =  offer.minPurchase?.toInt()?.toString() ?: "-"
        holder.minquantity.text =  offer.minQty?.toString() ?: "-"

        holder.deleteLL.setOnClickListener {
            // This uses the offer captured at bind time. The caller has to call removeItem itself
            // to take the row away.
            onDeleteClickListener(offer)
            Log.d("newoffernamelist", "onBindViewHolder: " + offer.offerName)
        }

        holder.editLL.setOnClickListener {
            // The position passed on is the one from the latest bind, which is reliable because
            // every change to the list redraws all rows.
            editCategory(offer,position)
        }
    }

    fun formatDate(dateString: String): String {
        // Turns an ISO-style timestamp with no zone into day-month-year. An empty string or any
        // other string that does not parse is caught and gives "".
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val parsedDate = inputFormat.parse(dateString) ?: return ""
            outputFormat.format(parsedDate)
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return offerList.size
    }


    /** Update starting position and refresh UI **/
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

    /** Add newly loaded items **/
    fun addItems(newOffers: List<OfferMainRes>) {
        // This puts a new copied list in place of the old one, so a list the caller still holds
        // will not see the appended items.
        offerList = (offerList + newOffers).toMutableList()
        notifyDataSetChanged()
    }

    /** Remove item **/
    fun removeItem(offer: OfferMainRes) {
        // Removes the first element equal to the given offer. If no element matches, the list is
        // left as it was.
        offerList.remove(offer)
        notifyDataSetChanged()
    }

    /**
     * Converts the offer list to JSON string
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        // Null fields get defaults: 0 for the id, "" for the text fields and 0.0 for the amount.
        // MinQty and MinPurchase keep their own type, or become "" when null.
        val offerSummaries = offerList.map {
            OfferSummary(
                OfferId = it.offerId ?: 0,
                OfferFrom = it.offerFrom ?: "",
                OfferTo = it.offerTo ?: "",
                OfferType = it.offerType ?: "",
                OfferAmt = it.offerAmt ?: 0.0,
                MinQty = it.minQty ?: "",
                MinPurchase = it.minPurchase ?: ""
            )
        }

        return gson.toJson(offerSummaries)
    }

    /**
     * Clears all items from the adapter
     */
    fun clearData() {
        // Clears the list in place, so a caller that still shares the same list instance sees it
        // emptied too.
        offerList.clear()
        notifyDataSetChanged()
    }

    /** Data model for offer summary **/
    data class OfferSummary(
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferAmt: Double,
        val MinQty: Any,
        val MinPurchase: Any
    )
}
