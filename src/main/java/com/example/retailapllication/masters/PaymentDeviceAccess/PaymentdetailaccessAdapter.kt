/*
 * Lists payment-device access records as rows showing a serial number, the IMEI and the user name,
 * with an action icon that switches the record between active and inactive. Tapping the icon opens
 * a yes/no dialog. Choosing "Yes" sends the target status, the record's ids and the stored user id
 * through the API client. Either outcome shows a short alert that closes itself after 700 ms and
 * then starts PaymentDeviceAccessMain. The user id is read from shared preferences once, when the
 * adapter is built, so this instance never sees a later change to the stored value.
 */
package com.example.retailapllication.masters.PaymentDeviceAccess

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PaymentdeviceaccessgetResponce
import com.example.retailapllication.utils.CommonConstatnts

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentdetailaccessAdapter(
    private var context: Context,
    private var datas: List<PaymentdeviceaccessgetResponce>,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String
) :
    RecyclerView.Adapter<PaymentdetailaccessAdapter.MyViewHolder>() {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Falls back to 0 when no user id has been stored under the key.
     */
    private val userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.paymentdevice_card, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * Each row shows its position plus one, so the first record shows "1" and the IMEI and user
     * name come straight from the record.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val selectdata = datas[position]

        holder.slno.text = (position + 1).toString()
        holder.IMEINO.text = selectdata.imei
        holder.Employeename.text = selectdata.userName


        // The enabled state changes only when the user type is "Employee" and the config is
        // "Payment Device Access", and then it is enabled only for an Updateaccess of exactly "Y";
        // all three comparisons are case-sensitive, and for other users this block leaves the icon
        // as it is.
        if (UserTypeName.equals("Employee")) {
            if (Configname.equals("Payment Device Access")) {
                if (Updateaccess.equals("Y")) {
                    holder.action.setEnabled(true)
                } else {
                    holder.action.setEnabled(false)
                }
            }
        }

        val status = datas[position].activeStatus

        // Only "D" counts as inactive; any other value, null included, is treated as active, so a
        // record with status "A" shows the active icon and a tap asks to send "D".
        if (status == "D") {
            // Set OnClickListener to activate the record

            holder.action.setOnClickListener {
                // Show confirmation dialog for activation

                showConfirmationDialog("Activate this record?", "Activated Successfully", "A", selectdata)

            }
            holder.action.setImageResource(R.drawable.inactive)


        } else {
            // Set OnClickListener to deactivate the record
            holder.action.setOnClickListener {
                // Show confirmation dialog for deactivation
                showConfirmationDialog("Inactive this record?", "Deactivated Successfully", "D", selectdata)
            }
            holder.action.setImageResource(R.drawable.active)

        }

    }

    /**
     * status is the value to send, not the record's current one, and successMessage is shown only
     * when the request succeeds.
     */
    private fun showConfirmationDialog(message: String, successMessage: String, status: String, data: PaymentdeviceaccessgetResponce) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Payment Device Access")
        builder.setMessage(message)
        builder.setPositiveButton("Yes") { dialogInterface: DialogInterface, i: Int ->
            // Handle the Yes button click
            val request = APIClientNew.getapiClient()
            val api = request.getapiInterface()
            // Arguments go in the order access id, user id, new status, device config id.
            val call = api.deletepaymentdetails(data.accessId, userId, status, data.deviceConfigId)

            // The request runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, which lets them open dialogs.
            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    Log.d("TAGEEEEEEEEERS", "onResponse: " +response.raw())
                    // Only the HTTP status is checked: any 2xx reply counts as success and the
                    // CommonData body is never read.
                    if (response.isSuccessful) {
                        showAlert(
                            R.drawable.ic_check, successMessage, "Success"
                        )
                    } else {
                        showAlert(R.drawable.ic_check, "Failed to process", "Error")
                    }
                }

                // A network error and a response that cannot be parsed both end here with the same
                // message as an HTTP error.
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    showAlert(R.drawable.ic_check, "Failed to process", "Error")
                }
            })

        }

        builder.setNegativeButton("No") { dialogInterface: DialogInterface, i: Int ->
            // Handle the No button click
            dialogInterface.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * The dialog also navigates: 700 ms after showing, it closes and starts
     * PaymentDeviceAccessMain with "ProductAdmin" set to "Admin" and "Type" set to "UPIDetails",
     * whether or not the request worked.
     */
    fun showAlert(resImageId: Int, msg: String?, status: String) {

        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        val imgSuccessFail = dialog.findViewById<ImageView>(R.id.ivSImage)
        imgSuccessFail.setImageResource(resImageId)
        val tvMsg = dialog.findViewById<TextView>(R.id.tvMsg)
        tvMsg.text = msg
        dialog.show()
        // A Handler built without a looper uses the current thread's looper, and this is called
        // from the main-thread callbacks above.
        Handler().postDelayed({
            dialog.dismiss()

            context.startActivity(Intent(context, PaymentDeviceAccessMain::class.java).putExtra("ProductAdmin", "Admin").putExtra("Type", "UPIDetails"))

        }, 700)

    }


    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets their values.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val slno = itemView.findViewById<TextView>(R.id.slno)
        val IMEINO = itemView.findViewById<TextView>(R.id.IMEINO)
        val Employeename = itemView.findViewById<TextView>(R.id.Employeename)
        val action = itemView.findViewById<ImageView>(R.id.action)


    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
