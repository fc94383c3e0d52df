package com.example.retailapllication.masters.invoicedetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CCAvenueMainRes

/**
 * Same selection rules as InvoiceDetailCCAvenueAdapter, with per-method icon tints and a default
 * icon and colour for names not listed.
 */
class InvoiceDetailCCAvenueAdapterMobile(private val itemList: List<CCAvenueMainRes>,
                                         private val listener: OnCCAvenueItemClickListener) :
    RecyclerView.Adapter<InvoiceDetailCCAvenueAdapterMobile.ViewHolder>() {

    private var selectedPosition = -1

    interface OnCCAvenueItemClickListener {
        fun onItemClicked(item: CCAvenueMainRes)
    }

    /**
     * The listener fires here during construction, before any row exists; with no "NetBanking"
     * entry selectedPosition stays -1 and nothing is reported.
     */
    init {
        // Select "NetBanking" initially and notify the listener
        selectedPosition = itemList.indexOfFirst { it.methodName == "NetBanking" }

        if (selectedPosition != -1) {
            listener.onItemClicked(itemList[selectedPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_payment_gateway, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.textView.text = item.methodName

        // Set icon based on method type
        when (item.methodName) {
            "Wallet" -> holder.imageView.setImageResource(R.drawable.pg_wallet)
            "UPI" -> holder.imageView.setImageResource(R.drawable.pg_upi)
            "CashCard" -> holder.imageView.setImageResource(R.drawable.pg_cash_card)
            "NetBanking" -> holder.imageView.setImageResource(R.drawable.pg_net_banking)
            "CreditCard" -> holder.imageView.setImageResource(R.drawable.pg_credit_card)
            "DebitCard" -> holder.imageView.setImageResource(R.drawable.pg_debit_card)
            else -> holder.imageView.setImageResource(R.drawable.pg_credit_card) // Default icon
        }

        // Determine the tint color based on the item name
        val tintColor = when (item.methodName) {
            "Wallet" -> 0xFFFFEBEE.toInt() // Light red color
            "UPI" -> 0xFFE1F5FE.toInt()   // Light sky blue color
            "CashCard" -> 0xFFFFF3E0.toInt() // Light orange color
            "NetBanking" -> 0xFFE8F5E9.toInt() // Light green color
            "CreditCard" -> 0xFFE3F2FD.toInt() // Light blue color
            "DebitCard" -> 0xFFF3E5F5.toInt() // Light purple color
            else -> 0xFFE0F7FA.toInt() // Default color
        }

        // Apply the tint directly to the imageView's background
        holder.imageView.background?.mutate()?.setTint(tintColor)

        // Apply a slightly darker color when the item is selected
        if (position == selectedPosition) {
            // Each method gets a darker tint when selected and a lighter one otherwise, so both
            // branches must set the tint; recycled views would otherwise keep the previous row's
            // colour.
            holder.parentLL.setBackgroundResource(R.drawable.bg_selected_payment_method)

            // Darken the tint color for the selected state
            val selectedTintColor = when (item.methodName) {
                "Wallet" -> 0xFFFFCDD2.toInt() // Darker red color
                "UPI" -> 0xFFB3E5FC.toInt()   // Darker sky blue color
                "CashCard" -> 0xFFFFE0B2.toInt() // Darker orange color
                "NetBanking" -> 0xFFC8E6C9.toInt() // Darker green color
                "CreditCard" -> 0xFFBBDEFB.toInt() // Darker blue color
                "DebitCard" -> 0xFFE1BEE7.toInt() // Darker purple color
                else -> 0xFFCFD8DC.toInt() // Default color
            }
            // setTint acts on the background drawable, which was mutated above, so only this row
            // is recoloured.
            holder.imageView.background?.setTint(selectedTintColor)
        } else {
            // Reset background and tint for unselected state
            holder.parentLL.setBackgroundResource(0)
            // Removing the background with 0 clears the selected look when a recycled view goes
            // back to unselected.
            holder.imageView.background?.setTint(tintColor)
        }
    }

    override fun getItemCount(): Int = itemList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val parentLL: LinearLayout = itemView.findViewById(R.id.parentLL)

        init {
            parentLL.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    selectedPosition = pos
                    notifyDataSetChanged()
                    listener.onItemClicked(itemList[pos])
                }
            }
        }
    }
}
