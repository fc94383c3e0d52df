package com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PaymentModeDetail

/**
 * Single-choice list of payment modes; the selected row is highlighted and passed to listener.
 */
class Returnprodpaymentadapt(
    private var context: Context,
    private var paymentmodedetail: List<PaymentModeDetail>,
    var listener: Itemclicklistener
) : RecyclerView.Adapter<Returnprodpaymentadapt.ViewHolder>() {

    /**
     * Any row reported as selected is this index; with an empty list nothing is bound and listener
     * is never called.
     */
    private var selectedPosition: Int = 0 // Initially, the first item (index 0) will be selected

    fun interface Itemclicklistener {
        fun selectitems(paymentdetail: PaymentModeDetail?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var payment: TextView = itemView.findViewById(R.id.payment)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemview =
            LayoutInflater.from(parent.context).inflate(R.layout.returnpayment_card, parent, false)
        return ViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return paymentmodedetail.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentdetail = paymentmodedetail[position]

        holder.payment.text = paymentdetail.modeName

        Log.d("paymentdetail", "onBindViewHolder: ${paymentdetail.modeName}")

        holder.payment.setTextColor(Color.BLACK)


        // Set background color based on selection
        if (position == selectedPosition) {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.primary_light_blue
                )
            )  // Set selected background color
            // Fires on every bind of the selected row, including the first layout and each redraw,
            // so listener can receive the same mode more than once.
            listener.selectitems(paymentdetail)
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE)  // Set regular background color
        }

        // Handle item click event
        holder.itemView.setOnClickListener {
            // Update the selected position
            val previousPosition = selectedPosition
            // position is the index captured at bind time; it stays correct while the list is not
            // changed after binding.
            selectedPosition = position

            // Notify adapter to refresh the previously selected and newly selected items
            notifyItemChanged(previousPosition)
            // Rebinding this row also reaches the selectitems call above, so one click can notify
            // listener twice.
            notifyItemChanged(selectedPosition)

            // Trigger the listener callback to pass the selected item
            listener.selectitems(paymentdetail)
        }
    }
}
