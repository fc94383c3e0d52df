/*
 * Shows one card per sales-wise offer, with its amount range, name, a value formatted by offer
 * type, and dates rewritten from year-month-day to day-month-year. The edit button opens
 * SalesWiseOfferAdd with the offer's fields as extras and "send" set to "edit". The delete and
 * restore buttons both go through deletedata, which sends status "D" or "A" with the stored user
 * id. On a successful response, deletedata swaps which buttons are visible and writes the new
 * activeStatus back onto the same list item.
 */
package com.example.retailapllication.masters.Offers.OffersMain

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.SalesWiseOfferMainRes
import com.example.retailapllication.masters.Offers.salesWiseOffer.SalesWiseOfferAdd
import com.example.retailapllication.utils.CommonConstatnts

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The list is nullable in type, but getItemCount and onBindViewHolder force it with !!, so a null
 * list throws as soon as the RecyclerView asks for the count. The access strings are compared
 * ignoring case against "Employee", "Sales Wise Offer" and "Y".
 */
class SalesWiseOfferAdapter(val context: Context, private val data: List<SalesWiseOfferMainRes>?,
                        private val UserTypeName:String,private val Configname: String,private val Deleteaccess:String, private val Updateaccess:String) : RecyclerView.Adapter<SalesWiseOfferAdapter.MyViewHolder>() {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * This is read once when the adapter is built, falls back to 0 if nothing is stored, and is
     * sent as text with every status change.
     */
    private val userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val slNo: TextView = itemView.findViewById(R.id.slNo)
        val amountFrom: TextView = itemView.findViewById(R.id.amountFrom)
        val amountTo: TextView = itemView.findViewById(R.id.amountTo)
        val offerName: TextView = itemView.findViewById(R.id.offerName)
        val offerValue: TextView = itemView.findViewById(R.id.offerValue)
        val offerFrom: TextView = itemView.findViewById(R.id.offerFrom)
        val offerTo: TextView = itemView.findViewById(R.id.offerTo)
        val editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        val deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        // This restore control is made visible only for offers whose status is "D".
        val refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sales_wise_rec_card, parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // This throws NullPointerException if the adapter was given a null list.
        return data!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val offer = data!![position]

        holder.slNo.text = (position + 1).toString()

        // amountFrom, amountTo and offerAmt must all be non-null, or the !! operators throw while
        // binding.
        holder.amountFrom.text = formatAmount(offer.amountFrom!!)
        holder.amountTo.text = formatAmount(offer.amountTo!!)

        holder.offerName.text = offer.offerName
        holder.offerValue.text = formatOfferValue(offer.offerType.toString(), offer.offerAmt!!)

        // Enabled state is set only when both the user type and the config name match. For any
        // other user, the buttons keep the enabled state they had when inflated.
        if(UserTypeName.equals("Employee",true)){
            if(Configname.equals("Sales Wise Offer",true)){
                if(Deleteaccess.equals("Y",true)){
                    holder.deleteLL.isEnabled = true
                }else{
                    holder.deleteLL.isEnabled = false
                }
                if(Updateaccess.equals("Y",true)){
                    holder.editLL.isEnabled = true
                }else{
                    holder.editLL.isEnabled = false
                }
            }
        }


        // Parse and format dates
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The two patterns swap the order of the fields, so a year-month-day string from the offer
        // is shown as day-month-year.
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // Both dates share one try block, so if offerFrom fails to parse, offerTo is not set in
        // this bind. A null date sets the text to null.
        try {
            holder.offerFrom.text = offer.offerFrom?.let { formatDate(it, inputFormat, outputFormat) }
            holder.offerTo.text = offer.offerTo?.let { formatDate(it, inputFormat, outputFormat) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val activestatus = data[position].activeStatus
        Log.d("activestatus", "onBindViewHolder: "+activestatus)
        // Any status other than "A" or "D" leaves visibility unchanged.
        if (activestatus == "A"){
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            data[position].activeStatus = "A"
        } else if (activestatus == "D"){
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.INVISIBLE
            holder.refereshbtn.visibility = View.VISIBLE
            data[position].activeStatus = "D"
        }

        // Each listener captures the bound position. It passes the holder along so the network
        // callback can update this card's buttons directly, without notifying the adapter.
        holder.deleteLL.setOnClickListener {
            deletedata(data[position],"D",holder)
        }
        holder.refereshbtn.setOnClickListener {
            deletedata(data[position],"A",holder)
        }

        // Edit button click listener
        holder.editLL.setOnClickListener {
            // Open edit screen
            val intent = Intent(context, SalesWiseOfferAdd::class.java)
            intent.apply {
                putExtra("AppId", offer.appId)
                putExtra("CompId", offer.compId)
                putExtra("BranchId", offer.branchId)
                putExtra("AmountFrom", offer.amountFrom)
                putExtra("AmountTo", offer.amountTo)
                putExtra("OfferId", offer.offerId)
                putExtra("ActiveStatus", offer.activeStatus)
                putExtra("UniqueId", offer.uniqueId)
                putExtra("ActiveStatus", offer.activeStatus)
                putExtra("OfferName", offer.offerName)
                putExtra("send","edit")
            }
            // These values are read only for the log line below.
            var amountFrom = offer.amountFrom
            var amountTo = offer.amountTo
            val uniqueId = offer.uniqueId

            Log.d("AMOUNT_FROM_TO", "onBindViewHolder: "+"$amountFrom~~$amountTo~~$uniqueId")

            context.startActivity(intent)
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position")
        }
    }

    /**
     * toInt truncates toward zero, so 1999.99 is shown as "1999".
     */
    private fun formatAmount(amount: Double): String {
        // Remove the decimal and format as integer
        return amount.toInt().toString()
    }

    /**
     * For example, "F" with 250.7 gives "₹250" and "P" with 12.5 gives "12%". Any other type,
     * including the text "null" that a null offerType becomes, prints the full double, such as
     * "12.5".
     */
    private fun formatOfferValue(offerType: String, offerValue: Double): String {
        return when {
            offerType == "F" -> "₹${offerValue.toInt()}"
            offerType == "P" -> "${offerValue.toInt()}%"
            else -> offerValue.toString()
        }
    }

    /**
     * parse can throw ParseException, which is caught in onBindViewHolder. A null parse result
     * becomes an empty string.
     */
    private fun formatDate(dateString: String, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        val date: Date? = inputFormat.parse(dateString)
        return if (date != null) outputFormat.format(date) else ""
    }

    /**
     * Status "D" deactivates the offer and "A" reactivates it. The same call serves both the
     * delete and the restore button.
     */
    private fun deletedata(offerRes: SalesWiseOfferMainRes,status:String,holder: MyViewHolder) {

        val offerId = offerRes.offerId.toString()
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> = request.getapiInterface().deleteOfferData(
            offerId,status,userId.toString()
        )
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // Only the HTTP success flag is checked, not the body. Non-successful responses
                // change nothing and show no message.
                if (response.isSuccessful) {

                    if (status.equals("A", true)){
                        holder.deleteLL.visibility = View.VISIBLE
                        holder.editLL.visibility = View.VISIBLE
                        holder.refereshbtn.visibility = View.GONE
                        // Updating the list item keeps later rebinds of this position consistent
                        // with the new button state.
                        offerRes.activeStatus = "A"
                    }else{
                        holder.deleteLL.visibility = View.GONE
                        holder.editLL.visibility = View.INVISIBLE
                        holder.refereshbtn.visibility = View.VISIBLE
                        offerRes.activeStatus = "D"
                    }

                    Toast.makeText(context, if (status.equals("A",true)  )"Activated Successfully" else "Deactivated Successfully",Toast.LENGTH_SHORT).show()
                }
            }

            // Network failures are only logged, so the card keeps its previous buttons and the
            // user sees no message.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("offerfailure", "Failed to make API call", t)
            }

        })
    }
}
