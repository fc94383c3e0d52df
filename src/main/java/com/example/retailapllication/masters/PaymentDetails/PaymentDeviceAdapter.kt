package com.example.retailapllication.masters.PaymentDetails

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
import java.util.ArrayList

class PaymentDeviceAdapter (
    private val context: Context,
    private var items: List<PaymentTransactionResponse>,
    private val Type:String,
    private val UserTypeName:String,
    private val Configname:String,
    private val Updateaccess:String,
    private val Deleteaccess:String
) : RecyclerView.Adapter<PaymentDeviceAdapter.ViewHolder>() {

    // ViewHolder class holds references to views in the layout
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Bind TextViews for "Sl No", "Proprietor Name", "Mobile Number", "Account No", and "Company Name"
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val proprietorName: TextView = view.findViewById(R.id.proprietorName)
        val mobileNumber: TextView = view.findViewById(R.id.mobileNumber)
        val accountNo: TextView = view.findViewById(R.id.accountNo)
        val companyName: TextView = view.findViewById(R.id.companyName)
        val edit: ImageView = view.findViewById(R.id.edit)
    }

    // Inflate the layout for each item in the RecyclerView
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_device_gateway_rec_card, parent, false) // Inflate card layout
        return ViewHolder(view)
    }

    // Bind data to the views in each ViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position] //  Get data from the list

        // Check if data is null
        if (data == null) {
            return
        }
        Log.d("itemsitems","onBindViewHolder: ${items.size}")
        // Sl No is the 1-based position in the current list, so after filtering it renumbers; for
        // example the third visible row shows 3.
        holder.sl_no.text = (position + 1).toString() // Display Sl No

        // Bind data to the row views
        holder.proprietorName.text = data.getProprietorName() ?: "" // Set text for Proprietor Name
        holder.mobileNumber.text = data.getMobile() ?: ""  // Set text for Mobile Number
        holder.accountNo.text =  data.getAccountNo() ?: ""  // Set text for Account No
        holder.companyName.text = data.getCompanyName() ?: "" // Set text for Company Name

        // Edit is only switched here for an Employee on the "Payment Details" config; for any
        // other user type or config the row keeps whatever enabled state the recycled view already
        // had.
        if (UserTypeName == "Employee") {
            if (Configname == "Payment Details") {
                // Only the exact string "Y" grants update access; any other value, including
                // lowercase or empty, disables Edit.
                if (Updateaccess == "Y") {
                    holder.edit.isEnabled = true
                } else {
                    holder.edit.isEnabled = false
                }
            }
        }

        // Set click listener for the Edit image
        holder.edit.setOnClickListener {
            // The row data is captured in the lambda, so a later updateList does not change what
            // an already bound listener sends.
            val intent = Intent(context, PaymentDetailsAddPage::class.java)
            intent.putExtra("Name", data.getName() ?: "")
            intent.putExtra("Mobile", data.getMobile() ?: "")
            intent.putExtra("DetailType", data.getDetailType() ?: "")
            intent.putExtra("CompanyName", data.getCompanyName() ?: "")
            intent.putExtra("ProprietorName", data.getProprietorName() ?: "")
            intent.putExtra("BankName", data.getBankName() ?: "")
            intent.putExtra("AccountNo", data.getAccountNo() ?: "")
            intent.putExtra("IFSCCode", data.getIFSCCode() ?: "")
            intent.putExtra("MailId", data.getMailId()?.toString() ?: "")
            intent.putExtra("WhatsappNo", data.getWhatsappNo()?.toString() ?: "")
            intent.putExtra("UPIDetailId", data.getUPIDetailId() ?: "")
            // The "UserType" extra carries the active status, not the user type name; the add page
            // reads it under this key.
            intent.putExtra("UserType", data.getActiveStatus() ?: "")

            intent.putExtra("UPIId", data.getUPIId() ?: "")
            // "edit" tells PaymentDetailsAddPage to open in edit mode with the extras above
            // prefilled.
            intent.putExtra("send", "edit")

            context.startActivity(intent)
            Log.d(
                "SalesWiseOfferAdapter",
                "Edit button clicked for position $position${data.getBankName()?.toString()}~~${data.getBrName()?.toString()}"
            )
        }
    }

    // Return the total number of items
    override fun getItemCount(): Int = items.size

    // Update the list with filtered data
    fun updateList(filteredData: ArrayList<PaymentTransactionResponse>) {
        // The list reference is replaced rather than copied, so later changes to filteredData show
        // up here.
        items = filteredData // Update the items list with filtered data
        // A full refresh redraws every row, including its Sl No and Edit state.
        notifyDataSetChanged() // Notify RecyclerView that data has changed
    }
}
