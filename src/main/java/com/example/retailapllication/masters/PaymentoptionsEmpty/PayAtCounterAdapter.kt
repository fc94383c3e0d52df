/*
 * Shows UPI mode configs as checkboxes, with "Pay at the counter" and "Card" always ticked and
 * locked while every other option starts unticked and editable. No listener is attached and
 * nothing is stored, so a tap changes only the view.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ResponseUPIMode

class PayAtCounterAdapter(private val paymentOptions: List<ResponseUPIMode> ,private  val Type:String) :
    RecyclerView.Adapter<PayAtCounterAdapter.PaymentOptionsViewHolder>() {

    class PaymentOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBoxPayment: CheckBox = itemView.findViewById(R.id.checkBoxPayment)

        /**
         * Each branch sets both isChecked and isEnabled so a recycled view does not keep the
         * previous row's locked state; names must match exactly, so "card" falls to the editable
         * branch.
         */
        fun bind(paymentOption: ResponseUPIMode) {
            checkBoxPayment.text = paymentOption.configName
          if(paymentOption.configName == "Pay at the counter") {
              checkBoxPayment.isChecked = true
              checkBoxPayment.isEnabled = false
          }
            else if(paymentOption.configName == "Card") {
                checkBoxPayment.isChecked = true
                checkBoxPayment.isEnabled = false
            }
            else
            {
                checkBoxPayment.isChecked = false
                checkBoxPayment.isEnabled = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.payment_options_rec_card, parent, false)
        return PaymentOptionsViewHolder(itemView)
    }

    /**
     * The option is bound straight from its position with no extra state, so a rebind resets any
     * tick the user made on an editable row.
     */
    override fun onBindViewHolder(holder: PaymentOptionsViewHolder, position: Int) {
        val paymentOption = paymentOptions[position]
        holder.bind(paymentOption)
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }
}
