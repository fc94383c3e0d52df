/*
 * Lists shift records in a RecyclerView, each row showing a serial number, name, start and end
 * times in 12-hour form and the grace period, with a highlighted background when the status is
 * "A". Edit taps go straight to the OnShiftEditListener. Delete taps ask for confirmation and then
 * toggle the shift between "A" and "D" through the deleteShiftData call. The adapter changes the
 * list it was given in place: updateData replaces its contents, and a successful toggle removes
 * the row locally before asking EmployeeMaster to reload shifts. Users of type "Employee" get edit
 * and delete enabled only as far as their "Shift" access rights allow.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employee

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.EmpAccessDetail
import com.example.retailapllication.bean.ShiftMasterResponse
import com.example.retailapllication.utils.ReceiptFlow

import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmployeeShiftMasterAdapterMobScreen(
    private var customerList: MutableList<ShiftMasterResponse>,
    private val context: EmployeeMaster,
    private val listener: EmployeeShiftMasterAdapterMobScreen.OnShiftEditListener,
    private val userId: Int,
    private val accessRightsList: List<EmpAccessDetail>,
    private val userTypeName: String
) : RecyclerView.Adapter<EmployeeShiftMasterAdapterMobScreen.CustomerViewHolder>() {
    interface OnShiftEditListener {
        fun onEditShift(customer: ShiftMasterResponse?, action: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.employee_shit_rec_card, parent, false)
        return CustomerViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        val customer = customerList[position]
        holder.slNo.text = (position + 1).toString()
        // Only the "Employee" user type is checked against access rights; for other types the
        // enabled state of the buttons is not touched here.
        if (userTypeName.equals("Employee", ignoreCase = true)) {
            val hasEditAccess = ReceiptFlow().hasupdateAccess("Shift", accessRightsList)
            holder.editDtl.isEnabled = hasEditAccess
            val hasDeleteAccess = ReceiptFlow().hasdeleteAccess("Shift", accessRightsList)
            holder.deleteDtl.isEnabled = hasDeleteAccess
        }
        holder.name.text = customer.shiftName.toString()
        holder.startTime.text = formatTime(customer.startTime)
        holder.endTime.text = formatTime(customer.endTime)
        holder.grace.text = customer.gracePeriod.toString()
        // Any status other than exactly "A", null included, counts as inactive; inactive rows lose
        // the edit button and use the deactivated background.
        val isActive: Boolean = customer.activeStatus == "A"
        holder.editDtl.visibility = if(isActive) View.VISIBLE else View.GONE
        // Change background based on status
        holder.mainLL.setBackgroundResource(
            if (isActive) R.drawable.selected_background_preorder else R.drawable.stroke_6dp_sales_screen_deactive
        )
        holder.deleteDtl.setOnClickListener {
            // The dialog names the action from the current status, so an "A" row asks to
            // Inactivate, and confirming sends "D".
            val action = if (isActive) "Inactivate" else "Activate"
            AlertDialog.Builder(context)
                .setTitle("Shift Master")
                .setMessage("Are you sure you want to $action this record?")
                .setPositiveButton("Yes") { _, _ ->
                    toggleCustomerStatus(customer, position, userId)
                }
                .setNegativeButton("No", null)
                .show()
        }
        holder.editDtl.setOnClickListener {
            listener.onEditShift(customer, "Edit")
        }
    }

    /**
     * Converts a 24-hour "HH:mm:ss" string to hour and minute with an AM/PM marker, so "14:05:00"
     * becomes "2:05 PM" in an English locale; both formats follow the device locale, and input
     * that does not match makes parse throw ParseException.
     */
    fun formatTime(dateStr: String): String {
        val inputFormat = SimpleDateFormat("HH:mm:ss",Locale.getDefault())
        val outputFormat = SimpleDateFormat("h:mm a",Locale.getDefault())
        val date = inputFormat.parse(dateStr) // parse the time string
        return outputFormat.format(date ?: dateStr) // return formatted time
    }

    override fun getItemCount(): Int {
        return customerList.size
    }

    class CustomerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slNo: TextView = itemView.findViewById(R.id.sl_no)
        val name: TextView = itemView.findViewById(R.id.name)
        val startTime: TextView = itemView.findViewById(R.id.startTime)
        val endTime: TextView = itemView.findViewById(R.id.endTime)
        val grace: TextView = itemView.findViewById(R.id.grace)
        val editDtl: LinearLayout = itemView.findViewById(R.id.editDtl)
        val deleteDtl: LinearLayout = itemView.findViewById(R.id.deleteDtl)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val mainLL: LinearLayout = itemView.findViewById(R.id.mainLL)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<ShiftMasterResponse>) {
        customerList.clear()
        customerList.addAll(newData)
        notifyDataSetChanged()
    }

    private fun toggleCustomerStatus(customer: ShiftMasterResponse, position: Int, userId: Int) {
        // Flips the status: "A" becomes "D" and every other value becomes "A"; the server call
        // carries the shift id, that new status and the acting user id.
        val newStatus = if (customer.activeStatus == "A") "D" else "A"
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData?> = request.getapiInterface()
            .deleteShiftData(
                customer.shiftId,
                newStatus,
                userId
            )
        // enqueue runs the request in the background; Retrofit on Android delivers these callbacks
        // on the main thread, so the Toasts and list changes below run on the UI thread.
        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                Log.d("shiftmasterrr", "onResponse: " + response.raw())
                // Runs only for successful HTTP replies; error codes leave the row and its status
                // as they were.
                if (!response.isSuccessful) {
                    Toast.makeText(context, "Status change failed: " + response.code(), Toast.LENGTH_SHORT).show()
                    return
                }
                showAlert(R.drawable.ic_check, "${if (newStatus == "A") "Activated" else "Deactivated"} Successfully","Success")
                // The row is removed at the position captured when it was bound, and then
                // EmployeeMaster is asked to fetch shift data again.
                customerList.removeAt(position)
                notifyItemRemoved(position)
                context.getShiftMasterData()
            }

            // Runs for network or conversion errors, not for HTTP error codes, which arrive in
            // onResponse.
            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Log.d("delete", "onFailure: " + t.localizedMessage)
                Toast.makeText(context, "Deleted$t", Toast.LENGTH_SHORT).show()
            }
        })
    }

    @SuppressLint("MissingInflatedId")
    private fun showAlert(resImgID: Int, msg: String, status: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)

        val ivSImage = dialog.findViewById<ImageView>(R.id.ivSImage)
        ivSImage.setImageResource(resImgID)
        val message = dialog.findViewById<TextView>(R.id.tvMsg)
        message.text = msg

        dialog.show()

        // The success dialog closes itself after 700 ms; the no-argument Handler posts to the
        // looper of the calling thread, which here is the main thread where onResponse runs.
        Handler().postDelayed({ dialog.dismiss() }, 700)
    }
}
