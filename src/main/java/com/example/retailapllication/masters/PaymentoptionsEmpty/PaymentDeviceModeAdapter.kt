/*
 * Shows a list of ResponseUPIMode entries as checkboxes and remembers which ones are ticked, so a
 * recycled row shows its own entry's state. The adapter keeps the ticked entries in
 * checkedPaymentOptions and gives every holder the same trackingListener. That listener first
 * updates the list, then passes the event on to the caller's listener. Because bind reads the list
 * when a row is drawn, a row scrolled away and back shows its earlier tick.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ResponseUPIMode

class PaymentDeviceModeAdapter(
    private val paymentOptions: List<ResponseUPIMode>,
    private val Type: String,
    private val listener: OnPaymentDeviceSelectedListener
) :
    RecyclerView.Adapter<PaymentDeviceModeAdapter.PaymentOptionsViewHolder>() {
    /**
     * Holds (configName, configId) pairs in the order they were ticked. It starts empty, so every
     * row is first drawn unticked.
     */
    private val checkedPaymentOptions = mutableListOf<Pair<String, Int>>()

    /**
     * Kotlin delegation sends onPaymentDeviceSelected straight to listener. Only the API callback
     * is intercepted to keep checkedPaymentOptions current.
     */
    private val trackingListener = object : OnPaymentDeviceSelectedListener by listener {
        override fun onPaymentDeviceSelectedAPI(configName: String, configId: Int, isChecked: Boolean) {
            val entry = Pair(configName, configId)
            if (isChecked) {
                // The contains check keeps pairs unique. Two true events for the same pair leave
                // one entry, so the single remove below is enough to clear it.
                if (!checkedPaymentOptions.contains(entry)) checkedPaymentOptions.add(entry)
            } else {
                checkedPaymentOptions.remove(entry)
            }
            // Forwarded for both ticks and unticks, after the record has been updated.
            listener.onPaymentDeviceSelectedAPI(configName, configId, isChecked)
        }
    }


    interface OnPaymentDeviceSelectedListener {
        fun onPaymentDeviceSelectedAPI(configName: String, configId: Int, isChecked: Boolean)
        fun onPaymentDeviceSelected(paymentOption: String, isSelected: Boolean)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.payment_options_rec_card, parent, false)
        return PaymentOptionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PaymentOptionsViewHolder, position: Int) {
        val paymentOption = paymentOptions[position]
        holder.bind(paymentOption, trackingListener, checkedPaymentOptions)
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    class PaymentOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBoxPayment: CheckBox = itemView.findViewById(R.id.checkBoxPayment)

        /**
         * Each toggle, whether it comes from the user or from code, other than restoring the
         * entry's saved state when bound, calls
         * onPaymentDeviceSelectedAPI once with the name, id and new checked state of the entry
         * bound at that moment.
         */
        fun bind(paymentOption: ResponseUPIMode, listener: OnPaymentDeviceSelectedListener,  checkedPaymentOptions: List<Pair<String, Int>>) {
            checkBoxPayment.text = paymentOption.configName
            // A recycled view still carries the listener from its previous entry. Setting
            // isChecked first would report a change for that old entry and add it to or remove it
            // from checkedPaymentOptions.
            checkBoxPayment.setOnCheckedChangeListener(null)
            // Pair equality needs both name and id to match. An entry whose name changes but whose
            // id stays the same is drawn unticked.
            checkBoxPayment.isChecked = checkedPaymentOptions.contains(Pair(paymentOption.configName, paymentOption.configId))

            checkBoxPayment.setOnCheckedChangeListener { _, isChecked ->
                listener.onPaymentDeviceSelectedAPI(paymentOption.configName, paymentOption.configId, isChecked)
            }
        }
    }

}
