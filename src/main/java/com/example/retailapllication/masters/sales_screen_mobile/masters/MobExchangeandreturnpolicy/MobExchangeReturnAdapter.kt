/*
 * Shows exchange and return policies in a RecyclerView list and narrows that list as the user
 * types in a search field. A snapshot of the starting list is kept. Each text change rebuilds the
 * shown list from that snapshot, in place. Row edit and delete taps are passed to the ExEdit
 * callback together with the row's policy object.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobExchangeandreturnpolicy

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ExchangeandReturnPolicyRes
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

class MobExchangeReturnAdapter(
    val exchangeAndReturnPolicy: MobExchangeAndReturnPolicy,
    var erpr: MutableList<ExchangeandReturnPolicyRes>,val searchProductname: TextInputEditText,val itemInterface: ExEdit
    )
    : RecyclerView.Adapter<MobExchangeReturnAdapter.ViewHolder>() {
    /**
     * Copied once at construction, so later additions to erpr by the caller are not searched, and
     * every filter run rebuilds from this copy.
     */
    private val fullList: List<ExchangeandReturnPolicyRes> = ArrayList(erpr)
init {
    // Registered when the adapter is built, so every keystroke calls filter with the field's full
    // current text.
    searchProductname.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            filter(s.toString())
        }
        override fun afterTextChanged(s: Editable) {}
    })
}
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val exSinno:TextView=itemView.findViewById(R.id.ex_sinno)
        val exPolicyname:TextView=itemView.findViewById(R.id.ex_policyname)
        val exReturnday:TextView=itemView.findViewById(R.id.ex_returnday)
        val exExchangeday:TextView=itemView.findViewById(R.id.ex_exchangeday)
        val exExhangelimit:TextView=itemView.findViewById(R.id.ex_exhangelimit)
        val exEdit:ImageView=itemView.findViewById(R.id.ex_edit)
        val exDelete:ImageView=itemView.findViewById(R.id.ex_delete)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(exchangeAndReturnPolicy).inflate(R.layout.mob_exchange_recyc,parent,false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val adapt= erpr[position]
        // The serial is the row's 1-based position in the currently shown list, so rows are
        // renumbered after filtering; a match at position 0 shows 1.
        holder.exSinno.text = (position + 1).toString()
        holder.exPolicyname.text=adapt.policyName
        holder.exReturnday.text=adapt.returnWindowDays.toString()
        holder.exExchangeday.text=adapt.exchangeWindowDays.toString()
        holder.exExhangelimit.text=adapt.exchangeLimitCount.toString()
        // The listener captures the policy object rather than the position, so edit and delete
        // receive the right item even after the list is filtered.
        holder.exEdit.setOnClickListener {
            itemInterface.edit(adapt)
        }
        holder.exDelete.setOnClickListener {
            itemInterface.delete(adapt)
        }
    }
    override fun getItemCount(): Int {
        return erpr.size
    }
    interface ExEdit{
        fun edit(adapt: ExchangeandReturnPolicyRes)
        fun delete(adapt: ExchangeandReturnPolicyRes)
    }
    // Refills the shown list from the full list, keeping policies whose name contains the text
    fun filter(text: String) {
        // This clears the same list object the caller passed in, so that caller's reference also
        // ends up holding only the filtered items.
        erpr.clear()
        if (text.isEmpty()) {
            erpr.addAll(fullList)
        } else {
            // Matching ignores case, so typing "gold" keeps a policy named "Gold Plan".
            val lowerText = text.lowercase(Locale.getDefault())
            for (item in fullList) {
                if (item.policyName.lowercase(Locale.getDefault()).contains(lowerText)) {
                    erpr.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }
}
