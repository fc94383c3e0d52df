/*
 * Lists other-service records in a RecyclerView and filters them live from a search field. The
 * adapter keeps a snapshot of the list it is given. On each text change it rebuilds that same
 * passed-in list from the snapshot, so the caller's list changes too. Each row shows edit and
 * delete icons for active records or a restore icon otherwise. Clicks go to the Others callbacks
 * with the row's record and the ids given at construction.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.mobotherservice

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.otherserviceRes
import com.google.android.material.textfield.TextInputEditText

class MobOtherServiceAdapter(
    private val context: MobOtherServiceMain,
    private val otherres: MutableList<otherserviceRes>,
    private val itemInterface: Others,
    private val userId: Int,
    private val typeID: Int,
    private val selectedcatid: Int,
    private val search: TextInputEditText
) : RecyclerView.Adapter<MobOtherServiceAdapter.ViewHolder>() {

    /**
     * The snapshot is copied once at construction, so records added to otherres later are missing
     * from it and drop out on the next text change.
     */
    private val fullList = ArrayList(otherres)
    init {
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every change, including deleting back to an empty field, which
                // restores the full list.
                filterList(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun filterList(query: String) {
        otherres.clear()
        if (query.isEmpty()) {
            otherres.addAll(fullList)
        } else {
            val searchText = query.lowercase()
            fullList.forEach {
                // The match ignores case and looks for the query anywhere in the name, so "CAB"
                // keeps "Taxi cab". A null serviceName becomes "" and so matches no non-empty
                // query.
                if ((it.serviceName?.lowercase() ?: "").contains(searchText)) {
                    otherres.add(it)
                }
            }
        }
        // The whole list is rebound because any number of rows may have been added or removed.
        notifyDataSetChanged()
    }
    interface Others {
        fun edit(adapt: otherserviceRes, typeID: Int, selectedcatid: Int)
        fun delete(serviceId: String, userId: Int)
        fun refresh(serviceId: String, userId: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val edit: ImageView = view.findViewById(R.id.edit)
        val delete: ImageView = view.findViewById(R.id.delete)
        val active: ImageView = view.findViewById(R.id.active)
        val sino: TextView = view.findViewById(R.id.sino)
        val servicecat: TextView = view.findViewById(R.id.servicecat)
        val servicename: TextView = view.findViewById(R.id.servicename)
        val tax: TextView = view.findViewById(R.id.tax)
        val totalamt: TextView = view.findViewById(R.id.totalamt)
    }

    override fun getItemCount(): Int = otherres.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.otherservicerec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val adapt = otherres[position]
        // Numbering follows the position in the filtered list, so rows are numbered again from 1
        // after each search.
        holder.sino.text = "${position + 1}"
        holder.servicecat.text=adapt.serviceCategoryName
        holder.servicename.text=adapt.serviceName
        holder.tax.text=adapt.taxName
        holder.totalamt.text=adapt.totalAmt.toString()
        // Only "A", in either case, counts as active; null or any other status shows the restore
        // icon instead.
        if ("A".equals(adapt.activeStatus, ignoreCase = true)) {
            holder.edit.visibility = View.VISIBLE
            holder.delete.visibility = View.VISIBLE
            holder.active.visibility =View.GONE
        } else {
            holder.edit.visibility = View.GONE
            holder.delete.visibility = View.GONE
            holder.active.visibility = View.VISIBLE
        }
        holder.edit.setOnClickListener {
            itemInterface.edit(adapt, typeID, selectedcatid)

        }
        holder.delete.setOnClickListener {
            itemInterface.delete(adapt.serviceId, userId)
            // The icons switch at once, without waiting for the server, but adapt.activeStatus is
            // not changed here. A later rebind of this row shows the stored status again.
            holder.edit.visibility = View.GONE
            holder.delete.visibility = View.GONE
            holder.active.visibility = View.VISIBLE
        }
        holder.active.setOnClickListener {
            itemInterface.refresh(adapt.serviceId, userId)
            holder.edit.visibility = View.VISIBLE
            holder.delete.visibility = View.VISIBLE
            holder.active.visibility = View.GONE
        }
    }
}
