/*
 * RecyclerView adapter that lists bundle offers, one row per OfferDetail, showing the offer's
 * number and name, its amount formatted by offer type, and its date range. Rows toggle an offer
 * between active "A" and deleted "D" by writing activeStatus on the list item itself, so a rebind
 * and convertOfferListToJson both see the change. Edit taps go to the editCategory callback. The
 * list is changed in place by the add, remove and clear helpers, each of which redraws the whole
 * list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.OfferDetail
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * offerListnew is held by reference and mutated directly, so the caller's list and this adapter
 * share the same contents.
 */
class OfferAdapternewsales(
    var offerListnew: MutableList<OfferDetail>,
    private val param: (Any) -> Unit,
    private val editCategory: (offerList: OfferDetail, index: Int) -> Unit,
) :
    RecyclerView.Adapter<OfferAdapternewsales.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var range: TextView = itemView.findViewById(R.id.range)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var productOnly: LinearLayout = itemView.findViewById(R.id.productOnly)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
        var checked : CheckBox = itemView.findViewById(R.id.checked)
        var prodName : TextView = itemView.findViewById(R.id.prodName)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card_category_sales, parent, false)


        return ViewHolder(view)
    }



    /**
     * Hides the category and product sections, numbers the row from 1, and chooses the button set
     * from activeStatus.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = offerListnew[position]
        holder.categoryName.visibility = View.GONE
        holder.productOnly.visibility = View.GONE
        holder.offerName.text = "${position + 1}. ${item?.offerName ?: ""}"
        // Letter case is ignored for the type. The amount is truncated by toInt, so 12.75 with
        // type "P" shows "12 %", with "F" shows the rupee sign and 12, and with any other type
        // shows just 12.
        if(item?.offerType == "F" ||item?.offerType == "f"){
            holder.offerValue.text = "\u20B9 ${item?.offerAmt?.toInt() ?: 0}"
        } else if(item?.offerType == "P" ||item?.offerType == "p") {
            holder.offerValue.text = "${item?.offerAmt?.toInt() ?: 0} %"
        } else {
            holder.offerValue.text =  (item?.offerAmt?.toInt() ?: 0).toString()
        }

        // A missing date becomes "", which formatDate turns into "", so the range can read " - ".
        val fromdate = formatDate(item?.offerFrom ?: "")
        val todate = formatDate(item?.offerTo ?: "")
        holder.range.text = "$fromdate - $todate"


        val activeStatus = item?.activeStatus
        Log.d("activestatus", "onBindViewHolder: $activeStatus")
        // Only "A" and "D" set the three buttons. Any other status leaves whatever visibility the
        // recycled holder had from its previous row.
        if (activeStatus == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            item?.activeStatus = "A"
        } else if (activeStatus == "D") {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            item?.activeStatus = "D"
        }

        // Marks the offer deleted on the model without calling notify, so the views are switched
        // by hand here and the later rebind agrees because it reads the same activeStatus.
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE

            item?.activeStatus = "D"
        }

        // Click event for refereshbtn
        holder.refereshbtn.setOnClickListener {
            // Restores the offer to "A", the reverse of the delete tap.
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            item?.activeStatus = "A"


        }




        holder.editLL.setOnClickListener {

           // Passes the position captured at bind time, which matches the item only while the list
           // has not shifted since this row was bound.
           editCategory(item!!,position)

        }


    }


    /**
     * Re-renders a "yyyy-MM-dd'T'HH:mm:ss" timestamp as "dd-MM-yyyy". Text after the seconds, such
     * as fractional seconds, is ignored because parse reads only a prefix. An empty or malformed
     * string throws, and the exception is caught, so the result is "".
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

    override fun getItemCount(): Int {
        return offerListnew.size
    }


    /**
     * Gives the list size, which is 0 for an empty list on both branches. This is the index one
     * past the last item.
     */
    fun getLastPosition(): Int {
        return if (offerListnew.isNotEmpty()) offerListnew.size else 0
    }


    /**
     * The cast lets an argument of any type be passed. The call removes only the first element
     * equal to it, and nothing if there is none.
     */
    fun removeItem(offer: Any) {
        (offerListnew as MutableCollection<Any?>).remove(offer)
        notifyDataSetChanged()
    }

    // Method to add new items to the list
    fun addItemsNew(listOf: List<OfferDetail>) {
        this.offerListnew.addAll(listOf)
        notifyDataSetChanged()
    }


    /**
     * Gson uses the property names as JSON keys by default, so the capitalised names here become
     * the keys in the output.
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
        val ProdCatName: Any,
        val ProdCat : Any,
        val Size: Int,
        val UOM: Int,
        val WeekWiseOffer: List<String>,
        val LimitUsage: Int,
        val MinQty : Any,
        val MinPurchase : Any
    )

    /**
     * Every offer is included, deleted "D" ones too. Null fields become 0, 0.0, "" or an empty
     * list, so the JSON has no nulls from this mapping.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val jsonArray = offerListnew.map { offerDetail ->
            OfferSummary(
                OfferId = offerDetail.offerId ?: 0,
                OfferFrom = offerDetail.offerFrom ?: "",
                OfferTo = offerDetail.offerTo ?: "",
                OfferType = offerDetail.offerType ?: "",
                OfferAmt = offerDetail.offerAmt ?: 0.0,
                ActiveStatus = offerDetail.activeStatus ?: "",
                UniqueId = offerDetail.uniqueId ?: 0,
                ProdId = offerDetail.prodId ?: "",
                ProdName = offerDetail.prodName ?: "",
                ProdCatName = offerDetail.prodCatName ?: "",
                ProdCat = offerDetail.prodCat ?: "",
                Size = offerDetail.size ?: 0,
                UOM = offerDetail.uom ?: 0,
                WeekWiseOffer = offerDetail.weekWiseOffer ?: ArrayList<String>(),
                LimitUsage = offerDetail.limitUsage ?: 0,
                MinQty = offerDetail.minQty ?: "",
                MinPurchase = offerDetail.minPurchase ?: ""
            )
        }
        return gson.toJson(jsonArray)
    }


    /**
     * Empties the shared list itself, so the caller's list is cleared as well.
     */
    fun clearData() {
        offerListnew.clear()
        notifyDataSetChanged()
    }


}
