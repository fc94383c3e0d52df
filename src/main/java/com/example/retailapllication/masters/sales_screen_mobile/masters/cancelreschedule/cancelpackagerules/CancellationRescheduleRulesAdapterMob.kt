/*
 * Shows cancellation and reschedule rules in a RecyclerView, with a text filter, an edit action
 * and an activate/deactivate toggle for each row. Rows are drawn from filteredList, which filter
 * rebuilds from originalList. Edit opens CancellationRescheduleRulesAdd with the row's fields as
 * extras. The toggle asks for confirmation, then passes the new status and the stored user id to
 * the view model. A dialog then shows the outcome, and 700 ms later the rules list screen is
 * started.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpackagerules

import android.app.AlertDialog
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
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CancellationRescheduleRulesMainRes
import com.example.retailapllication.masters.CancellationReschedule.CancellationRescheduleRules.CancellationRescheduleRules
import com.example.retailapllication.masters.CancellationReschedule.CancellationRescheduleRules.CancellationRescheduleRulesAdd
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.CancellationReschedule

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CancellationRescheduleRulesAdapterMob(
    private val context: Context,
    private val originalList: List<CancellationRescheduleRulesMainRes>,
    private val viewModel: CancellationReschedule
) : RecyclerView.Adapter<CancellationRescheduleRulesAdapterMob.MyViewHolder>() {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built, 0 if nothing is stored, and sent as a string with every
     * status change.
     */
    private val userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

    /**
     * A separate mutable copy, so filtering never changes originalList; adapter positions index
     * into this list.
     */
    private var filteredList: MutableList<CancellationRescheduleRulesMainRes> = originalList.toMutableList()

    /**
     * Width is in dp: 600 or less gives type 0, and 720 gives type 1.
     */
    override fun getItemViewType(position: Int): Int {
        val width = context.resources.configuration.screenWidthDp
        return if (width <= 600) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = if (viewType == 0) R.layout.cancellation_resched_rec_mob else R.layout.cancellation_resched_rec_mob
        val itemView = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = filteredList[position]
        // The serial number comes from the position in the filtered list, so the numbering
        // restarts from 1 after each filter.
        holder.sl_No.text = (position + 1).toString()
        holder.description.text = item.description ?: "-"
        holder.chargeType.text = item.chargeType ?: "-"
        Log.d("itemchargeType", "onBindViewHolder: ${item.chargeType}")
        holder.chargesFixed.text = item.chargesFixed?.toString() ?: "-"
        // Any code other than "C", including null, is shown as Rescheduling.
        holder.activityType.text = if (item.activityType == "C") "Cancellation" else "Rescheduling"
        // Dates arrive as year-month-day and are shown as day-month-year; formatDate turns a
        // missing or unparsable value into an empty string.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        holder.fromDate.text = formatDate(item.effectiveFrom, inputFormat, outputFormat)
        holder.toDate.text = formatDate(item.effectiveTill, inputFormat, outputFormat)

        holder.edit.setOnClickListener {
            val intent = Intent(context, CancellationRescheduleRulesAdd::class.java).apply {
                // UniqueId, ChargesFixed, ApplicableBefore and NoofReschedule must be non-null,
                // otherwise the `!!` throws when edit is tapped.
                putExtra("UniqueId", item.uniqueId!!)
                putExtra("ActivityType", item.activityType)
                putExtra("ChargeType", item.chargeType)
                putExtra("ChargesFixed", item.chargesFixed!!)
                putExtra("ApplicableBefore", item.applicableBefore!!)
                putExtra("EffectiveFrom", item.effectiveFrom)
                putExtra("EffectiveTill", item.effectiveTill)
                putExtra("Description", item.description)
                putExtra("NoofReschedule", item.noofReschedule!!)
                putExtra("send", "edit")
            }
            context.startActivity(intent)
        }

        // Handle delete/refresh icon
        if (item.activeStatus == "D") {
            // Status "D" marks an inactive row, which hides edit and turns the delete icon into a
            // refresh icon. Both branches set the views because holders are reused across rows.
            holder.edit.visibility = View.GONE
            holder.delete.setImageResource(R.drawable.refresh)
        } else {
            holder.edit.visibility = View.VISIBLE
            holder.delete.setImageResource(R.drawable.sales_screen_mobile_delete)
        }

        holder.delete.setOnClickListener {
            // The direction is decided from the item at click time: an active row is sent "D", and
            // an inactive one is sent "A".
            val isActive = item.activeStatus != "D"
            val msg = if (isActive) "Inactive this record?" else "Activate this record?"
            val successMsg = if (isActive) "Deactivated Successfully" else "Activated Successfully"
            val newStatus = if (isActive) "D" else "A"

            showConfirmationDialog(msg, successMsg, newStatus, item)
        }
    }

    override fun getItemCount(): Int = filteredList.size

    /**
     * An empty query restores the full list. Otherwise a row is kept when description, chargeType
     * or activityType contains the query, ignoring case; null fields never match. Returns true
     * when no rows remain.
     */
    fun filter(query: String): Boolean {
        filteredList = if (query.isEmpty()) {
            originalList.toMutableList()
        } else {
            originalList.filter {
                // activityType is matched on its raw code such as "C", not on the
                // Cancellation/Rescheduling text shown on screen.
                it.description?.contains(query, ignoreCase = true) == true ||
                        it.chargeType?.contains(query, ignoreCase = true) == true ||
                        it.activityType?.contains(query, ignoreCase = true) == true
            }.toMutableList()
        }
        notifyDataSetChanged()
        return filteredList.isEmpty()
    }

    private fun formatDate(
        dateStr: String?,
        inputFormat: SimpleDateFormat,
        outputFormat: SimpleDateFormat
    ): String = try {
        // A null input or a null parse result falls through to the elvis, and a ParseException is
        // caught, so both give an empty string.
        dateStr?.let { inputFormat.parse(it)?.let { date -> outputFormat.format(date) } } ?: ""
    } catch (e: ParseException) {
        ""
    }

    private fun showConfirmationDialog(
        message: String,
        successMessage: String,
        status: String,
        item: CancellationRescheduleRulesMainRes
    ) {
        AlertDialog.Builder(context).apply {
            setTitle("Cancel / Reschedule Rules")
            setMessage(message)
            // The callback treats any non-null result as success and null as failure.
            setPositiveButton("Yes") { _, _ ->
                viewModel.deleteLoyatyPoints(
                    item.uniqueId!!.toString(),
                    status,
                    userId.toString()
                ) { result ->
                    if (result != null) {
                        showAlert(
                            R.drawable.ic_check,
                            successMessage,
                            "Success"
                        )
                    } else {
                        showAlert(
                            R.drawable.ic_check,
                            "Failed to process",
                            "Error"
                        )
                    }
                }
            }
            // No only closes the dialog; nothing is sent.
            setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
        }.create().show()
    }

    private fun showAlert(icon: Int, message: String, title: String) {
        // The dialog is shown at once inside apply, so the handle kept here is only needed for the
        // delayed dismiss.
        val dialog = Dialog(context).apply {
            setContentView(R.layout.alert_layout_rest)
            setTitle(title)
            findViewById<ImageView>(R.id.ivSImage).setImageResource(icon)
            findViewById<TextView>(R.id.tvMsg).text = message
            show()
        }
        // Handler() binds to the looper of the thread calling showAlert. After 700 ms it dismisses
        // the dialog and starts the rules screen with ProductAdmin set to Admin, which is how the
        // updated status gets shown.
        Handler().postDelayed({
            dialog.dismiss()
            context.startActivity(
                Intent(context, CancellationRescheduleRules::class.java)
                    .putExtra("ProductAdmin", "Admin")
            )
        }, 700)
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_No: TextView = itemView.findViewById(R.id.sl_no)
        val activityType: TextView = itemView.findViewById(R.id.activityType)
        val description: TextView = itemView.findViewById(R.id.description)
        val chargeType: TextView = itemView.findViewById(R.id.chargeType)
        val chargesFixed: TextView = itemView.findViewById(R.id.chargesFixed)
        val fromDate: TextView = itemView.findViewById(R.id.from)
        val toDate: TextView = itemView.findViewById(R.id.to)
        val delete: ImageView = itemView.findViewById(R.id.delete)
        val edit: ImageView = itemView.findViewById(R.id.edit)
    }
}
