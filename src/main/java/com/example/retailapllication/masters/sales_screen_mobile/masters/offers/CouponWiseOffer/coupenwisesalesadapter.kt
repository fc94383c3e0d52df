/*
 * Shows coupon offers as coupenoffercard rows in a RecyclerView hosted by couponwiseoffermain,
 * reading from the mutable originaldata list that updateData replaces wholesale. Each bound row
 * wires three actions: generate opens GenerateCoupons with the offer's uniqueId, edit opens
 * couponwiseofferaddpage with the offer's fields as extras, and the status icon asks for
 * confirmation before calling deleteCoupons with the target status. When the server answers
 * successfully, showAlert shows a short dialog and then starts the host activity's own class again
 * so the list is fetched anew.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer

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
import com.example.retailapllication.bean.CouponOfferMainRes
import com.example.retailapllication.masters.Offers.CouponsOffer.GenerateCoupons

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host activity serves as the context for inflating, dialogs and starting screens; UserId is
 * sent to the server as text, so a null id goes as "null".
 */
class coupenwisesalesadapter(
    private val context: couponwiseoffermain,
    private val originaldata: MutableList<CouponOfferMainRes>,
    private val UserId: Int?
) : RecyclerView.Adapter<coupenwisesalesadapter.ViewHolde>() {
    /**
     * Refills the same list object the adapter was built with, so the list passed in at
     * construction is changed too; every row is redrawn, not just the changed ones.
     */
    fun updateData(newList: List<CouponOfferMainRes>) {
        originaldata.clear()  // Clear existing data

        originaldata.addAll(newList) // Add new data
        notifyDataSetChanged()  // Notify Adapter about changes
    }
    /**
     * Views are looked up once per inflated card, so rebinding a recycled card only sets text and
     * listeners.
     */
    class ViewHolde(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sino: TextView =itemView.findViewById(R.id.sino)
        var offername: TextView = itemView.findViewById(R.id.offername)
        var minqty: TextView = itemView.findViewById(R.id.minqty)
        var minpurchase: TextView = itemView.findViewById(R.id.minpurchase)
        var rewardtype:TextView = itemView.findViewById(R.id.rewardtype)
        var rewardvalue:TextView = itemView.findViewById(R.id.rewardvalue)
        var generatecoupon:TextView=itemView.findViewById(R.id.generatecoupon)
        var from:TextView=itemView.findViewById(R.id.from)
        var toDate:TextView=itemView.findViewById(R.id.to)
        var delete: ImageView=itemView.findViewById(R.id.delete)
        var edit: ImageView=itemView.findViewById(R.id.edit)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolde {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.coupenoffercard, parent, false)
        return ViewHolde(view)
    }
    override fun onBindViewHolder(holder: ViewHolde, position: Int) {
        val offerdata = originaldata[position]
        // Serial numbers are 1-based, so the first row shows 1.
        holder.sino.text = "${position+1}"
        holder.offername.text=offerdata.offerName
        holder.minqty.text="${offerdata.minQty}"
        holder.minpurchase.text="${offerdata.minPurchase}"
        holder.rewardtype.text="${offerdata.rewardType}"
       val  RewardTypeName=offerdata.rewardTypeName
        val OfferType =offerdata.offerType
        val OfferAmt=offerdata.offerAmt?.toInt()
        // A null RewardTypeDetails counts as 0 products; discount offers do not display it.
        val RewardTypeDetails =offerdata.rewardTypeDetails?.size ?: 0
        // Discount offers with offerType "F" show a rupee amount, such as ₹50; any other offerType
        // shows a percentage, such as 50%. Non-discount rewards show the count of
        // rewardTypeDetails entries, so three entries read "3 Products".
        if (RewardTypeName=="Discount") {
            if (OfferType=="F"){
                holder.rewardvalue.text="₹"+OfferAmt
            }else{
                holder.rewardvalue.text=OfferAmt.toString()+"%"
            }
        }else{
            holder.rewardvalue.text=RewardTypeDetails.toString()+" Products"
        }
        // Listeners are set again on every bind and capture this row's offerdata, so a recycled
        // card always acts on the offer it currently shows.
        holder.generatecoupon.setOnClickListener {
            Log.d("UNIQUEIDS", "onBindViewHolder: "+offerdata.uniqueId)
            val intent = Intent(context, GenerateCoupons::class.java)
            intent.putExtra("UniqueId",offerdata.uniqueId as Serializable?)
            context.startActivity(intent)
        }
        // Server dates come as year-month-day and are shown as day-month-year.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // A null date sets null text, which a TextView shows as empty; a ParseException on
        // offerFrom skips the offerTo assignment and is only printed.
        try {
            holder.from.text = offerdata.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
            holder.toDate.text = offerdata.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val ActiveStatus = offerdata.activeStatus
        // "D" marks an inactive offer: the icon shows inactive, edit is hidden and a tap offers to
        // reactivate with "A". Any other value, null included, is treated as active and a tap
        // sends "D".
        if (ActiveStatus=="D") {
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    "Activate this record?",
                    "Activated Successfully",
                    "A", offerdata
                )
            }
            holder.delete.setImageResource(R.drawable.inactive)
            holder.edit.visibility = View.GONE
        }else{
            holder.delete.setOnClickListener {
                showConfirmationDialog("Inactive this record?","Deactivated Successfully","D",offerdata)
            }
            holder.delete.setImageResource(R.drawable.active)
            holder.edit.visibility = View.VISIBLE
        }
        // Nullable list fields go through orEmpty, so the edit page receives empty lists rather
        // than missing extras; prodCount is sent under both "rewardcount" and "ProdCount", and
        // send=edit flags the request.
        holder.edit.setOnClickListener {
            val intent=Intent(context,couponwiseofferaddpage::class.java)
            intent.putExtra("UniqueId",offerdata.uniqueId as Serializable?)
            intent.putExtra("OfferId",offerdata.offerId as Serializable?)
            intent.putExtra("MinQty",offerdata.minQty as Serializable?)
            intent.putExtra("MinPurchase",offerdata.minPurchase as Serializable?)
            intent.putExtra("offername",offerdata.offerName)
            intent.putExtra("RewardType",offerdata.rewardType as Serializable?)
            intent.putExtra("Description",offerdata.description)
            intent.putExtra("rewardcount",offerdata.prodCount as Serializable?)
            intent.putExtra("ActiveStatus",offerdata.activeStatus)
            intent.putExtra("ProdCount",offerdata.prodCount as Serializable?)
            intent.putParcelableArrayListExtra("AmongDetails", ArrayList(offerdata.amongDetails.orEmpty()))
            intent.putParcelableArrayListExtra("RewardTypeDetails", ArrayList(offerdata.rewardTypeDetails.orEmpty()))
            intent.putParcelableArrayListExtra("RewardOrderTypeDetails", ArrayList(offerdata.rewardOrderTypeDetails.orEmpty()))
            intent.putExtra("send","edit")
            context.startActivity(intent)
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position")
        }

    }
    /**
     * message is the question asked, successMessage is shown only after the server accepts, and
     * status is the code sent with the offer's uniqueId and the user id.
     */
    private fun showConfirmationDialog(message: String, successMessage: String,status: String,offer:CouponOfferMainRes) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Coupon Cards")
        builder.setMessage(message)
        // The success alert appears only when the server answers with a successful HTTP code.
        builder.setPositiveButton("Yes") { dialog, which ->
            val request = APIClientNew.getapiClient().getapiInterface().deleteCoupons(
                offer.uniqueId.toString(),
                status,
                "$UserId"
            )
            // The call runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, so showAlert can build a dialog here. Error codes and network failures
            // are only logged, so the user sees no message and the list is not reloaded.
            request.enqueue(object : Callback<CommonData> {
                override fun onResponse(
                    call: Call<CommonData>,
                    response: Response<CommonData>
                ) {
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
                    Log.d("onFailure", "onFailure: "+t.message)
                }
            })
        }
        builder.setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }
    /**
     * Builds a Dialog from alert_layout_rest with the given icon and message; status is only set
     * as the window title.
     */
    fun showAlert(resImageId: Int, msg: String, status: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        val imageView = dialog.findViewById<ImageView>(R.id.ivSImage)
        imageView.setImageResource(resImageId)
        val msgView = dialog.findViewById<TextView>(R.id.tvMsg)
        msgView.text = msg
        dialog.show()
        // Reopen the current screen shortly after the alert so the list reloads
        val handler=Handler()
        // After 700 ms the dialog closes and a fresh instance of the host activity starts with
        // ProductAdmin set to Admin.
        handler.postDelayed({
            dialog.dismiss()
            context.startActivity(Intent(context, context.javaClass).putExtra("ProductAdmin","Admin"))
        },700)
    }
    private fun toggleCustomerStatus(offerdata: CouponOfferMainRes, position: Int, userId: Int?) {
        if (offerdata.activeStatus == "A") {

        }
    }
    /**
     * A null result from parse yields an empty string, while unparseable text throws
     * ParseException up to the caller's try block.
     */
    @Throws(ParseException::class)
    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date: Date = inputFormat.parse(dateString) ?: return ""
        return outputFormat.format(date)
    }

    /**
     * The count reads originaldata directly, so it matches whatever updateData last put in.
     */
    override fun getItemCount(): Int {
        return  originaldata.size
    }

}
