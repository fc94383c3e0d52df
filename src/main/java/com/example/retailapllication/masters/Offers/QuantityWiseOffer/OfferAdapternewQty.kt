/*
 * RecyclerView adapter that shows quantity-wise offers as numbered cards and lets the user switch
 * each offer between active "A" and deleted "D" in place. onBindViewHolder fills a card from one
 * list entry and wires its buttons; the delete and refresh clicks write activeStatus straight into
 * that entry, and edit hands the entry to editCategory. addItemsNew, removeItem and clearData
 * change the same list and redraw everything. convertOfferListToJson reads that list, so status
 * toggles made on screen show up in the JSON.
 */
package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * offerListnew is kept as given, so the add, remove and clear methods change the caller's list
 * object too.
 */
class OfferAdapternewQty(
    var offerListnew: MutableList<QuantityWisePriceDetails?>,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String,
    private val function: (Any) -> Unit,
    private val editCategory: (QuantityWisePriceDetails, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapternewQty.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.litem_wise_rec_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The card layout is shared with other offer kinds, so every bind shows the quantity range
        // and hides the minimum fields.
        holder.offerfromqty.visibility= View.VISIBLE
        holder.offertoqty.visibility= View.VISIBLE
        holder.view1offer.visibility= View.VISIBLE
        holder.view2offer.visibility= View.VISIBLE
        holder.minquantity.visibility=View.GONE
        holder.minpruchase.visibility=View.GONE

        val item = offerListnew[position]  // Get item at current position

        // The serial number is the 1-based adapter position.
        holder.slNo.text = (position + 1).toString()
        holder.offerName.text = item?.offerName ?: ""
        holder.offerfromqty.text= (item?.fromQty?.toInt() ?: 0).toString()
        holder.offertoqty.text= (item?.toQty?.toInt() ?: 0).toString()
        // A missing or unparseable date shows as an empty string, via formatDate.
        holder.fromDate.text = formatDate(item?.offerFrom ?: "")
        holder.toDate.text = formatDate(item?.offerTo ?: "")


        // The delete button's enabled state is set only for employees on this configuration, from
        // Deleteaccess being "Y"; for other users it is not touched here.
        if (UserTypeName=="Employee"&& Configname=="Quantity Wise Offer"){
            holder.deleteLL.isEnabled = Deleteaccess == "Y"
        }
        val offerType = item?.offerType
        // toInt drops the fraction, so an amount of 12.75 shows as "₹ 12" for type F or "12 %" for
        // type P.
        val offerValue = item?.offerAmt?.toInt() ?: 0
        when (offerType) {
            "f", "F" -> holder.offerValue.text = "₹ " + offerValue
            "p", "P" -> holder.offerValue.text =  offerValue.toString()+" %"
            else -> holder.offerValue.text =  offerValue.toString()
        }

        val status = item?.activeStatus
        Log.d("activestatus", "onBindViewHolder: "+status)

        // A status other than "A" or "D" leaves the three buttons as the recycled view last had
        // them.
        if (status =="A"){

            holder.deleteLL.visibility= View.VISIBLE
            holder.editLL.visibility= View.VISIBLE
            holder.refereshbtn.visibility= View.GONE
            item?.activeStatus="A"
        }else if (status =="D"){
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            item?.activeStatus = "D"

        }
        // Delete removes nothing from the list: it only marks the bound entry "D" and swaps the
        // buttons, so the entry stays and is sent as "D" in the JSON.
        holder.deleteLL.setOnClickListener {

            holder.refereshbtn.visibility= View.VISIBLE
            holder.deleteLL.visibility= View.GONE
            holder.editLL.visibility= View.GONE
            item?.activeStatus="D" // set active status to D when delete button is clicked

        }

        // Refresh undoes a delete, putting the entry back to "A" and restoring edit and delete.
        holder.refereshbtn.setOnClickListener {

            holder.refereshbtn.visibility= View.GONE
            holder.deleteLL.visibility= View.VISIBLE
            holder.editLL.visibility= View.VISIBLE
            item?.activeStatus="A"// set active status to A when refresh button is clicked
        }
        // item!! throws on a null entry; the position passed is the one captured when this card
        // was bound.
        holder.editLL.setOnClickListener { editCategory(item!!, position) }
    }
    /**
     * Expects text such as year-month-day, then "T", then hours, minutes and seconds, and returns
     * day-month-year; empty or malformed input makes parse throw, which yields "".
     */
    fun formatDate(dateString: String): String {

        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateString) ?: return ""
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }
    override fun getItemCount(): Int = offerListnew.size

    /**
     * Returns the list size, which is one past the last index and 0 for an empty list.
     */
    fun getLastPosition(): Int = if (offerListnew.isNotEmpty()) offerListnew.size  else 0

    /**
     * The cast lets any object be passed; the first equal element is removed, and a miss leaves
     * the list unchanged but still triggers a full redraw.
     */
    fun removeItem(offer: Any) {
        (offerListnew as MutableCollection<Any?>).remove(offer)

        notifyDataSetChanged()
    }

    /**
     * New offers are appended after the existing ones.
     */
    fun addItemsNew(listOf: List<QuantityWisePriceDetails>) {
        offerListnew.addAll(listOf)

        notifyDataSetChanged()
    }
    /**
     * Gson uses these capitalised property names as the JSON keys.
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
        val ProdCat: Any,
        val Size: Int,
        val UOM: Int,
        val WeekWiseOffer: List<String>,
        val LimitUsage: Int,
        val FromQty: Int,
        val ToQty: Int
    )
    /**
     * Each entry becomes one summary in list order; a null entry becomes a summary of defaults (0,
     * "" or an empty list), and quantities are converted with toInt.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val offerSummaryList = offerListnew.map { offer ->
            OfferSummary(
                OfferId = offer?.offerId ?:0,
                OfferFrom = offer?.offerFrom ?:"",
                OfferTo = offer?.offerTo ?:"",
                OfferType = offer?.offerType ?:"",
                OfferAmt = offer?.offerAmt ?:0.0,
                ActiveStatus = offer?.activeStatus ?:"",
                UniqueId = offer?.uniqueId ?: 0,
                ProdId = offer?.prodId ?:"",
                ProdName = offer?.prodName ?: "",
                ProdCatName = offer?.prodCatName ?: "",
                ProdCat = offer?.prodCat ?:"",
                Size = offer?.size ?: 0,
                UOM = offer?.uom ?:0,
                WeekWiseOffer = offer?.weekWiseOffer ?:ArrayList(),
                LimitUsage = offer?.limitUsage ?:0,
                FromQty = offer?.fromQty?.toInt() ?: 0,
                ToQty = offer?.toQty?.toInt() ?: 0

            )
        }
        return gson.toJson(offerSummaryList)
    }
    // Add method to clear all data
    fun clearData() {
        // Empties the shared list, so later calls to convertOfferListToJson return an empty JSON
        // array.
        offerListnew.clear()
        notifyDataSetChanged()
    }


    /**
     * Child views are looked up once per holder and reused on every rebind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView=itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var offerfromqty: TextView = itemView.findViewById(R.id.offerfromqty)
        var offertoqty: TextView = itemView.findViewById(R.id.offertoqty)
        var view1offer: View = itemView.findViewById( R.id.view1offer)
        var view2offer: View = itemView.findViewById( R.id.view2offer)
        var minquantity: TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase: TextView = itemView.findViewById(R.id.minpruchase)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
    }
}
