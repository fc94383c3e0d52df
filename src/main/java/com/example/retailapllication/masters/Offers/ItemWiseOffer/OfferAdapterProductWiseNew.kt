/*
 * Shows item-wise offers as cards in a RecyclerView and turns the checked ones into JSON. Each row
 * shows a serial number, the offer and product names, the reformatted dates, a value formatted by
 * offer type, and the minimum quantity and purchase. The row's checkbox and the delete and restore
 * controls write straight into the OfferDetail objects of the shared newtemplateproduct list.
 * Delete and restore switch activeStatus between "A" and "D". convertOfferListToJson later reads
 * that same list, so it picks up every tap made after binding.
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer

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

class OfferAdapterProductWiseNew(
    var newtemplateproduct: MutableList<OfferDetail>,
    private val editCategory: (OfferDetail, Int) -> Unit

) : RecyclerView.Adapter<OfferAdapterProductWiseNew.ViewHolder>() {


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var fromDate : TextView = itemView.findViewById(R.id.offerFrom)
        var toDate : TextView = itemView.findViewById(R.id.offerTo)
        var offerValue :TextView = itemView.findViewById(R.id.offerValue)
        var slNo : TextView = itemView.findViewById(R.id.slNo)
        var deleteLL : LinearLayout = itemView.findViewById(R.id.deleteLL)
        var refereshbtn:LinearLayout = itemView.findViewById(R.id.refereshbtn)
        var editLL : LinearLayout = itemView.findViewById(R.id.editLL)
        var prodName : TextView = itemView.findViewById(R.id.prodName)
        var offerName : TextView = itemView.findViewById(R.id.offerName)
        var checked : CheckBox = itemView.findViewById(R.id.checked)
        var minquantity : TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase : TextView = itemView.findViewById(R.id.minpruchase)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.litem_wise_rec_card_product,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val productList = newtemplateproduct[position]
        holder.slNo.text = (position+1).toString()
        holder.offerName.text = productList.offerName ?: ""
        holder.prodName.text = (productList.prodName ?: "").toString()
        holder.fromDate.text = formatDate(productList.offerFrom ?: "")
        holder.toDate.text = formatDate(productList.offerTo ?: "")
        // The listener is cleared before isChecked is set, so a recycled holder's old listener
        // cannot fire here and write this value into the item it was last bound to.
        holder.checked.setOnCheckedChangeListener(null)
        // Every row binds with its stored isCheckedvalue; the checkbox then reflects user taps
        // made after binding.
        holder.checked.isChecked = productList.isCheckedvalue
        val offerType = productList?.offerType
        // offerAmt is truncated, not rounded, so 12.75 with type "F" displays as "₹ 12".
        val offerValue = productList.offerAmt?.toInt() ?: 0 // Safe conversion
        // Only F and P are matched, in either case; a null or any other type shows the bare
        // number.
        when (offerType) {
            "F", "f" -> {
                holder.offerValue.text = "₹ $offerValue"
            }
            "P", "p" -> {
                holder.offerValue.text = "$offerValue %"
            }
            else -> {
                holder.offerValue.text = offerValue.toString()
            }
        }
        // The value goes through its string form, so null, text such as "abc", or a Double like
        // 2.0 (whose string "2.0" fails toIntOrNull) all show "-".
        holder.minquantity.text = productList.minQty?.toString()?.toIntOrNull()?.toString() ?: "-"
        // Parsed as a double and then truncated, so "499.9" displays as "499"; null or non-numeric
        // input shows "-".
        holder.minpruchase.text = productList.minPurchase?.toString()?.toDoubleOrNull()?.toInt()?.toString() ?: "-"

        val Status = productList?.activeStatus

        Log.d("activesastatus", "onBindViewHolder: ${productList.prodName}")
        // On bind, visibility follows the status alone, whatever the checkbox state; a status
        // other than "A" or "D" changes no visibility.
        if (Status == "A"){
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            productList?.activeStatus = "A"
        }else if(Status == "D"){
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            productList?.activeStatus = "D"
        }


        // The lambda captures this row's productList, so toggling writes to the list element that
        // convertOfferListToJson filters on.
        holder.checked.setOnCheckedChangeListener { _, isChecked ->
            // Update the mutable state
            productList.isCheckedvalue = isChecked

            // Logic to update visibility based on checkbox state and item status
            updateVisibility(isChecked, holder.deleteLL, holder.editLL, holder.refereshbtn,productList)
        }


        // Delete only marks the offer "D" in memory; the item stays in the list and its restore
        // control appears.
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            productList?.activeStatus = "D"
        }

        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            productList?.activeStatus = "A"
        }



        // Passes the position captured at bind time together with the item, ready for a later
        // updateItemAt.
        holder.editLL.setOnClickListener {
            editCategory(productList,position)


        }



    }
    /**
     * A checked row shows the controls that match its status. An unchecked row hides all three,
     * the restore control included.
     */
    private fun updateVisibility(isChecked: Boolean, deleteLL: LinearLayout, editLL: LinearLayout, refereshbtn: LinearLayout,productList: OfferDetail) {
        if (isChecked) {


            val Statusnew = productList.activeStatus
            Log.d("newstatusmain", "updateVisibility: $Statusnew")
            if (Statusnew == "A") {
                deleteLL.visibility = View.VISIBLE
                editLL.visibility = View.VISIBLE
                refereshbtn.visibility = View.GONE
                productList?.activeStatus = "A"

            } else if (Statusnew == "D") {
                deleteLL.visibility = View.GONE
                editLL.visibility = View.GONE
                refereshbtn.visibility = View.VISIBLE
                productList?.activeStatus = "D"

            }
        } else {
            deleteLL.visibility = View.GONE
            editLL.visibility = View.GONE
            refereshbtn.visibility = View.GONE
        }
    }

    /**
     * Converts a timestamp in the form yyyy-MM-dd'T'HH:mm:ss to dd-MM-yyyy. An empty, date-only or
     * otherwise unparseable string makes parse throw, and the result is "". Both formatters are
     * built anew on every call.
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

        return newtemplateproduct.size
    }

    /**
     * Returns the size of the list, which is the index an appended item would take; an empty list
     * gives 0.
     */
    fun getLastPosition(): Int {
        return if (newtemplateproduct.isNotEmpty()) newtemplateproduct.size  else 0
    }

    /**
     * An out-of-range position is ignored without error; otherwise only that row is rebound.
     */
    fun updateItemAt(position: Int, updatedItem: OfferDetail ) {
        if (position >= 0 && position < newtemplateproduct.size) {
            newtemplateproduct[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * Clears the MutableList object passed to the constructor, so any caller holding that list
     * sees it emptied too.
     */
    fun clearData() {
        newtemplateproduct.clear()
        notifyDataSetChanged()
    }
    /**
     * Property names are capitalised so Gson emits keys such as UniqueId and OfferAmt exactly as
     * written. ProdId, MinQty and MinPurchase are typed Any, so they keep whatever type the detail
     * held or fall back to an empty string.
     */
    data class OfferSummary(
        val UniqueId: Int,
        val ProdId: Any,
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferName: String,
        val OfferAmt: Double,
        val UOM: Int,
        val ActiveStatus: String,
        val WeekWiseOffer: List<String>,
        val LimitUsage: Int,
        val MinQty: Any,
        val MinPurchase: Any
    )

    /**
     * Only checked rows are serialized, with each null field replaced by 0, 0.0, "" or an empty
     * list. With nothing checked, the result is "[]".
     */
    fun convertOfferListToJson(): String {

        val gson = Gson()
        val checkedItems = newtemplateproduct.filter { it.isCheckedvalue }

        val jsonList = checkedItems.map { offerDetail ->
            OfferSummary(
                UniqueId = offerDetail.uniqueId ?: 0,
                ProdId = offerDetail.prodId ?: "",
                OfferId = offerDetail.offerId ?: 0,
                OfferFrom = offerDetail.offerFrom ?: "",
                OfferTo = offerDetail.offerTo ?: "",
                OfferType = offerDetail.offerType ?: "",
                OfferName = offerDetail.offerName ?: "",
                OfferAmt = offerDetail.offerAmt ?: 0.0,
                UOM = offerDetail.uom ?: 0,
                ActiveStatus = offerDetail.activeStatus ?: "",
                WeekWiseOffer = offerDetail.weekWiseOffer ?: ArrayList(),
                LimitUsage = offerDetail.limitUsage ?: 0,
                MinQty = offerDetail.minQty ?: "",
                MinPurchase = offerDetail.minPurchase ?: ""
            )


        }
        return gson.toJson(jsonList)

    }

}
