/*
 * Shows employees with a 1-based number, first name and designation, and passes the employee to
 * the EditProductIteminterface callback when that row's edit area is clicked. updateList stores a
 * full copy in originalList and shows it; filter rebuilds the shown list from that copy.
 * employeeList is the MutableList passed to the constructor and is cleared and refilled in place.
 */
package com.example.retailapllication.masters.employeeaccessnewposmob

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.EmployeeResponse

class EmployeeMasterMainMobPos(
    var context: Context,
    private var employeeList: MutableList<EmployeeResponse>,
    private val editData: EditProductIteminterface
) : RecyclerView.Adapter<EmployeeMasterMainMobPos.ViewHolder>() {
    /**
     * Starts empty, so filter before the first updateList leaves the list empty.
     */
    private var originalList: MutableList<EmployeeResponse> = mutableListOf()

    // View Holder class
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var designation: TextView = itemView.findViewById(R.id.designation)
        var employeeName: TextView = itemView.findViewById(R.id.employeeName)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)
    }

    fun interface EditProductIteminterface {
        fun editProduct(offer: EmployeeResponse)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.employee_access_recnew, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val employee = employeeList[position]
        // A null first name shows as empty text, so position 0 reads "1 .  " followed by the name
        // or nothing.
        holder.employeeName.text = "${position+1} . " + " " + employee.empFirstName.orEmpty()
        holder.designation.text = employee.empDesignationName
        // The lambda captures this bind's employee, so a click reports the row as last bound.
        holder.editLL.setOnClickListener { editData.editProduct(employee) }
    }

    override fun getItemCount(): Int {
        return employeeList.size
    }

    fun updateList(newList: List<EmployeeResponse>) {
        // newList is copied into originalList before employeeList is cleared, so passing
        // employeeList itself still keeps its contents.
        originalList.clear()
        originalList.addAll(newList)
        employeeList.clear()
        employeeList.addAll(originalList)
        notifyDataSetChanged()
    }

    // Filter function
    fun filter(query: String) {
        // An empty query restores the full list. Otherwise a match is a case-insensitive substring
        // of the first name or designation, and null fields never match; "man" matches "Manager".
        val filteredList = if (query.isEmpty()) {
            originalList
        } else {
            originalList.filter {
                (it.empFirstName?.contains(query, ignoreCase = true) == true) ||
                        (it.empDesignationName?.contains(query, ignoreCase = true) == true)
            }
        }

        // filteredList is always originalList or a new list, never employeeList, so clearing
        // employeeList first does not empty the source.
        employeeList.clear()
        employeeList.addAll(filteredList)
        notifyDataSetChanged()
    }

}
