/*
 * Shows quantity-wise price offers as RecyclerView rows and lets each row switch its offer between
 * active "A" and deactivated "D" by writing activeStatus straight into the list item. Edit taps go
 * back to the caller through editCategory with the item and its bound position.
 * convertOfferListToJson later maps the same list into OfferSummary records for Gson, so status
 * toggles made in rows end up in the JSON. Adding, removing and clearing each change the list and
 * then redraw every row with notifyDataSetChanged.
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
 * The list passed in is used directly, not copied, so adds, removes and status toggles here also
 * change the caller's list.
 */
class discountAdapternewQty(
    var offerListnew: MutableList<QuantityWisePriceDetails?>,
    private val editCategory: (QuantityWisePriceDetails, Int) -> Unit,
) :
    RecyclerView.Adapter<discountAdapternewQty.ViewHolder>() {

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
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.quantity_wise_discount_rec, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = offerListnew[position]

        // Every row hides the category and product lines, so only the offer, quantity, date and
        // value lines show.
        holder.categoryName.visibility = View.GONE
        holder.productOnly.visibility = View.GONE

        // Rows are numbered from 1. A null entry shows as "1. " with no name.
        holder.offerName.text = "${position + 1}. ${item?.offerName.orEmpty()}"

        // toInt drops any fraction, so a fromQty of 2.9 shows as "2". A missing value shows as
        // "0".
        val from = (item?.fromQty ?: 0).toInt().toString()
        val to = (item?.toQty ?: 0).toInt().toString()
        holder.fromandTovalue.text = "$from - $to"

        // Dates come in as yyyy-MM-ddTHH:mm:ss and show as dd-MM-yyyy. If either date is missing
        // or can't be parsed, that side is blank, leaving just " - ".
        val fromdate = formatDate(item?.offerFrom ?: "")
        val todate = formatDate(item?.offerTo ?: "")
        holder.range.text = "$fromdate - $todate"

        // The amount is also cut to a whole number, so 12.5 with type "P" shows "12 %". Any type
        // other than F or P shows the bare number.
        val offerValue = (item?.offerAmt ?: 0).toInt()
        when (item?.offerType) {
            "F", "f" -> holder.offerValue.text = "₹ $offerValue"
            "P", "p" -> holder.offerValue.text = "$offerValue %"
            else -> holder.offerValue.text = offerValue.toString()
        }

        val activeStatus  = item?.activeStatus
        Log.d("activestatus","onBindViewHolder: $activeStatus")

        // A status other than "A" or "D" sets no visibility here, so the row keeps whatever
        // buttons the recycled view had before.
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

        // Delete only marks the item "D" and swaps the buttons. The item stays in the list and is
        // still written to the JSON. Refresh undoes this.
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            item?.activeStatus = "D"
        }

        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            item?.activeStatus = "A"
        }

        // The position is captured at bind time. The !! throws if this list entry is null.
        holder.editLL.setOnClickListener {
            editCategory(item!!, position)
        }
    }

    /**
     * New formatters are built on each call. A null parse result or any exception gives "".
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString) ?: return ""
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return offerListnew.size
    }

    /**
     * Returns the list size, which is one past the last index. An empty list gives 0.
     */
    fun getLastPosition(): Int {
        return if (offerListnew.isNotEmpty()) offerListnew.size else 0
    }

    /**
     * Removes only the first equal entry. If nothing matches, the list is unchanged but all rows
     * are still redrawn.
     */
    fun removeItem(offer: Any?) {
        offerListnew.remove(offer)
        notifyDataSetChanged()
    }

    fun addItemsNew(listOf: List<QuantityWisePriceDetails?>) {
        offerListnew.addAll(listOf)
        notifyDataSetChanged()
    }

    /**
     * Nulls in the list become entries filled with defaults (0, "" or an empty list) rather than
     * being skipped, and quantities lose their fractions while amounts are sent whole.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        // Makes one summary per entry, in list order, including entries marked "D".
        val offerSummaryList = offerListnew.map { offer ->
            OfferSummary(
                OfferId = offer?.offerId ?: 0,
                OfferFrom = offer?.offerFrom ?: "",
                OfferTo = offer?.offerTo ?: "",
                OfferType = offer?.offerType ?: "",
                OfferAmt = offer?.offerAmt ?: 0.0,
                ActiveStatus = offer?.activeStatus ?: "",
                UniqueId = offer?.uniqueId ?: 0 ,
                ProdId = offer?.prodId ?: "",
                ProdName = offer?.prodName ?: "",
                ProdCatName = offer?.prodCatName ?: "",
                ProdCat = offer?.prodCat ?: "",
                Size = offer?.size ?: 0,
                UOM = offer?.uom ?: 0,
                WeekWiseOffer = offer?.weekWiseOffer ?: arrayListOf(),
                LimitUsage = offer?.limitUsage ?: 0,
                FromQty = offer?.fromQty?.toInt() ?: 0,
                ToQty = offer?.toQty?.toInt() ?: 0
            )
        }

        return gson.toJson(offerSummaryList)
    }

    fun clearData() {
        offerListnew.clear()
        notifyDataSetChanged()
    }


    /**
     * Gson uses these capitalised property names as the JSON keys, such as "OfferId". The Any
     * fields take whatever value the offer holds, or "" when it is null.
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
        val ProdCatName: Any,
        val ProdCat: Any,
        val Size: Int,
        val UOM: Int,
        val WeekWiseOffer: List<String>,
        val LimitUsage: Int,
        val FromQty: Int,
        val ToQty: Int
    )

}
