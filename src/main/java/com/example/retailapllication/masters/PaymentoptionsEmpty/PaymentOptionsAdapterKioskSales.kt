/*
 * Draws kiosk sales payment options as checkboxes, using the same forced-state rules as the
 * non-kiosk list. The rules are driven by selectedOptions and selectedOptionsPaymentDevice.
 * Nothing is remembered between binds: every freely toggled row starts unticked each time it is
 * drawn. The only callback is onPaymentOptionSelectionChangedKiosk, fired from the checkbox
 * listener, so bind never notifies the caller.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ResponseUPIMode

class PaymentOptionsAdapterKioskSales(
    private val paymentOptions: List<ResponseUPIMode>,
    private val Type: String,
    private val selectedOptions: Set<String>,
    private val selectionChangedListener: OnPaymentOptionSelectionChangedListenerKiosk,
    private val selectedOptionsPaymentDevice: Set<String>,
) : RecyclerView.Adapter<PaymentOptionsAdapterKioskSales.PaymentOptionsViewHolder>() {



    interface OnPaymentOptionSelectionChangedListenerKiosk {
        fun onPaymentOptionSelectionChangedKiosk(paymentOption: String, isSelected: Boolean)
    }

    fun updatePaymentOption(paymentOption: String, isSelected: Boolean) {
        Log.d("paymentOption", "updatePaymentOption: "+paymentOption)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.payment_options_rec_card, parent, false)
        return PaymentOptionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PaymentOptionsViewHolder, position: Int) {
        val paymentOption = paymentOptions[position]
        holder.bind(paymentOption, selectedOptions, selectionChangedListener, selectedOptionsPaymentDevice)
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    class PaymentOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBoxPayment: CheckBox = itemView.findViewById(R.id.checkBoxPayment)


        fun bind(paymentOption: ResponseUPIMode, selectedOptions: Set<String>, selectionChangedListener: OnPaymentOptionSelectionChangedListenerKiosk,selectedOptionsPaymentDevice: Set<String>) {
            // Cleared first so the state changes below do not fire the listener left from the
            // view's previous entry.
            checkBoxPayment.setOnCheckedChangeListener(null)
            checkBoxPayment.text = paymentOption.configName

            // Set initial state based on paymentOption
            if (paymentOption.configName == "Pay at the counter") {
                // "Pay at the counter" is always ticked and locked, and no set can change that.
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false
            }
            else if (paymentOption.configName == "Card") {
                // Card starts unticked and locked. Only the later checks can tick it.
                checkBoxPayment.isChecked = false
                checkBoxPayment.isEnabled = false
            }
            else {
                // Other rows start unticked and enabled on every bind, including a rebind after
                // scrolling.
                checkBoxPayment.isChecked = false
                checkBoxPayment.isEnabled = true
            }

            // Each forced check only sets ticked and disabled, so their order does not change the
            // result. UPI is forced when either set contains "UPI".
            if (selectedOptions.contains("UPI") && paymentOption.configName == "UPI") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false

            }

            if ((selectedOptions.contains("CreditCard") || selectedOptions.contains("DebitCard")) && paymentOption.configName == "Card") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false

            }
            // Card is forced by "Card" in the device set, or by "CreditCard" or "DebitCard" in
            // selectedOptions above.
            if (selectedOptionsPaymentDevice.contains("Card") && paymentOption.configName == "Card") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false

            }
            if (selectedOptionsPaymentDevice.contains("UPI") && paymentOption.configName == "UPI") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false

            }

            // Attached last, so only later toggles reach the caller, with the name and new state
            // but no configId.
            checkBoxPayment.setOnCheckedChangeListener { _, isChecked ->
                    selectionChangedListener.onPaymentOptionSelectionChangedKiosk(paymentOption.configName ?: "", isChecked)

            }
        }
    }
}
