/*
 * Shows a mutable list of item-wise category offers as cards in a RecyclerView, numbering rows
 * from a settable offset and formatting dates, amounts and minimums for display. The list passed
 * in is used directly, so removeItem, updateItemAt and clearData also change the caller's list.
 * Taps on delete and edit go back through the two lambdas, and edit also passes the row position
 * for a later updateItemAt. convertOfferListToJson turns the current list into OfferSummary JSON.
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer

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

class OfferAdapterCategoryWise(
    var newtemplateoffer: MutableList<ItemWiseTemplate>,  // Make sure it's mutable
    private var startingPosition: Int,  // Track the starting position

    private val deleteCategory: (ItemWiseTemplate) -> Unit,
    private val editCategory: (ItemWiseTemplate, Int) -> Unit) :
    RecyclerView.Adapter<OfferAdapterCategoryWise.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        var minquantity: TextView =itemView.findViewById(R.id.minquantity)
        var minpruchase: TextView =itemView.findViewById(R.id.minpruchase)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With startingPosition 10, the row at position 0 shows serial 11.
        val offer = newtemplateoffer[position]

        // Update sl no with the new starting position
        holder.slNo.text = (startingPosition + position + 1).toString()
        holder.categoryName.text = offer.prodCatName ?: ""
        holder.offerName.text = offer.offerName ?: ""
        holder.fromDate.text = formatDate(offer.offerFrom ?: "")
        holder.toDate.text = formatDate(offer.offerTo ?: "")

        val type = offer.offerType
        // offerAmt is truncated, so 12.75 shows as 12, and null shows as 0.
        val value = offer.offerAmt?.toInt() ?: 0
        // Null or unknown types fall to the bare number.
        when (type) {
            "F", "f" -> holder.offerValue.text = "₹ $value"
            "P", "p" -> holder.offerValue.text = "$value %"
            else -> holder.offerValue.text = value.toString() // fallback
        }

        // A quantity such as "2.5" fails toIntOrNull and shows "-".
        val minQty=offer.minquantity?.toIntOrNull()
        // Purchase is parsed as a Double and then truncated, so "499.90" shows 499, while null or
        // unparseable text shows "-".
        val minPurchase=(offer.minpurchase?.toDoubleOrNull())?.toInt()
            holder.minquantity.text = minQty?.toString() ?: "-"
            holder.minpruchase.text = minPurchase?.toString() ?: "-"

        holder.deleteLL.setOnClickListener {
            deleteCategory(offer)
        }

        holder.editLL.setOnClickListener {
            // The position is captured at bind time, and the caller uses it to write back via
            // updateItemAt.
            editCategory(offer, position)
        }
    }

    /**
     * A "yyyy-MM-dd'T'HH:mm:ss" value is reformatted as day-month-year, and empty or non-matching
     * input gives "" instead of throwing.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    override fun getItemCount(): Int = newtemplateoffer.size

    // Update the starting position used for serial numbers
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        // Every visible serial number shifts, so all rows are rebound.
        notifyDataSetChanged()
    }

    fun removeItem(offer: ItemWiseTemplate) {
        // This removes only the first element equal to offer and does nothing if there is none; a
        // full rebind renumbers the rows that follow.
        newtemplateoffer.remove(offer)
        notifyDataSetChanged()
    }


    fun updateItemAt(position: Int, updatedItem: ItemWiseTemplate) {
        // Positions out of range are ignored without an error.
        if (position >= 0 && position < newtemplateoffer.size) {
            newtemplateoffer[position] = updatedItem
            notifyItemChanged(position)
        }
    }


    /**
     * Null ids, dates, types and amounts become 0, "" or 0.0, and the minimums are sent as their
     * raw strings.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        // Map each offer to a summary, with OfferAmt sent whole
        val offerList = newtemplateoffer.map {
            OfferSummary(
                OfferId = it.offerId ?: 0,
                OfferFrom = it.offerFrom ?: "",
                OfferTo = it.offerTo ?: "",
                OfferType = it.offerType ?: "",
                OfferAmt = it.offerAmt ?: 0.0,
                ProdCat = it.prodCat ?: 0,
                MinQty=it.minquantity ?: "",
                MinPurchase=it.minpurchase ?:""


            )
        }

        return gson.toJson(offerList)
    }

    fun clearData() {
        // This empties the shared list itself, not a copy.
        newtemplateoffer.clear()
        notifyDataSetChanged()
    }
    /**
     * Gson uses these capitalized field names as the JSON keys.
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
