/*
 * Shows a list of quantity-wise category offers in a RecyclerView, one card per item with a serial
 * number, category, offer name, quantity range, reformatted dates and a value whose prefix depends
 * on the offer type. Delete and edit taps go to the callbacks passed in, and the caller then
 * changes the list through removeItem, updateItemAt or clearData, each of which notifies the view.
 * Serial numbers are offset by startingPosition so they can continue from earlier rows.
 * convertOfferListToJson maps the same list to OfferSummary rows and serializes them with Gson.
 */
package com.example.retailapllication.masters.Offers.QuantityWiseOffer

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
 * The list is kept by reference, so removeItem, updateItemAt and clearData also change the list
 * object the caller passed in.
 */
class OfferAdapterCategoryWiseQty(
    var newtemplateoffer: MutableList<ItemWiseTemplate>,
    private var startingPosition: Int,
    private val deleteCategory: (ItemWiseTemplate) -> Unit,
    private val editCategory: (ItemWiseTemplate, position: Int) -> Unit // Pass position
) : RecyclerView.Adapter<OfferAdapterCategoryWiseQty.ViewHolder>() {

    /**
     * Gson uses property names as JSON keys by default, so these capitalized names are the keys in
     * the output.
     */
    data class OfferSummary(
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferAmt: Double,
        val ProdCat: Int,
        val FromQty: String,
        val ToQty: String
    )

    /**
     * Each view is looked up once when the card is inflated and reused on every later bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        var offerfromqty: TextView = itemView.findViewById(R.id.offerfromqty)
        var offertoqty: TextView = itemView.findViewById(R.id.offertoqty)
        var view1offer: View = itemView.findViewById(R.id.view1offer)
        var view2offer: View = itemView.findViewById(R.id.view2offer)
        var minquantity: TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase: TextView = itemView.findViewById(R.id.minpruchase)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Visibility is set on every bind so a recycled card always shows the quantity range and
        // its dividers and hides the minimum quantity and minimum purchase fields.
        holder.offerfromqty.visibility = View.VISIBLE
        holder.offertoqty.visibility = View.VISIBLE
        holder.view1offer.visibility = View.VISIBLE
        holder.view2offer.visibility = View.VISIBLE
        holder.minquantity.visibility = View.GONE
        holder.minpruchase.visibility = View.GONE
        val offer = newtemplateoffer[position]
        // With startingPosition 10, the first row (position 0) shows "11".
        holder.slNo.text = (startingPosition + position + 1).toString()  // Numbering continues dynamically
        holder.categoryName.text = offer.prodCatName ?: ""
        holder.offerName.text = offer.offerName ?: ""
        holder.offerfromqty.text = offer.fromQty ?: ""
        holder.offertoqty.text = offer.toqty ?: ""
        holder.fromDate.text = formatDate(offer.offerFrom ?: "")
        holder.toDate.text = formatDate(offer.offerTo ?: "")
        val offerType = offer.offerType
        // The amount is truncated toward zero for display, so 12.75 shows as 12, and a null amount
        // shows as 0.
        val offerValue = offer.offerAmt?.toInt() ?: 0
        // Type F or f gives "₹ 12", P or p gives "12 %", and any other type, including null, gives
        // just "12".
        holder.offerValue.text = when (offerType) {
            "F", "f" -> "\u20b9 $offerValue"
            "P", "p" -> "$offerValue %"
            else -> offerValue.toString()
        }
        holder.deleteLL.setOnClickListener { deleteCategory(offer) }
        // The position is captured when the row is bound; removeItem and clearData rebind every
        // row, so the captured positions are refreshed.
        holder.editLL.setOnClickListener { editCategory(offer, position) }

    }

    /**
     * Expects text in the form yyyy-MM-dd'T'HH:mm:ss and rewrites it as dd-MM-yyyy; empty or
     * unparseable input throws inside the try and yields "".
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            ""
        }
    }


    override fun getItemCount(): Int = newtemplateoffer.size

    /**
     * The offset changes the number on every row, so the whole list is rebound.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

    /**
     * Removes only the first element equal to the given offer; if none matches, the list stays the
     * same but the view is still refreshed.
     */
    fun removeItem(offer: ItemWiseTemplate) {
        newtemplateoffer.remove(offer)
        notifyDataSetChanged()
    }

    /**
     * A position outside the list is ignored without error; otherwise only that one row is
     * redrawn.
     */
    fun updateItemAt(position: Int, updatedItem: ItemWiseTemplate) {
        if (position in 0 until newtemplateoffer.size) {
            newtemplateoffer[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * Nulls are replaced by 0 or "" so every field is present in the JSON, and the amount is
     * sent whole.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val offerSummaries = newtemplateoffer.map { template ->
            OfferSummary(
                OfferId = template.offerId ?: 0,
                OfferFrom = template.offerFrom ?: "",
                OfferTo = template.offerTo ?: "",
                OfferType = template.offerType ?: "",
                OfferAmt = template.offerAmt ?: 0.0,
                ProdCat = template.prodCat ?: 0,
                FromQty = template.fromQty ?: "",
                ToQty = template.toqty ?: ""
            )
        }
        // Produces a JSON array in list order, which is "[]" when the list is empty.
        return gson.toJson(offerSummaries)
    }


    /**
     * Empties the shared list, so the caller's list is cleared as well.
     */
    fun clearData() {
        newtemplateoffer.clear()
        notifyDataSetChanged()
    }


}
