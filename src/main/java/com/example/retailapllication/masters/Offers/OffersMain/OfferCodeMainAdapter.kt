/*
 * Shows offer code records as RecyclerView cards and turns each card's edit and status buttons
 * into actions. onBindViewHolder fills the card from one GetOfferCodeMainRes, builds the reward
 * text and converts the dates. It also applies the employee access flags and wires the buttons.
 * Edit opens OfferCodeAddPage with the offer's fields as extras. The status button asks for
 * confirmation, sends the new status through OfferCodeViewModel.deleteData, then showAlert reports
 * the result and reopens OfferCodeMainActivity. The userId sent with each status change is read
 * once from shared preferences when the adapter is built.
 */
package com.example.retailapllication.masters.Offers.OffersMain

import android.annotation.SuppressLint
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
import com.example.retailapllication.masters.Offers.OfferCode.OfferCodeAddPage
import com.example.retailapllication.masters.Offers.OfferCode.OfferCodeMainActivity
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.OfferCodeViewModel
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class OfferCodeMainAdapter(
    private val context: Context,
    private val data: List<GetOfferCodeMainRes>?,
    private val viewModel: OfferCodeViewModel,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String,
) :
    RecyclerView.Adapter<OfferCodeMainAdapter.MyViewHolder>() {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Falls back to 0 when no user id is stored, and that value is then sent with every status
     * change.
     */
    private val userId: Int = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.offer_code_rec_card, parent, false)
        return MyViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val offer = data!![position]

        // Serial numbers are 1-based, so position 0 shows "1".
        holder.sl_No.text = (position + 1).toString()
        holder.offerName.text = offer.offerName
        holder.minQty.text = offer.minQty?.toString() ?: ""
        // Converted with toInt before display, so the card shows a whole number, and a null value
        // shows as an empty string.
        holder.minPurchase.text = offer.minPurchase?.toInt()?.toString() ?: ""
        holder.rewardType.text = offer.rewardTypeName.toString()
        holder.offerCode.text = offer.offerCode.toString()
        val rewardTypeName = offer.rewardTypeName
        val offerType = offer.offerType
        val offerAmount = offer.offerAmt?.toInt()
        // A null rewardTypeDetails list counts as 0 products.
        val rewardTypeDetailsCount = offer.rewardTypeDetails?.size ?: 0

        // A "Discount" reward shows the amount: offerType "F" gives a rupee amount (50 shows
        // "₹50"), any other type gives a percentage ("50%"). Any other reward type shows the
        // number of reward products, so three rewardTypeDetails entries show "3 Products".
        if (rewardTypeName == "Discount") {
            if (offerType == "F") {
                holder.rewardValue.text = "₹$offerAmount"
            } else {
                holder.rewardValue.text = "$offerAmount%"
            }
        } else {
            holder.rewardValue.text = "$rewardTypeDetailsCount Products"
        }
        // Access flags apply only when the user type is "Employee" and the config is "Offer Code".
        // For any other user or config the button's enabled state is not set here, so a recycled
        // view keeps whatever state it had.
        if (UserTypeName=="Employee") {
            if (Configname=="Offer Code"){
                if (Deleteaccess == "Y") {
                    holder.delete.isEnabled = true
                } else {
                    holder.delete.isEnabled = false
                }
            }
        }
        if (UserTypeName=="Employee") {
            if (Configname=="Offer Code"){
                if (Updateaccess == "Y") {
                    holder.edit.isEnabled = true
                } else {
                    holder.edit.isEnabled = false
                }
            }
        }


        // Dates arrive as year-month-day and are shown as day-month-year. Both dates share one
        // try, so a ParseException on the from date also leaves the to date unset for this bind.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        try {
            holder.fromDate.text = offer.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
            holder.toDate.text = offer.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Sends the offer's fields as extras, and "send" = "edit" tells the add page it is editing
        // an existing record. The three detail lists are sent as parcelable lists, so their
        // element type must be Parcelable.
        holder.edit.setOnClickListener{ view ->
            val intent = Intent(context, OfferCodeAddPage::class.java)
            intent.putExtra("UniqueId",offer.uniqueId as Serializable?)
            intent.putExtra("OfferId", offer.offerId as Serializable?)
            intent.putExtra("MinQty", offer.minQty as Serializable?)
            intent.putExtra("MinPurchase",offer.minPurchase as Serializable?)
            intent.putExtra("RewardType", offer.rewardType as Serializable?)
            intent.putExtra("Description", offer.description)
            intent.putExtra("ActiveStatus",offer.activeStatus)
            intent.putExtra("ProdCount",offer.prodCount as Serializable?)
            // A null list is sent as an empty one; they are copied into
            // ArrayLists because the intent extra needs that type.
            intent.putParcelableArrayListExtra("AmongDetails",ArrayList(offer.amongDetails.orEmpty()))
            intent.putParcelableArrayListExtra("RewardTypeDetails",ArrayList(offer.rewardTypeDetails.orEmpty()))
            intent.putParcelableArrayListExtra("RewardOrderTypeDetails",ArrayList(offer.rewardOrderTypeDetails.orEmpty()))
            intent.putExtra("send","edit")
            context.startActivity(intent)
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position")
        }

        // Status "D" marks an inactive record. Tapping the button flips the status: an inactive
        // record is sent "A", any other is sent "D". The icon shows the current status.
        val isDeleted = offer.activeStatus == "D"
        holder.delete.apply {
            setOnClickListener {
                if (isDeleted) {
                    showConfirmationDialog("Activate this record?", "Activated Successfully", "A", offer)
                } else {
                    showConfirmationDialog("Inactive this record?", "Deactivated Successfully", "D", offer)
                }
            }
            setImageResource(if (isDeleted) R.drawable.inactive else R.drawable.active)

        }
        // Edit is visible only when the status is exactly "A", so inactive records cannot be
        // edited from the list.
        holder.edit.visibility = if (offer.activeStatus != "A") View.INVISIBLE else View.VISIBLE
        showNoDataImage(holder)

    }
    /**
     * Does nothing when the card layout has no noData view. Otherwise the image is shown only when
     * the list is empty.
     */
    private fun showNoDataImage(holder: MyViewHolder) {
        if (holder.noData != null) {
            if (data!!.isEmpty()) {
                holder.noData.visibility = View.VISIBLE
            } else {
                holder.noData.visibility = View.GONE
            }
            holder.noData.setImageResource(R.drawable.nodatafound)
        }
    }

    /**
     * Returns "" if parsing yields null, and throws ParseException for text that does not match
     * the input pattern, which the caller catches.
     */
    @Throws(ParseException::class)
    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date = inputFormat.parse(dateString)
        if (date == null) {
            return ""
        }
        return outputFormat.format(date)
    }
    /**
     * The status change runs only after the user confirms. The id, new status and userId are all
     * sent as strings, and a non-null callback result counts as success. "No" just closes the
     * dialog.
     */
    private fun showConfirmationDialog(message: String, successMessage: String, status: String, offer: GetOfferCodeMainRes) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Offer Code")
        builder.setMessage(message)
        builder.setPositiveButton("Yes") { _, _ ->
            viewModel.deleteData(offer.uniqueId.toString(), status, userId.toString()){
                if (it!=null) {
                    showAlert(R.drawable.ic_check, successMessage, "Success")
                } else {
                    showAlert(R.drawable.title_warning_background, "Failed to process", "Error")
                }
            }
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Uses the alert_layout_rest layout with the given icon and message.
     */
    private fun showAlert(resImageId:Int, msg:String, status:String){
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)

        dialog.findViewById<ImageView>(R.id.ivSImage).setImageResource(resImageId)
        dialog.findViewById<TextView>(R.id.tvMsg).text = msg
        dialog.show()
        // Close the alert and reload the offer code list after a short delay
        Handler().postDelayed(Runnable {
            dialog.dismiss()
            context.startActivity(Intent(context, OfferCodeMainActivity::class.java).putExtra("ProductAdmin", "Admin"))
        }, 700)
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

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
        /**
         * Nullable because findViewById returns null when the inflated layout has no view with
         * this id.
         */
        val noData: ImageView? = itemView.findViewById(R.id.noData)

    }
}
