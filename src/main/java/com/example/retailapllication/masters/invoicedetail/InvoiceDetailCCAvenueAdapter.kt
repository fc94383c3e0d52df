/*
 * Lists payment methods as cards, with at most one highlighted, and reports each selection through
 * OnCCAvenueItemClickListener. The constructor preselects the first "NetBanking" entry and calls
 * the listener at once, before any row is drawn, so the caller must be ready to receive it during
 * construction. A click stores the new position, rebinds every row so the old highlight clears,
 * and then calls the listener.
 */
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

class InvoiceDetailCCAvenueAdapter(private val itemList: List<CCAvenueMainRes>,
                                   private val listener: OnCCAvenueItemClickListener) :
    RecyclerView.Adapter<InvoiceDetailCCAvenueAdapter.ViewHolder>() {
    /**
     * Index of the highlighted row; -1 means none, which stays the case when the list has no
     * "NetBanking" entry.
     */
    private var selectedPosition = -1
    interface OnCCAvenueItemClickListener {
        fun onItemClicked(item: CCAvenueMainRes)
    }

    init {
        // Find the position of the initially selected item ("NetBanking")
        val initialClickedPosition = itemList.indexOfFirst { it.methodName == "NetBanking" }
        selectedPosition = initialClickedPosition

        // Notify the listener of the initial selection
        if (selectedPosition != -1) {
            listener.onItemClicked(itemList[selectedPosition])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_category_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.textView.text = item.methodName

        // Background based on selection
        if (position == selectedPosition) {
            // Every bind sets one of the two backgrounds, so a recycled view never keeps the
            // highlight of the row it showed before.
            holder.parentLL.setBackgroundResource(R.drawable.pg_clicked_bg)
        } else {
            holder.parentLL.setBackgroundResource(R.drawable.pg_un_clicked_bg)
        }

        // Set icon based on method type
        when (item.methodName) {
            "Wallet" -> holder.imageView.setImageResource(R.drawable.pg_wallet)
            "UPI" -> holder.imageView.setImageResource(R.drawable.pg_upi)
            "CashCard" -> holder.imageView.setImageResource(R.drawable.pg_cash_card)
            "NetBanking" -> holder.imageView.setImageResource(R.drawable.pg_net_banking)
            "CreditCard" -> holder.imageView.setImageResource(R.drawable.pg_credit_card)
            "DebitCard" -> holder.imageView.setImageResource(R.drawable.pg_debit_card)
        }
    }

    override fun getItemCount(): Int = itemList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val parentLL: LinearLayout = itemView.findViewById(R.id.parentLL)

        init {
            parentLL.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or the data is
                // being refreshed, and such clicks are ignored.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {

                    // The position is stored before notifyDataSetChanged so the rebind draws the
                    // new highlight, and the listener is called last with the clicked item.
                    selectedPosition = pos
                    notifyDataSetChanged()
                    listener.onItemClicked(itemList[pos])
                }
            }
        }
    }
}
