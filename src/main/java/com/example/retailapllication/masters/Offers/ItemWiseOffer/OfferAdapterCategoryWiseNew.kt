/*
 * Displays a list of category-wise offers in a RecyclerView and lets each row be soft-deleted,
 * restored or edited. Rows read from the caller's mutable OfferDetail list. The delete and restore
 * buttons change only that item's activeStatus between "A" and "D", so every item stays in the
 * list. Edit hands the item and its position to the editCategory callback, and updateItemAt can
 * then put an edited item back at that position. convertOfferListToJson serializes the whole list
 * with Gson, so deactivated offers are sent with status "D".
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer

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

class OfferAdapterCategoryWiseNew(

    var newtemplateoffernew: MutableList<OfferDetail>,
    private val editCategory: (OfferDetail, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapterCategoryWiseNew.ViewHolder>() {

    /**
     * Gson names the JSON keys after these property names, so they keep this capitalization. The
     * Any-typed fields carry whatever value type OfferDetail holds, or "" when it is null.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card_category, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val categorylist = newtemplateoffernew[position]

        // SL No
        holder.slNo.text = (position + 1).toString()

        // Offer name
        val offername = categorylist.offerName ?: ""
        holder.offerName.text = offername

        // Category
        val catname = categorylist.prodCatName ?: ""
        holder.categoryName.text = catname.toString()

        // From date
        val formattedFrom = formatDate(categorylist.offerFrom ?: "")
        holder.fromDate.text = formattedFrom

        // To date
        val formattedTo = formatDate(categorylist.offerTo ?: "")
        holder.toDate.text = formattedTo

        val type = categorylist.offerType
        // The fraction is cut off for display, so 12.75 shows as 12, while the JSON keeps 12.75.
        val offeramount = categorylist.offerAmt?.toInt() ?: 0
        // The type letter is matched in either case. "F" puts the rupee sign in front and "P" adds
        // " %", so type "P" with amount 10.0 shows "10 %". Any other type shows the bare number.
        holder.offerValue.text = when (type) {
            "F", "f" -> "\u20b9 ${offeramount}"

            "P", "p" -> "${offeramount} %"

            else -> "${offeramount}"
        }

        // Min Qty
        val minQtyInt = categorylist.minQty?.toString()?.toIntOrNull()?.toString() ?: "-"
        // The value is read through its string form. "5" shows as 5, but "5.0" or a null shows
        // "-". Min purchase below goes through a Double, so "250.75" shows as 250 and text that is
        // not a number shows "-".
        holder.minquantity.text = minQtyInt

        // Min Purchase
        val minAmountInt = categorylist.minPurchase?.toString()?.toDoubleOrNull()?.toInt()?.toString() ?: "-"
        holder.minpruchase.text = minAmountInt
        // Active / Delete control
        val Status = categorylist.activeStatus
        Log.d("activestatus", "onBindViewHolder: $Status")
        // Only "A" and "D" change the buttons. "A" shows delete and edit, and "D" shows only the
        // restore button.
        if (Status == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            categorylist.activeStatus = "A"
        } else if (Status == "D") {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            categorylist.activeStatus = "D"
        }

        // Delete click
        holder.deleteLL.setOnClickListener {
            // Deleting just marks the bound item "D" and swaps the buttons. The item stays in the
            // list and in the JSON.
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            categorylist.activeStatus = "D"
        }

        // Refresh click
        holder.refereshbtn.setOnClickListener {
            // Restoring sets the status back to "A" and brings back delete and edit.
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            categorylist.activeStatus = "A"
        }

        // Edit click
        holder.editLL.setOnClickListener {
            // Passes the position this row was bound at, which is the index updateItemAt expects
            // when the edited item comes back.
            editCategory(categorylist, position) // Pass item + position to the callback
        }
    }

    /**
     * Turns text in the form yyyy-MM-ddTHH:mm:ss into dd-MM-yyyy. Any parse failure, including the
     * "" used for a null date, gives "". Both formatters are built on each call.
     */
    fun formatDate(dateString: String): String {
        // Input format
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        // Output format
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        return try {
            val dateObj = inputFormat.parse(dateString) // parse string to Date
            outputFormat.format(dateObj!!)              // format Date to desired string
        } catch (e: Exception) {
            ""                           // in case parsing fails
        }
    }


    /**
     * Looks up each row's views once, when the row is inflated, so binding can reuse them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
        var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        var minquantity: TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase: TextView = itemView.findViewById(R.id.minpruchase)

    }

    override fun getItemCount(): Int = newtemplateoffernew.size

    /**
     * Returns the list size, which is one past the last index and 0 when the list is empty, the
     * same as getItemCount.
     */
    fun getLastPosition(): Int = if (newtemplateoffernew.isNotEmpty()) newtemplateoffernew.size else 0

    fun updateItemAt(position: Int, updatedItem: OfferDetail) {
        // A position outside the list is ignored without any error, and no row is refreshed.
        if (position in 0 until newtemplateoffernew.size) {
            newtemplateoffernew[position] = updatedItem
            notifyItemChanged(position)
        }
    }




    /**
     * Nulls are replaced with 0, "" or an empty list so every key appears in the JSON; OfferAmt is
     * sent whole, fraction and all.
     */
    fun convertOfferListToJson(): String {
        // Entries are written in list order, including those with status "D".
        val gson = Gson()

        // Map each offer to exact JSON structure
        val offerSummaryList = newtemplateoffernew.map { offer ->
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

        return gson.toJson(offerSummaryList)
    }


    fun clearData() {
        // This empties the caller's own list object, because the adapter holds that same
        // MutableList and not a copy.
        newtemplateoffernew.clear()
        notifyDataSetChanged()
    }

}
