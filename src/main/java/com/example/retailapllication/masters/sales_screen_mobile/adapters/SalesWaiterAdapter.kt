/*
 * Waiters are listed by name, and a tap hands the chosen SelectwaiterResponse to an
 * Itemonclicklistener.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.SelectwaiterResponse

class SalesWaiterAdapter(
    private var context: Context,
    private var OriginalData: List<SelectwaiterResponse>,
    private var listener: Itemonclicklistener
) : RecyclerView.Adapter<SalesWaiterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rec_waitername, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val waiterdata = OriginalData[position]
        // First and last names are joined with no separator, so "Ab" and "Cd" show as "AbCd".
        holder.waitername?.text = waiterdata.empFirstName + waiterdata.empLastName

        // The listener is set again on every bind and captures this position's waiter, so a
        // recycled row reports the waiter it currently shows.
        holder.SelectWaiter.setOnClickListener {
            listener.selectwaite(waiterdata)
        }


    }

    override fun getItemCount(): Int {
        return OriginalData.size
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var SelectWaiter: RelativeLayout = view.findViewById(R.id.SelectWaiter)
        var waitername: TextView = view.findViewById(R.id.waitername)
    }

    /**
     * As a fun interface, the listener can be passed as a lambda.
     */
    fun interface Itemonclicklistener {

        fun selectwaite(waiterdata: SelectwaiterResponse)
    }
}
