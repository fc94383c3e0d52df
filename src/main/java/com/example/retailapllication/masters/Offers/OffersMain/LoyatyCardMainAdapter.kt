/*
 * Shows a nullable list of loyalty point offers as RecyclerView rows, each with its thresholds,
 * its reward and a date range changed from year-first to day-first order. The edit icon opens
 * LoyatyCardAddPage, passing the offer's fields and detail lists as extras. The status icon asks
 * for confirmation, then calls the view model's deleteLoyatyPoints with the opposite status and
 * the user id read from shared preferences. When that call's callback returns, a brief alert
 * appears and LoyatyCardMainPage is started again.
 */
package com.example.retailapllication.masters.Offers.OffersMain

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.LoyatyPointsMainGet
import com.example.retailapllication.masters.Offers.LoyatyCards.LoyatyCardAddPage
import com.example.retailapllication.masters.Offers.LoyatyCards.LoyatyCardMainPage
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.LoyatyViewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Both getItemCount and onBindViewHolder use data!!, so a non-null list must be passed in before
 * the RecyclerView asks for the item count.
 */
class LoyatyCardMainAdapter(private val context: Context,private val data: List<LoyatyPointsMainGet>?,private val viewModel: LoyatyViewModel) : RecyclerView.Adapter<LoyatyCardMainAdapter.MyViewHolder>() {
    private val sharedPreferences = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * The user id is read once, when the adapter is built, and is 0 when the key is missing; a
     * later change to the preference does not reach this adapter.
     */
    private val userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_No: TextView = itemView.findViewById(R.id.sl_No)
        val offerName: TextView = itemView.findViewById(R.id.offerName)
        val minQty: TextView = itemView.findViewById(R.id.minQty)
        val minPurchase: TextView = itemView.findViewById(R.id.minPurchase)
        val point: TextView = itemView.findViewById(R.id.point)
        val rewardType: TextView = itemView.findViewById(R.id.rewardType)
        val rewardValue: TextView = itemView.findViewById(R.id.rewardValue)
        val exchageOf: TextView = itemView.findViewById(R.id.exchageOf)
        val fromDate: TextView = itemView.findViewById(R.id.fromDate)
        val toDate: TextView = itemView.findViewById(R.id.toDate)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val edit: ImageView = itemView.findViewById(R.id.edit)
        // This view is nullable because the row layout may have no view with this id;
        // showNoDataImage does nothing in that case.
        val noData: ImageView? = itemView.findViewById(R.id.noData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.loyaty_card_rec, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder,position: Int) {
        val itemData = data!![position]
        // The serial number counts from 1, so position 0 shows "1".
        holder.sl_No.text = "${position + 1}"
        holder.offerName.text = itemData.offerName
        holder.minQty.text = "${itemData.minQty}"
        holder.minPurchase.text = "${itemData.minPurchase}"
        holder.point.text = "${itemData.point}"
        holder.rewardType.text = "${itemData.rewardTypeName}"
        holder.exchageOf.text = "${itemData.exchangePoint}"
        var type =  itemData.rewardTypeName
        var  rewardValue =  itemData.offerType
        val rewardAmt = itemData.offerAmt?.toInt()
        // A row without rewardTypeDetails counts as zero products; the count is only shown for
        // non-discount types.
        var prodcount = itemData.rewardTypeDetails?.size ?: 0
        // A "Discount" reward with offerType "F" is a flat amount: an offerAmt of 50 shows "₹50".
        // Any other offerType shows a percentage, such as "10%". All other reward types show the
        // count of rewardTypeDetails, such as "3 Products".
        if(type == "Discount"){
            if(rewardValue =="F"){
                holder.rewardValue.text = "₹"+"${rewardAmt}"
            }else{
                holder.rewardValue.text = "${rewardAmt}"+"%"
            }
        }
        else{
            holder.rewardValue.text = "${prodcount}"+" Products"
        }
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // Both dates share one try block, so a ParseException on the from date also leaves toDate
        // unset. A null offerFrom or offerTo makes the let return null, and the TextView's text is
        // then set to null.
        try {
            val fromDateFormatted = itemData.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
            holder.fromDate.text = fromDateFormatted
            val toDateFormatted = itemData.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
            holder.toDate.text = toDateFormatted
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // the itemData and position of this bind. The extra keys, with "send" set to "edit", must
        // match the keys LoyatyCardAddPage reads.
        holder.edit.setOnClickListener {
            val intent = Intent(context, LoyatyCardAddPage::class.java).apply {
                putExtra("UniqueId", itemData.uniqueId)
                putExtra("OfferId", itemData.offerId)
                putExtra("MinQty", itemData.minQty)
                putExtra("MinPurchase", itemData.minPurchase)
                putExtra("Point", itemData.point)
                putExtra("RewardType", itemData.rewardType)
                putExtra("ExchangePoint", itemData.exchangePoint)
                putExtra("Description", itemData.description)
                putExtra("ActiveStatus", itemData.activeStatus)
                putExtra("ProdCount", itemData.prodCount)

                // A null details list is sent as an empty one.
                putParcelableArrayListExtra("AmongDetails", ArrayList(itemData.amongDetails.orEmpty()))
                putParcelableArrayListExtra("RewardTypeDetails", ArrayList(itemData.rewardTypeDetails.orEmpty()))
                putParcelableArrayListExtra("RewardOrderTypeDetails", ArrayList(itemData.rewardOrderTypeDetails.orEmpty()))
                putExtra("send","edit")
            }
            context.startActivity(intent)
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position")
        }
        // A "D" status shows the inactive icon, and confirming sends "A". Any other status, null
        // included, shows the active icon, and confirming sends "D".
        val status = itemData.activeStatus
        if (status == "D") {
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    message = "Activate this record?",
                    successMessage = "Activated Successfully", "A",
                    itemData
                )
            }
            holder.delete.setImageResource(R.drawable.inactive)
        } else {
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    message = "Inactive this record?",
                    successMessage = "Deactivated Successfully", "D",itemData)
            }
            holder.delete.setImageResource(R.drawable.active)
        }
        // Edit is visible only when the status is exactly "A". INVISIBLE keeps the icon's space,
        // so row columns stay aligned.
        holder.edit.visibility = if (status == "A") View.VISIBLE else View.INVISIBLE
        showNoDataImage(holder)
    }

    /**
     * The placeholder shows only when data is empty and is hidden in every other case. Its image
     * resource is set on every call.
     */
    private fun showNoDataImage(holder: MyViewHolder) {
        holder.noData?.let {
            it.visibility = if (data!!.isEmpty()) View.VISIBLE else View.GONE
            it.setImageResource(R.drawable.nodatafound)
        }
    }

    // Converts a date string from inputFormat to outputFormat; empty when it cannot be parsed to a date
    @Throws(ParseException::class)
    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date = inputFormat.parse(dateString) ?: return ""
        return outputFormat.format(date)
    }

    /**
     * On "Yes", the offer's uniqueId, the target status and the stored userId are sent as strings.
     * A non-null callback result gives the success message, and null gives "Failed to process".
     * Both alerts use the same check icon.
     */
    private fun showConfirmationDialog(
        message: String,
        successMessage: String,
        status: String,
        getmain: LoyatyPointsMainGet
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Loyalty Cards")
        builder.setMessage(message)
        builder.setPositiveButton("Yes") { _, _ ->
            viewModel.deleteLoyatyPoints((getmain.uniqueId).toString(),status, (userId).toString()) { result ->
                if (result != null) {
                    showAlert(R.drawable.ic_check, successMessage,"Success")
                } else {
                    showAlert(R.drawable.ic_check, "Failed to process","Error")
                }
            }
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The alert is a plain Dialog built from alert_layout_rest. After 700 ms it is dismissed and
     * LoyatyCardMainPage is started with "ProductAdmin" set to "Admin", whether the alert reports
     * success or an error.
     */
    private fun showAlert(resImageId:Int,msg:String,status: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        val successImg = dialog.findViewById<ImageView>(R.id.ivSImage)
        successImg.setImageResource(resImageId)
        val tvMsg = dialog.findViewById<TextView>(R.id.tvMsg)
        tvMsg.text = msg
        dialog.show()
        Handler().postDelayed({
            dialog.dismiss()
            context.startActivity(Intent(context, LoyatyCardMainPage::class.java).putExtra("ProductAdmin", "Admin"))
        }, 700)
    }
    /**
     * Returns the size of data, which is 0 for an empty list, so no rows are bound then.
     */
    override fun getItemCount(): Int {
        return data!!.size
    }
}
