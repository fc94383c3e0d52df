/*
 * Shows a list of payment detail records in a RecyclerView, one card per record with a serial
 * number, proprietor name, mobile number, account number and company name. onCreateViewHolder
 * inflates the card, ViewHolder looks up its views once, and onBindViewHolder fills them from the
 * item at that position. Tapping the edit icon copies the record's fields into Intent extras and
 * starts PaymentAddPageDetailsMobile. updateList replaces the backing list, so a filter changes
 * which rows and serial numbers appear.
 */
package com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDetailsMobile

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PaymentTransactionResponse

/**
 * Of the access strings, only Updateaccess is read, and only as the exact value "Y".
 */
class PaymentDeviceAdapterMobile(
    private val context: Context,
    private var items: List<PaymentTransactionResponse>,
    private val Type: String,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String
) : RecyclerView.Adapter<PaymentDeviceAdapterMobile.ViewHolder>() {

    // Create the ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_device_gateway_rec_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position] // Get the current item data

        // Early exit if data is null
        if (data == null) {
            return // Skip binding for null data
        }

        Log.d("itemsitems", "onBindViewHolder: ${items.size}")
        // The serial number is 1-based, so position 0 shows "1".
        holder.sl_no.text = (position + 1).toString()

        // A null field shows as an empty string rather than the text "null".
        holder.proprietorName.text = data?.proprietorName?:""
        holder.mobileNumber.text = data?.mobile?:""
        holder.accountNo.text = data?.accountNo?:""
        holder.companyName.text = data?.companyName?:""

        // The edit icon is enabled or disabled only for an Employee on the "Payment Details"
        // config. For any other user type or config, this block leaves isEnabled as it was.
        if (UserTypeName == "Employee" && Configname == "Payment Details") {
            if (Updateaccess == "Y") {
                holder.edit.isEnabled = true
            } else {
                holder.edit.isEnabled = false
            }
        }
        // Handle edit button click
        holder.edit.setOnClickListener {
            // Each extra falls back to an empty string, so the opened screen never receives a null
            // for these keys.
            val intent = Intent(context, PaymentAddPageDetailsMobile::class.java)

            // Pass data to the next activity
            intent.putExtra("Name", data.name?.toString() ?: "")
            intent.putExtra("Mobile", data.mobile?.toString() ?: "")
            intent.putExtra("DetailType", data.detailType?.toString() ?: "")
            intent.putExtra("CompanyName", data.companyName?.toString() ?: "")
            intent.putExtra("ProprietorName", data.proprietorName?.toString() ?: "")
            intent.putExtra("BankName", data.bankName?.toString() ?: "")
            intent.putExtra("AccountNo", data.accountNo?.toString() ?: "")
            intent.putExtra("IFSCCode", data.IFSCCode?.toString() ?: "")
            intent.putExtra("MailId", data.mailId?.toString() ?: "")
            intent.putExtra("WhatsappNo", data.whatsappNo?.toString() ?: "")
            intent.putExtra("UPIDetailId", data.UPIDetailId?.toString() ?: "")
            // The "UserType" key carries the record's activeStatus value, not a user type.
            intent.putExtra("UserType", data.activeStatus?.toString() ?: "")
            intent.putExtra("UPIId", data.UPIId?.toString() ?: "")
            // Tags the launch with the value "edit" under the key "send".
            intent.putExtra("send", "edit")

            // Start the activity
            context.startActivity(intent)

            // Log the click action
            Log.d("SalesWiseOfferAdapter", "Edit button clicked for position $position${data?.bankName?.toString()}~~${data?.brName?.toString()}")
        }
    }

    // Return the number of items in the list
    override fun getItemCount(): Int = items.size

    // ViewHolder to hold the views for the list item
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These ids must exist in payment_device_gateway_rec_card, or findViewById returns null
         * and the non-null property throws on creation.
         */
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val proprietorName: TextView = view.findViewById(R.id.proprietorName)
        val mobileNumber: TextView = view.findViewById(R.id.mobileNumber)
        val accountNo: TextView = view.findViewById(R.id.accountNo)
        val companyName: TextView = view.findViewById(R.id.companyName)
        val edit: ImageView = view.findViewById(R.id.edit)
    }

    // Function to update the list with filtered data
    fun updateList(filteredData: ArrayList<PaymentTransactionResponse>) {
        // The list reference is replaced and not copied. notifyDataSetChanged then rebinds every
        // row, so serial numbers restart at 1 for the filtered list.
        items = filteredData
        notifyDataSetChanged()
    }

}
