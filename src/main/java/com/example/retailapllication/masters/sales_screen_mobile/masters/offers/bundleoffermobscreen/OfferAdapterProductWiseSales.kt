/*
 * Shows a list of item-wise offer templates in a RecyclerView and lets the user select some of
 * them for export. Each row shows a number offset by startingPosition, the product and offer
 * names, the offer's date range and its value formatted by offer type. Each row's checkbox sets
 * that item's isChecked flag, which shows or hides the row's edit and delete buttons and decides
 * which items convertOfferListToJson exports. The caller owns the list, and removeItem,
 * updateItemAt and clearData change it in place and then refresh the view.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen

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
 * The list is held by reference, so changes made here are seen by whoever passed it in;
 * startingPosition only shifts the displayed numbers, so 20 makes the first row read "21.".
 */
class OfferAdapterProductWiseSales(
    var newtemplateproduct: MutableList<ItemWiseTemplate>,
    private var startingPosition: Int,
    private val deleteCategory: (ItemWiseTemplate) -> Unit,
    private val editCategory: (ItemWiseTemplate, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapterProductWiseSales.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card_category_sales, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product: ItemWiseTemplate = newtemplateproduct[position]

        // Set product name with numbering
        holder.categoryName.visibility =View.GONE
        // Every row is a product row, so the category heading in the shared layout is always
        // hidden.
        holder.productOnly.visibility =View.VISIBLE

            // With startingPosition 10 and position 2 this reads "13. name", and a null name
            // leaves "13. ".
            holder.prodName.text = "${startingPosition + position + 1}. ${product.productnames ?: ""}"
            holder.offerName.text = "${product.offerName ?: ""}"

            // formatDate returns "" for a null or unparseable date, so the range can show as " -
            // ".
            val fromdate =  formatDate(product.offerFrom ?: "")
            val todate =  formatDate(product.offerTo ?: "")

            holder.range.text =   "$fromdate" +" - "+ "$todate"

        val offerType = product.offerType
        // toInt drops the fraction for display, so 12.75 shows as 12 and null shows as 0.
        val offerAmount = (product.offerAmt ?: 0.0).toInt()

        // F or f gets a rupee prefix, P or p gets a percent suffix, and any other type, including
        // null, shows the bare number.
        when (offerType) {
            "F", "f" -> holder.offerValue.text = "₹ ${offerAmount}"
            "P", "p" -> holder.offerValue.text = "${offerAmount} %"
            else -> holder.offerValue.text = "${offerAmount}"
        }

        // Handle checkbox state: the box shows the item's own flag, which the JSON export reads
        holder.checked.setOnCheckedChangeListener(null)
        // The old listener is cleared first so that setting the box for a recycled holder does not
        // write into the item it showed before.
        holder.checked.isChecked = product.isChecked
        updateVisibility(holder.checked.isChecked, holder.deleteLL, holder.editLL)

        // Checkbox listener
        holder.checked.setOnCheckedChangeListener { _, isChecked ->
            product.isChecked = isChecked
            // The listener is bound to this row's item and only toggles this row's buttons, so no
            // rebind is needed.
            updateVisibility(isChecked, holder.deleteLL, holder.editLL)
        }

        // Set listeners for delete and edit actions
        holder.deleteLL.setOnClickListener {
            // The row is not removed here; removeItem does that.
            deleteCategory(product)
        }

        // The bound position matches the index that updateItemAt expects.
        holder.editLL.setOnClickListener {
            // Pass the position of the item being edited
            editCategory(product, position)
        }
    }

    override fun getItemCount(): Int = newtemplateproduct.size

    private fun updateVisibility(isChecked: Boolean, deleteLL: LinearLayout, editLL: LinearLayout) {
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        editLL.visibility = visibility
        deleteLL.visibility = visibility
    }

    /**
     * Every row's label depends on the offset, so the whole list is refreshed.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged() // Refresh the RecyclerView when the starting position is updated
    }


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

    /**
     * Removes the first element that equals the offer, and does nothing if there is none.
     */
    fun removeItem(offer: ItemWiseTemplate) {
        val index = newtemplateproduct.indexOf(offer)
        if (index != -1) {
            newtemplateproduct.removeAt(index)
            notifyDataSetChanged()
        }
    }

    /**
     * Positions out of range are ignored, and only the replaced row is rebound.
     */
    fun updateItemAt(position: Int, updatedItem: ItemWiseTemplate) {
        if (position >= 0 && position < newtemplateproduct.size) {
            newtemplateproduct[position] = updatedItem
            notifyItemChanged(position)
        }
    }


    /**
     * Only items whose isChecked flag is set are serialized, so an empty selection yields "[]".
     * Null ids and dates become 0 or empty strings, and amounts are sent whole, so 12.75 is
     * sent as 12.75.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val checkedItemsList = newtemplateproduct.filter { it.isChecked }

        val offerSummaries = checkedItemsList.map { offer ->
            OfferSummary(
                ProdId = offer.prodId ?: "",
                OfferId = offer.offerId ?: 0,
                OfferFrom = offer.offerFrom ?: "",
                OfferTo = offer.offerTo ?: "",
                OfferType = offer.offerType ?: "",
                OfferName = offer.offerName ?: "",
                OfferAmt = (offer.offerAmt ?: 0.0),
                MinQty = offer.minquantity ?: "",
                MinPurchase = offer.minpurchase ?: ""
            )
        }

        // Gson names the JSON keys after the OfferSummary properties, so they come out as ProdId,
        // OfferId and so on.
        return gson.toJson(offerSummaries)

    }

    /**
     * Expects a date-time string with no zone and returns the day-month-year part; any parse error
     * gives "".
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            // A null parse result also returns "".
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * MinQty and MinPurchase are typed Any, so they keep whatever type the template holds, with ""
     * in place of null.
     */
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
         * The caller's list is cleared as well, because it is the same object.
         */
        newtemplateproduct.clear()
        notifyDataSetChanged()
    }

}
