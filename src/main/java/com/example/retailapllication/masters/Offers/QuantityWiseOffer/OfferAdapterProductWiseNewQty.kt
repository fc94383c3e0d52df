/*
 * Shows quantity-wise price offers in a RecyclerView, one card per item of the mutable list it is
 * given, and lets the user tick, delete, restore and edit rows. Each bind copies an item's fields
 * into its card. It also attaches listeners that write the user's choices straight back into that
 * same item object: the checkbox sets isChecked, and the delete and restore buttons set
 * activeStatus to "D" or "A". Editing is handed to the caller through the editCategory callback,
 * with the item and its bound position. convertOfferListToJson later reads the same list, so it
 * sees every change made in the rows without any extra step.
 */
package com.example.retailapllication.masters.Offers.QuantityWiseOffer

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
 * newtemplateproduct is held by reference, so clearData and updateItemAt also change the list the
 * caller passed in.
 */
class OfferAdapterProductWiseNewQty(
    var newtemplateproduct: MutableList<QuantityWisePriceDetails>,
    private val editCategory: (QuantityWisePriceDetails, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapterProductWiseNewQty.ViewHolder>() {

    /**
     * Looks up every child view once per holder, so binding a recycled card does not repeat
     * findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fromDate: TextView
        var toDate: TextView

        var offerValue: TextView
        var slNo: TextView

        var prodName: TextView

        var offerName: TextView
        var checked: CheckBox

        var offerfromqty: TextView
        var offertoqty: TextView
        var view1offer: View
        var view2offer: View
        var minquantity: TextView
        var minpruchase: TextView
        var deleteLL: LinearLayout
        var editLL: LinearLayout
        var refereshbtn: LinearLayout

        init {

            fromDate = itemView.findViewById(R.id.offerFrom)
            toDate = itemView.findViewById(R.id.offerTo)

            offerValue = itemView.findViewById(R.id.offerValue)
            slNo = itemView.findViewById(R.id.slNo)
            prodName = itemView.findViewById(R.id.prodName)

            offerName = itemView.findViewById(R.id.offerName)
            checked = itemView.findViewById(R.id.checked)

            offerfromqty = itemView.findViewById(R.id.offerfromqty)
            offertoqty = itemView.findViewById(R.id.offertoqty)
            view1offer = itemView.findViewById(R.id.view1offer)
            view2offer = itemView.findViewById(R.id.view2offer)
            minquantity = itemView.findViewById(R.id.minquantity)
            minpruchase = itemView.findViewById(R.id.minpruchase)

            deleteLL = itemView.findViewById(R.id.deleteLL)
            editLL = itemView.findViewById(R.id.editLL)
            refereshbtn = itemView.findViewById(R.id.refereshbtn)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled card may carry another layout state, so every bind shows the quantity range
        // and its dividers and hides the minimum-quantity and minimum-purchase fields.
        holder.offerfromqty.visibility = View.VISIBLE
        holder.offertoqty.visibility = View.VISIBLE
        holder.view1offer.visibility = View.VISIBLE
        holder.view2offer.visibility = View.VISIBLE
        holder.minquantity.visibility = View.GONE
        holder.minpruchase.visibility = View.GONE


        val productList = newtemplateproduct[position]

        // The serial number is 1-based: position 0 shows 1.
        holder.slNo.text = (position + 1).toString()
        holder.offerName.text = productList.offerName ?: ""
        holder.prodName.text = productList.prodName ?: ""

        // toInt drops any fraction, and a null quantity shows as 0.
        holder.offerfromqty.text = (productList.fromQty?.toInt() ?: 0).toString()
        holder.offertoqty.text = (productList.toQty?.toInt() ?: 0).toString()

        // Format dates using the formatDate function
        holder.fromDate.text = formatDate(productList.offerFrom ?: "")
        // A missing date is passed as empty text, and formatDate turns that into empty text as
        // well.
        holder.toDate.text = formatDate(productList.offerTo ?: "")

        // The box shows the item's isChecked, the flag convertOfferListToJson exports by; the
        // listener of an earlier bind is dropped first so it does not write into that row's item.
        holder.checked.setOnCheckedChangeListener(null)
        holder.checked.isChecked = productList.isChecked

        // Truncated like the quantities, so 12.5 shows as 12; convertOfferListToJson exports it
        // whole.
        val offerAmt = productList.offerAmt?.toInt() ?: 0 // Default to 0 if OfferAmt is null
        // Only the type letter picks the unit, in either case. With an amount of 10, type "p"
        // shows "10 %", "F" puts the rupee sign before the number, and any other or null type
        // shows the bare number.
        holder.offerValue.text = when (productList.offerType) {
            "F", "f" -> "₹ $offerAmt" // For "F" or "f" display rupee symbol
            "P", "p" -> "$offerAmt %" // For "P" or "p" display percentage
            else -> "$offerAmt" // Default case, display number with no symbol
        }

        val status = productList.activeStatus
        Log.d("activestatus", "onBindViewHolder: $status")

        // Active rows offer delete and edit, while rows marked "D" offer only the restore button.
        if (status == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            productList.activeStatus = "A" // Save back the updated status
        } else if (status == "D") {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            productList.activeStatus = "D" // Save back the updated status
        }

        // Attached after isChecked is assigned, so that assignment does not fire it. Each toggle
        // stores the flag in the item and then redraws the buttons through updateVisibility.
        holder.checked.setOnCheckedChangeListener { _, isChecked ->
            productList.isChecked = isChecked
            updateVisibility(isChecked, holder.deleteLL, holder.editLL, holder.refereshbtn, productList)
        }

        // Delete LinearLayout click listener
        holder.deleteLL.setOnClickListener {
            // Deleting only marks the item "D" and swaps the buttons in place. The item stays in
            // the list, so if it is ticked it is still exported, with ActiveStatus "D".
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            productList.activeStatus = "D" // Update to "D"
        }

        // Refresh button click listener
        holder.refereshbtn.setOnClickListener {
            // Restoring reverses the delete and sets the item back to "A".
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            productList.activeStatus = "A" // Update to "A"
        }

        // Edit LinearLayout click listener
        holder.editLL.setOnClickListener {
            // Passes the position captured at this bind, which updateItemAt accepts to replace and
            // redraw that one row.
            editCategory(productList, position)
        }
    }

    /**
     * A ticked row gets its buttons from its status, by the same rule as onBindViewHolder. An
     * unticked row hides all three buttons, so it cannot be deleted, restored or edited until it
     * is ticked again.
     */
    private fun updateVisibility(
        isChecked: Boolean,
        deleteLL: LinearLayout,
        editLL: LinearLayout,
        refereshbtn: LinearLayout,
        productList: QuantityWisePriceDetails
    ) {
        if (isChecked) {
            val statusNew = productList.activeStatus
            Log.d("newstatusmain", "updateVisibility: $statusNew")

            if (statusNew == "A") {
                deleteLL.visibility = View.VISIBLE
                editLL.visibility = View.VISIBLE
                refereshbtn.visibility = View.GONE
                productList.activeStatus = "A" // Save back the updated status
            } else if (statusNew == "D") {
                deleteLL.visibility = View.GONE
                editLL.visibility = View.GONE
                refereshbtn.visibility = View.VISIBLE
                productList.activeStatus = "D" // Save back the updated status
            }
        } else {
            deleteLL.visibility = View.GONE
            editLL.visibility = View.GONE
            refereshbtn.visibility = View.GONE
        }
    }
    /**
     * Turns a timestamp shaped year-month-day'T'hour:minute:second into day-month-year. Empty or
     * unparsable text makes parse throw, and the catch returns empty text instead.
     */
    fun formatDate(dateString: String): String {
        // parse(String) reads from the start and may ignore trailing text, so a value with extra
        // characters after the seconds still formats.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date = inputFormat.parse(dateString)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.litem_wise_rec_card_product, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return newtemplateproduct.size
    }

    /**
     * Returns the item count, which is the index one past the last row. An empty list gives 0.
     */
    fun getLastPosition(): Int {
        return if (newtemplateproduct.isNotEmpty()) {
            newtemplateproduct.size
        } else {
            0
        }
    }

    /**
     * Out-of-range positions are ignored silently. notifyItemChanged rebinds only the replaced
     * row.
     */
    fun updateItemAt(position: Int, updatedItem: QuantityWisePriceDetails) {
        if (position >= 0 && position < newtemplateproduct.size) {
            newtemplateproduct[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * Empties the list in place, which is the caller's list too, and redraws every row.
     */
    fun clearData() {
        newtemplateproduct.clear()
        notifyDataSetChanged()
    }


    /**
     * Gson's default policy uses field names as JSON keys, so the capitalised names appear exactly
     * as written. ProdId is typed Any, so a present id keeps its own JSON type, while a null one
     * is written as an empty string.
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


    /**
     * Exports only ticked items, with each null field replaced by a default so every key is
     * present. FromQty and ToQty are truncated the same way the cards show them.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        val checkedItems = newtemplateproduct.filter { it.isChecked }

        val offerSummaries = checkedItems.map {
            OfferSummary(
                UniqueId = it.uniqueId ?: 0,
                ProdId = it.prodId ?: "",
                OfferId = it.offerId ?: 0,
                OfferFrom = it.offerFrom ?: "",
                OfferTo = it.offerTo ?: "",
                OfferType = it.offerType ?: "",
                OfferName = it.offerName ?: "",
                OfferAmt = it.offerAmt ?: 0.0,
                UOM = it.uom ?: 0,
                ActiveStatus = it.activeStatus ?: "",
                WeekWiseOffer = it.weekWiseOffer ?: emptyList(),
                LimitUsage = it.limitUsage ?: 0,
                FromQty = it.fromQty?.toInt() ?: 0,
                ToQty = it.toQty?.toInt() ?: 0
            )
        }
        /**
         * When nothing is ticked, the result is "[]".
         */
        return gson.toJson(offerSummaries)
    }


}
