/*
 * Lists CCAvenue payment methods as checkboxes for the kiosk screen. Each tap updates
 * selectedMethods and reports only the method name and the new checked state through one callback.
 * No id is passed on, and there is no way to clear the selection from outside.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CCAvenueMainRes

/**
 * Kiosk variant keeps the chosen method names so a recycled checkbox shows its own row's state;
 * the listener is still told of each choice.
 */
class CCAvenueAdapterKiosk(
    private val data: List<CCAvenueMainRes>,
    private val type: String,
    private val listener: OnPaymentOptionSelectedListenerKiosk
) : RecyclerView.Adapter<CCAvenueAdapterKiosk.ViewHolder>() {

    /**
     * Names are stored through a string template, so a null methodName is stored as "null"; rows
     * with the same name share one checked state.
     */
    private val selectedMethods = mutableSetOf<String>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkbox: CheckBox = itemView.findViewById(R.id.checkBoxPayment)

        fun bind(paymentMethod: CCAvenueMainRes) {
            checkbox.text = paymentMethod.methodName

            // Clears the old listener before restoring this row's checked state, then sets a new one.
            checkbox.setOnCheckedChangeListener(null)
            // The lookup uses the same template form as add and remove so that they match,
            // including for a null name.
            checkbox.isChecked = selectedMethods.contains("${paymentMethod.methodName}")
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedMethods.add("${paymentMethod.methodName}")
                else selectedMethods.remove("${paymentMethod.methodName}")
                // Fires only for user taps, because setting isChecked above happens while no
                // listener is attached.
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

    /**
     * The only outward channel for selections, since the set itself is private.
     */
    interface OnPaymentOptionSelectedListenerKiosk {
        fun onPaymentOptionSelectedKiosk(paymentOption: String, isSelected: Boolean)
    }
}
