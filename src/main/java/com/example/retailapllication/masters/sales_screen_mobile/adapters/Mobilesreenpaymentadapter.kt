/*
 * Shows one card per payment mode and routes each tap either to a UPI popup or to an inline list
 * under the card. Tapping a mode whose name contains "UPI" opens a dropdown with two horizontal
 * lists, and a choice in the first one shows or hides the second through Defaultfun, which uses
 * the upirecycler field set by that click. Tapping any other mode marks it as the revealed row and
 * rebinds all cards so only that row's inline list can stay visible. In both cases the host's
 * ItemClickListener is told afterwards.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.adapters.pupoveradapter
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentTransactionResponse

class Mobilesreenpaymentadapter(
    private val context: Context,
    private val paymentModeDetails: List<PaymentModeDetail>,
    private val upiResponseData: List<PaymentTransactionResponse>,
    private val TempOptionDetails: List<PaymentOptionDetail>,
    private val popupWindow: PopupWindow,
    private val itemClickListener: ItemClickListener,
    private val popupAdapterItemClickListener: com.example.retailapllication.adapters.pupoveradapter.ItemClickListener,
    private val upipupoveradapteritemclick: defauldpupoveradapter.Itemclicklistener,
) : RecyclerView.Adapter<Mobilesreenpaymentadapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textviewPayment: TextView = itemView.findViewById(R.id.textviewpayment)
        val recycler: RecyclerView = itemView.findViewById(R.id.recycler)
        val recyclerParent: LinearLayout = itemView.findViewById(R.id.recyclerparent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mobilescreen_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = paymentModeDetails[position]
        holder.textviewPayment.text = data.modeName
        // Reset on every bind but the clicked row's, because holders are recycled and the listener
        // may have revealed the list.
        if (position != revealedPosition) holder.recycler.visibility = View.GONE

        // The handler captures position and data from this bind; after notifyDataSetChanged each
        // card is rebound and gets a fresh handler.
        holder.itemView.setOnClickListener { clickedview ->
            if (data.modeName.contains("UPI")) {
                Log.d(
                    "TempOptionDetailssize",
                    "onBindViewHolder: ${TempOptionDetails.size}~~${upiResponseData.size}"
                )
                val inflater = LayoutInflater.from(context)
                val popupView = inflater.inflate(R.layout.upi_popup_menu, null)

                // The final true makes the popup focusable, so it takes key input and closes on
                // outside touches together with isOutsideTouchable.
                val upipopupWindow = PopupWindow(
                    popupView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    true
                )
                upipopupWindow.isOutsideTouchable = true
                upipopupWindow.isTouchable = true

                upipopupWindow.showAsDropDown(clickedview)

                val defauldrecycler = popupView.findViewById<RecyclerView>(R.id.defauldrecycler)
                // Stored in the shared field before the first adapter is built, because the
                // callback passed to it calls Defaultfun, which reads upirecycler; each UPI tap
                // replaces it with the newest popup's list.
                upirecycler = popupView.findViewById(R.id.upirecycler)

                val defauldpupoveradapter = defauldpupoveradapter(
                    context,
                    upiResponseData,
                    popupAdapterItemClickListener,
                    position,
                    popupWindow,
                    upipopupWindow,
                    TempOptionDetails,
                    upipupoveradapteritemclick,
                    { it -> Defaultfun(it) }
                )

                defauldrecycler.layoutManager = LinearLayoutManager(
                    defauldrecycler.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                defauldrecycler.adapter = defauldpupoveradapter
                defauldrecycler.setHasFixedSize(true)

                // Receives the same data, row position and both popups as the first adapter, but
                // no visibility callback.
                val adapter = pupoveradapter(
                    context,
                    upiResponseData,
                    popupAdapterItemClickListener,
                    position,
                    popupWindow,
                    upipopupWindow,
                    TempOptionDetails
                )

                upirecycler.layoutManager = LinearLayoutManager(
                    upirecycler.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                upirecycler.adapter = adapter
                upirecycler.setHasFixedSize(true)
            } else {
                // Rebinding resets every other row's inline recycler to GONE.
                holder.recycler.visibility = View.GONE
                // Set before notifyDataSetChanged so that the rebind skips hiding this row's
                // recycler while every other row is hidden.
                revealedPosition = position
                notifyDataSetChanged()
            }


            // Runs after either branch, receiving this card's own inline recycler and the outer
            // popup.
            itemClickListener.onItemClick(
                data.modeName,
                position,
                data,
                holder.recycler,
                popupWindow
            )
        }
    }

    /**
     * Only an option named exactly "Default UPI" shows the second list; any other option hides it.
     */
    private fun Defaultfun(paymentOptionDetail: PaymentOptionDetail) {
        if (paymentOptionDetail.optionName.equals("Default UPI")) {
            upirecycler.visibility = View.VISIBLE
        } else {
            upirecycler.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = paymentModeDetails.size

    /**
     * NO_POSITION at start, so every card's inline list begins hidden; only non-UPI taps change
     * it.
     */
    private var revealedPosition = RecyclerView.NO_POSITION

    private lateinit var upirecycler: RecyclerView

    interface ItemClickListener {
        fun onItemClick(
            selectedMode: String,
            position: Int,
            data: PaymentModeDetail,
            recycler: RecyclerView,
            popupWindow: PopupWindow
        )
    }
}
