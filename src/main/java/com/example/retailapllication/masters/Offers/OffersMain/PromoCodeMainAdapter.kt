/*
 * Shows promo code offers as cards in a RecyclerView. Each card shows a 1-based serial number,
 * purchase thresholds, a reward value worked out from the reward and offer types, and a
 * reformatted date range. Each bind also wires three actions. Generate coupon opens
 * PromoCodeGeneration with the offer's ids. Edit opens PromoCodeAddPage with the offer's fields
 * and detail lists. The status icon opens a confirmation dialog that calls viewModel.deleteData
 * with the target status. When that call returns, a short result dialog appears, and after it
 * closes PromoCodeMainActivity is started again.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.PromoCodeMainRes
import com.example.retailapllication.masters.Offers.PromoCode.PromoCodeAddPage
import com.example.retailapllication.masters.Offers.PromoCode.PromoCodeGeneration
import com.example.retailapllication.masters.Offers.PromoCode.PromoCodeMainActivity
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.PromoCodeViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The permission strings are compared exactly against "Employee", "Promo Code" and "Y". data is
 * declared nullable, but onBindViewHolder and getItemCount dereference it with !!, so it must be
 * non-null or those calls throw.
 */
class PromoCodeMainAdapter(
    private val context: Context,
    private val data: List<PromoCodeMainRes>?,
    private val viewModel: PromoCodeViewModel,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String
) : RecyclerView.Adapter<PromoCodeMainAdapter.MyViewHolder>() {

    private val sharedPreferences = context.getSharedPreferences(
        CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE
    )
    /**
     * Read once when the adapter is built, with 0 as the value when nothing is stored. Every
     * status change sends it as a string.
     */
    private val userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

    /**
     * Caches the card's views by id, so binding does not search the layout again.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_No: TextView = itemView.findViewById(R.id.sl_No)
        val offerName: TextView = itemView.findViewById(R.id.offerName)
        val minQty: TextView = itemView.findViewById(R.id.minQty)
        val minPurchase: TextView = itemView.findViewById(R.id.minPurchase)
        val rewardType: TextView = itemView.findViewById(R.id.rewardType)
        val rewardValue: TextView = itemView.findViewById(R.id.rewardValue)
        val generateCoupon: LinearLayout = itemView.findViewById(R.id.generateCoupon)
        val fromDate: TextView = itemView.findViewById(R.id.fromDate)
        val toDate: TextView = itemView.findViewById(R.id.toDate)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val edit: ImageView = itemView.findViewById(R.id.edit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.promo_code_rec_card_old, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val offer = data!![position]


        // The position is zero-based, so position 0 shows "1".
        holder.sl_No.text = (position + 1).toString()
        holder.offerName.text = offer.offerName
        holder.minQty.text = offer.minQty?.toString() ?: ""
        // toInt drops any fraction, so 499.75 shows "499". A null minPurchase shows an empty
        // string.
        holder.minPurchase.text = offer.minPurchase?.let { it.toInt() }?.toString()?:""
        holder.rewardType.text = offer.rewardTypeName.toString()

        val rewardType = offer.rewardTypeName
        val OfferType = offer.offerType
        val prodCount = offer.offerAmt?.toInt()
        // A null rewardTypeDetails list counts as 0 products.
        val countprod = offer.rewardTypeDetails.orEmpty()

        val isEmployee = UserTypeName == "Employee"

        // If the user is an Employee, disable the button based on the delete access permission
        if (isEmployee && Configname == "Promo Code") {
            // Only an Employee with Configname "Promo Code" reaches this check. For any other user
            // or config name, the enabled state is not changed here.
            if (Deleteaccess == "Y") {
                // Enable the button

                holder.delete.isEnabled = true

            } else {
                // Disable the button
                holder.delete.isEnabled = false

            }
        }

        if (UserTypeName == "Employee" && Configname == "Promo Code") {
            if (Updateaccess == "Y") {
                // Enable the button
                holder.edit.isEnabled = true

            } else {
                // Disable the button

                holder.edit.isEnabled = false
            }
        }

        // With reward type "Discount" and offer type "F", an offerAmt of 50.0 shows "₹50". Any
        // other offer type with 15.0 shows "15%". A non-discount reward with three
        // rewardTypeDetails entries shows "3 Products".
        if (rewardType == "Discount") {
            if (OfferType == "F") {
                holder.rewardValue.text = "₹${prodCount}"
            } else {
                holder.rewardValue.text = "${prodCount}%"
            }
        } else {
            holder.rewardValue.text = "${countprod.size} Products"
        }

        // The pattern changes from year-month-day to day-month-year. The format objects are
        // created again on every bind.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // If fromDate fails to parse, the exception skips the toDate line as well. Both views then
        // keep the text they already had. A null date sets null text, which shows as empty.
        try {
            holder.fromDate.text = offer.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
            holder.toDate.text = offer.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Handle coupon generation click
        holder.generateCoupon.setOnClickListener {
            // Create an Intent to navigate to the PromoCodeGeneration activity
            Log.d("UNIQUEIDS", "onBindViewHolder: ${offer.uniqueId}")
            val intent = Intent(context, PromoCodeGeneration::class.java)
            // The offer's uniqueId and offerId are passed to the coupon screen under these keys.
            intent.putExtra("UniqueId", offer.uniqueId)
            intent.putExtra("OfferId", offer.offerId)

            // Start the new activity
            context.startActivity(intent)
        }

        holder.edit.setOnClickListener {
            // putParcelableArrayListExtra needs ArrayList, so each detail list is copied into one.
            // This also means every element must be Parcelable.
            val intent = Intent(context, PromoCodeAddPage::class.java).apply {
                putExtra("UniqueId", offer.uniqueId)
                putExtra("OfferId", offer.offerId)

                putExtra("MinQty", offer.minQty)                       // Integer
                putExtra("MinPurchase", offer.minPurchase)             // Double
                putExtra("RewardType", offer.rewardType)
                putExtra("Description", offer.description)             // String
                putExtra("ActiveStatus", offer.activeStatus)           // String
                putExtra("ProdCount", offer.prodCount)
                // A null details list is sent as an empty one.
                putParcelableArrayListExtra("AmongDetails", ArrayList(offer.amongDetails.orEmpty()))

                putParcelableArrayListExtra("RewardTypeDetails", ArrayList(offer.rewardTypeDetails.orEmpty()))
                putParcelableArrayListExtra("RewardOrderTypeDetails", ArrayList(offer.rewardOrderTypeDetails.orEmpty()))

                // "edit" under the key "send" is sent together with the offer's current values.
                putExtra("send", "edit")
            }
            context.startActivity(intent)
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position")
        }


        // Handle delete button click
        val activeStatus = offer.activeStatus
        // For an offer with status "D", the icon activates it: the dialog asks for status "A". For
        // any other status, it asks for "D". The drawable shows the current state.
        if (activeStatus == "D") {
            holder.delete.setOnClickListener {
                // Handle delete click action
                showConfirmationDialog("Activate this record?", "Activated Successfully", "A", offer)
            }
            holder.delete.setImageResource(R.drawable.inactive)
        } else {
            holder.delete.setOnClickListener {
                // Handle delete click action
                showConfirmationDialog("Inactive this record?", "Deactivated Successfully", "D", offer)
            }
            holder.delete.setImageResource(R.drawable.active)
        }

        // Set visibility of edit button based on activeStatus
        holder.edit.visibility = if (activeStatus == "A") View.VISIBLE else View.INVISIBLE

    }
    /**
     * A null parse result gives "". A ParseException goes back to the caller's try block.
     */
    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date: Date = inputFormat.parse(dateString) ?: return ""
        return outputFormat.format(date)
    }

    // Function to show confirmation dialog and handle delete action
    private fun showConfirmationDialog(message: String, successMessage: String, status: String, offer: PromoCodeMainRes) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Promo Code")
        builder.setMessage(message)

        builder.setPositiveButton("Yes") { dialog, which ->
            // Call ViewModel to delete data
            viewModel.deleteData(offer.uniqueId.toString(), status, userId.toString()) { success ->
                if (success != null) {
                    showAlert(R.drawable.ic_check, successMessage,"Success")
                } else {
                    // Handle failure to delete
                    showAlert(R.drawable.ic_check, "Failed to process","Error")
                }
            }
        }

        builder.setNegativeButton("No") { dialog, which ->
            // Handle dialog cancellation
            dialog.dismiss()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
     * After 700 ms the dialog is dismissed and PromoCodeMainActivity starts with "ProductAdmin"
     * set to "Admin".
     */
    private fun showAlert(resImageId: Int, msg: String, status: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        val image = dialog.findViewById<ImageView>(R.id.ivSImage)
        image.setImageResource(resImageId)
        val text = dialog.findViewById<TextView>(R.id.tvMsg)
        text.text = msg
        dialog.show()
        Handler().postDelayed({
            dialog.dismiss()
            context.startActivity(Intent(context, PromoCodeMainActivity::class.java).putExtra("ProductAdmin","Admin"))
        }, 700)

    }

    override fun getItemCount(): Int {
        // Throws if data is null. An empty list gives zero cards.
        return data!!.size
    }
}
