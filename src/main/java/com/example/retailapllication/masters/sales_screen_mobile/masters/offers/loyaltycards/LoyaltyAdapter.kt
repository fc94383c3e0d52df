/*
 * Binds loyalty point offer records to rows of a list, turning each record's reward and dates into
 * display text and wiring its edit and status buttons. Edit opens LoyaltyCard with the record's
 * fields and detail lists as intent extras. The status button flips activeStatus between "A" and
 * "D" through a confirmation dialog that calls viewModel.deleteLoyatyPoints with the user id read
 * once from shared preferences. When the view model answers, showAlert shows a result dialog, then
 * 700 ms later closes it and starts LoyaltyCardMobScreen, whose onCreate loads the list again.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.loyaltycards

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.LoyatyViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * data must be non-null whenever the list asks for its count or binds a row, because both paths
 * dereference it with !!.
 */
class LoyaltyAdapter(
    private val context: Context,
    private val data: List<LoyatyPointsMainGet>?,
    private val viewModel: LoyatyViewModel,
) : RecyclerView.Adapter<LoyaltyAdapter.MyViewHolder>() {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built and 0 if the key is unset; it is sent as text with every
     * status change.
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
        // Nullable because findViewById returns null when the row layout has no view with this id;
        // showNoDataImage then does nothing.
        val noData: ImageView? = itemView.findViewById(R.id.noData)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LoyaltyAdapter.MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.loyalty_adapter, parent, false)
        return MyViewHolder(v)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // position indexes data directly, and the serial number below is one-based: position 0
        // shows "1".
        val rec = this.data!![position]

        holder.sl_No.text = (position + 1).toString()
        holder.offerName.text = rec.offerName
        holder.minQty.text = rec.minQty.toString()
        holder.minPurchase.text = rec.minPurchase.toString()
        holder.point.text = rec.point.toString()
        holder.rewardType.text = rec.rewardTypeName.toString()
        holder.exchageOf.text = rec.exchangePoint.toString()

        val getrewardtypename = rec.rewardTypeName
        val getOfferType = rec.offerType
        val getoffer = rec.offerAmt?.toInt()
        // A row without rewardTypeDetails counts as zero products.
        val getRewardTypeLost = rec.rewardTypeDetails?.size ?: 0

        // The reward text depends on type: a "Discount" with offerType "F" and offerAmt 50 shows
        // "₹50", a "Discount" with any other offerType shows "50%", and any other reward type
        // shows the size of rewardTypeDetails, such as "3 Products".
        if (getrewardtypename == "Discount") {
            if (getOfferType == "F") {
                holder.rewardValue.text  =   "₹$getoffer"
            }
            else
                holder.rewardValue.text  =   "${getoffer}%"
        } else {
             holder.rewardValue.text  =   "$getRewardTypeLost Products"
        }

        // sdf parses yyyy-MM-dd values from the record and sdf1 writes them as dd-MM-yyyy; both
        // are created again on every bind.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val sdf1 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // One try covers both dates, so a ParseException on the start date also skips setting the
        // end date; a null date sets the view's text to null.
        try {
            holder.fromDate.text = rec.offerFrom?.let { formatDate(it, sdf, sdf1) }
            holder.toDate.text = rec.offerTo?.let { formatDate(it, sdf, sdf1) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Set listeners for Edit button
        holder.edit.setOnClickListener {
            // Start the activity with the record
            context.startActivity(
                Intent(
                    this.context,
                    LoyaltyCard::class.java
                ).apply {
                    putExtra("UniqueId", rec.uniqueId)
                    putExtra("OfferId", rec.offerId)
                    putExtra("MinQty", rec.minQty)
                    putExtra("MinPurchase", rec.minPurchase)
                    putExtra("Point", rec.point)
                    // Sends the raw rewardType value, not the rewardTypeName shown in the row.
                    putExtra("RewardType", rec.rewardType)
                    putExtra("ExchangePoint", rec.exchangePoint)
                    putExtra("Description", rec.description)
                    putExtra("ActiveStatus", rec.activeStatus)
                    putExtra("ProdCount", rec.prodCount)
                    // A null details list is sent as an empty one.
                    putParcelableArrayListExtra(
                        "AmongDetails",
                        ArrayList(rec.amongDetails.orEmpty())
                    )
                    putParcelableArrayListExtra(
                        "RewardTypeDetails",
                        ArrayList(rec.rewardTypeDetails.orEmpty())
                    )
                    putParcelableArrayListExtra(
                        "RewardOrderTypeDetails",
                        ArrayList(rec.rewardOrderTypeDetails.orEmpty())
                    )
                    // Marks this launch as an edit; the fab in LoyaltyCardMobScreen opens the same
                    // activity with "ProductAdmin" instead.
                    putExtra("send", "edit")
                }
            )
            Log.d("LoyaltyAdapter", "Edit button clicked for position $position")
        }

        val activeStatus = rec.activeStatus

        // "D" marks an inactive record: its button shows a refresh icon and asks to set "A". Any
        // other status, null included, shows the delete icon and asks to set "D".
        if (activeStatus == "D") {
            // Listeners and icons are set on every bind so a recycled holder never keeps the
            // previous record's action.
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    message = "Activate this record?",
                    successMessage = "Activated Successfully",
                    status = "A",
                    loyatyPointsMainRecord = rec
                )
            }
            holder.delete.setImageResource(R.drawable.refresh)
        } else {
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    message = "Inactive this record?",
                    successMessage = "Deactivated Successfully",
                    status = "D",
                    loyatyPointsMainRecord = rec
                )
            }
            holder.delete.setImageResource(R.drawable.sales_screen_mobile_delete)
        }

        // Only active records can be edited; INVISIBLE rather than GONE keeps the icon's space so
        // the row layout does not shift.
        holder.edit.visibility = if (activeStatus == "A") {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // Show or hide the no data image view based on data availability
        showNoDataImage(holder)
    }

    private fun showNoDataImage(holder: MyViewHolder) {
        holder.noData?.apply {
            // Visibility follows whether data is empty; rows are bound only when data has items,
            // so this shows GONE whenever a row exists.
            visibility = if (data!!.isEmpty()) View.VISIBLE else View.GONE
            setImageResource(R.drawable.nodatafound)
        }
    }


    override fun getItemCount(): Int {
        return data!!.size
    }

    /**
     * Builds a yes/no dialog. "No" only dismisses it, while "Yes" sends the record's uniqueId, the
     * target status and userId, all as strings, to the view model.
     */
    private fun showConfirmationDialog(
        message: String,
        successMessage: String,
        status: String,
        loyatyPointsMainRecord: LoyatyPointsMainGet
    ) {
        val builder = AlertDialog.Builder(context)
        val title = "Loyalty Cards"

        builder.setTitle(title)
        builder.setMessage(message)

        builder.setPositiveButton("Yes") { _, _ ->
            val uniqueId = loyatyPointsMainRecord.uniqueId
            viewModel.deleteLoyatyPoints(uniqueId.toString(), status, userId.toString()) { result ->
                if (result != null) {
                    showAlert(R.drawable.ic_check, successMessage, "Success")
                } else {
                    showAlert(R.drawable.ic_check, "Failed to process", "Error")
                }
            }
        }

        builder.setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * parse throws ParseException on unreadable input, which onBindViewHolder catches; a null Date
     * yields an empty string.
     */
    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date = inputFormat.parse(dateString)
        return date?.let { outputFormat.format(it) } ?: ""
    }

    /**
     * status becomes the dialog title, and resImageId and msg fill the ivSImage and tvMsg views of
     * alert_layout_rest.
     */
    private fun showAlert(resImageId: Int, msg: String, status: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        val imageView = dialog.findViewById<ImageView>(R.id.ivSImage)
        imageView.setImageResource(resImageId)
        val textMsg = dialog.findViewById<TextView>(R.id.tvMsg)
        textMsg.text = msg
        dialog.show()

        // The no-argument Handler posts to the Looper of the thread running showAlert; after 700
        // ms it closes the dialog and starts a new LoyaltyCardMobScreen, whose onCreate reloads
        // the list.
        Handler().postDelayed({
            dialog.dismiss()
            context.startActivity(
                Intent(context, LoyaltyCardMobScreen::class.java).putExtra(
                    "ProductAdmin", "Admin"
                )
            )
        }, 700)
    }
}
