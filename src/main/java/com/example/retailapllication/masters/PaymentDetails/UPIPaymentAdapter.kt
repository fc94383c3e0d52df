/*
 * Lists saved UPI payment records and lets the user edit a record or flip its active status.
 * Binding fills each row, applies the employee permission flags and wires two actions. Edit runs
 * an OTP round trip: sendOtpAndShowDialog stores the returned code in strOtp, showOtpDialog
 * compares the typed digits against it, and navigateToEditPage opens the form with the record's
 * fields. The status icon asks for confirmation, calls deleteUpiDetails with "A" or "D", then
 * showAlert shows the result briefly and reopens the payment details list.
 */
package com.example.retailapllication.masters.PaymentDetails

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.chaos.view.PinView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.OTPResposnes
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.utils.CommonConstatnts

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Rows come from items, which updateList can replace. The four strings are compared with fixed
 * values in onBindViewHolder to decide whether edit and delete stay enabled.
 */
public class UPIPaymentAdapter(
    private val context: Context,
    private var items: List<PaymentTransactionResponse>,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String
) :
    RecyclerView.Adapter<UPIPaymentAdapter.ViewHolder>() {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built, and 0 if never stored. It is sent as CreatedBy on the
     * OTP request and as the acting user on the status change.
     */
    private val userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
    /**
     * Stays null until an OTP request succeeds. Every later request overwrites it, so only the
     * latest code matches, whichever row asked for it.
     */
    private var strOtp: String? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.payment_upi_details_adapter, parent, false)
        return ViewHolder(view)
    }

    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]

        // The serial number comes from the position and not from the data, so index 0 shows "1"
        // and the numbers follow the list currently shown.
        holder.sl_no.text = (position + 1).toString()
        holder.userName.text = data.name ?: ""
        holder.mobileNumber.text = data.mobile ?: ""
        holder.upiId.text = data.upiId ?: ""
        holder.upiName.text = data.modeName ?: ""

        // Access control
        if (UserTypeName == "Employee" && Configname == "Payment Details") {
            // Only employees on this config are limited. For other users the buttons keep the
            // enabled state they already have.
            holder.edit.isEnabled = Updateaccess == "Y"
        }

        if (UserTypeName == "Employee" && Configname == "Payment Details") {
            holder.delete.isEnabled = Deleteaccess == "Y"
        }

        holder.edit.setOnClickListener {
            // Edit never opens the form directly. It always starts with an OTP request to the
            // record's mobile number.
            sendOtpAndShowDialog(data)
        }

        // Handle active/inactive status
        val status = data.activeStatus
        // Only "D" counts as inactive. It hides edit and turns the icon into a reactivate action.
        // Any other value, null included, is treated as active.
        if (status == "D") {
            holder.edit.visibility = View.GONE
            holder.delete.setOnClickListener {
                showConfirmationDialog("Activate this record?", "Activated Successfully", "A", data)
            }
            holder.delete.setImageResource(R.drawable.inactive)
        } else {
            holder.edit.visibility = View.VISIBLE
            holder.delete.setOnClickListener {
                showConfirmationDialog("Inactive this record?", "Deactivated Successfully", "D", data)
            }
            holder.delete.setImageResource(R.drawable.active)
        }
    }
    private fun sendOtpAndShowDialog(data: PaymentTransactionResponse) {
        val jsonObject = JSONObject()
        // The request body is one JSON string with the record's mobile number and the current
        // userId.
        jsonObject.put("MobileNo", data.mobile)
        jsonObject.put("CreatedBy", userId)
        Log.d("sendOTP", "Request: $jsonObject")

        val apIinterface = APIClientNew.getapiClient().getapiInterface()
        apIinterface.sendotpapi(jsonObject.toString()).enqueue(object : Callback<OTPResposnes> {
            override fun onResponse(call: Call<OTPResposnes>, response: Response<OTPResposnes>) {
                val otpResponse = response.body()
                // Only statusCode 1 counts as success. A null body, as on an HTTP error, also
                // takes the else branch and shows "Invalid MobileNo".
                if (otpResponse?.statusCode == 1) {
                    // Stored as text so it can be compared directly with the string typed into the
                    // PinView.
                    strOtp = otpResponse.otp.toString()
                    Log.d("OTP_SENTS_", "onResponse: OTP Sent Successfully")
                    Toast.makeText(context, "OTP Sent Successfully: ", Toast.LENGTH_SHORT).show()
                    // The dialog opens only after strOtp is set, so the first comparison always
                    // has a code to check.
                    showOtpDialog(data)  // open dialog after sending OTP
                } else {
                    Toast.makeText(context, "Invalid MobileNo", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<OTPResposnes>, t: Throwable) {
                Log.e("Error", "onFailure: ${t.message}")
                Toast.makeText(context, "Failed to send OTP", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showOtpDialog(data: PaymentTransactionResponse) {
        val layoutInflater = LayoutInflater.from(context)
        val promptView = layoutInflater.inflate(R.layout.otp_alert_dialog, null)
        val alertDialog: AlertDialog = AlertDialog.Builder(context)
            .setView(promptView)
            .setCancelable(true)
            .create()
        // Taps outside do not close the dialog, but because it is cancelable the back key still
        // does.
        alertDialog.setCanceledOnTouchOutside(false)

        val otp_view = promptView.findViewById<PinView>(R.id.otp_view)
        val resendOtpTimer = promptView.findViewById<TextView>(R.id.resendOtpTimer)
        val resendOtpLL = promptView.findViewById<LinearLayout>(R.id.resendOtpLL)
        val closePopup = promptView.findViewById<ImageView>(R.id.closePopup)

        startResendOtpTimer(resendOtpTimer, resendOtpLL)

        otp_view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // The check runs only when the length reaches exactly 4. Typing "1234" is
                    // compared once, on the fourth digit. On a mismatch the field is cleared,
                    // which fires this again at length 0 and does nothing.
                    if (s.length == 4) {
                        if (s.toString() == strOtp) {
                            navigateToEditPage(data)
                        } else {
                            Toast.makeText(context, "Incorrect OTP. Please try again.", Toast.LENGTH_SHORT).show()
                            otp_view.setText("")
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        closePopup.setOnClickListener {
            alertDialog.dismiss()
        }
        // Resend closes this dialog and runs the whole flow again. A new dialog, with a fresh
        // timer, appears only if the new request succeeds.
        resendOtpLL.setOnClickListener {
            alertDialog.dismiss()
            sendOtpAndShowDialog(data)
        }
        alertDialog.show()

        // The size is applied after show(), once the dialog has a window. 270 dp becomes pixels by
        // density, so a density of 2.0 gives a width of 540 px.
        val params = WindowManager.LayoutParams()
        params.width = (270 * context.resources.displayMetrics.density).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        alertDialog.window?.setAttributes(params)
    }

    private fun startResendOtpTimer(resendOtpTimer: TextView, resendOtpLL: LinearLayout) {
        resendOtpLL.visibility = View.GONE
        // Counts 30 seconds in steps of one second. When millisUntilFinished is 25400, integer
        // division gives 25 and the label reads "0:25".
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                resendOtpTimer.text = String.format("0:%02d", secondsLeft)
            }

            override fun onFinish() {
                // When the countdown ends, the resend link replaces the timer text. Until then the
                // user cannot request a new code from this dialog.
                resendOtpLL.visibility = View.VISIBLE
                resendOtpTimer.visibility = View.GONE
            }
        }.start()
    }

    private fun navigateToEditPage(data: PaymentTransactionResponse) {
        val intent = Intent(context, PaymentDetailsAddPage::class.java).apply {
            // Each nullable field becomes a string, with "" when missing, so the form never
            // receives a null string extra. Mode is passed in its own type.
            putExtra("Name", data.name?.toString() ?: "")
            putExtra("Mobile", data.mobile?.toString() ?: "")
            putExtra("DetailType", data.detailType?.toString() ?: "")
            putExtra("CompanyName", data.companyName?.toString() ?: "")
            putExtra("ProprietorName", data.proprietorName?.toString() ?: "")
            putExtra("BankName", data.bankName?.toString() ?: "")
            putExtra("AccountNo", data.accountNo?.toString() ?: "")
            putExtra("IFSCCode", data.ifscCode?.toString() ?: "")
            putExtra("MailId", data.mailId?.toString() ?: "")
            putExtra("WhatsappNo", data.whatsappNo?.toString() ?: "")
            putExtra("UPIDetailId", data.upiDetailId?.toString() ?: "")
            putExtra("UserType", data.activeStatus?.toString() ?: "")
            putExtra("UPIId", data.upiId?.toString() ?: "")
            putExtra("Mode",data.mode)
            putExtra("ModeName", data.modeName?.toString() ?: "")
            // A fixed marker added on every launch from this adapter, alongside the record's
            // UPIDetailId.
            putExtra("send", "edit")
        }
        context.startActivity(intent)
        Log.d("SalesWiseOfferAdapter", "Edit button clicked for position ${data.modeName}${data.mode}")
    }

    /**
     * status is sent as the new state, "A" or "D". The local items are not changed. The list is
     * refreshed by reopening the main screen in showAlert.
     */
    private fun showConfirmationDialog(
        message: String,
        successMessage: String,
        status: String,
        data: PaymentTransactionResponse
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Payment Details")
        builder.setMessage(message)

        builder.setPositiveButton("Yes") { _, _ ->
            val apiInterface = APIClientNew.getapiClient().getapiInterface()
            // The record is identified by its company, branch and app ids, mode and upiDetailId,
            // all taken from the row's data.
            val call: Call<CommonData> = apiInterface.deleteUpiDetails(
                data.compId,
                data.branchId,
                data.appId,
                status,
                userId,
                data.mode,
                data.upiDetailId
            )

            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    Log.d("TAGEEEEEEEEERS", "onResponse: ${response.raw()}")
                    // Only the HTTP result is checked and the CommonData body is never read, so
                    // any 2xx response shows successMessage.
                    if (response.isSuccessful) {
                        showAlert(R.drawable.ic_check, successMessage, "Success")
                    } else {
                        showAlert(R.drawable.ic_check, "Failed to process", "Error")
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    showAlert(R.drawable.ic_check, "Failed to process", "Error")
                }
            })
        }

        builder.setNegativeButton("No") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }

        builder.create().show()
    }

    /**
     * The dialog stays for 700 ms. It is then dismissed and PaymentDetailsMain starts with
     * ProductAdmin=Admin and Type=UPIDetails. Every status change, success or failure, ends on
     * that screen.
     */
    fun showAlert(resImageId: Int, msg: String?, status: String?) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)

        val ivSuccessFailImg = dialog.findViewById<ImageView>(R.id.ivSImage)
        val tvMsg = dialog.findViewById<TextView>(R.id.tvMsg)
        ivSuccessFailImg.setImageResource(resImageId)
        tvMsg.text = msg
        dialog.show()

        Handler().postDelayed({
            dialog.dismiss()
            context.startActivity(
                Intent(context, PaymentDetailsMain::class.java)
                    .putExtra("ProductAdmin", "Admin")
                    .putExtra("Type", "UPIDetails")
            )
        }, 700)
    }

    public override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the list and redraws every row, so serial numbers and button states are rebuilt
     * from the new data.
     */
    fun updateList(filteredData: List<PaymentTransactionResponse>) {
        items = filteredData
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val userName: TextView = view.findViewById(R.id.userName)
        val mobileNumber: TextView = view.findViewById(R.id.mobileNumber)
        val upiId: TextView = view.findViewById(R.id.upiId)
        val upiName: TextView = view.findViewById(R.id.upiName)
        val delete: ImageView = view.findViewById(R.id.delete)
        val edit: ImageView = view.findViewById(R.id.edit)
    }
}
