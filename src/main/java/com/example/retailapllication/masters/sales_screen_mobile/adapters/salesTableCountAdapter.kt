/*
 * Draws chairCount identical chair cells for one dining table, each given one of three
 * backgrounds: already booked when payment is pending, reserved when bookedTable is set, or
 * available otherwise. The pending state comes from currentItem during binding and is held in
 * isPaymentPending, so a cell's position never changes what it shows. Chair names are always
 * hidden.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.DiningTableChairMainRes

class salesTableCountAdapter(
    private val context: Context,
    private var chairCount: Int,
    private var bookedTable: Boolean, private var currentItem: DiningTableChairMainRes) : RecyclerView.Adapter<salesTableCountAdapter.ViewHolder>() {

    /**
     * Public and reassigned on each bind; when tableLevelSerDetails is empty the loop doesn't run,
     * so the value from an earlier bind, or one set from outside, stays in force.
     */
    var isPaymentPending = false

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var chairBooking: LinearLayout = itemView.findViewById(R.id.ChairBooking)
        var chairName: android.widget.TextView = itemView.findViewById(R.id.chairName)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chair_count_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (currentItem.tableLevelSerDetails.isNotEmpty()) {
            // The last table-level detail decides the pending state
            for (i in currentItem.tableLevelSerDetails) {
                // A detail counts as pending only when its first order has paymentStatus "P" in
                // either case; an empty orderDetails makes it false.
                isPaymentPending = i.orderDetails.isNotEmpty() && i.orderDetails[0].paymentStatus.equals("P", ignoreCase = true)
            }
        }


        if (isPaymentPending) {
            holder.chairBooking.background = context.getDrawable(R.drawable.already_slotbooked)

        } else {
            if(bookedTable){
                holder.chairBooking.background = context.getDrawable(R.drawable.reserved_slot)
            }else{
                holder.chairBooking.background = context.getDrawable(R.drawable.table_available)
            }
        }



        holder.chairName.visibility = View.GONE





    }

    /**
     * The count comes from the chairCount given at construction, not from the size of any list.
     */
    override fun getItemCount(): Int = chairCount
}
