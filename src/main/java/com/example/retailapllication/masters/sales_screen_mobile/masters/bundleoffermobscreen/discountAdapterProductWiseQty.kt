/*
 * Shows product offers with quantity ranges in a RecyclerView, where the user can tick rows, edit
 * or delete them, and export the ticked ones as JSON. Each bound row takes its product, quantity
 * range, date range and amount from an ItemWiseTemplate. Ticks are recorded twice: by position in
 * checkedItems and in each item's isChecked flag. A header checkbox supplied by the owner reads
 * ticked only when every row is ticked, and toggling it ticks or clears all rows. Edit and delete
 * buttons show only on ticked rows and pass the offer back through the callbacks, while removeItem
 * and updateItemAt let the owner change the list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ItemWiseTemplate
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * startingPosition offsets the numbering shown on each row, so a paged list can keep counting
 * across pages.
 */
class discountAdapterProductWiseQty(
    var newtemplateproduct: MutableList<ItemWiseTemplate>,
    private var startingPosition: Int,
    private var overallproductcheckbox: CheckBox,
    private val deleteCategory: (ItemWiseTemplate) -> Unit,
    private val editCategory: (ItemWiseTemplate, Int) -> Unit // Receives both offer and position
) : RecyclerView.Adapter<discountAdapterProductWiseQty.ViewHolder>() {
    private val checkedItems = mutableSetOf<Int>() // Stores positions of checked items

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
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.quantity_wise_discount_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offer = newtemplateproduct[position]
        holder.categoryName.visibility=View.GONE
        holder.productOnly.visibility=View.VISIBLE
        // With startingPosition 20, the row at position 0 is labelled "21. " followed by the
        // product name.
        holder.prodName.text = "${startingPosition + position + 1}. ${offer.productnames ?: ""}"
        holder.offerName.text = offer.offerName ?: ""

        var fromValue: String = offer.fromQty ?: ""
        var toValue: String = offer.toqty ?: ""
        holder.fromandTovalue.text = "$fromValue - $toValue"

        val fromDate = formatDate(offer.offerFrom ?: "")
        val toDate = formatDate(offer.offerTo ?: "")
        holder.range.text = "$fromDate - $toDate"

        val offerType = offer.offerType
        // toInt drops the fraction, so an offerAmt of 12.75 shows as 12, and a null amount shows
        // as 0.
        val offerAmtValue = offer.offerAmt?.toInt() ?: 0

        // "F" adds a rupee sign in front of the amount and "P" adds a percent sign after it, in
        // either case; any other type shows the bare number.
        when (offerType) {
            "F", "f" -> holder.offerValue.text = "₹ $offerAmtValue" // Fixed Offer Type
            "P", "p" -> holder.offerValue.text = "$offerAmtValue %"  // Percentage Offer Type
            else -> holder.offerValue.text = offerAmtValue.toString()
        }

        // Set checkbox state
        holder.checked.setOnCheckedChangeListener(null)
        // The old listener is removed first because recycled views keep it, and setting isChecked
        // would otherwise fire it with the previous row's position.
        holder.checked.isChecked = checkedItems.contains(position)
        updateVisibility(holder.checked.isChecked, holder.deleteLL, holder.editLL)
        // Called on every bind, so the header also re-attaches its own listener each time a row is
        // drawn.
        updateOverallCheckbox() // Ensure header checkbox updates when items change

        // The lambda captures the position at bind time, and checkedItems stays keyed by that
        // index until a rebind.
        holder.checked.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                checkedItems.add(position)
            } else {
                checkedItems.remove(position)
            }
            offer.isChecked = isChecked

            updateOverallCheckbox() // Update overall checkbox when an item is checked/unchecked
            updateVisibility(isChecked, holder.deleteLL, holder.editLL)
        }


        holder.deleteLL.setOnClickListener {
            deleteCategory(offer)

        }
        holder.editLL.setOnClickListener {
            editCategory(offer, position)
        }
    }

    /**
     * The header's listener is removed while its state is set, so syncing it does not tick or
     * clear every row.
     */
    private fun updateOverallCheckbox() {
        overallproductcheckbox.setOnCheckedChangeListener(null)
        // For example, 3 ticked out of 3 rows ticks the header, and 2 out of 3 unticks it.
        overallproductcheckbox.isChecked = checkedItems.size == newtemplateproduct.size
        overallproductcheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                for (i in newtemplateproduct.indices) {
                    checkedItems.add(i)
                    newtemplateproduct[i].isChecked = true
                }
            } else {
                checkedItems.clear()
                newtemplateproduct.forEach { it.isChecked = false }
            }
            // A full refresh is needed because every row's checkbox and button visibility may
            // change.
            notifyDataSetChanged()
        }
    }

    /**
     * Turns an ISO-style timestamp with seconds into day-month-year, and returns an empty string
     * for blank or unparseable input.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date = inputFormat.parse(dateString)
            // If parse returns null, the function returns an empty string at once instead of
            // formatting.
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            ""
        }
    }




    override fun getItemCount(): Int = newtemplateproduct.size

    private fun updateVisibility(isChecked: Boolean, deleteLL: LinearLayout, editLL: LinearLayout) {
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        editLL.visibility = visibility
        deleteLL.visibility = visibility
    }

    /**
     * Every row's label depends on the offset, so all rows are redrawn.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

    fun removeItem(offer: ItemWiseTemplate) {
        val position = newtemplateproduct.indexOf(offer)
        if (position != -1) {
            newtemplateproduct.removeAt(position)
            // checkedItems holds positions, so rows after the removed one are shifted down by one
            // to keep pointing at the same offers.
            val shifted = checkedItems.filter { it != position }.map { if (it > position) it - 1 else it }
            // For example, ticks {1, 3, 4} with position 3 removed become {1, 3}.
            checkedItems.clear()
            checkedItems.addAll(shifted)
            // The header is re-synced because removing a row changes the row count it compares
            // against.
            updateOverallCheckbox()
            notifyDataSetChanged()
        }
    }



    /**
     * Positions outside the list are ignored. checkedItems is left unchanged, and the new item's
     * own isChecked flag decides whether it is exported.
     */
    fun updateItemAt(position: Int, updatedItem: ItemWiseTemplate) {
        if (position >= 0 && position < newtemplateproduct.size) {
            newtemplateproduct[position] = updatedItem
            notifyItemChanged(position)
        }
    }
    /**
     * Export uses each item's isChecked flag, not checkedItems, and turns nulls into empty
     * strings, 0 or 0.0.
     */
    fun convertOfferListToJson():String{
        val gson = Gson()

        val checkedItemsList = newtemplateproduct
            .filter { it.isChecked }    .map { offer ->
                OfferSummary(
                    ProdId = offer.prodId ?: "",
                    OfferId = offer.offerId ?: 0,
                    OfferFrom = offer.offerFrom?:"",
                    OfferTo =  offer.offerTo?:"",
                    OfferType = offer.offerType?:"",
                    OfferName=offer.offerName?:"",
                    OfferAmt = offer.offerAmt?:0.0,
                    FromQty=offer.fromQty ?: "",
                    ToQty=offer.toqty ?: ""
                )
            }

        return gson.toJson(checkedItemsList)
    }


    /**
     * checkedItems is cleared too.
     */
    fun clearData() {
        // The list passed to the constructor is cleared in place, so any other holder of that same
        // list also sees it empty.
        newtemplateproduct.clear()
        checkedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Gson uses these property names as the JSON keys by default, so renaming a property changes
     * the exported field names.
     */
    data class OfferSummary(
        val ProdId: String,
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferName: String,
        val OfferAmt: Double,
        val FromQty: String,
        val ToQty: String

    )
}
