/*
 * Shows employee incentive rules as rows in a RecyclerView. Each row has an edit action that opens
 * the add/edit screen, and a delete action that toggles the rule's active status through the API.
 * The adapter keeps two lists: dataList holds every rule, and filteredList holds the rows actually
 * shown and indexed. filterList builds the shown list from dataList, and updateList replaces both
 * lists. After a successful toggle the adapter does not touch its own lists; it calls the
 * listener, so the host has to reload the data and pass it back through updateList.
 */
package com.example.retailapllication.masters.commisonorincentive

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.EmployeeIncentiveMaiRes

import retrofit2.Call

class CommissionOrIncentiveAdapter(
    private var dataList: List<EmployeeIncentiveMaiRes>,
    private val context: Context, val listener: CommissionActionListener
) : RecyclerView.Adapter<CommissionOrIncentiveAdapter.ViewHolder>() {
    /**
     * Starts as the same list as dataList, so every rule shows until a filter is applied.
     */
    private var filteredList: List<EmployeeIncentiveMaiRes> = dataList

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slNo: TextView = itemView.findViewById(R.id.slNo)
        val minimumSalesAmount: TextView = itemView.findViewById(R.id.minimumSalesAmount)
        val incentiveType: TextView = itemView.findViewById(R.id.incentiveType)
        val incentiveDays: TextView = itemView.findViewById(R.id.incentiveDays)
        val editDtl: LinearLayout = itemView.findViewById(R.id.editDtl)
        val deleteDtl: LinearLayout = itemView.findViewById(R.id.deleteDtl)
        val deleteIcon: ImageView = itemView.findViewById(R.id.delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.commisson_or_incentive_rec_card_new, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = filteredList.size

    /**
     * Matches the query against the text form of the amount, so 5000.0 becomes "5000.0" and the
     * query "50" matches it. An empty query brings back the full list.
     */
    fun filterList(query: String) {
        filteredList = if (query.isEmpty()) {
            dataList
        } else {
            dataList.filter {
                it.minimumSalesAmt.toString().contains(query, ignoreCase = true)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Replacing both lists also clears any active filter.
     */
    fun updateList(newList: List<EmployeeIncentiveMaiRes>) {
        dataList = newList
        filteredList = newList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filteredList[position]

        // The serial number comes from the position in the filtered list, so rows are renumbered
        // whenever a filter is applied.
        holder.slNo.text = (position + 1).toString()
        holder.minimumSalesAmount.text = "₹ ${item.minimumSalesAmt?.toInt()}"
        var percentage = item.incentiveType
        val amount = item.incentiveAmt ?: 0.0

        holder.incentiveDays.text = (item.incentivePeriodDays)?.toString() ?: "-"

        // For "P" the percentage is worked out from the amounts: an incentive of 500 on a minimum
        // of 10000 gives 500*100/10000 = 5, shown as "5%". A zero or missing minimum shows "0%"
        // instead of dividing.
        if (item.incentiveType == "P") {
            var percentage = 0.0
            if ((item.minimumSalesAmt ?: 0.0) > 0.0) {
                percentage = ((item.incentiveAmt ?: 0.0) * 100) / (item.minimumSalesAmt ?: 1.0)
            }
            holder.incentiveType.text = String.format("%.0f", percentage) + "%"
        } else {

            // Fixed incentive (₹)
            val rupee = "\u20B9"
            holder.incentiveType.text = rupee + "" + (item.incentiveAmt?.toInt() ?: 0).toString()
        }

        // Rules with status "D" cannot be edited, only toggled back on.
        if(item.activeStatus=="D"){
            holder.editDtl.visibility = View.GONE
        }else{
            holder.editDtl.visibility = View.VISIBLE
        }
        holder.editDtl.setOnClickListener {
            val intent = Intent(context, CommissionOrIncentiveAddOrEdit::class.java)
            // The edit screen receives the whole item under "editData", and "send" set to "edit"
            // marks the mode.
            intent.putExtra("editData",item)
            intent.putExtra("send","edit")
            context.startActivity(intent)

        }

        holder.deleteDtl.setOnClickListener {
            // Toggles the status; a missing status counts as active
            val currentStatus = if ((item.activeStatus?.trim() ?: "A") == "A") "D" else "A"

            val incentiveId=item.incentiveId
            val updatedBy=item.createdBy
            val userroleId="A"


            val request = APIClientNew.getapiClient()
            val api = request.getapiInterface()

            // A null createdBy makes this call throw before any request is sent.
            val call = api.deleteEmployeeIncentive(
                incentiveId,
                currentStatus,
                updatedBy!!,
                userroleId
            )

            call.enqueue(object : retrofit2.Callback<CommonData> {
                override fun onResponse(
                    call: retrofit2.Call<CommonData>,
                    response: retrofit2.Response<CommonData>
                ) {
                    // Only statusCode 1 counts as success. In that case the host is asked to
                    // reload, and the row updates only after the host calls updateList.
                    if (response.isSuccessful && response.body()?.statusCode == 1) {
                        listener.onDataChanged()

                    } else {
                        Log.e("EmployeeIncentive", "Delete API Error: ${response.message()}")
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.e("EmployeeIncentive", "Delete Failure: ${t.message}")
                }
            })
        }


    }
    /**
     * Implemented by the host so it can refetch the rules after a status change.
     */
    interface CommissionActionListener {
        fun onDataChanged()
    }
}
