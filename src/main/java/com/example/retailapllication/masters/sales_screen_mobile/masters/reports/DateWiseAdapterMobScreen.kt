/*
 * RecyclerView adapter that shows one row per date-wise order summary: the date, count and amount
 * for cash, UPI, card and credit, and a row total. It inflates a compact layout when the screen
 * width is below 600dp and a wider one otherwise. While binding a row, it also recomputes column
 * totals over the whole list into public fields. A total is only refreshed when the row being
 * bound has a non-null amount of that kind, so each total stays 0.0 until such a row is bound.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.reports

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.alldatewiseOrderDetail
import com.example.retailapllication.utils.CommonConstatnts

class DateWiseAdapterMobScreen(
    private var orderDetails: List<alldatewiseOrderDetail>,
) :
    RecyclerView.Adapter<DateWiseAdapterMobScreen.ViewHolder>() {

    /**
     * Each total is the sum of that kind's non-null amounts across all of orderDetails, not just
     * the rows seen so far.
     */
    var cardtotalamt: Double = 0.0
    var upitotalamt: Double = 0.0
    var cashtotal: Double = 0.0
    var credittotalamt: Double = 0.0

    /**
     * Scratch lists, cleared and refilled on each bind, so values never pile up across repeated
     * binds.
     */
    val ordercashamtList = mutableListOf<Double>()
    val upiamtlist = mutableListOf<Double>()
    val cardamtlist = mutableListOf<Double>()
    val creditamtlist = mutableListOf<Double>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val context = parent.context
        val displayMetrics = context.resources.displayMetrics
        // Despite its name, this holds the width in pixels, which is compared with 600dp converted
        // to pixels.
        val screenHeight = displayMetrics.widthPixels
        val thresholdHeightPixels = CommonConstatnts.dpToPx(600, context)
        Log.d("ScreenWidth", "Width: $screenHeight")

        // Both layouts must contain every id that ViewHolder looks up, because a missing id yields
        // null and assigning it to a non-null TextView throws.
        val layoutId: Int = if (screenHeight < thresholdHeightPixels) {
            R.layout.reports_date_wise_rec_card_mob_screen
        } else {
            R.layout.reports_date_wise_rec_card
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orderDetails[position]
        // Serial numbers are 1-based, so position 0 shows "1".
        holder.sl_no.text = (position + 1).toString()

        holder.refortdate.text = order.date?.toString() ?: ""


        if (order.cashCount != null) {
            holder.cashcount.text = order.cashCount.toString()
        } else {
            holder.cashcount.text = ""
        }

        if (order.cashAmount != null) {
            holder.cashamt.text = order.cashAmount.toString()
            // The sum skips null amounts: cash amounts 100.0, null and 50.0 give cashtotal 150.0,
            // and the whole list is rescanned on every bind.
            ordercashamtList.clear()
            ordercashamtList.addAll(orderDetails.mapNotNull { it.cashAmount })
            cashtotal = ordercashamtList.sum()
        } else {
            holder.cashamt.text = ""
        }

        if (order.upiCount != null) {
            holder.upicount.text = order.upiCount.toString()
        } else {
            holder.upicount.text = ""
        }

        if (order.upiAmount != null) {
            holder.upiamt.text = order.upiAmount.toString()
            upiamtlist.clear()
            upiamtlist.addAll(orderDetails.mapNotNull { it.upiAmount })
            upitotalamt = upiamtlist.sum()
        } else {
            holder.upiamt.text = ""
        }

        if (order.cardCount != null) {
            holder.cardcount.text = order.cardCount.toString()
        } else {
            holder.cardcount.text = ""
        }

        if (order.cardAmount != null) {
            holder.cardamt.text = order.cardAmount.toString()
            cardamtlist.clear()
            cardamtlist.addAll(orderDetails.mapNotNull { it.cardAmount })
            cardtotalamt = cardamtlist.sum()
        } else {
            holder.cardamt.text = ""
        }

        if (order.creditCount != null) {
            holder.creditcount.text = order.creditCount.toString()
        } else {
            holder.creditcount.text = ""
        }

        if (order.creditAmount != null) {
            holder.creditamt.text = order.creditAmount.toString()
            creditamtlist.clear()
            creditamtlist.addAll(orderDetails.mapNotNull { it.creditAmount })
            credittotalamt = creditamtlist.sum()
        } else {
            holder.creditamt.text = ""
        }

        // Missing amounts count as zero here, so cash 100.0, UPI null, card 20.5 and credit null
        // show 120.5.
        val overalltotal = (order.cashAmount ?: 0.0) + (order.upiAmount ?: 0.0) +
                (order.cardAmount ?: 0.0) + (order.creditAmount ?: 0.0)
        Log.d("overalltotal", "onBindViewHolder: $overalltotal")
        holder.totalamt.text = overalltotal.toString()





    }

    override fun getItemCount(): Int {
        return orderDetails.size
    }


    /**
     * Views are looked up once per holder and reused when the row is rebound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_no: TextView = itemView.findViewById(R.id.sl_no)
        val refortdate: TextView = itemView.findViewById(R.id.refortdate)
        val cashcount: TextView = itemView.findViewById(R.id.cashcount)
        val cashamt: TextView = itemView.findViewById(R.id.cashamt)
        val upicount: TextView = itemView.findViewById(R.id.upicount)
        val upiamt: TextView = itemView.findViewById(R.id.upiamt)
        val cardcount: TextView = itemView.findViewById(R.id.cardcount)
        val cardamt: TextView = itemView.findViewById(R.id.cardamt)
        val creditcount: TextView = itemView.findViewById(R.id.creditcount)
        val creditamt: TextView = itemView.findViewById(R.id.creditamt)
        val totalamt: TextView = itemView.findViewById(R.id.totalamt)
    }
}
