/*
 * Shows quantity-wise offers as RecyclerView cards, with a running serial number, quantity range,
 * reformatted dates and a formatted offer value. The caller owns the backing list and the paging
 * offset, and changes them through updateStartingPosition, removeItem and clearData, each of which
 * redraws every row. Card taps on delete and edit go back through the two callbacks rather than
 * changing the list here. convertOfferListToJson turns the rows currently held into a JSON array.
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
import com.example.retailapllication.bean.OfferMainRes
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale

class OfferAdapterQty(
    var newtemplateoffer: MutableList<OfferMainRes>,
    private var startingPosition: Int,
    private var UserTypeName: String,
    private var Configname: String,
    private var Updateaccess: String,
    private var Deleteaccess: String,
    private val onDeleteClickListener: (OfferMainRes) -> Unit,
    private val editCategory: (OfferMainRes, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapterQty.ViewHolder>() {

    /**
     * Looks up every card view once per holder so that binding only sets text, visibility and
     * listeners.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var slNo: TextView = itemView.findViewById(R.id.slNo)

        var offerfromqty: TextView = itemView.findViewById(R.id.offerfromqty)
        var offertoqty: TextView = itemView.findViewById(R.id.offertoqty)


        var view1offer: View = itemView.findViewById(R.id.view1offer)
        var view2offer: View = itemView.findViewById(R.id.view2offer)


        var minquantity: TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase: TextView = itemView.findViewById(R.id.minpruchase)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)


        var refereshbtn : LinearLayout = itemView.findViewById(R.id.refereshbtn)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The card layout also has minimum-quantity and minimum-purchase fields, which
        // onBindViewHolder hides for this offer type.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card, parent, false)
        return ViewHolder(view)
    }




    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Visibility is set again on each bind because a recycled holder keeps whatever state it
        // had from its last row.
        holder.offerfromqty.visibility = View.VISIBLE
        holder.offertoqty.visibility  = View.VISIBLE
        holder.view1offer.visibility = View.VISIBLE
        holder.view2offer.visibility = View.VISIBLE
        holder.minquantity.visibility = View.GONE
        holder.minpruchase.visibility = View.GONE


        val offer = newtemplateoffer[position]
        // The serial continues across pages: with startingPosition 20, the first row shows 21.
        holder.slNo.text = (startingPosition + position + 1).toString()
        holder.offerName.text = offer.offerName ?: ""
        holder.offerfromqty.text = offer.fromqty ?: ""
        holder.offertoqty.text = offer.toqty ?: ""
        holder.fromDate.text = formatDate(offer.offerFrom ?: "")
        holder.toDate.text = formatDate(offer.offerTo ?: "")


        // For any other user type or config name, isEnabled is not touched, so a reused holder
        // keeps its previous delete state.
        if (UserTypeName == "Employee" && Configname == "Quantity Wise Offer") {
            if (Deleteaccess == "Y") {
                holder.deleteLL.isEnabled = true
            } else {
                holder.deleteLL.isEnabled = false
            }
        }


        val offerType = offer?.offerType
        // toInt truncates, so an offerAmt of 12.75 shows as 12, prefixed with a currency sign for
        // "F" or suffixed with "%" for "P".
        val offerValue = offer?.offerAmt?.toInt() ?: 0
        when (offerType) {
            "F", "f" -> holder.offerValue.text = "\u20b9 $offerValue"
            "P", "p" -> holder.offerValue.text = "$offerValue %"
            else -> holder.offerValue.text = offerValue.toString()
        }

        holder.deleteLL.setOnClickListener {

            onDeleteClickListener(offer)
            Log.d("newoffernamelist", "onBindViewHolder: " + offer.offerName)
        }



        holder.editLL.setOnClickListener {

            // Passes the position within the current list, not the serial number shown, which adds
            // startingPosition.
            editCategory(offer, position)

        }

    }

    /**
     * Turns a server timestamp into day-month-year text; empty or unparseable input gives ""
     * because the ParseException is caught. Any trailing text after the seconds is ignored by
     * parse.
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

    override fun getItemCount(): Int {
        return newtemplateoffer.size
    }

    /**
     * Every visible serial number shifts, so the whole list is redrawn.
     */
    fun updateStartingPosition(newStartingPosition: Int) {
        startingPosition = newStartingPosition
        notifyDataSetChanged()
    }

    fun removeItem(offer: OfferMainRes) {
        // Removes only the first element equal to offer; nothing changes if none matches.
        newtemplateoffer.remove(offer)
        notifyDataSetChanged()
    }

    /**
     * Serializes the current rows for sending, with nulls replaced by 0 or "" and amounts
     * sent whole.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        val offerSummaries = newtemplateoffer.map { res ->
            OfferSummary(
                OfferId = res?.offerId ?: 0,
                OfferFrom = res?.offerFrom ?: "",
                OfferTo = res?.offerTo ?: "",
                OfferType = res?.offerType ?: "",
                OfferAmt = res?.offerAmt ?: 0.0,
                FromQty = res?.fromqty ?: "",
                ToQty = res?.toqty ?: ""
            )
        }

        // Gson uses the capitalised property names of OfferSummary as the JSON keys.
        return gson.toJson(offerSummaries)

    }


    /**
     * Non-null fields mean the JSON never carries nulls.
     */
    data class OfferSummary(
        val OfferId: Int,
        val OfferFrom: String,
        val OfferTo: String,
        val OfferType: String,
        val OfferAmt: Double,
        val FromQty: String,
        val ToQty: String
    )




    fun clearData() {
        /**
         * Empties the shared list itself, so the caller's reference becomes empty as well.
         */
        newtemplateoffer.clear()
        notifyDataSetChanged()
    }


}
