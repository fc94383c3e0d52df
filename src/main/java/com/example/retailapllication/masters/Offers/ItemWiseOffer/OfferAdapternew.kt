/*
 * Shows item-wise offers in a RecyclerView list and lets the user edit, deactivate or restore each
 * one. The adapter owns offerListnew, and every other method reads or changes that list.
 * onBindViewHolder reads each OfferDetail, formats it for the row and hooks up the row buttons.
 * The delete and restore buttons only flip the item's activeStatus in place.
 * convertOfferListToJson later turns the whole list, deactivated rows included, into OfferSummary
 * JSON. The list-changing methods end with notifyDataSetChanged so the rows redraw from the
 * changed list.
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
import com.example.retailapllication.bean.OfferDetail
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

class OfferAdapternew(
    var offerListnew: MutableList<OfferDetail?>,
    private val usertypename: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String,
    private val param: (Any) -> Unit,
    private val editCategory: (OfferDetail, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapternew.ViewHolder>() {

    /**
     * Looks up every row view once per inflated row, so binding does not call findViewById again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var minquantity : TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase : TextView = itemView.findViewById(R.id.minpruchase)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.litem_wise_rec_card, parent, false)
        return ViewHolder(view)
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = offerListnew[position]
        // The serial number is the one-based position, so position 0 shows "1".
        holder.slNo.text = (position + 1).toString()
        holder.offerName.text = item?.offerName ?: ""
        holder.fromDate.text = formatDate(item?.offerFrom ?: "")
        holder.toDate.text = formatDate(item?.offerTo ?: "")

        // toInt truncates the amount, so 12.75 shows as 12; a null item or amount shows 0.
        var OfferValueAmount = item?.offerAmt?.toInt() ?: 0
        val OfferType = item?.offerType


        // Edit and delete are enabled or disabled by the access flags only when the user is an
        // Employee and the config is "Item Wise Offer"; for anyone else their enabled state is not
        // set here.
        if (usertypename.equals("Employee", ignoreCase = true) && Configname.equals("Item Wise Offer", ignoreCase = true)) {
            if (Updateaccess.equals("Y", ignoreCase = true)) {
                holder.editLL.isEnabled = true
            } else {
                holder.editLL.isEnabled = false
            }

            if (Deleteaccess.equals("Y", ignoreCase = true)) {
                holder.deleteLL.isEnabled = true
            } else {
                holder.deleteLL.isEnabled = false
            }
        }



// Minimum Purchase
        item?.minPurchase?.toString()?.toDoubleOrNull()?.let {
            // The value goes through its string form to Double, then is truncated, so "150.5"
            // shows 150; null or non-numeric text shows "-".
            holder.minpruchase.text = it.toInt().toString()
        } ?: run {
            holder.minpruchase.text = "-"
        }

// Minimum Quantity
        item?.minQty?.toString()?.toIntOrNull()?.let {
            // The value is parsed straight as Int, so text like "2.0" does not parse and shows
            // "-".
            holder.minquantity.text = it.toString()
        } ?: run {
            holder.minquantity.text = "-"
        }



        // "F" puts the rupee sign before the amount and "P" adds a percent sign, so 10 with "P"
        // shows "10 %"; any other type shows the bare number.
        when (OfferType) {
            "F", "f" -> holder.offerValue.text = "₹ ${OfferValueAmount}"
            "P", "p" -> holder.offerValue.text = "${OfferValueAmount} %"
            else -> holder.offerValue.text = "${OfferValueAmount}"
        }

        val activeStatus = item?.activeStatus
        Log.d("activestatus", "onBindViewHolder: $activeStatus")

        // "A" shows edit and delete, and "D" shows only restore; any other status leaves the
        // button visibility as it is.
        if (activeStatus == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            item?.activeStatus = "A"
        } else if (activeStatus == "D") {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            item?.activeStatus = "D"
        }

        // Delete only marks the item "D" and swaps the buttons; the item stays in the list, so the
        // JSON still carries it with ActiveStatus "D".
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            item?.activeStatus = "D"
        }

        // Restore undoes delete and sets the item back to "A".
        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            item?.activeStatus = "A"
        }
        holder.editLL.setOnClickListener {
            // Needs a non-null entry; the position passed is the one captured when this row was
            // bound.
            editCategory(item!!,position)
        }
    }

    /**
     * Turns a "yyyy-MM-dd'T'HH:mm:ss" timestamp into "dd-MM-yyyy". Empty or unparsable input
     * returns "" and does not throw.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            inputFormat.parse(dateString)?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount() = offerListnew.size

    fun getLastPosition(): Int {
        // Returns the list size, which is the index just past the last entry, and 0 when the list
        // is empty.
        return if (offerListnew.isNotEmpty()) offerListnew.size else 0
    }

    /**
     * Removes the first entry equal to offer, if there is one, and then redraws every row.
     */
    fun removeItem(offer: Any?) {
        offerListnew.remove(offer)
        notifyDataSetChanged()
    }

    fun addItemsNew(listOf: List<OfferDetail?>) {
        offerListnew.addAll(listOf)
        notifyDataSetChanged()
    }

    fun convertOfferListToJson(): String {
        val gson = Gson()
        // Each entry becomes one OfferSummary, with defaults filled in for null fields; a null
        // entry gives a record of defaults only.
        val offerSummaries = offerListnew.map { offer ->
            OfferSummary(
                OfferId = offer?.offerId ?: 0,
                OfferFrom = offer?.offerFrom ?: "",
                OfferTo = offer?.offerTo ?: "",
                OfferType = offer?.offerType ?: "",
                OfferAmt = offer?.offerAmt ?: 0.0,
                ActiveStatus = offer?.activeStatus ?: "",
                UniqueId = offer?.uniqueId ?: 0,
                ProdId = offer?.prodId ?: "",
                ProdName = offer?.prodName ?: "",
                ProdCatName = offer?.prodCatName ?: "",
                ProdCat = offer?.prodCat ?: "",
                Size = offer?.size ?: 0,
                UOM = offer?.uom ?: 0,
                WeekWiseOffer = offer?.weekWiseOffer ?: ArrayList(),
                LimitUsage = offer?.limitUsage ?: 0,
                MinQty = offer?.minQty ?: "",
                MinPurchase = offer?.minPurchase ?: ""
            )
        }

        return gson.toJson(offerSummaries)
    }
    // Define this data class structure for our JSON output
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
        val ProdCatName: Any,
        val ProdCat: Any,
        val Size: Int,
        val UOM: Int,
        val WeekWiseOffer: List<String>,
        val LimitUsage: Int,
        val MinQty: Any,
        val MinPurchase: Any
    )
    /**
     * Empties the shared list, so getItemCount, the JSON output and getLastPosition all reflect no
     * offers afterwards.
     */
    fun clearData() {
        offerListnew.clear()
        notifyDataSetChanged()
    }

}
