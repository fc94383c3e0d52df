/*
 * A RecyclerView adapter that shows cancellation and rescheduling rule records and lets the user
 * edit them or switch them between active and deactivated. Rows are bound from filteredList, which
 * filter rebuilds from originalList by a text query. The edit icon opens
 * CancellationRescheduleRulesAdd with the record's fields as extras. The delete icon asks for
 * confirmation and then sends the new status and the stored userId through the view model. It then
 * shows a short result dialog and, after 700 ms, starts the rules screen again.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancellationRescheduleRules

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
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.CancellationReschedule

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CancellationRescheduleRulesAdapter(
    private val context: Context,
    private val originalList: List<CancellationRescheduleRulesMainRes>,
    private val viewModel: CancellationReschedule
) : RecyclerView.Adapter<CancellationRescheduleRulesAdapter.MyViewHolder>() {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * Read once when the adapter is built, with 0 if the key is absent; every status change sends
     * this value.
     */
    private val userId = sharedPreferences.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

    /**
     * A mutable copy that positions index into. Whenever it is reassigned, notifyDataSetChanged
     * must follow, or getItemCount and onBindViewHolder see a different list than the RecyclerView
     * expects.
     */
    private var filteredList = originalList.toMutableList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cancellation_reschedules_rules_rec_card, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = filteredList[position]

        // The serial number comes from the position in the filtered list, so it restarts after
        // filtering: if only the third record matches, it shows 1.
        holder.sl_No.text = (position + 1).toString()
        holder.description.text = item.description ?: "-"
        holder.chargeType.text = item.chargeType ?: "-"
        Log.d("itemchargeType", "onBindViewHolder: " + item.chargeType)
        holder.chargesFixed.text = item.chargesFixed?.toString() ?: "-"
        // Any value other than "C", null included, is shown as "Rescheduling".
        holder.activityType.text = if (item.activityType == "C")  "Cancellation" else "Rescheduling"

        // The input must be year-month-day with dashes, and the output reorders it to
        // day-month-year.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        holder.fromDate.text = formatDate(item.effectiveFrom, inputFormat, outputFormat)
        holder.toDate.text = formatDate(item.effectiveTill, inputFormat, outputFormat)

        holder.edit.setOnClickListener {
            val intent = Intent(context, CancellationRescheduleRulesAdd::class.java).apply {
                putExtra("UniqueId", item.uniqueId)
                putExtra("ActivityType", item.activityType)
                putExtra("ChargeType", item.chargeType)
                putExtra("ChargesFixed", item.chargesFixed)
                putExtra("ApplicableBefore", item.applicableBefore)
                putExtra("EffectiveFrom", item.effectiveFrom)
                putExtra("EffectiveTill", item.effectiveTill)
                putExtra("Description", item.description)
                putExtra("NoofReschedule", item.noofReschedule)
                putExtra("send", "edit")
            }
            context.startActivity(intent)
        }

        val status: String = item.activeStatus
        // Views are recycled, so both branches set the edit visibility and the icon; otherwise a
        // row could keep the state of an earlier record. A deactivated row offers only
        // reactivation, through the refresh icon.
        if ("D" == status) {
            holder.edit.visibility = View.GONE
            holder.delete.setImageResource(R.drawable.refresh)
        } else {
            holder.edit.visibility = View.VISIBLE
            holder.delete.setImageResource(R.drawable.sales_screen_mobile_delete)
        }

        // Toggles the record between active ("A") and deactivated ("D")
        holder.delete.setOnClickListener {
            // The target status is the opposite of the current one: anything not "D" becomes "D",
            // and "D" becomes "A".
            val isActive = item.activeStatus != "D"
            val status = if (isActive) "D" else "A"
            val message = if (isActive) "Inactive this record?" else "Activate this record?"
            val successMessage = if (isActive) "Deactivated Successfully" else "Activated Successfully"
            showConfirmationDialog(message, successMessage, status, item)
        }
    }

    override fun getItemCount() = filteredList.size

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

    /**
     * Returns true when nothing matches, so the caller can show an empty state. An empty query
     * restores every record. The match is a case-insensitive substring test on description,
     * chargeType or the raw activityType code, so the query "c" matches every record whose code is
     * "C".
     */
    fun filter(query: String): Boolean {
        filteredList = if (query.isEmpty()) {
            originalList.toMutableList()
        } else {
            originalList.filter {
                it.description?.contains(query, ignoreCase = true) == true ||
                        it.chargeType?.contains(query, ignoreCase = true) == true ||
                        it.activityType?.contains(query, ignoreCase = true) == true
            }.toMutableList()
        }
        notifyDataSetChanged()
        return filteredList.isEmpty()
    }

    /**
     * Returns an empty string for a null input, an unparseable input or a null parse result.
     * parse(String) does not need to consume the whole text, so trailing characters after a valid
     * date are ignored.
     */
    private fun formatDate(dateStr: String?, inputFormat: SimpleDateFormat, outputFormat: SimpleDateFormat): String {
        return try {
            val date = inputFormat.parse(dateStr ?: return "")
            outputFormat.format(date ?: return "")
        } catch (e: ParseException) {
            ""
        }
    }

    private fun showConfirmationDialog(message: String, successMessage: String, status: String, item: CancellationRescheduleRulesMainRes) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Cancel / Reschedule Rules")
        builder.setMessage(message)
        // Only "Yes" triggers the view model call. Any non-null result counts as success, and both
        // outcomes use the same check icon.
        builder.setPositiveButton("Yes") { _, _ ->
            viewModel.deleteLoyatyPoints(
                item.uniqueId.toString(),
                status,
                userId.toString()
            ){
                result ->
                if (result != null) {
                    showAlert(R.drawable.ic_check, successMessage, "Success")
                } else {
                    showAlert(R.drawable.ic_check, "Failed to process", "Error")
                }
            }

        }
        // "No" only closes the dialog, and no status is sent.
        builder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    private fun showAlert(iconRes: Int, message: String, title: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(title)
        dialog.findViewById<ImageView>(R.id.ivSImage).setImageResource(iconRes)
        dialog.findViewById<TextView>(R.id.tvMsg).text = message
        dialog.show()
        // Handler() uses the looper of the calling thread, here the main thread of the dialog
        // callback. The 700 ms delay keeps the message visible before the dialog closes.
        Handler().postDelayed({
            dialog.dismiss()
            // Starting the rules screen again is the only way the list picks up the changed
            // status, because this adapter never changes its items.
            context.startActivity(Intent(context, CancellationRescheduleRules::class.java).putExtra("ProductAdmin","Admin"))
        }, 700)
    }
}
