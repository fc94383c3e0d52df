/*
 * Lists payment-device access rows and lets the user switch each row between active and inactive.
 * Binding picks the icon and the status to send from the row's activeStatus. A tap opens a Yes/No
 * dialog, and Yes sends the new status through deletepaymentdetails. Then done shows the result
 * and starts PaymentDeviceAccessMobile1 again, whatever the outcome. The user id read at
 * construction goes with every request.
 */
package com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDeviceAccessMobile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PaymentdeviceaccessgetResponce
import com.example.retailapllication.utils.CommonConstatnts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The phone copy of masters.PaymentDeviceAccess.PaymentdetailaccessAdapter: device access rows
 * whose action icon activates or deactivates the row, then reloads PaymentDeviceAccessMobile1.
 */
class PaymentdetailaccessAdapterMobile(
    private val context: Context,
    private val datas: List<PaymentdeviceaccessgetResponce>,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String
) : RecyclerView.Adapter<PaymentdetailaccessAdapterMobile.MyViewHolder>() {

    /**
     * Read once when the adapter is built; a missing value is sent as 0.
     */
    private val userId = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        .getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.paymentdevice_card_mob, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val selectdata = datas[position]
        holder.slno.text = (position + 1).toString()
        holder.IMEINO.text = selectdata.imei
        holder.Employeename.text = selectdata.userName
        // Same rule as the tablet adapter: only an Employee on "Payment Device Access" is gated.
        if (UserTypeName == "Employee" && Configname == "Payment Device Access") {
            holder.action.isEnabled = Updateaccess == "Y"
        }
        // Only "D" counts as inactive; any other value, including null, shows the active icon, and
        // a tap then sends "D". The listener is set on every bind, so a recycled holder never
        // keeps a previous row's record.
        if (selectdata.activeStatus == "D") {
            holder.action.setImageResource(R.drawable.inactive)
            holder.action.setOnClickListener { showConfirmationDialog("Activate this record?", "Activated Successfully", "A", selectdata) }
        } else {
            holder.action.setImageResource(R.drawable.active)
            holder.action.setOnClickListener { showConfirmationDialog("Inactive this record?", "Deactivated Successfully", "D", selectdata) }
        }
    }

    private fun showConfirmationDialog(message: String, successMessage: String, status: String, data: PaymentdeviceaccessgetResponce) {
        AlertDialog.Builder(context)
            .setTitle("Payment Device Access")
            .setMessage(message)
            .setPositiveButton("Yes") { _, _ ->
                APIClientNew.getapiClient().apiInterface
                    .deletepaymentdetails(data.accessId.toInt(), userId, status, data.deviceConfigId)
                    .enqueue(object : Callback<CommonData> {
                        override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                            // A reply with a non-2xx code gets the same failure text as a network
                            // error.
                            done(if (response.isSuccessful) successMessage else "Failed to process")
                        }

                        override fun onFailure(call: Call<CommonData>, t: Throwable) {
                            done("Failed to process")
                        }
                    })
            }
            .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Shows the outcome and reloads the list from the server. */
    private fun done(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        context.startActivity(Intent(context, PaymentDeviceAccessMobile1::class.java))
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slno: TextView = itemView.findViewById(R.id.slno)
        val IMEINO: TextView = itemView.findViewById(R.id.IMEINO)
        val Employeename: TextView = itemView.findViewById(R.id.Employeename)
        val action: ImageView = itemView.findViewById(R.id.action)
    }

    override fun getItemCount(): Int = datas.size
}
