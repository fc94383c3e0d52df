/*
 * Shows one checkbox for each CCAvenue payment method and keeps the checked method names so that a
 * recycled row shows its own state. Each toggle updates that set and then tells the listener
 * twice: once by name, and again with the id when methodId is not null. clearSelections empties
 * the set and rebinds every row.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CCAvenueMainRes

import kotlin.Pair

class CCAvenueAdapter(
    private val data: List<CCAvenueMainRes>,
    private val type: String,
    private val listener: OnPaymentOptionSelectedListener
) : RecyclerView.Adapter<CCAvenueAdapter.ViewHolder>() {

    /**
     * Keyed by method name only, so two methods with the same name share one checked state.
     */
    private val selectedItems = mutableSetOf<String>()
    private  val selectedItemsApi=mutableSetOf<Pair<String,Int>>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkbox: CheckBox = itemView.findViewById(R.id.checkBoxPayment)

        fun bind(paymentMethod: CCAvenueMainRes) {
            checkbox.text = paymentMethod.methodName
            // The previous listener is detached and the checked state restored from the set before
            // the new listener is attached, so rebinding a recycled view does not fire the previous
            // row's listener.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked=selectedItems.contains(paymentMethod.methodName)

            checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedItems.add("${paymentMethod.methodName}")
                } else {
                    selectedItems.remove(paymentMethod.methodName)
                }
                // This name callback fires on every user toggle, while the id callback below fires
                // only when methodId is not null, so a listener gets one or two calls for each
                // tap.
                listener.onPaymentOptionSelected("${paymentMethod.methodName}", isChecked)
                paymentMethod.methodId?.let { id ->
                    listener.onPaymentOptionSelectedAPI("${paymentMethod.methodName}", id, isChecked)
                }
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
     * The listener hears nothing of this reset, because bind detaches it before setting isChecked,
     * so no deselection callbacks are sent for the unticked rows.
     */
    fun clearSelections() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Implemented by the screen that owns the adapter so it can build its own selection, by name
     * or by id, from these events.
     */
    interface OnPaymentOptionSelectedListener {
        fun onPaymentOptionSelected(paymentOption: String, isSelected: Boolean)
        fun onPaymentOptionSelectedAPI(methodName: String, methodId: Int ,  isSelected: Boolean)
    }
}
