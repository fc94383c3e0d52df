package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CCAvenueMainRes

/**
 * Kiosk variant keeps no selection state; the checkbox keeps whatever check state the recycled
 * view last had, and the listener is the only record of choices.
 */
class CCAvenueAdapterKiosk(
    private val data: List<CCAvenueMainRes>,
    private val type: String,
    private val listener: OnPaymentOptionSelectedListenerKiosk
) : RecyclerView.Adapter<CCAvenueAdapterKiosk.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkbox: CheckBox = itemView.findViewById(R.id.checkBoxPayment)

        fun bind(paymentMethod: CCAvenueMainRes) {
            checkbox.text = paymentMethod.methodName

            // Replaces the listener after the text is set; a recycled checkbox may still carry
            // another row's checked state.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                listener.onPaymentOptionSelectedKiosk("${paymentMethod.methodName}", isChecked)


            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_options_rec_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    interface OnPaymentOptionSelectedListenerKiosk {
        fun onPaymentOptionSelectedKiosk(paymentOption: String, isSelected: Boolean)
    }
}
