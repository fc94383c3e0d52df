/*
 * Shows quantity-based discount offers as numbered RecyclerView rows and passes delete and edit
 * taps back to the caller through the two constructor lambdas. Each row is filled in
 * onBindViewHolder from the offer list, with its number offset by startingPosition. removeItem,
 * clearData and updateStartingPosition change state and then redraw every row.
 * convertOfferListToJson serialises whatever the list currently holds.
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
import com.example.retailapllication.bean.OfferMainRes
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * newtemplateoffer is the caller's own list, not a copy, so removeItem and clearData also change
 * it for the caller.
 */
class discountAdapterQty(
    var newtemplateoffer: MutableList<OfferMainRes>,
    private var startingPosition: Int,
    private val onDeleteClickListener: (OfferMainRes) -> Unit,
    private val editCategory: ( OfferMainRes, Int) -> Unit
) :
    RecyclerView.Adapter<discountAdapterQty.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quantity_wise_discount_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rec = newtemplateoffer[position]

        // This row layout never shows its category or product parts, so both are hidden on every
        // bind.
        holder.categoryName.visibility = View.GONE
        holder.productOnly.visibility = View.GONE

        Log.d("newoffernamelist", "onBindViewHolder: ${startingPosition}${position}")

        // Numbers start at startingPosition + 1, so with startingPosition 10 the first row reads
        // "11. " and then the name, or nothing after it when the name is null.
        holder.offerName.text = "${startingPosition + position + 1}. ${rec.offerName ?: ""}"
        // Null quantities show as blanks, so a row with neither quantity reads " - ".
        val fromValue = rec.fromqty ?: ""
        val toValue = rec.toqty ?: ""

        holder.fromandTovalue.text = "$fromValue - $toValue"

        val fromDate = formatDate(rec.offerFrom ?: "")
        val toDate = formatDate(rec.offerTo ?: "")
        holder.range.text = "$fromDate - $toDate"
        // The amount is cut to a whole number for display only: 12.75 shows as 12, and a null
        // amount shows 0.
        val offerValue = rec.offerAmt?.toInt() ?: 0
        // The type letter, in either case, picks the format: F puts a rupee sign in front, P adds
        // a percent sign after, and any other value shows the bare number.
        when (rec.offerType) {
            "F","f" -> holder.offerValue.text ="₹ ${offerValue}"
            "P","p" -> holder.offerValue.text = "${offerValue} %"
            else->holder.offerValue.text = "${offerValue}"
        }

        holder.deleteLL.setOnClickListener {
            onDeleteClickListener(rec)
            Log.d("newoffernamelist", "onBindViewHolder: ${rec.offerName}")

        }
        holder.editLL.setOnClickListener {
            // The position passed on is the index this row had when it was bound.
            editCategory(rec,position)
        }
    }

    /**
     * Turns a yyyy-MM-dd'T'HH:mm:ss timestamp into dd-MM-yyyy and drops the time. Empty or
     * unparsable input gives an empty string, so the range may show only its dash.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date: Date? = inputFormat.parse(dateString)
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int = newtemplateoffer.size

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

    /**
     * Every row's number depends on startingPosition, so the whole list is redrawn.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }
    /**
     * Only the first element equal to rec is removed. The full redraw renumbers the rows after it.
     */
    fun removeItem(rec: OfferMainRes) {
        newtemplateoffer.remove(rec)
        notifyDataSetChanged()
    }
    /**
     * Null fields become 0 or "" so every entry in the JSON carries all seven keys; OfferAmt is
     * sent whole.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        // Gson takes the property names as JSON keys, so the keys come out capitalised as OfferId,
        // FromQty and so on, in list order.
        val offerSummaryList = newtemplateoffer.map { bean ->
            OfferSummary(
                OfferId = bean.offerId ?: 0,

                OfferFrom = bean.offerFrom ?: "",
                OfferTo = bean.offerTo ?: "",
                OfferType = bean.offerType ?: "",
                OfferAmt = bean.offerAmt ?: 0.0,
                FromQty = bean.fromqty ?: "",
                ToQty = bean.toqty ?: ""
            )
        }
        return gson.toJson(offerSummaryList)
    }

    // Data class to select only required fields
    data class OfferSummary(
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferAmt: Double,
        val FromQty: String,
        val ToQty: String
    )
    /**
     * Empties the list the caller passed in, so the caller's copy is empty too.
     */
    fun clearData() {
        newtemplateoffer.clear()
        notifyDataSetChanged()
    }
}
