/*
 * Binds a mutable list of OfferDetail entries to RecyclerView rows, each showing the offer name,
 * numbered category, date range and value, and lets the user switch a row between active ("A") and
 * deactivated ("D"). The delete and refresh buttons write the status straight into the OfferDetail
 * held in the list, so convertOfferListToJson later serializes those edits along with the other
 * fields. Edit taps go out through the editCategory callback. The caller can push a changed item
 * back with updateItemAt, and clearData empties the list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.OfferDetail
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The list is kept by reference, so updateItemAt and clearData also change the list the caller
 * passed in.
 */
class OfferAdapterCategoryWiseNewSales(
    var newtemplateoffernew: MutableList<OfferDetail>,
    private val editCategory: (OfferDetail, Int) -> Unit

) : RecyclerView.Adapter<OfferAdapterCategoryWiseNewSales.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card_category_sales, parent, false)
        return ViewHolder(view)
    }

    /**
     * Rows are recycled, so every bind re-sets visibilities and re-attaches all three click
     * listeners to this position's item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categorylist = newtemplateoffernew[position]
        holder.categoryName.visibility = View.VISIBLE
        holder.productOnly.visibility = View.GONE
        holder.offerName.text = "${categorylist.offerName ?: ""}"
        // Position 0 with prodCatName "Snacks" shows "1. Snacks", and a null name shows "1. ".
        holder.categoryName.text = "${position+1}. ${categorylist.prodCatName ?: ""}"

        val offerType:String?=categorylist.offerType
        // offerAmt is truncated to a whole number, so 12.75 is shown as 12 and null as 0; the JSON
        // summary sends it whole.
        val offerValue:Int=categorylist.offerAmt?.toInt()?:0
        // formatDate gives "" for a null or unparsable date, so a missing start shows as " - "
        // followed by the end date.
        val fromdate:String=formatDate(categorylist.offerFrom ?:"")
        val todate:String=formatDate(categorylist.offerTo ?:"")
        holder.range.setText(fromdate +" "+"-"+" "+todate)
        // "F" puts a currency sign before the number, so 12 shows as "₹ 12". "P" shows "12 %". Any
        // other type, null included, shows the bare number.
        when(offerType){
            "F","f"->{holder.offerValue.setText("\u20B9"+" "+offerValue)}
            "P","p" ->{  holder.offerValue.setText(offerValue.toString() +" "+"%")}
            else ->{   holder.offerValue.setText(offerValue.toString())}
        }

        val status=categorylist.activeStatus
        Log.d("activestatus", "onBindViewHolder: ${status}")
        if(status=="A")
        {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            categorylist.activeStatus = "A"
        }
        else if(status=="D")
        {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            categorylist.activeStatus ="D"
        }
        // Mark the offer as deactivated on the click; the item stays in the list
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            // Writing the status into the list item keeps the deactivation across rebinds and
            // sends it out in the JSON summary. No notify call is needed because the visibilities
            // are switched here.
            categorylist.activeStatus ="D"

        }

        // Mirror of delete: re-activates the same list item and restores the edit and delete
        // buttons.
        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            categorylist.activeStatus ="A"

        }

        holder.editLL.setOnClickListener {
            // Passes the position captured at bind time, which is the value updateItemAt expects
            // back.
            editCategory(categorylist, position)

        }
    }

    /**
     * Input must start with the yyyy-MM-dd'T'HH:mm:ss pattern, and the result is day-month-year
     * joined by dashes. SimpleDateFormat is lenient by default, so an out-of-range month rolls
     * into the next year instead of failing.
     */
    fun formatDate(dateString: String): String {
        // Define the input format
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        // Define the output format
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // Parse and format the date
        return try {
            val date = inputFormat.parse(dateString)
            // A null parse result makes the whole function return "".
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            "" // Return an empty string if parsing fails
        }
    }
    override fun getItemCount(): Int {
      return newtemplateoffernew.size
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


    }
    /**
     * Returns the item count, which is one past the last index. Three items give 3, and an empty
     * list gives 0, the same as its size.
     */
    fun getLastPosition(): Int {
        return if (newtemplateoffernew.isNotEmpty()) newtemplateoffernew.size  else 0
    }
    /**
     * An out-of-range position is ignored. A valid one replaces the item and redraws only that
     * row.
     */
    fun updateItemAt(position: Int, updatedItem: OfferDetail) {
        if (position >= 0 && position < newtemplateoffernew.size) {
            newtemplateoffernew[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /// to convert list to jsonstring
    fun convertOfferListToJson(): String {
        // Gson uses the OfferSummary property names as JSON keys, so the output has PascalCase
        // keys such as "OfferId" and "WeekWiseOffer".
        val gson = Gson()

        // Create a list of summaries with the desired fields, nulls replaced by defaults
        val offerSummaries = newtemplateoffernew.map { offer ->
            OfferSummary(
                OfferId = offer.offerId ?: 0,
                OfferFrom = offer.offerFrom ?: "",
                OfferTo = offer.offerTo ?: "",
                OfferType = offer.offerType ?: "",
                OfferAmt = offer.offerAmt ?: 0.0,
                ActiveStatus = offer.activeStatus ?: "",
                UniqueId = offer.uniqueId ?: 0,
                ProdId = offer.prodId ?: "",
                ProdName = offer.prodName ?: "",
                ProdCat = offer.prodCat ?: "",
                Size = offer.size ?: 0,
                UOM = offer.uom ?: 0,
                WeekWiseOffer = offer.weekWiseOffer ?: ArrayList(),
                LimitUsage = offer.limitUsage ?: 0,
                MinQty = offer.minQty ?: "",
                MinPurchase = offer.minPurchase ?: ""
            )
        }
        // Convert the list to a JSON string
        return gson.toJson(offerSummaries)
    }

    /**
     * Empties the shared list and redraws every row, since all positions are gone.
     */
    fun clearData() {
        newtemplateoffernew.clear()
        notifyDataSetChanged()
    }

    /**
     * Its fields are the JSON keys of the summary. The fields typed Any take the item's value or
     * the "" default, and a null WeekWiseOffer becomes an empty list, written as [].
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
        val ProdCat: Any,
        val Size: Int,
        val UOM: Int,
        val WeekWiseOffer: List<String>,
        val LimitUsage: Int,
        val MinQty: Any,
        val MinPurchase: Any
    )
}
