/*
 * Draws payment options as checkboxes, some of which are forced ticked and locked. "Pay at the
 * counter" is always ticked and disabled. "Card" is locked and can only become ticked through
 * selectedOptions (CreditCard or DebitCard) or selectedOptionsPaymentDevice (Card). "UPI" is
 * forced ticked when either set holds "UPI". All other rows can be toggled, and ticks are
 * remembered by configId in checkedPaymentOptions. bind itself calls listener callbacks for some
 * forced rows, so the caller hears them again on every rebind, not only on user toggles.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ResponseUPIMode

class PaymentOptionsAdapter(
    private val paymentOptions: List<ResponseUPIMode>,
    private val Type: String,
    private val selectedOptions: Set<String>,
    private val selectionChangedListener: OnPaymentOptionSelectionChangedListener,
    private val selectedOptionsPaymentDevice: Set<String>,
) : RecyclerView.Adapter<PaymentOptionsAdapter.PaymentOptionsViewHolder>() {
    /**
     * Rows the user ticked, at most one entry per configId. It starts empty and is shared by all
     * holders.
     */
    private val checkedPaymentOptions = mutableListOf<Pair<String, Int>>()


    interface OnPaymentOptionSelectionChangedListener {
        fun onPaymentOptionSelectionChanged(paymentOption: String, isSelected: Boolean)
        // Called from bind with true each time the "Pay at the counter" row is drawn, and on any
        // toggle when Type is "PaymentOption".
        fun onPaymentOptionForTypeChanged(
            configName: String,
            configId: Int,
            isChecked: Boolean
        )

        // Called from bind when Card or UPI is forced ticked through selectedOptions, and on any
        // toggle when Type is "PaymentMode".
        fun onPaymentOptionForTypePayatCounter(
            configName: String,
            configId: Int,
            isChecked: Boolean
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_options_rec_card, parent, false)
        return PaymentOptionsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PaymentOptionsViewHolder, position: Int) {
        val paymentOption = paymentOptions[position]
        holder.bind(
            paymentOption,
            selectedOptions,
            selectionChangedListener,
            selectedOptionsPaymentDevice,
            Type,
            checkedPaymentOptions
        )
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    class PaymentOptionsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val checkBoxPayment: CheckBox = itemView.findViewById(R.id.checkBoxPayment)


        fun bind(
            paymentOption: ResponseUPIMode,
            selectedOptions: Set<String>,
            selectionChangedListener: OnPaymentOptionSelectionChangedListener,
            selectedOptionsPaymentDevice: Set<String>,
            Type: String,
            checkedPaymentOptions: MutableList<Pair<String, Int>>
        ) {
            // Cleared first so the forced isChecked changes below do not fire the listener left
            // from the view's previous entry.
            checkBoxPayment.setOnCheckedChangeListener(null)
            checkBoxPayment.text = paymentOption.configName

            // Set initial state based on paymentOption
            if (paymentOption.configName == "Pay at the counter") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false

                // Runs on every bind of this row. Scrolling it away and back sends another true
                // for the same configId.
                selectionChangedListener.onPaymentOptionForTypeChanged(
                    paymentOption.configName ?: "",
                    paymentOption.configId,
                    checkBoxPayment.isChecked
                )

            } else if (paymentOption.configName == "Card") {
                // Disabled, so the user can never tick Card here. Only the checks below can tick
                // it.
                checkBoxPayment.isChecked = false
                checkBoxPayment.isEnabled = false
            } else {
                // A row the user ticked shows its tick again when it is bound anew.
                checkBoxPayment.isChecked = checkedPaymentOptions.any { it.second == paymentOption.configId }
                checkBoxPayment.isEnabled = true
            }

            // The forced checks run after the base state and only ever set ticked and disabled, so
            // none undoes another. For example, selectedOptions {"DebitCard"} on the Card row
            // gives a ticked, locked box and one call with true.
            if ((selectedOptions.contains("CreditCard") || selectedOptions.contains("DebitCard")) && paymentOption.configName == "Card") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false
                selectionChangedListener.onPaymentOptionForTypePayatCounter(
                    paymentOption.configName ?: "",
                    paymentOption.configId,
                    checkBoxPayment.isChecked
                )
            }

            if (selectedOptions.contains("UPI") && paymentOption.configName == "UPI") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false
                selectionChangedListener.onPaymentOptionForTypePayatCounter(
                    paymentOption.configName ?: "",
                    paymentOption.configId,
                    checkBoxPayment.isChecked
                )
            }

            // Sets the same locked state as above but makes no callback. If both sets name Card,
            // the callback fires once, from the check above.
            if (selectedOptionsPaymentDevice.contains("Card") && paymentOption.configName == "Card") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false

            }
            if (selectedOptionsPaymentDevice.contains("UPI") && paymentOption.configName == "UPI") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false

            }

            // Attached last so the forced states above are not reported through it. Disabled rows
            // cannot be toggled by touch.
            checkBoxPayment.setOnCheckedChangeListener { _, isChecked ->
                checkedPaymentOptions.removeAll { it.second == paymentOption.configId }
                if (isChecked) checkedPaymentOptions.add(Pair(paymentOption.configName ?: "", paymentOption.configId))
                selectionChangedListener.onPaymentOptionSelectionChanged(
                    paymentOption.configName ?: "",
                    isChecked
                )
                // Compared ignoring case. Any other Type value gets only the general callback
                // above, and at most one of the two branches can match.
                if (Type.equals("PaymentOption", ignoreCase = true)) {
                    selectionChangedListener.onPaymentOptionForTypeChanged(
                        paymentOption.configName ?: "",
                        paymentOption.configId,
                        isChecked
                    )
                }

                if (Type.equals("PaymentMode", ignoreCase = true)) {
                    selectionChangedListener.onPaymentOptionForTypePayatCounter(
                        paymentOption.configName ?: "",
                        paymentOption.configId,
                        isChecked
                    )
                }
            }
        }
    }
}
