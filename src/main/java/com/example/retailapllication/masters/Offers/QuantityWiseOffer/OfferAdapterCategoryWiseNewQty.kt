/*
 * Shows quantity-wise offers as RecyclerView cards, one per QuantityWisePriceDetails, and lets the
 * user mark each offer deleted or active again in place. onBindViewHolder fills a card from the
 * held list and wires its buttons: delete and refresh change activeStatus on the shared item
 * object, while edit passes the item and its position to the caller's editCategory callback. The
 * caller can write an edited item back with updateItemAt. convertOfferListToJson serializes the
 * current list, toggled statuses included, through OfferSummary.
 */
package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.annotation.SuppressLint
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
 * The adapter keeps the caller's list object itself, so the status toggles and clearData also
 * change the caller's list.
 */
class OfferAdapterCategoryWiseNewQty(
    var newtemplateoffernew: MutableList<QuantityWisePriceDetails>,
    private val editCategory: (QuantityWisePriceDetails, Int) -> Unit
) : RecyclerView.Adapter<OfferAdapterCategoryWiseNewQty.ViewHolder>() {
    @SuppressLint("NotifyDataSetChanged")


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var offerName: TextView = itemView.findViewById(R.id.offerName)
        var fromDate: TextView = itemView.findViewById(R.id.offerFrom)
        var toDate: TextView = itemView.findViewById(R.id.offerTo)
        var offerValue: TextView = itemView.findViewById(R.id.offerValue)
        var slNo: TextView = itemView.findViewById(R.id.slNo)
        var categoryName: TextView = itemView.findViewById(R.id.categoryName)
        var offerfromqty : TextView = itemView.findViewById(R.id.offerfromqty)
        var offertoqty: TextView = itemView.findViewById(R.id.offertoqty)
        var view1offer: View = itemView.findViewById(R.id.view1offer)
        var view2offer: View = itemView.findViewById(R.id.view2offer)
        var minquantity: TextView = itemView.findViewById(R.id.minquantity)
        var minpruchase: TextView = itemView.findViewById(R.id.minpruchase)
        var deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        var refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)

    }

    /**
     * attachToRoot is false because RecyclerView attaches the card itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.litem_wise_rec_card_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Holders are recycled, so every bind resets these visibilities: the quantity range is
        // shown and the minimum quantity and purchase fields are hidden.
        holder.offerfromqty.visibility= View.VISIBLE
        holder.offertoqty.visibility= View.VISIBLE
        holder.view1offer.visibility= View.VISIBLE
        holder.view2offer.visibility= View.VISIBLE
        holder.minquantity.visibility = View.GONE
        holder.minpruchase.visibility = View.GONE

        val categorylist = newtemplateoffernew[position]

        // The serial number is 1-based: position 0 shows "1".
        holder.slNo.text = (position + 1).toString()

        holder.offerName.text = categorylist?.offerName?:""
        // A null quantity shows as 0; otherwise toInt drops any fraction.
        val fromqty = categorylist?.fromQty?.toInt() ?:0
        holder.offerfromqty.text = fromqty.toString()
        val toqty = categorylist?.toQty?.toInt() ?:0
        holder.offertoqty.text = toqty.toString()
        holder.categoryName.text = categorylist?.prodCatName?:""
        // A missing date becomes "", which formatDate turns back into "".
        holder.fromDate.text = formatDate(categorylist?.offerFrom ?:"")
        holder.toDate.text = formatDate(categorylist?.offerTo ?:"")

        // "F" is a flat amount, "P" a percentage
        val type = categorylist?.offerType
        // OfferAmt is truncated the same way: a 12.5 percentage shows as "12 %"; the JSON sends
        // it whole.
        val amount = categorylist?.offerAmt?.toInt() ?: 0
        // Both letter cases match; any other type, null included, shows the bare number.
        when (type) {
            "F", "f" -> {
                holder.offerValue.text = "₹ $amount"
            }
            "P", "p" -> {
                holder.offerValue.text = "$amount" + " %"
            }
            else -> {
                holder.offerValue.text = "$amount"
            }

        }

        val activestatus = categorylist?.activeStatus
        Log.d("activestatus", "onBindViewHolder: $activestatus")
        // For any status other than "A" or "D", the three buttons keep the visibility the recycled
        // holder last had.
        if (activestatus == "A") {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            categorylist?.activeStatus ="A"
        }  else if(activestatus == "D") {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            categorylist?.activeStatus ="D"
        }

        // Delete does not remove the row. It only sets "D" on the item captured at bind time, so
        // the change survives rebinding and appears in convertOfferListToJson.
        holder.deleteLL.setOnClickListener {
            holder.refereshbtn.visibility = View.VISIBLE
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            categorylist?.activeStatus ="D"
        }

        // Reactivate the offer when refresh is clicked
        holder.refereshbtn.setOnClickListener {
            holder.refereshbtn.visibility = View.GONE
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            categorylist?.activeStatus="A"

        }

        // Set the edit button click listener
        holder.editLL.setOnClickListener {
            // The position is the one captured at bind time. The caller can return it to
            // updateItemAt with the edited item.
            editCategory(categorylist, position)
        }

    }

    /**
     * Turns "yyyy-MM-dd'T'HH:mm:ss" text into "dd-MM-yyyy". Text that fails to parse, including
     * "", gives "". parse reads from the start of the string, so trailing text such as fractional
     * seconds is ignored.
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
        return newtemplateoffernew.size
    }

    /**
     * Returns the list size, the index the next appended item would take; an empty list gives 0.
     */
    fun getLastPosition(): Int = if (newtemplateoffernew.isNotEmpty()) newtemplateoffernew.size else 0
    fun updateItemAt(position: Int, updatedItem: QuantityWisePriceDetails) {
        // A position outside the list is ignored without notifying.
        if (position in newtemplateoffernew.indices) {
            newtemplateoffernew[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * The capitalized property names become the JSON keys, because Gson names fields after the
     * properties by default.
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
        val FromQty: Int,
        val ToQty: Int
    )

    fun convertOfferListToJson(): String {
        val gson = Gson()
        /**
         * Nulls get defaults: 0 for numbers, "" for strings and for the Any-typed product fields,
         * and an empty list for WeekWiseOffer.
         */
        val offerSummaryList = newtemplateoffernew.map { offer ->
            OfferSummary(
                OfferId=offer.offerId?: 0,
                OfferFrom = offer.offerFrom?:"",
                OfferTo = offer.offerTo?:"",
                OfferType = offer.offerType?:"",
                OfferAmt = offer.offerAmt?:0.0,
                ActiveStatus= offer.activeStatus?:"",
                UniqueId= offer.uniqueId?:0,
                ProdId= offer.prodId?:"",
                ProdName= offer.prodName?:"",
                ProdCat= offer.prodCat ?:"",
                Size= offer.size?:0,
                UOM= offer.uom?:0,
                WeekWiseOffer= offer.weekWiseOffer?: arrayListOf(),
                LimitUsage= offer.limitUsage?:0,
                FromQty= offer.fromQty?.toInt()?:0,
                ToQty=offer.toQty?.toInt()?:0

            )
        }
        return gson.toJson(offerSummaryList)
    }

    fun clearData() {
        newtemplateoffernew.clear()
        // A full refresh is needed because every row was removed at once.
        notifyDataSetChanged()
    }


}
