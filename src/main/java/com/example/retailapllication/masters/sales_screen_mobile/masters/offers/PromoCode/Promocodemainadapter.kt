/*
 * Shows promo-code records as cards in a list, each with its reward value, reformatted dates and a
 * status icon. Rows are read from filteredData, the adapter's own copy, which init fills and
 * updateData replaces. Tapping the status icon asks for confirmation and sends the new status
 * through deletePromoCode. On a successful reply it shows a short alert, then starts the host
 * screen's class again with a "ProductAdmin" extra. Tapping edit, which is shown only for active
 * rows, opens Promocodeadd with the record's fields and detail lists as extras and "send" set to
 * "edit".
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import android.app.AlertDialog
import android.app.Dialog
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
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PromoCodeMainRes

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Promocodemainadapter(
    private var context: Promocodemain,
    private var originalData: List<PromoCodeMainRes>,
    private var UserId: Int?
) : RecyclerView.Adapter<Promocodemainadapter.ViewHolder>() {

    /**
     * Every position and count comes from this list; originalData is read only once, in init, so
     * later changes go through updateData.
     */
    private var filteredData: MutableList<PromoCodeMainRes> = arrayListOf<PromoCodeMainRes>()

    init {
        filteredData.addAll(originalData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.promo_code_rec_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val promodatas = filteredData[position]
        // The serial number is 1-based, so position 0 shows "1".
        holder.sl_No.text = (position + 1).toString()
        holder.offerName.text = promodatas.offerName
        holder.minQty.text = promodatas.minQty.toString()
        holder.minPurchase.text = promodatas.minPurchase.toString()
        holder.rewardType.text = promodatas.rewardTypeName
        val RewardTypeName = promodatas.rewardTypeName
        // A null offerAmt leaves OfferAmt null, and the string concatenation below then shows the
        // text "null".
        val OfferAmt = promodatas.offerAmt?.toInt()
        val OfferType = promodatas.offerType
        // A null rewardTypeDetails counts as 0 products; Discount rows do not use the count.
        val RewardTypeDetails = promodatas.rewardTypeDetails?.size ?: 0
        // Discount rows show the amount: type "F" gives a rupee prefix such as "₹50", and any
        // other type gives a percentage such as "10%". All other reward types show the product
        // count instead, such as "3 Products".
        if (RewardTypeName == "Discount") {
            if (OfferType == "F")
                holder.rewardValue.text = "₹" + OfferAmt.toString()
            else
                holder.rewardValue.text = OfferAmt.toString() + "%"
        } else {
            holder.rewardValue.text = RewardTypeDetails.toString() + " " + "Products"
        }
        //Date format for offerFrom and offerTo
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Reorders a year-month-day string into day-month-year.
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        try {
            // If offerFrom is null, the let is skipped and toString() puts "null" in the view. A
            // ParseException here also skips toDate, which keeps whatever text it had before.
            holder.fromDate.text =
                promodatas.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
                    .toString()
            holder.toDate.text =
                promodatas.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
                    .toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Status "D" gets the inactive icon and a dialog that sends "A". Every other status gets
        // the active icon and a dialog that sends "D".
        val status = promodatas.activeStatus
        if (status == "D") {
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    "Activate this record?",
                    "Activated Successfully",
                    "A",
                    promodatas
                )
            }
            holder.delete.setImageResource(R.drawable.inactive)
        } else {
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    "Inactive this record?",
                    "Deactivated Successfully",
                    "D",
                    promodatas
                )
            }
            holder.delete.setImageResource((R.drawable.active))
        }
        // Edit shows only for exactly "A". INVISIBLE keeps the icon's space so the row layout does
        // not shift.
        holder.edit.visibility = if (status == "A") View.VISIBLE else View.INVISIBLE

        // Show the no-data image when the list is empty
        showNoDataImage(holder)

        holder.edit.setOnClickListener {
            context.startActivity(
                Intent(context, Promocodeadd::class.java).apply {
                    // The "Rewardcount" and "ProdCount" extras both carry prodCount.
                    putExtra("UniqueId", promodatas.uniqueId)
                    putExtra("OfferId", promodatas.offerId)
                    putExtra("MinQty", promodatas.minQty)
                    putExtra("MinPurchase", promodatas.minPurchase)
                    putExtra("Offername", promodatas.offerName)
                    putExtra("RewardType", promodatas.rewardType)
                    putExtra("Description", promodatas.description)
                    putExtra("Rewardcount", promodatas.prodCount)
                    putExtra("ActiveStatus", promodatas.activeStatus)
                    putExtra("ProdCount", promodatas.prodCount)
                   // orEmpty turns null lists into empty ArrayLists, so each parcelable-list key
                   // is always present in the Intent.
                   putParcelableArrayListExtra(
                        "AmongDetails", ArrayList(promodatas.amongDetails.orEmpty())
                    )
                    putParcelableArrayListExtra(
                        "RewardTypeDetails",
                        ArrayList(promodatas.rewardTypeDetails.orEmpty())
                    )
                    putParcelableArrayListExtra(
                        "RewardOrderTypeDetails", ArrayList(promodatas.rewardOrderTypeDetails.orEmpty())
                    )
                    putExtra("send", "edit")
                }
            )
            // The position logged is the one captured when the row was bound.
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position")
        }
    }

    private fun showNoDataImage(holder: ViewHolder) {
        // Check if the noData ImageView exists and set visibility accordingly
        holder.noData?.apply {
            visibility = if (filteredData.isEmpty()) View.VISIBLE else View.GONE
            setImageResource(R.drawable.nodatafound)
        }
    }

    /**
     * status is the value sent to the server, and successMessage is shown only on an HTTP success.
     * Pressing "No" only dismisses the dialog, so nothing is sent.
     */
    private fun showConfirmationDialog(
        message: String,
        successMessage: String,
        status: String,
        offer: PromoCodeMainRes
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Promo code")
        builder.setMessage(message)
        builder.setPositiveButton(
            "Yes"
        ) { dialogInterface, i ->
            APIClientNew.getapiClient().getapiInterface().deletePromoCode(
                offer.uniqueId.toString(),
                status,
                UserId.toString()
            ).enqueue(object : Callback<CommonData> {
                // A successful HTTP reply is reported as success; error codes and failed calls are
                // only logged.
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    if (response.isSuccessful) {
                        showAlert(
                            R.drawable.ic_check,
                            successMessage,
                            "Success"
                        )
                    } else {
                        Log.d("onResponse", "onResponse: " + response.code())
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.d("onFailure", "onFailure: " + t.message)
                }
            })
        }
        builder.setNegativeButton(
            "No"
        ) { dialogInterface, i -> dialogInterface.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * The alert stays up for 700 ms. It is then dismissed and a new activity of the host's own
     * class is started with ProductAdmin set to "Admin".
     */
    fun showAlert(resImageId: Int, msg: String, status: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        dialog.findViewById<ImageView>(R.id.ivSImage).setImageResource(resImageId)
        dialog.findViewById<TextView>(R.id.tvMsg).text = msg
        dialog.show()
        // Handler() binds to the current thread's Looper. That thread is the main thread here,
        // because Retrofit on Android delivers enqueue callbacks there.
        Handler().postDelayed({
            dialog.dismiss()
            context.startActivity(
                Intent(
                    context,
                    context::class.java
                ).putExtra("ProductAdmin", "Admin")
            )
        }, 700)

    }

    /**
     * If parse returns null, the result is an empty string. Text that cannot be parsed throws
     * ParseException, which the caller catches in onBindViewHolder.
     */
    private fun formatDate(
        dateString: String,
        inputFormat: SimpleDateFormat,
        outputFormat: SimpleDateFormat
    ): String {
        val date = inputFormat.parse(dateString)
        return date?.let { outputFormat.format(it) }.orEmpty()
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    // ViewHolder class
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_No: TextView = itemView.findViewById(R.id.sl_No)
        val offerName: TextView = itemView.findViewById(R.id.offerName)
        val minQty: TextView = itemView.findViewById(R.id.minQty)
        val minPurchase: TextView = itemView.findViewById(R.id.minPurchase)
        val rewardType: TextView = itemView.findViewById(R.id.rewardType)
        val rewardValue: TextView = itemView.findViewById(R.id.rewardValue)
        val fromDate: TextView = itemView.findViewById(R.id.fromDate)
        val toDate: TextView = itemView.findViewById(R.id.toDate)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val edit: ImageView = itemView.findViewById(R.id.edit)
        val noData: ImageView? = itemView.findViewById(R.id.noData) // May be absent from the layout
    }

    /**
     * Clears and refills the same list object rather than replacing it, then redraws every row,
     * because no per-item change is known.
     */
    fun updateData(newData: List<PromoCodeMainRes>) {
        filteredData.clear()  // Clear the old data
        filteredData.addAll(newData) // Add the new data
        notifyDataSetChanged() // Notify the adapter of the change
    }
}
