/*
 * Shows a page of quantity-band product offers in a RecyclerView, each row with serial number,
 * product, offer name, quantity range, dates and a formatted value, and lets the user tick rows.
 * Tick state is kept in two places: the adapter's set of row positions drives the row checkbox,
 * the edit and delete buttons and the master checkbox, while each item's isChecked flag is what
 * convertOfferListToJson reads. Binding rewires both the row checkbox and the master checkbox
 * listener. removeItem, clearData and updateStartingPosition keep positions and numbering in step
 * after the host changes the list, and edit and delete go back to the host through the two
 * callbacks.
 */
package com.example.retailapllication.masters.Offers.QuantityWiseOffer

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

class OfferAdapterProductWiseQty(
    var newtemplateproduct: MutableList<ItemWiseTemplate>,
    private var startingPosition: Int,
    private var overallproductcheckbox: CheckBox,
    private val deleteCategory: (ItemWiseTemplate) -> Unit,
    private val editCategory: (ItemWiseTemplate, position: Int) -> Unit
) : RecyclerView.Adapter<OfferAdapterProductWiseQty.ViewHolder>() {

    /**
     * Holds positions, not items, of ticked rows, so every removal must shift the later positions
     * down, as removeItem does.
     */
    private val checkedItems: MutableSet<Int> = mutableSetOf()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var prodName: TextView = itemView.findViewById(R.id.prodName)
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var checked: CheckBox = itemView.findViewById(R.id.checked)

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
            .inflate(R.layout.litem_wise_rec_card_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row shows the quantity range and hides the minimum-quantity and minimum-purchase
        // fields, and this is reset on every bind because holders are recycled.
        holder.offerfromqty.visibility = View.VISIBLE
        holder.offertoqty.visibility = View.VISIBLE
        holder.view1offer.visibility = View.VISIBLE
        holder.view2offer.visibility = View.VISIBLE
        holder.minquantity.visibility = View.GONE
        holder.minpruchase.visibility = View.GONE
        val templateproductt = newtemplateproduct[position]
        // Serial numbers continue across pages: with startingPosition 20, the first row reads 21.
        holder.slNo.text = (startingPosition + position + 1).toString()
        holder.prodName.text = templateproductt.productnames ?: ""
        holder.offerName.text = templateproductt.offerName ?: ""
        holder.offerfromqty.text = templateproductt.fromQty ?: ""
        holder.offertoqty.text = templateproductt.toqty ?: ""
        holder.fromDate.text = formatDate(templateproductt.offerFrom ?: "")
        holder.toDate.text = formatDate(templateproductt.offerTo ?: "")

        // Handle offer value display
        val offerType = templateproductt.offerType
        val offerAmt =
            templateproductt.offerAmt?.toInt() ?: 0 // offerAmt is a Double, shown as a whole number

        // Type matching ignores case for f and p: an offerAmt of 12.9 with type "P" shows "12 %",
        // and any other type shows the bare number.
        when (offerType) {
            "f", "F" -> holder.offerValue.text = "₹ $offerAmt"
            "p", "P" -> holder.offerValue.text = "$offerAmt %"
            else -> holder.offerValue.text = offerAmt.toString() // Default case
        }

        // The old listener is detached before isChecked is set, so restoring a recycled row's
        // state does not fire the previous row's listener and change checkedItems.
        holder.checked.setOnCheckedChangeListener(null)
        holder.checked.isChecked = checkedItems.contains(position)
        updateVisibility(holder.checked.isChecked, holder.deleteLL, holder.editLL)
        updateOverallCheckbox()
        holder.checked.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                checkedItems.add(position)
            } else {
                checkedItems.remove(position)
            }
            // Keeps the item flag in step with the position set, because the JSON export filters
            // on the flag only.
            templateproductt.isChecked = isChecked
            updateOverallCheckbox()
            updateVisibility(isChecked, holder.deleteLL, holder.editLL)
        }
        // Ticking the master box marks every index and every item, and unticking clears both.
        // Either way, all rows are then rebound.
        overallproductcheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                newtemplateproduct.indices.forEach { checkedItems.add(it) }
            } else {
                checkedItems.clear()
            }
            newtemplateproduct.forEach { it.isChecked = isChecked }
            notifyDataSetChanged()
        }
        holder.deleteLL.setOnClickListener {
            deleteCategory(templateproductt)
        }

        holder.editLL.setOnClickListener {
            editCategory(templateproductt, position)
        }
    }

    /**
     * Sets the master box to checked only when the set holds as many positions as there are rows.
     * Its listener is detached first so this sync does not itself tick or clear all rows. With an
     * empty list and an empty set, it comes out checked.
     */
    private fun updateOverallCheckbox() {
        overallproductcheckbox.setOnCheckedChangeListener(null)
        overallproductcheckbox.isChecked = checkedItems.size == newtemplateproduct.size
        overallproductcheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                newtemplateproduct.indices.forEach { checkedItems.add(it) }
            } else {
                checkedItems.clear()
            }
            newtemplateproduct.forEach { it.isChecked = isChecked }
            notifyDataSetChanged()
        }
    }

    /**
     * Parses a timestamp with date, T and time but no zone, and returns it as day-month-year.
     * Empty or malformed text, or a null parse, gives an empty string.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString)
            if (date != null) {
                outputFormat.format(date)
            } else {
                ""
            }

        } catch (e: Exception) {

            ""
        }
    }


    override fun getItemCount(): Int = newtemplateproduct.size

    /**
     * Edit and delete are shown only on ticked rows.
     */
    private fun updateVisibility(isChecked: Boolean, deleteLL: LinearLayout, editLL: LinearLayout) {
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        editLL.visibility = visibility
        deleteLL.visibility = visibility
    }

    /**
     * Every row is rebound, since all serial numbers move.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

    /**
     * Removes the first equal item and closes the gap in the tick positions: with ticks at 1, 3
     * and 4, removing index 3 leaves 1 and 3.
     */
    fun removeItem(offer: ItemWiseTemplate) {
        val index = newtemplateproduct.indexOf(offer)
        if (index != -1) {
            newtemplateproduct.removeAt(index)
            checkedItems.remove(index)
            val shifted = checkedItems.map { if (it > index) it - 1 else it }
            checkedItems.clear()
            checkedItems.addAll(shifted)
            updateOverallCheckbox()
            notifyDataSetChanged()
        }
    }

    /**
     * Positions out of range are ignored. The position set is left unchanged, so the row keeps its
     * on-screen tick while export uses the new item's own isChecked.
     */
    fun updateItemAt(position: Int, updatedItem: ItemWiseTemplate) {
        if (position >= 0 && position < newtemplateproduct.size) {
            newtemplateproduct[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * Builds a JSON array of only the items whose isChecked flag is set, with the OfferSummary
     * property names as keys.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        // Filter checked items and map to a simplified structure
        val checkedItems = newtemplateproduct.filter { it.isChecked }

        // Null fields become empty strings or 0 so each JSON entry has every key. OfferAmt is
        // sent whole.
        val offerSummaries = checkedItems.map { offer ->
            OfferSummary(
                ProdId = offer.prodId ?: "",
                OfferId = offer.offerId ?: 0,
                OfferFrom = offer.offerFrom ?: "",
                OfferTo = offer.offerTo ?: "",
                OfferType = offer.offerType ?: "",
                OfferName = offer.offerName ?: "",
                OfferAmt = offer.offerAmt ?: 0.0,
                FromQty = offer.fromQty ?: "",
                ToQty = offer.toqty ?: ""
            )
        }

        return gson.toJson(offerSummaries)
    }

    // Define a data class to represent the summary of each offer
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

    /**
     * Empties both the list the adapter was given and the tick positions, then rebinds so the view
     * shows no rows.
     */
    fun clearData() {
        newtemplateproduct.clear()
        checkedItems.clear()
        notifyDataSetChanged()
    }

}
