/*
 * Shows one row per date-wise order summary, filling the serial number, the date, and the count
 * and amount for cash, UPI, card and credit, plus a row total. onCreateViewHolder picks a narrow
 * or wide row layout from the screen width, and ViewHolder caches the views of that layout.
 * onBindViewHolder fills a row and, the first time each position is bound, appends its non-null
 * amounts to per-mode lists whose sums become the public total fields. Those totals therefore
 * cover only positions that have been bound so far.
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

class individulDateWiseAdapterMobScreen(
    private var orderDetails: MutableList<alldatewiseOrderDetail>
) : RecyclerView.Adapter<individulDateWiseAdapterMobScreen.ViewHolder>() {
    /**
     * Running totals per payment mode, recomputed from the matching amount list whenever a bound
     * row has a non-null amount for that mode.
     */
    var cardtotalamt:Double = 0.0
    var cashtotal:Double = 0.0
    var credittotalamt:Double = 0.0
    var upitotalamt:Double = 0.0
    /**
     * These lists only grow. The first bind of each row with a non-null amount appends to them.
     */
    val ordercashamtList = mutableListOf<Double>()
    val upiamtlist = mutableListOf<Double>()
    val cardamtlist = mutableListOf<Double>()
    val creditamtlist = mutableListOf<Double>()
    /**
     * Positions already bound once; add returns true only on the first bind of a position, which
     * keeps a row that is scrolled back into view from being appended twice. It is keyed by
     * position alone.
     */
    private val countedPositions = mutableSetOf<Int>()
    // ViewHolder to hold the views for each row
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Both row layouts must contain every id looked up here, since a missing view would fail
        // when assigned to a non-null TextView.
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

    // Inflate the layout for each item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        Log.d("ScreenWidth", "Width: $screenWidth")
        // Convert 600dp to pixels
        val thresholdWidthPixels = CommonConstatnts.dpToPx(600, context)
        // Determine layout based on screen width
        val layoutId = if (screenWidth < thresholdWidthPixels) {
            R.layout.reports_date_wise_rec_card_mob_screen
        } else {
            R.layout.reports_date_wise_rec_card
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    // Bind data to the views in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orderDetails[position]
        val firstBind = countedPositions.add(position)
        // Bind data to the views
        holder.sl_no.text = (position+1).toString()
        holder.refortdate.text = order.date?.toString() ?: ""
        // Each null field is set to an empty string rather than skipped, because recycled holders
        // would otherwise keep text from an earlier row.
        if(order.cashCount!=null)
            holder.cashcount.text = order.cashCount.toString()
        else
            holder.cashcount.text = ""
        if(order.cashAmount!=null) {
            holder.cashamt.text = order.cashAmount.toString()
            if (firstBind) ordercashamtList.add(order.cashAmount)
            // The total is the sum of the whole list, so with cash 100.0 at position 0 and 40.0 at
            // position 1, binding both gives 140.0, and rebinding position 0 leaves it at 140.0.
            cashtotal = ordercashamtList.sum()
        }
        else
            holder.cashamt.text = ""
        if(order.upiCount!=null)
            holder.upicount.text = order.upiCount.toString()
        else
            holder.upicount.text = ""
        if(order.upiAmount!=null) {
            holder.upiamt.text = order.upiAmount.toString()
            if (firstBind) upiamtlist.add(order.upiAmount)
            upitotalamt = upiamtlist.sum()
        }
        else
            holder.upiamt.text = ""
        if(order.cardCount!=null)
            holder.cardcount.text = order.cardCount.toString()
        else
            holder.cardcount.text = ""
        if(order.cardAmount!=null) {
            holder.cardamt.text = order.cardAmount.toString()
            if (firstBind) cardamtlist.add(order.cardAmount)
            cardtotalamt = cardamtlist.sum()
        }
        else
            holder.cardamt.text = ""
        if(order.creditCount!=null)
            holder.creditcount.text = order.creditCount.toString()
        else
            holder.creditcount.text = ""
        if(order.creditAmount!=null) {
            holder.creditamt.text = order.creditAmount.toString()
            if (firstBind) creditamtlist.add(order.creditAmount)
            credittotalamt = creditamtlist.sum()
        }
        else
            holder.creditamt.text = ""
        // The row total is this row's own amounts. For example, cash 100.0 and upi 50.0 with no
        // card or credit gives 150.0.
        var overalltotal = (order.cashAmount ?: 0.0) + (order.upiAmount ?: 0.0) +
                (order.cardAmount ?: 0.0) + (order.creditAmount ?: 0.0)
        Log.d("overalltotal", "onBindViewHolder: $overalltotal")
        // Unlike the mode totals, this value is not stored and changes nothing outside the row.
        holder.totalamt.text = overalltotal.toString()
    }

    // Count of items to display
    override fun getItemCount(): Int = orderDetails.size
}
