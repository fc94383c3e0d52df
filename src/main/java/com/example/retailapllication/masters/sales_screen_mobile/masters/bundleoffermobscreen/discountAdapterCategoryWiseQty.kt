/*
 * Displays category-wise quantity discount offers as RecyclerView rows and can serialize the same
 * list to JSON. The adapter holds the mutable offer list. onBindViewHolder fills one row per
 * ItemWiseTemplate and passes edit and delete taps back through the constructor callbacks. The
 * caller can then change the list with removeItem, updateItemAt or clearData, each of which
 * notifies the RecyclerView. Row numbers are offset by startingPosition, and
 * updateStartingPosition changes it for every row at once.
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

class discountAdapterCategoryWiseQty(
    var newtemplateoffer: MutableList<ItemWiseTemplate>,
    private var startingPosition: Int,
    private val deleteCategory: (ItemWiseTemplate) -> Unit,
    private val editCategory: (ItemWiseTemplate, Int) -> Unit  // Accept position for updating
) : RecyclerView.Adapter<discountAdapterCategoryWiseQty.ViewHolder>() {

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
        val offer = newtemplateoffer[position]
        // The product section is hidden and the category label shown, so each row reads as a
        // category offer.
        holder.productOnly.visibility = View.GONE
        holder.categoryName.visibility = View.VISIBLE
        // Numbering is one-based and offset by startingPosition: with startingPosition 10, the
        // first row shows "11. ".
        val newPosition = startingPosition + position + 1
        holder.categoryName.text = "$newPosition. " + (offer.prodCatName ?: "")

        // Populate views
        holder.offerName.text = offer.offerName ?: ""

        // Missing quantities become empty text, so a row with only toqty 5 reads " - 5".
        val fromQty = offer.fromQty ?: ""
        val toqty = offer.toqty ?: ""
        holder.fromandTovalue.text = "$fromQty - $toqty"

        // formatDate returns "" for missing or unparsable values, so the range can read " - ".
        val fromdate = formatDate(offer.offerFrom ?: "")
        val todate = formatDate(offer.offerTo ?: "")
        holder.range.text = "$fromdate - $todate"
        // toInt truncates the amount: 12.75 becomes 12, shown as "₹ 12" for F or "12 %" for P.
        val value = offer.offerAmt?.toInt() ?: 0
        // F and P match in either case. A null or any other type shows the bare number.
        when (offer.offerType) {
            "F", "f" -> {
                holder.offerValue.text = "₹ $value"
            }
            "P", "p" -> {
                holder.offerValue.text = "$value %"
            }
            else -> {
                holder.offerValue.text = "$value"
            }
        }
        holder.deleteLL.setOnClickListener{
            deleteCategory(offer)
        }
        holder.editLL.setOnClickListener{
            // The position passed here is the one captured at bind time, which is the index
            // updateItemAt expects.
            editCategory(offer, position)
        }
    }

    /**
     * Parses a timestamp like yyyy-MM-ddTHH:mm:ss and reformats it as dd-MM-yyyy. Text the input
     * pattern cannot parse, or a null parse result, yields "".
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

    /**
     * The JSON carries one OfferSummary per row in list order, replacing nulls with 0 or empty
     * strings and sending OfferAmt whole.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val simplifiedList = newtemplateoffer.map {
            OfferSummary(
                OfferId = it.offerId ?: 0,
                OfferFrom = it.offerFrom ?: "",
                OfferTo = it.offerTo ?: "",
                OfferType = it.offerType ?: "",
                OfferAmt = it.offerAmt ?: 0.0,
            ProdCat = it.prodCat ?: 0,
            FromQty = it.fromQty ?: "",
            ToQty = it.toqty ?: ""
            )
        }
        return gson.toJson(simplifiedList)
    }
    /**
     * Property names are capitalized, so Gson writes keys such as OfferId and FromQty exactly as
     * declared.
     */
    data class OfferSummary(
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferAmt: Double,
        val ProdCat: Int,
        val FromQty : String,
        val ToQty : String
        )


    override fun getItemCount(): Int {
        return newtemplateoffer.size

    }
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

    /*
     *  User Defined methods
     ****************************/
    public fun removeItem(offer: ItemWiseTemplate) {
        // Removes the first element equal to offer. The whole list is still refreshed even when
        // nothing was removed.
        newtemplateoffer.remove(offer)
        notifyDataSetChanged()
    }

    fun updateItemAt(position: Int, updatedItem: ItemWiseTemplate) {
        // An out-of-range position is ignored, and no update or refresh happens.
        if (position in 0 until newtemplateoffer.size) {
            newtemplateoffer[position] = updatedItem
            notifyItemChanged(position) // Refresh the specific item
        }
    }

    public fun clearData() {
        // Clears the list object passed in, so any caller holding the same list sees it emptied as
        // well.
        newtemplateoffer.clear()
        notifyDataSetChanged()
    }

}
