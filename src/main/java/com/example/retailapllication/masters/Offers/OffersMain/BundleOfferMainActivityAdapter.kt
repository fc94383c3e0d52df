/*
 * Shows bundle offers as numbered cards in a RecyclerView and handles every action a card offers.
 * Each bind fills the card's text, applies the employee update and delete flags, and wires the
 * edit button to open BundleOfferAddActivity with the offer's fields. It also wires two popups
 * that list the offer's distinct products or categories, and a status toggle. The toggle runs in a
 * fixed order: confirmation dialog, then an asynchronous status request carrying the stored user
 * id, then a result alert, then a relaunch of BundleOfferMainActivity. All of these read the same
 * offer list passed to the constructor.
 */
package com.example.retailapllication.masters.Offers.OffersMain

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

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.BundleOfferDetail
import com.example.retailapllication.bean.BundleOfferMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.masters.Offers.BundleOffer.BundleOfferAddActivity
import com.example.retailapllication.masters.Offers.BundleOffer.BundleOfferMainActivity
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The data list must not be null: getItemCount and onBindViewHolder both dereference it with !!,
 * so a null list fails when the RecyclerView first asks for its size.
 */
class BundleOfferMainActivityAdapter(
    private val context: Context,
    private val data: List<BundleOfferMainRes>?,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String,
) : RecyclerView.Adapter<BundleOfferMainActivityAdapter.MyViewHolder>() {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built; if no id was stored it is 0, and that value is still
     * sent with every status change.
     */
    private val userId: Int = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_No: TextView = itemView.findViewById(R.id.sl_No)
        val bundleQty: TextView = itemView.findViewById(R.id.bundleQty)
        val recursive: TextView = itemView.findViewById(R.id.recursive)
        val offerName: TextView = itemView.findViewById(R.id.offerName)
        val offerValue: TextView = itemView.findViewById(R.id.offerValue)
        val offerFrom: TextView = itemView.findViewById(R.id.offerFrom)
        val offerTo: TextView = itemView.findViewById(R.id.offerTo)
        val delete: ImageView = itemView.findViewById(R.id.active)
        val edit: ImageView = itemView.findViewById(R.id.edit)
        // noData is looked up as nullable and used only through a safe call, but viewProducts and
        // viewCategories are later dereferenced with !!, so the card layout must contain both.
        val noData: ImageView? = itemView.findViewById(R.id.noData)
        val viewCategories: LinearLayout? = itemView.findViewById(R.id.viewCategories)
        val viewProducts: LinearLayout? = itemView.findViewById(R.id.viewProducts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bundle_offer_rec_card, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val offer = data!![position]

        holder.sl_No.text = (position + 1).toString()
        holder.offerName.text = offer.offerName
        holder.bundleQty.text = offer.quantity.toString()
        // Only the exact value "Y" shows True; every other value, null included, shows False.
        holder.recursive.text = if (offer.recursive == "Y") "True" else "False"
        // offerAmt must not be null here. With type "F" and 250.0 this gives "₹250", and with "P"
        // and 12.5 it gives "12%" because toInt truncates. Any other type shows the raw double,
        // such as "250.0".
        holder.offerValue.text =
            formatOfferValue(offer.offerType.toString(), offer.offerAmt!!)

        // The flags are set only for employees whose config is "Bundle Offer"; other users leave
        // both buttons in the enabled state they already have.
        if (UserTypeName.equals("Employee", ignoreCase = true) &&
            Configname.equals("Bundle Offer", ignoreCase = true)
        ) {
            holder.delete.isEnabled = Deleteaccess.equals("Y", ignoreCase = true)
        }
        if (UserTypeName.equals("Employee", ignoreCase = true) &&
            Configname.equals("Bundle Offer", ignoreCase = true)
        ) {
            holder.edit.isEnabled = Updateaccess.equals("Y", ignoreCase = true)
        }

        // The dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy. Both formatters are created
        // per bind, so no SimpleDateFormat instance is shared.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        try {
            // A null date leaves the text empty. A ParseException from the first call is caught
            // below before the second date is set.
            holder.offerFrom.text = offer.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
            holder.offerTo.text = offer.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        holder.edit.setOnClickListener {
            // Copies every field of the offer into extras and adds send=edit. A null amount is
            // sent as 0.0, and the detail list is copied into a new ArrayList so it can travel as
            // a parcelable list extra.
            val intent = Intent(context, BundleOfferAddActivity::class.java).apply {
                putExtra("AppId", offer.appId)
                putExtra("CompId", offer.compId)
                putExtra("BranchId", offer.branchId)
                putExtra("OfferId", offer.offerId)
                putExtra("ActiveStatus", offer.activeStatus)
                putExtra("UniqueId", offer.uniqueId)
                putExtra("OfferName", offer.offerName)
                putExtra("Quantity", offer.quantity)
                putExtra("Recursive", offer.recursive)
                putExtra("OfferAmt", offer.offerAmt?.toDouble() ?: 0.0)
                putExtra("OfferType", offer.offerType)
                putExtra("OfferFrom", offer.offerFrom)
                putExtra("OfferTo", offer.offerTo)
                putParcelableArrayListExtra(
                    "OfferDetails",
                    ArrayList(offer.offerDetails)
                )
                putExtra("send", "edit")
            }
            context.startActivity(intent)
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position")
        }

        // The position is captured when the row is bound, and the popup reads data at that index
        // when it is clicked.
        holder.viewProducts!!.setOnClickListener {
            ShowDynamicViewProducts(data[position].offerDetails)
        }

        holder.viewCategories!!.setOnClickListener {
            ShowDynamicViewCategory(data[position].offerDetails)
        }

        // A status of "D" shows the inactive icon and offers to send "A". Every other status shows
        // the active icon and offers to send "D".
        if (offer.activeStatus == "D") {
            holder.delete.setOnClickListener {
                showConfirmationDialog("Activate this record?", "Activated Successfully", "A", offer)
            }
            holder.delete.setImageResource(R.drawable.inactive)
        } else {
            holder.delete.setOnClickListener {
                showConfirmationDialog("Inactive this record?", "Deactivated Successfully", "D", offer)
            }
            holder.delete.setImageResource(R.drawable.active)
        }

        // The edit button is hidden unless the status is exactly "A". INVISIBLE keeps its space,
        // so the row layout does not shift.
        holder.edit.visibility = if (offer.activeStatus == "A") View.VISIBLE else View.INVISIBLE
        showNoDataImage(holder)
    }

    override fun getItemCount(): Int = data!!.size

    /**
     * Builds one row per distinct non-null prodId; the layout is the mobile variant when
     * ScreenUtils reports "Mobile". Serial numbers come from shownCount, so for prodIds 5, 5,
     * null, 7 the popup lists two rows numbered 1 and 2.
     */
    private fun ShowDynamicViewProducts(offerDetails: List<BundleOfferDetail>?) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)

        val dialogLayout =
            if (ScreenUtils.getDeviceType(context.applicationContext) == "Mobile")
                inflater.inflate(R.layout.products_details_main_mobile, null)
            else
                inflater.inflate(R.layout.products_details_main, null)

        val dynamicContainer = dialogLayout.findViewById<LinearLayout>(R.id.dynamicContainer)
        val noDataContainer = dialogLayout.findViewById<LinearLayout>(R.id.noData)
        val closeBtn = dialogLayout.findViewById<LinearLayout>(R.id.closePopUp)

        dialogBuilder.setView(dialogLayout)
        val alertDialog = dialogBuilder.create()

        var shownCount = 0
        // Ids are compared as strings, so two detail lines for the same product produce a single
        // row.
        val uniqueProductFilter = HashSet<String>()

        offerDetails?.forEach { It ->
            val allProductId = It.prodId
            if (allProductId != null) {
                val productId = allProductId.toString()
                Log.d("AllproductGet", "AllproductIDnew: $productId")

                if (!uniqueProductFilter.contains(productId)) {
                    uniqueProductFilter.add(productId)
                    shownCount++

                    val rowLayout =
                        inflater.inflate(R.layout.products_details_main_rec_card, null)
                    val tvSLNo = rowLayout.findViewById<TextView>(R.id.SLNOs)
                    val productName = rowLayout.findViewById<TextView>(R.id.prodname)
                    val uom = rowLayout.findViewById<TextView>(R.id.uom)
                    tvSLNo.text = "$shownCount"
                    uom.text = It.uOMName.toString()
                    productName.text = It.prodName.toString()
                    dynamicContainer.addView(rowLayout)

                }
            }
        }

        // A null list, an empty list, or a list whose ids are all null leaves shownCount at 0 and
        // shows the no-data panel instead of the empty container.
        if (shownCount == 0) {
            noDataContainer.visibility = View.VISIBLE
            dynamicContainer.visibility = View.GONE
        } else {
            noDataContainer.visibility = View.GONE
            dynamicContainer.visibility = View.VISIBLE
        }

        closeBtn.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Works like the products popup but keys on prodCat. Ten detail lines spread over two
     * categories give two rows, each labelled with the prodCatName of the first line seen for that
     * category.
     */
    private fun ShowDynamicViewCategory(offerDetails: List<BundleOfferDetail>?) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)

        val dialogLayout =
            if (ScreenUtils.getDeviceType(context.applicationContext) == "Mobile")
                inflater.inflate(R.layout.category_details_main_mobile, null)
            else
                inflater.inflate(R.layout.category_details_main, null)

        val dynamicContainer = dialogLayout.findViewById<LinearLayout>(R.id.dynamicContainer)
        val noDataContainer = dialogLayout.findViewById<LinearLayout>(R.id.noData)
        val closeBtn = dialogLayout.findViewById<LinearLayout>(R.id.closePopUp)

        dialogBuilder.setView(dialogLayout)
        val alertDialog = dialogBuilder.create()

        var shownCount = 0
        // The set holds category ids here despite its name.
        val uniqueProductFilter = HashSet<String>()

        offerDetails?.forEach { It ->
            val allProductId = It.prodCat
            if (allProductId != null) {
                val productId = allProductId.toString()
                Log.d("AllproductGet", "AllproductIDnew: $productId")

                if (!uniqueProductFilter.contains(productId)) {
                    uniqueProductFilter.add(productId)
                    shownCount++

                    val rowLayout =
                        inflater.inflate(R.layout.category_details_main_rec_card, null)
                    val tvSLNo = rowLayout.findViewById<TextView>(R.id.SLNOs)
                    val categoryName = rowLayout.findViewById<TextView>(R.id.catgeoryName)
                    tvSLNo.text = "$shownCount"
                    categoryName.text = It.prodCatName.toString()
                    dynamicContainer.addView(rowLayout)

                }
            }
        }

        if (shownCount == 0) {
            noDataContainer.visibility = View.VISIBLE
            dynamicContainer.visibility = View.GONE
        } else {
            noDataContainer.visibility = View.GONE
            dynamicContainer.visibility = View.VISIBLE
        }

        closeBtn.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    private fun formatAmount(amount: Double): String {
        return amount.toInt().toString()
    }

    /**
     * Compares the type string exactly, so a lowercase "f" or "p" falls through to the raw value.
     */
    private fun formatOfferValue(offerType: String, offerValue: Double): String {
        return when (offerType) {
            "F" -> "₹${offerValue.toInt()}"
            "P" -> "${offerValue.toInt()}%"
            else -> offerValue.toString()
        }
    }

    /**
     * Returns an empty string when parse yields null. A malformed string throws ParseException,
     * which onBindViewHolder catches.
     */
    private fun formatDate(
        dateString: String,
        inputFormat: SimpleDateFormat,
        outputFormat: SimpleDateFormat
    ): String {
        val date = inputFormat.parse(dateString) ?: return ""
        return outputFormat.format(date)
    }

    /**
     * Runs for each bound row and sets the optional image from whether the whole list is empty,
     * not from this row.
     */
    private fun showNoDataImage(holder: MyViewHolder) {
        holder.noData?.apply {
            visibility = if (data!!.isEmpty()) View.VISIBLE else View.GONE
            setImageResource(R.drawable.nodatafound)
        }
    }

    /**
     * status is the value to send, not the current one. The positive button passes it together
     * with successMessage to deleteOfferData, and "No" only closes the dialog.
     */
    private fun showConfirmationDialog(
        message: String,
        successMessage: String,
        status: String,
        offer: BundleOfferMainRes
    ) {
        val alertDialog = android.app.AlertDialog.Builder(context).apply {
            setTitle("Bundle Offer")
            setMessage(message)
            // The result message is shown once the server has answered the request.
            setPositiveButton("Yes") { _, _ ->
                deleteOfferData(offer, status, successMessage)
            }
            setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
        }.create()

        alertDialog.show()
    }

    /**
     * Sends the new status rather than removing the offer, keyed by uniqueId and userId, all as
     * strings. enqueue returns at once, and Retrofit delivers the callback on the Android main
     * thread.
     */
    private fun deleteOfferData(offer: BundleOfferMainRes, status: String, successMessage: String) {
        APIClientNew.getapiClient().getapiInterface()
            .deleteBundleOffer(offer.uniqueId.toString(), status, userId.toString())
            .enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    // Success is decided by the HTTP status code alone; the CommonData body is not
                    // inspected.
                    if (response.isSuccessful) {
                        Log.d("SalesWiseOfferAdapter", "onResponse: ${response.raw()}")
                        showAlert(R.drawable.ic_check, successMessage, "Success")
                    } else {
                        showAlert(android.R.drawable.ic_dialog_alert, "Status change failed", "Failed")
                    }
                }

                // A network or conversion failure shows the same alert as a non-successful
                // response.
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.d("SalesWiseOfferAdapter", "onFailure: $t")
                    showAlert(android.R.drawable.ic_dialog_alert, "Status change failed", "Failed")
                }
            })
    }

    /**
     * Called for success and for failure alike, so the list activity is started after 700 ms
     * whatever the outcome. The no-argument Handler binds to the calling thread's looper, which is
     * the main thread when this is reached from the Retrofit callback.
     */
    private fun showAlert(resImageId: Int, msg: String, status: String) {
        val dialogBottom = Dialog(context).apply {
            setContentView(R.layout.alert_layout_rest)
            setTitle(status)
            findViewById<ImageView>(R.id.ivSImage).setImageResource(resImageId)
            // The title is set, but the message and icon are shown through the custom layout
            // views.
            findViewById<TextView>(R.id.tvMsg).text = msg
        }

        dialogBottom.show()

        // Reopen the offer list shortly after the message is shown
        Handler().postDelayed({
            dialogBottom.dismiss()
            context.startActivity(
                Intent(context, BundleOfferMainActivity::class.java)
                    .putExtra("ProductAdmin", "Admin")
            )
        }, 700)
    }
}
