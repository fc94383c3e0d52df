/*
 * Shows employees in a RecyclerView as numbered first names with designations, and passes the
 * tapped row's EmployeeResponse to the EditProductIteminterface callback. Two lists work together:
 * originalList holds the full set loaded by updateList, and employeeList holds what is shown.
 * employeeList is the list the caller passed in, and it is changed in place. Since filter searches
 * only originalList, updateList must run before filter has anything to find.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.EmpAccessDetail
import com.example.retailapllication.bean.EmployeeResponse
import com.example.retailapllication.utils.ReceiptFlow

class EmployeeAccessAdapter(
    var context: Context,
    private var employeeList: MutableList<EmployeeResponse>,
    private val editData: EditProductIteminterface, private val accessRightsList: List<EmpAccessDetail>,
    private val userTypeName: String
) :
    RecyclerView.Adapter<EmployeeAccessAdapter.ViewHolder>() {
    /**
     * Master copy that filter always starts from; it stays empty until updateList is called, so
     * items present only in the constructor list are never matched by filter.
     */
    private var originalList: MutableList<EmployeeResponse> = mutableListOf()

    interface EditProductIteminterface {
        fun editProduct(offer: EmployeeResponse)
    }

    fun updateList(newList: List<EmployeeResponse>) {
        originalList.clear()
        originalList.addAll(newList)
        employeeList.clear()
        employeeList.addAll(originalList)
        notifyDataSetChanged()
    }

    /**
     * A blank query restores every item; otherwise an item stays if its first name or designation
     * contains the query ignoring case, so "man" keeps a designation of "Manager". A null field
     * never matches.
     */
    fun filter(query: String) {
        val filteredList = if (query.isEmpty()) {
            originalList
        } else {
            originalList.filter { offer ->
                offer.empFirstName?.contains(query, ignoreCase = true) == true ||
                        offer.empDesignationName?.contains(query, ignoreCase = true) == true
            }
        }
        employeeList.clear()
        employeeList.addAll(filteredList)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var editLL: LinearLayout
        var employeeName: TextView
        var designation: TextView

        init {
            employeeName = itemView
                .findViewById(R.id.employeeName)
            editLL = itemView
                .findViewById(R.id.editLL)
            designation = itemView
                .findViewById(R.id.designation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.employee_access_recnew, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val offerData: EmployeeResponse = employeeList[pos]
        // Numbers come from the position in the shown list, so they restart at 1 after filtering;
        // a null first name shows just the number, like "1. ".
        holder.employeeName.text = (pos + 1).toString() + ". " + (offerData.empFirstName ?: "")
        holder.designation.text = offerData.empDesignationName
        // Only "Employee" users are limited by the "Employee Access" update right; for other user
        // types the edit row's enabled state is left as it is.
        if (userTypeName.equals("Employee", ignoreCase = true)) {
            val hasUpdateAccess = ReceiptFlow().hasupdateAccess("Employee Access", accessRightsList)
            holder.editLL.isEnabled = hasUpdateAccess
        }
        holder.editLL.setOnClickListener {
            editData.editProduct(offerData)
        }
    }

    override fun getItemCount(): Int {
        return employeeList.size
    }
}
