/*
 * Lists offer codes with their reward summary, validity dates and row actions. The edit icon opens
 * offerPageAdd, passing the offer's fields and child lists as extras, with "send" set to "edit".
 * The delete icon toggles the offer between active and inactive. After the user confirms, it calls
 * the view model with the offer id, the target status and the user id from shared preferences. A
 * short result dialog follows, and then offerPageMain is started again. The list passed in must be
 * non-null, because item count and binding both force-unwrap it.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.offercode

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
import com.example.retailapllication.bean.GetOfferCodeMainRes
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.OfferCodeViewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class offerPageAdapter(
    private val context: Context,
    private val data: List<GetOfferCodeMainRes>?,
    private val viewModel: OfferCodeViewModel,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String
) : RecyclerView.Adapter<offerPageAdapter.MyViewHolder>()
{
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built and defaults to 0 when no id is stored; it is sent as
     * the user making each status change.
     */
    private val userId: Int = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_No: TextView = itemView.findViewById(R.id.sl_No)
        val offerName: TextView = itemView.findViewById(R.id.offerName)
        val minQty: TextView = itemView.findViewById(R.id.minQty)
        val minPurchase: TextView = itemView.findViewById(R.id.minPurchase)
        val rewardType: TextView = itemView.findViewById(R.id.rewardType)
        val offerCode: TextView = itemView.findViewById(R.id.offerCode)
        val rewardValue: TextView = itemView.findViewById(R.id.rewardValue)
        val fromDate: TextView = itemView.findViewById(R.id.fromDate)
        val toDate: TextView = itemView.findViewById(R.id.toDate)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val edit: ImageView = itemView.findViewById(R.id.edit)
        // Nullable because the row layout may not contain this view; showNoDataImage skips it when
        // absent.
        val noData: ImageView? = itemView.findViewById(R.id.noData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.offer_page_recy, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val offer = data!![position]

        // Set data to UI elements
        holder.sl_No.text = (position + 1).toString()
        holder.offerName.text = offer.offerName
        holder.minQty.text = offer.minQty?.toString() ?: ""
        // Converted to an integer before display, so any fraction is dropped; a null value shows
        // as empty text.
        holder.minPurchase.text = offer.minPurchase?.toInt()?.toString() ?: ""
        holder.rewardType.text = offer.rewardTypeName.toString()
        holder.offerCode.text = offer.offerCode.toString()

        val RewardTypeName=offer.rewardTypeName
        val OfferType=offer.offerType
        val OfferAmt=offer.offerAmt?.toInt()
        // An offer with no reward details counts as 0 products; a discount does not use the count.
        val RewardTypeDetails=offer.rewardTypeDetails?.size ?: 0

        // A discount of type "F" shows as a rupee amount and any other type as a percentage, so an
        // amount of 50 gives "₹50" or "50%". Every other reward shows its number of reward
        // entries, so 3 entries give "3 Products".
        if(RewardTypeName=="Discount"){

            if (OfferType == "F"){
                holder.rewardValue.text="₹"+OfferAmt.toString()
            }
            else{
                holder.rewardValue.text=OfferAmt.toString()+"%"
            }

        }
        else{
            holder.rewardValue.text= "$RewardTypeDetails" + " Products"
        }

        // Enabled state is set only for an Employee on the "Offer Code" configuration; for anyone
        // else the buttons keep whatever state the recycled view already had.
        if (UserTypeName == "Employee" && Configname == "Offer Code") {
            if (Deleteaccess == "Y"){
                holder.delete.isEnabled =true

            }
            else{
                holder.delete.isEnabled =false
            }
        }
        if (UserTypeName == "Employee" && Configname == "Offer Code") {
            if (Updateaccess == "Y") {
                holder.edit.isEnabled = true// Enable the button
            }
            else{
                holder.edit.isEnabled = false // Disable the button
            }
        }

        // New formatters are built on every bind; they rewrite a year-month-day string as
        // day-month-year.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // A null date sets the text to null, which clears it. If the from date fails to parse, the
        // to date is not set in this bind either.
        try {
            // Use let to check for null values and parse the date
            holder.fromDate.text = offer.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
            holder.toDate.text = offer.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Set click listener for edit button
        holder.edit.setOnClickListener {
            // Create Intent for navigation
            val intent = Intent(context, offerPageAdd::class.java).apply {
                // Child lists are copied into ArrayLists as parcelable extras, and a null list is
                // sent as an empty one.
                putExtra("UniqueId", offer.uniqueId)
                putExtra("OfferId", offer.offerId)
                putExtra("MinQty", offer.minQty)
                putExtra("MinPurchase", offer.minPurchase)
                putExtra("RewardType", offer.rewardType)
                putExtra("Description", offer.description)
                putExtra("ActiveStatus", offer.activeStatus)
                putExtra("ProdCount",offer.prodCount)

                // Add ArrayLists of child data
                putParcelableArrayListExtra("AmongDetails", ArrayList(offer.amongDetails.orEmpty()))
                putParcelableArrayListExtra("RewardTypeDetails", ArrayList(offer.rewardTypeDetails.orEmpty()))
                putParcelableArrayListExtra("RewardOrderTypeDetails", ArrayList(offer.rewardOrderTypeDetails.orEmpty()))
                putExtra("send", "edit")
            }

            // Start the activity
            context.startActivity(intent)
            // Optional: Log for debugging
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position")
        }

        // Handle delete button functionality
        val status = offer.activeStatus
        // Status "D" marks an inactive offer, so the icon becomes a refresh symbol and confirming
        // sets "A". Any other status offers deactivation to "D".
        if (status == "D") {
            holder.delete.setOnClickListener {
                showConfirmationDialog("Activate this record?", "Activated Successfully","A", offer)
            }
            holder.delete.setImageResource(R.drawable.refresh)
        } else {
            holder.delete.setOnClickListener {
                showConfirmationDialog("Inactive this record?", "Deactivated Successfully", "D",offer)
            }
            holder.delete.setImageResource(R.drawable.sales_screen_mobile_delete)
        }

        // Hide edit button based on status
        holder.edit.visibility = if (status == "A") View.VISIBLE else View.INVISIBLE
        // Show or hide no data image
        showNoDataImage(holder)
    }

    /**
     * The image's visibility depends on whether the whole list is empty, not on the row being
     * bound.
     */
    private fun showNoDataImage(holder: MyViewHolder) {
        holder.noData?.let {
            it.visibility = if (data!!.isEmpty()) View.VISIBLE else View.GONE
            it.setImageResource(R.drawable.nodatafound)
        }
    }

    /**
     * parse throws ParseException on text that does not match the input pattern; the caller
     * catches it. A null parse result becomes an empty string.
     */
    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date = inputFormat.parse(dateString)
        return date?.let { outputFormat.format(it) } ?: ""
    }

    // Show confirmation dialog
    private fun showConfirmationDialog(message: String, successMessage: String, status: String, offer: GetOfferCodeMainRes) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("offer Code")
        builder.setMessage(message)
        // Any non-null result from the view model counts as success; null shows the error alert.
        builder.setPositiveButton("Yes") { _, _ ->
            viewModel.deleteData(offer.uniqueId.toString(), status, userId.toString()) { result ->
                if (result != null) {
                    showAlert(R.drawable.ic_check, successMessage, "Success")
                } else {
                    showAlert(R.drawable.title_warning_background, "Failed to process", "Error")
                }
            }
        }
        builder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    // Show alerts
    private fun showAlert(resImageId: Int, msg: String, status: String) {
        // Shows the result in a custom dialog. After 700 ms it dismisses the dialog and starts
        // offerPageMain with ProductAdmin set to "Admin", so the list reloads. The no-argument
        // Handler posts to the looper of the calling thread, here the UI thread running the dialog
        // callback.
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        dialog.findViewById<ImageView>(R.id.ivSImage).setImageResource(resImageId)
        dialog.findViewById<TextView>(R.id.tvMsg).text = msg
        dialog.show()
        Handler().postDelayed({
            dialog.dismiss()
            // Navigate to the main activity
            context.startActivity(
                Intent(context, offerPageMain::class.java)
                    .putExtra("ProductAdmin", "Admin")
            )
        }, 700)
    }

    /**
     * Throws if the adapter was built with a null list.
     */
    override fun getItemCount(): Int = data!!.size
}
