/*
 * Lists ledger entries as numbered rows with type, customer, payment, date, credit, debit and a
 * colour-coded balance. The adapter's only state is the list reference, which updateList replaces
 * before rebinding everything. Dates pass through formatDate on each bind. Balances show red for
 * credit and green for debit, stacked on two lines when both are positive.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.ledger

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.LedgerResPojo

import java.text.SimpleDateFormat
import java.util.Locale

class LedgerAdapter(private var ledgerList: List<LedgerResPojo>) : RecyclerView.Adapter<LedgerAdapter.LedgerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LedgerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ledger_rec_card_mob_screen, parent, false)
        return LedgerViewHolder(view)
    }

    override fun onBindViewHolder(holder: LedgerViewHolder, position: Int) {
        val item = ledgerList[position]

        // The serial number is one-based and follows the list position, not any field of the
        // entry.
        holder.sl_no.text = (position + 1).toString()
        holder.type.text = item.typeName ?: ""

        // Highlight "OB" entries in red
        if (item.typeName.equals("OB", ignoreCase = true)) {
            // Both branches set a colour because a recycled row may still carry the red from an
            // earlier OB entry.
            holder.type.setTextColor(Color.parseColor("#ff0000"))
        } else {
            holder.type.setTextColor(Color.parseColor("#000000"))
        }


        // Set customer name or fallback to "-"
        if (item.custName.isNullOrEmpty()) {
            // A null or empty name shows a centred dash at 16sp. The else branch restores 14sp and
            // start alignment for rows that are reused.
            holder.cusName.text = "-"
            holder.cusName.textSize = 16f // Set larger font size
            holder.cusName.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            holder.cusName.text = item.custName.toString()
            holder.cusName.textSize = 14f // Set regular font size
            holder.cusName.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        holder.payment.text = item.paymentType?.toString() ?: ""
        holder.date.text = item.date ?: ""
        holder.credit.text = item.credit.toString() ?: ""
        holder.debit.text = item.debit.toString() ?: ""
        holder.date.text = formatDate(item.date)
        // --- Show Balance with colors ---
        val creditBal = item.balCredit ?: 0.0
        val debitBal = item.balDebit ?: 0.0

        // Null balances count as 0.0, so only strictly positive values appear. Example: credit
        // 150.0 and debit 20.0 give the text "150.0", a newline, then " 20.0". The newline is at
        // index 5, so characters 0 to 5 are red, and index 6 to the end, including the leading
        // space, is green.
        if (creditBal > 0 && debitBal > 0) {
            // Both present → two lines, each with its color
            val balanceText = "$creditBal\n $debitBal"

            val spannable = SpannableString(balanceText)

            // Credit color (red)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff0000")), // red
                0,
                balanceText.indexOf("\n"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Debit color (green)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#008000")), // green
                balanceText.indexOf("\n") + 1,
                balanceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.balance.text = spannable

        } else if (creditBal > 0) {
            holder.balance.text = creditBal.toString()
            holder.balance.setTextColor(Color.parseColor("#ff0000")) // red
        } else if (debitBal > 0) {
            holder.balance.text = debitBal.toString()
            holder.balance.setTextColor(Color.parseColor("#008000")) // green
        } else {
            // When neither balance is positive, whether zero, negative or null, the cell is left
            // empty.
            holder.balance.text = ""
        }




    }

    /**
     * Parses a timestamp shaped like yyyy-MM-dd'T'HH:mm:ss and returns only the dd-MM-yyyy part.
     * Null or empty input returns N/A straight away. Text that fails to parse also returns N/A
     * after printing the stack trace.
     */
    private fun formatDate(inputDate: String?): String {
        if (inputDate.isNullOrEmpty()) return "N/A"

        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            "N/A"
        }
    }

    override fun getItemCount(): Int = ledgerList.size

    /**
     * Replaces the list reference rather than copying the list, then rebinds all rows, since no
     * per-item change is computed.
     */
    fun updateList(newList: List<LedgerResPojo>) {
        ledgerList = newList
        notifyDataSetChanged()
    }

    class LedgerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sl_no: TextView = itemView.findViewById(R.id.sl_no)
        val type: TextView = itemView.findViewById(R.id.type)
        val cusName: TextView = itemView.findViewById(R.id.cusName)
        val payment: TextView = itemView.findViewById(R.id.payment)
        val date: TextView = itemView.findViewById(R.id.date)
        val credit: TextView = itemView.findViewById(R.id.credit)
        val debit: TextView = itemView.findViewById(R.id.debit)
        val balance: TextView = itemView.findViewById(R.id.balance)
    }
}
