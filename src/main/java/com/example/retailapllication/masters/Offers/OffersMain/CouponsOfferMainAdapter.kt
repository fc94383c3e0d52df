/*
 * Binds coupon offer records to rows of a RecyclerView, showing each offer's quantities, reward
 * value and date range and wiring the row's buttons. The generate and edit buttons start other
 * screens, passing the offer's fields as intent extras. The status icon opens a Yes/No dialog that
 * calls the view model's deleteData with the new status and the user id read from shared
 * preferences when the adapter is built. A short alert follows, and after 700 ms the coupon offer
 * main page is started again. The access strings are only compared with fixed literals to enable
 * or disable the edit and status buttons.
 */
package com.example.retailapllication.masters.Offers.OffersMain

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.CouponOfferMainRes
import com.example.retailapllication.masters.Offers.CouponsOffer.CouponsAddPage
import com.example.retailapllication.masters.Offers.CouponsOffer.CouponsOfferMainPage
import com.example.retailapllication.masters.Offers.CouponsOffer.GenerateCoupons
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.CouponViewModel
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * UserTypeName, Configname, Updateaccess and Deleteaccess are only compared with the literals
 * "Employee", "Coupon Wise Offer" and "Y" in onBindViewHolder.
 */
class CouponsOfferMainAdapter(
    private val context: Context,
    private val data: List<CouponOfferMainRes>?,
    private val viewModel: CouponViewModel,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String,
) : RecyclerView.Adapter<CouponsOfferMainAdapter.MyViewHolder>() {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built and defaults to 0 when the key is absent. It is sent as
     * a string with every status change.
     */
    private val userId: Int = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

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
        // Typed as nullable, so showNoDataImage only touches it when the row layout has a view
        // with this id.
        val noData: ImageView? = itemView.findViewById(R.id.noData)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.coupon_rec_card, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val offer = data!![position]
        // The serial number is one-based, so position 0 shows "1".
        holder.sl_No.text = (position + 1).toString()
        holder.offerName.text = offer.offerName
        holder.minQty.text = offer.minQty?.toString() ?: ""
        // The minimum purchase is shown through its toInt() value, and a null shows as empty text.
        holder.minPurchase.text = offer.minPurchase?.toInt()?.toString() ?: ""
        holder.rewardType.text = "${offer.rewardTypeName}"

        val rewardTypeName: String? = offer.rewardTypeName
        val offerType: String? = offer.offerType
        val offerAmt: Int? = offer.offerAmt?.toInt()
        // The count is 0 when rewardTypeDetails is null, as it may be when the reward is a
        // discount and the count is never shown.
        val rewardTypeDetailsCount = offer.rewardTypeDetails?.size ?: 0

        // Enabled state is set only for an Employee under the "Coupon Wise Offer" config, where
        // "Y" enables the button and any other value disables it. For other users the button's
        // enabled state is not changed here.
        if (UserTypeName == "Employee" && Configname == "Coupon Wise Offer")
        {
            if (Deleteaccess == "Y")
            {
                holder.delete.isEnabled = true
            } else
            {
                holder.delete.isEnabled = false
            }
        }
        if (UserTypeName == "Employee" && Configname == "Coupon Wise Offer")
        {
            if (Updateaccess == "Y")
            {
                holder.edit.isEnabled = true
            } else
            {
                holder.edit.isEnabled = false
            }
        }

        when {
            // A "Discount" with offer type "F" shows a rupee amount, so an offerAmt of 50 gives
            // "₹50". Any other discount type gives "50%". Every other reward type shows the number
            // of reward detail entries, so three entries give "3 Products".
            rewardTypeName == "Discount" && offerType == "F" -> {
                holder.rewardValue.setText("₹$offerAmt")
            }
            rewardTypeName == "Discount" && offerType != "F" -> {
                holder.rewardValue.setText("$offerAmt%")
            }
            else -> {
                holder.rewardValue.setText("$rewardTypeDetailsCount Products")
            }
        }


        // Dates arrive as year-month-day and are shown as day-month-year. Both formatters are
        // created again on every bind.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // Both dates share one try, so a ParseException on the from date leaves the to date unset.
        // A null date sets null text, which the TextView shows as empty.
        try {
            holder.fromDate.text = offer.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
            holder.toDate.text = offer.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        holder.generateCoupon.setOnClickListener {
            Log.d("UNIQUEIDS", "onBindViewHolder: ${offer.uniqueId}")
            val intent = Intent(context, GenerateCoupons::class.java)
            // The cast picks the Serializable overload of putExtra, so a null id is still put as
            // an extra.
            intent.putExtra("UniqueId", offer.uniqueId as Serializable?)
            context.startActivity(intent)
        }

        holder.edit.setOnClickListener {
            // All offer fields needed by the add page are sent, together with "send" set to
            // "edit".
            val intent = Intent(context, CouponsAddPage::class.java).apply {
                putExtra("UniqueId", offer.uniqueId as Serializable?)
                putExtra("OfferId", offer.offerId as Serializable?)
                putExtra("MinQty", offer.minQty as Serializable?)
                putExtra("MinPurchase", offer.minPurchase as Serializable?)
                putExtra("RewardType", offer.rewardType as Serializable?)
                putExtra("Description", offer.description)
                putExtra("ActiveStatus", offer.activeStatus)
                putExtra("ProdCount", offer.prodCount as Serializable?)
                // A null details list is sent as an empty one.
                putParcelableArrayListExtra("AmongDetails", ArrayList(offer.amongDetails.orEmpty()))
                putParcelableArrayListExtra("RewardTypeDetails", ArrayList(offer.rewardTypeDetails.orEmpty()))
                putParcelableArrayListExtra("RewardOrderTypeDetails", ArrayList(offer.rewardOrderTypeDetails.orEmpty()))
                putExtra("send","edit")
            }
            context.startActivity(intent)
            Log.d(
                "SalesWiseOfferAdapter",
                "Edit button clicked for position $position"
            )
        }

        // The icon and its action follow the current status. For "D" it shows the inactive icon
        // and the action sets "A". Any other status shows the active icon and the action sets "D".
        if (offer.activeStatus == "D") {
            holder.delete.setOnClickListener {
                showConfirmationDialog("Activate this record?", "Activated Successfully", "A",offer)
            }
            holder.delete.setImageResource(R.drawable.inactive)
        } else {
            holder.delete.setOnClickListener {
                showConfirmationDialog("Inactive this record?", "Deactivated Successfully", "D",offer)
            }
            holder.delete.setImageResource(R.drawable.active)
        }
        // Edit is shown only for status "A". INVISIBLE keeps the button's space, so the row layout
        // does not shift.
        holder.edit.visibility = if (offer.activeStatus == "A") View.VISIBLE else View.INVISIBLE
        showNoDataImage(holder)
    }

    private fun showNoDataImage(holder: MyViewHolder) {
        holder.noData?.apply {
            // The image is visible only when the list is empty; otherwise it is GONE.
            visibility = if (data!!.isEmpty()) View.VISIBLE else View.GONE
            setImageResource(R.drawable.nodatafound)
        }
    }

    /**
     * Returns an empty string when parse yields null. Unparseable text throws a ParseException,
     * which is left to onBindViewHolder's catch.
     */
    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date = inputFormat.parse(dateString) ?: return ""
        return outputFormat.format(date)
    }

    /**
     * Nothing runs until Yes is pressed, and No only dismisses the dialog. The status argument is
     * the target state, "A" or "D", not the current one.
     */
    private fun showConfirmationDialog(message: String, successMessage: String, status: String,offer:CouponOfferMainRes) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Coupon  offer")
        builder.setMessage(message)

        builder.setPositiveButton("Yes") { _, _ ->
            viewModel.deleteData("${offer.uniqueId}", status, userId.toString()) { success ->
                if (success != null) {
                    // Any non-null result from deleteData counts as success, and only null leads
                    // to the "Failed to process" alert.
                    showAlert(R.drawable.ic_check, successMessage, "Success")
                } else {
                    showAlert(R.drawable.ic_check, "Failed to process", "Error")
                }
            }
        }

        builder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }

        builder.create().show()
    }

    /**
     * The alert runs the same way for success and failure. It shows the image and message, then
     * after 700 ms dismisses itself and starts CouponsOfferMainPage with "ProductAdmin" set to
     * "Admin".
     */
    private fun showAlert(resImageId: Int, msg: String, status: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        dialog.findViewById<ImageView>(R.id.ivSImage).setImageResource(resImageId)
        dialog.findViewById<TextView>(R.id.tvMsg).text = msg
        dialog.show()
        Handler().postDelayed({
            dialog.dismiss()
            context.startActivity(
                Intent(context, CouponsOfferMainPage::class.java)
                    .putExtra("ProductAdmin", "Admin")
            )
        }, 700)
    }


    override fun getItemCount(): Int = data!!.size
}
