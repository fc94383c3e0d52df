/*
 * Shows a mutable list of item-wise offer templates as RecyclerView rows with a serial number,
 * product, offer name, reformatted date range, offer value, and minimum quantity and purchase.
 * Each row's checkbox writes back to the item's isChecked flag and shows or hides that row's edit
 * and delete controls. Edit and delete clicks go to the caller's callbacks, which can then call
 * removeItem or updateItemAt. convertOfferListToJson reads the same isChecked flags, so the boxes
 * ticked in the list decide which offers are serialised.
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer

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
 * The adapter keeps the list reference it is given, so removeItem, updateItemAt and clearData
 * change the caller's list too.
 */
class OfferAdapterProductWise(
    var newtemplateproduct: MutableList<ItemWiseTemplate>,
    private var startingPosition: Int,
    private var overallproductcheckbox: CheckBox,
    private val deleteCategory: (ItemWiseTemplate) -> Unit,
    private val editCategory: (ItemWiseTemplate, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapterProductWise.ViewHolder>() {


    private fun updateOverallCheckbox() {
    }

    /**
     * Looks up each row view once when the row is inflated, so binding only sets values on the
     * cached views.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var prodName: TextView = itemView.findViewById(R.id.prodName)
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var checked: CheckBox = itemView.findViewById(R.id.checked)
        var minquantity: TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase: TextView = itemView.findViewById(R.id.minpruchase)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.litem_wise_rec_card_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tempProduct = newtemplateproduct[position]

        // Set values
        holder.slNo.text = "${startingPosition + position + 1}"
        // A null name shows an empty cell rather than the text "null".
        holder.prodName.text = tempProduct.productnames ?: ""
        holder.offerName.text = tempProduct.offerName ?: ""
        // A null date is passed as "", which formatDate cannot parse, so the cell is left blank.
        holder.fromDate.text = formatDate(tempProduct.offerFrom ?: "")
        holder.toDate.text = formatDate(tempProduct.offerTo ?: "")

        // Display offer value with appropriate currency symbol
        val offerType = tempProduct.offerType
        // Only the displayed value is truncated, so 12.75 shows as 12. The JSON keeps the full
        // double.
        val offerAmt = tempProduct.offerAmt?.toInt() ?: 0

        // Only F and P, in either case, get a symbol. For example, type "p" with amount 10.0 shows
        // "10 %", and any other type shows the bare number.
        when (offerType) {
            "F", "f" -> holder.offerValue.text = "₹ ${offerAmt}"
            "P", "p" -> holder.offerValue.text = "${offerAmt} %"
            else -> holder.offerValue.text = "${offerAmt}"
        }

        // Handle minimum quantity
        val minquantity = tempProduct.minquantity?.toIntOrNull()?.toString() ?: "-"
        // A quantity stored as "5.0" fails toIntOrNull and shows "-", while minimum purchase
        // accepts decimals.
        holder.minquantity.text = minquantity

        // Handle minimum purchase
        val minpurchase = tempProduct.minpurchase?.toDoubleOrNull()?.toInt()?.toString() ?: "-"
        // A value of "499.99" is parsed as a double and truncated, so it shows 499.
        holder.minpruchase.text = minpurchase

        // Detach the recycled holder's old listener so it doesn't update the previous item
        holder.checked.setOnCheckedChangeListener(null)

        // Set initial checkbox state based on item-level isChecked
        if (tempProduct.isChecked) {
            holder.checked.isChecked = true
            updateVisibility(true, holder.deleteLL, holder.editLL)
        } else {
            holder.checked.isChecked = false
            updateVisibility(false, holder.deleteLL, holder.editLL)
        }

        // The listener is attached after the initial state is set above, so that programmatic
        // change does not write back to the item or fire this listener.
        holder.checked.setOnCheckedChangeListener { _, isChecked ->
            tempProduct.isChecked = isChecked
            updateVisibility(isChecked, holder.deleteLL, holder.editLL)
        }

        holder.deleteLL.setOnClickListener {
            // The flag is cleared before the callback runs, so the item drops out of the JSON even
            // if the caller keeps it in the list.
            tempProduct.isChecked = false
            deleteCategory(tempProduct)
        }
        holder.editLL.setOnClickListener {
            // The position is captured at bind time. removeItem and clearData rebind every row,
            // which keeps it in step with the list.
            editCategory(tempProduct, position)
        }

    }

    /**
     * Turns yyyy-MM-dd'T'HH:mm:ss into dd-MM-yyyy. parse reads from the start of the text, so
     * extra trailing characters such as fractional seconds are ignored. Empty or malformed input
     * throws, and the catch returns "".
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val date = inputFormat.parse(dateString)
            if (date != null) outputFormat.format(date) else ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int {
        return newtemplateproduct.size
    }

    private fun updateVisibility(
        isChecked: Boolean,
        deleteLL: LinearLayout,
        editLL: LinearLayout
    ) {
        // GONE, rather than INVISIBLE, makes the hidden controls take no space in the row.
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        editLL.visibility = visibility
        deleteLL.visibility = visibility
    }

    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        // Every row is rebound, so all visible serial numbers are recomputed from the new offset.
        notifyDataSetChanged()
    }

    fun removeItem(offer: ItemWiseTemplate) {
        // Finds the first element equal to offer. If nothing matches, the method does nothing.
        val position = newtemplateproduct.indexOf(offer)
        if (position != -1) {
            newtemplateproduct.removeAt(position)
            notifyDataSetChanged()
        }
    }

    fun updateItemAt(position: Int, updatedItem: ItemWiseTemplate) {
        // An out-of-range position is ignored without an error.
        if (position in 0 until newtemplateproduct.size) {
            newtemplateproduct[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * Only checked items are serialised. Null fields become "" or 0, and the amount is sent
     * whole. With nothing checked, the result is "[]".
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        // Get list of checked items
        val checkedItemsList = newtemplateproduct.filter { it.isChecked }

        // Map to Offer summary list
        val offerSummaries = checkedItemsList.map {
            // A null OfferId is sent as 0.
            OfferSummary(
                ProdId = it.prodId ?: "",
                OfferId = it.offerId ?: 0,
                OfferFrom = it.offerFrom ?: "",
                OfferTo = it.offerTo ?: "",
                OfferType = it.offerType ?: "",
                OfferName = it.offerName ?: "",
                OfferAmt = it.offerAmt ?: 0.0,
                MinQty = it.minquantity ?: "",
                MinPurchase = it.minpurchase ?: ""
            )
        }

        // Gson uses the property names of OfferSummary as JSON keys, so renaming those properties
        // changes the output format.
        return gson.toJson(offerSummaries)
    }

    // Data class to hold offer summary
    data class OfferSummary(
        val ProdId: String,
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferName: String,
        val OfferAmt: Double,
        val MinQty: Any,
        val MinPurchase: Any
    )

    fun clearData() {
        /**
         * This clears the caller's list as well, because it is the same object.
         */
        newtemplateproduct.clear()
        notifyDataSetChanged()
    }
}
