/*
 * Shows saved UPI payment entries as numbered rows in a RecyclerView and handles editing and
 * switching each entry between active and inactive. Tapping edit asks the server to send an OTP to
 * the row's mobile number and keeps the returned code in strOtp. A PIN dialog then compares what
 * the user types against that code, and a match opens PaymentAddPageDetailsMobile in edit mode
 * with the row's fields. The status icon asks for confirmation, sends the new status to
 * deleteUpiDetails, shows a short result dialog and then reopens PaymentDetailsMobile1 on the UPI
 * list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDetailsMobile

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

class UPIPaymentAdapterMobile(
    private val context: Context,
    private var items: List<PaymentTransactionResponse>,
    // PaymentDetailsMobile1 passes the list's detail type first, then the user type and rights.
    Type: String,
    private val UserTypeName: String,
    private val Configname: String,
    private val Updateaccess: String,
    private val Deleteaccess: String,
) : RecyclerView.Adapter<UPIPaymentAdapterMobile.ViewHolder>() {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built and sent as CreatedBy and as the acting user in status
     * changes; it is 0 when no user id has been stored.
     */
    private val userId: Int = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
    /**
     * Shared by every row's OTP flow: each successful send overwrites it, so only the most
     * recently sent code is accepted in any dialog.
     */
    private var strOtp: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_upi_details_adapter1, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        // Numbering comes from the adapter position, so after updateList the rows are renumbered
        // from 1 over the filtered list.
        holder.sl_no.text = (position + 1).toString()
        holder.userName.text = data.Name ?: ""
        holder.mobileNumber.text = data.Mobile ?: ""
        holder.upiId.text = data.UPIId ?: ""
        holder.upiName.text = data.ModeName ?: ""

        // The edit and delete rights only apply to an Employee in the Payment Details config; for
        // any other user this code leaves the icons' enabled state unchanged.
        if (UserTypeName == "Employee" && Configname == "Payment Details") {
            if (Updateaccess == "Y") {
                holder.edit.isEnabled = true
            } else {
                holder.edit.isEnabled = false
            }
        }
        if (UserTypeName == "Employee" && Configname == "Payment Details") {
            if (Deleteaccess == "Y") {
                holder.delete.isEnabled = true
            } else {
                holder.delete.isEnabled = false
            }
        }

        // Editing is gated by an OTP, so the click only starts sendOtpAndShowDialog; the edit page
        // opens later from the PIN dialog.
        holder.edit.setOnClickListener {
            sendOtpAndShowDialog(data)
        }

        val ActiveStatus = data.ActiveStatus
        // Both branches set the edit visibility, the delete action and the icon on every bind,
        // because recycled holders keep whatever the previous row set. A "D" (inactive) row hides
        // edit and offers activation with "A"; any other status offers deactivation with "D".
        if (ActiveStatus == "D") {
            holder.edit.visibility = View.GONE
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    "Activate this record?",
                    "Activated Successfully",
                    "A",
                    data
                )
            }
            holder.delete.setImageResource(R.drawable.inactive)
        } else {
            holder.edit.visibility = View.VISIBLE
            holder.delete.setOnClickListener {
                showConfirmationDialog(
                    "Inactive this record?",
                    "Deactivated Successfully",
                    "D",
                    data
                )
            }
            holder.delete.setImageResource(R.drawable.active)
        }

    }

    /**
     * Requests a fresh OTP for the row's mobile number, and only opens the PIN dialog when the
     * server answers with StatusCode 1. A missing body or any other status shows "Invalid
     * MobileNo", and a network failure shows "Failed to send OTP".
     */
    private fun sendOtpAndShowDialog(data: PaymentTransactionResponse) {
        val sendOTPJO = JSONObject().apply {
            put("MobileNo", data.Mobile)
            put("CreatedBy", userId)
        }
        Log.d("sendOTP", "Request: $sendOTPJO")

        APIClientNew.getapiClient().getapiInterface().sendotpapi(sendOTPJO.toString())
            .enqueue(object : Callback<OTPResposnes> {
                override fun onResponse(call: Call<OTPResposnes>, response: Response<OTPResposnes>) {
                    val otpResponse = response.body()
                    if (otpResponse != null && otpResponse.StatusCode == 1) {
                        // The code sent to the phone is also returned in the response, and the
                        // dialog checks the user's entry against this copy on the device.
                        strOtp = otpResponse.otp.toString()
                        Log.d("OTP_SENTS_", "onResponse: OTP Sent Successfully")
                        Toast.makeText(context, "OTP Sent Successfully: ", Toast.LENGTH_SHORT).show()
                        showOtpDialog(data)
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

    /**
     * Builds the OTP entry dialog for one row. It starts the resend countdown, checks the PIN as
     * it is typed, and lets the user close the dialog or request a new code.
     */
    private fun showOtpDialog(data: PaymentTransactionResponse) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.otp_alert_dialog, null)
        val alertDialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // Back still cancels the dialog because setCancelable(true), but a tap outside it does
        // not.
        alertDialog.setCanceledOnTouchOutside(false)

        val otpView = dialogView.findViewById<PinView>(R.id.otp_view)
        val resendOtpTimer = dialogView.findViewById<TextView>(R.id.resendOtpTimer)
        val resendOtpLL = dialogView.findViewById<LinearLayout>(R.id.resendOtpLL)
        val closePopup = dialogView.findViewById<ImageView>(R.id.closePopup)

        startResendOtpTimer(resendOtpTimer, resendOtpLL)

        otpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The check runs only when the entry reaches exactly 4 characters. A wrong code
                // clears the field, and the resulting length-0 change is ignored by this check.
                if (s?.length == 4) {
                    if (s.toString() == strOtp) {
                        navigateToEditPage(data)
                    } else {
                        Toast.makeText(context, "Incorrect OTP. Please try again.", Toast.LENGTH_SHORT).show()
                        otpView.setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        closePopup.setOnClickListener {
            alertDialog.dismiss()
        }

        // A resend closes this dialog and runs the whole send flow again, so a new dialog with its
        // own timer appears only if the new send succeeds.
        resendOtpLL.setOnClickListener {
            alertDialog.dismiss()
            sendOtpAndShowDialog(data)
        }

        alertDialog.show()

        // The window attributes are set after show(), with a fixed width of 270 dp converted to
        // pixels. For example, a density of 2.0 gives 540 px, while the height follows the
        // content.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = (270 * context.resources.displayMetrics.density).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        alertDialog.window?.attributes = layoutParams
    }

    /**
     * Hides the resend link for 30 seconds while the label counts down once per second, then swaps
     * the label for the link.
     */
    private fun startResendOtpTimer(resendOtpTimer: TextView, resendOtpLL: LinearLayout) {
        resendOtpLL.visibility = View.GONE
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the partial second, so 29,500 ms left shows "0:29" and
                // 5,000 ms shows "0:05". The fixed "0:" prefix is enough because the count never
                // exceeds 30 seconds.
                val secondsLeft = millisUntilFinished / 1000
                resendOtpTimer.text = String.format("0:%02d", secondsLeft)
            }

            override fun onFinish() {
                resendOtpLL.visibility = View.VISIBLE
                resendOtpTimer.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Passes each field as a string extra, with null text fields replaced by "", except Mode,
     * which goes as an Int. The "send" = "edit" extra marks the request as an edit of an existing
     * entry.
     */
    private fun navigateToEditPage(data: PaymentTransactionResponse) {
        val intent = Intent(context, PaymentAddPageDetailsMobile::class.java).apply {
            putExtra("Name", data.Name ?: "")
            putExtra("Mobile", data.Mobile ?: "")
            putExtra("DetailType", data.DetailType ?: "")
            putExtra("CompanyName", data.CompanyName ?: "")
            putExtra("ProprietorName", data.ProprietorName ?: "")
            putExtra("BankName", data.BankName ?: "")
            putExtra("AccountNo", data.AccountNo ?: "")
            putExtra("IFSCCode", data.IFSCCode ?: "")
            putExtra("MailId", data.MailId?.toString() ?: "")
            putExtra("WhatsappNo", data.WhatsappNo?.toString() ?: "")
            putExtra("UPIDetailId", data.UPIDetailId ?: "")
            putExtra("UserType", data.ActiveStatus ?: "")
            putExtra("UPIId", data.UPIId ?: "")
            putExtra("Mode", data.Mode.toInt())
            putExtra("ModeName", data.ModeName ?: "")
            putExtra("send", "edit")
        }
        context.startActivity(intent)

        Log.d("SalesWiseOfferAdapter", "Edit button clicked for position ${data.ModeName}${data.Mode}")
    }

    /**
     * Asks the user to confirm before the status change is sent; "No" only dismisses the dialog,
     * and nothing is sent.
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
            handleConfirmation(status, data, successMessage)
        }

        builder.setNegativeButton("No") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Sends the new status ("A" or "D") together with the row's company, branch and app ids
     * converted to Int, the current userId, the mode and the UPIDetailId. The result is judged
     * only by the HTTP status: any 2xx response shows successMessage, and the response body is not
     * read.
     */
    private fun handleConfirmation(status: String, data: PaymentTransactionResponse, successMessage: String) {
        val mode = data.Mode ?: 1
        val request = APIClientNew.getapiClient().getapiInterface().deleteUpiDetails(
            data.CompId.toInt(),
            data.BranchId.toInt(),
            data.AppId.toInt(),
            status,
            userId,
            mode,
            data.UPIDetailId)
        request.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                Log.d("TAGEEEEEEEEERS", "onResponse: ${response.raw()}")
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

    /**
     * Shows a small image-and-message dialog, then 700 ms later closes it and starts
     * PaymentDetailsMobile1 with Type "UPIDetails". Starting that screen again is how the list is
     * reloaded after a status change.
     */
    fun showAlert(resImageId: Int, msg: String?, status: String?) {
        // Create dialog with the custom layout
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)

        // Set the image and message in the dialog
        (dialog.findViewById(R.id.ivSImage) as ImageView).setImageResource(resImageId)
        (dialog.findViewById(R.id.tvMsg) as TextView).text = msg
        dialog.show()
        Handler().postDelayed({
            dialog.dismiss()

            context.startActivity(
                Intent(context, PaymentDetailsMobile1::class.java)
                .putExtra("ProductAdmin", "Admin").putExtra("Type", "UPIDetails"))  }, 700)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Swaps in the whole new list and redraws every row, because notifyDataSetChanged reports no
     * per-item changes.
     */
    fun updateList(filteredData: List<PaymentTransactionResponse>) {
        this.items = filteredData
        notifyDataSetChanged()
    }


    /**
     * Holds the row's views so each bind reuses them instead of looking them up again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sl_no: TextView = view.findViewById(R.id.sl_no)
        val userName: TextView = view.findViewById(R.id.userName)
        val mobileNumber: TextView = view.findViewById(R.id.mobileNumber)
        val upiId: TextView = view.findViewById(R.id.upiId)
        val upiName: TextView = view.findViewById(R.id.upiName)
        val delete: ImageView = view.findViewById(R.id.delete)
        val edit: ImageView = view.findViewById(R.id.edit)
    }
}
