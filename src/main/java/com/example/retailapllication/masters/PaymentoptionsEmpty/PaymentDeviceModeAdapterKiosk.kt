/*
 * Draws kiosk payment options as checkboxes and remembers the ticked ones by their adapter
 * position. onBindViewHolder clears the row's old listener and restores the tick from
 * selectedPositions. It then gives the holder a listener that records the position and forwards
 * the name and state to the caller. The holder itself only sets the label and attaches that
 * listener.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ResponseUPIMode

class PaymentDeviceModeAdapterKiosk(
    private val paymentOptions: List<ResponseUPIMode>,
    private val Type: String,
    private val listener: OnPaymentDeviceSelectedListenerKiosk
) :
    RecyclerView.Adapter<PaymentDeviceModeAdapterKiosk.PaymentOptionsViewHolder>() {

    interface OnPaymentDeviceSelectedListenerKiosk {
        fun onPaymentDeviceSelectedKiosk(paymentOption: String, isSelected: Boolean)
    }


    /**
     * Indices into paymentOptions of the ticked rows. A set, so repeated ticks of one row store it
     * once.
     */
    private val selectedPositions = mutableSetOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.payment_options_rec_card, parent, false)
        return PaymentOptionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PaymentOptionsViewHolder, position: Int) {
        val paymentOption = paymentOptions[position]
        // The holder's checkBoxPayment is private, so the adapter looks up the same view by its
        // id.
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.checkBoxPayment)
        // Cleared before the tick is restored. Otherwise the listener left from the view's
        // previous position would record and report this programmatic change.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = position in selectedPositions
        // A new listener is built on each bind and captures this position. Ticking row 2,
        // unticking it, then ticking it again ends with {2} in the set.
        holder.bind(paymentOption, object : OnPaymentDeviceSelectedListenerKiosk {
            override fun onPaymentDeviceSelectedKiosk(paymentOption: String, isSelected: Boolean) {
                if (isSelected) selectedPositions.add(position) else selectedPositions.remove(position)
                listener.onPaymentDeviceSelectedKiosk(paymentOption, isSelected)
            }
        })
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    class PaymentOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBoxPayment: CheckBox = itemView.findViewById(R.id.checkBoxPayment)

        /**
         * Sets only the label and the change listener. The checked state is set by the adapter
         * before this is called; the enabled state is not set here.
         */
        fun bind(paymentOption: ResponseUPIMode, listener: OnPaymentDeviceSelectedListenerKiosk) {
            checkBoxPayment.text = paymentOption.configName

            checkBoxPayment.setOnCheckedChangeListener { _, isChecked ->
                listener.onPaymentDeviceSelectedKiosk(paymentOption.configName,isChecked)
            }
        }
    }

}
