/*
 * Lists stock rows with their manufacture and expiry dates, quantity and prices, and filters them
 * by product name as the user types in the given search field. At construction the adapter copies
 * the starting list, and every text change rebuilds the shown list from that copy. Clearing the
 * field therefore brings back every row. The shown list is the caller's own mutable list, emptied
 * and refilled in place.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.LowStockRes
import com.google.android.material.textfield.TextInputEditText

class MobExpiredAdapter(val context: Context,val expiredList: MutableList<LowStockRes>,val  searchInput: TextInputEditText): RecyclerView.Adapter<MobExpiredAdapter.ViewHolder>() {

    /**
     * The filter only reads this copy, so rows the caller adds to expiredList after construction
     * are dropped on the next keystroke.
     */
    private val fullList: List<LowStockRes> = ArrayList(expiredList)

    init {
        // The watcher is registered in init, so filtering works as soon as the adapter exists,
        // with one pass for each edit.
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}


        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater=LayoutInflater.from(context).inflate(R.layout.mob_expired_rec,parent,false)
        return ViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item=expiredList[position]
        // The serial number comes from the position, so after filtering the visible rows are
        // numbered again from 1.
        holder.sino.text=(position+1).toString()
        holder.product.text=item.prodName ?: "-"
        // take(10) keeps the first ten characters, so a value such as yyyy-MM-ddTHH:mm:ss shows as
        // yyyy-MM-dd.
        holder.mfgDate.text=item.manufDate?.take(10) ?: "-"
        holder.expDate.text=item.expDate?.take(10) ?: "-"
        holder.qty.text = item.balanceQty?.toString() ?: "-"
        holder.mrp.text = item.mrp?.toString() ?: "-"
        holder.sellPrice.text=item.sellPrice?.toString() ?: "-"
        holder.notifyDate.text=item.expiryNotificationDays?.toString() ?: "-"

    }

    override fun getItemCount(): Int {
       return expiredList.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sino: TextView =itemView.findViewById(R.id.exp_sino)
        val product: TextView =itemView.findViewById(R.id.exp_product)
        val mfgDate: TextView=itemView.findViewById(R.id.exp_mfgdate)
        val expDate: TextView =itemView.findViewById(R.id.exp_expdate)
        val qty: TextView =itemView.findViewById(R.id.exp_qty)
        val mrp: TextView=itemView.findViewById(R.id.exp_mrp)
        val sellPrice: TextView=itemView.findViewById(R.id.exp_sellprice)
        val notifyDate: TextView=itemView.findViewById(R.id.exp_notifydate)
    }

    private fun filter(text: String) {
        // The match is a case-insensitive substring test: " MILK " becomes "milk" and matches
        // "Toned Milk". Rows with a null name never match a non-empty query.
        val query = text.trim().lowercase()

        val filteredList = if (query.isEmpty()) {
            fullList
        } else {
            fullList.filter {
                it.prodName?.lowercase()?.contains(query) == true
            }
        }

        // Clearing expiredList does not touch fullList, because fullList is a separate copy.
        expiredList.clear()
        expiredList.addAll(filteredList)

        notifyDataSetChanged()
    }

}
