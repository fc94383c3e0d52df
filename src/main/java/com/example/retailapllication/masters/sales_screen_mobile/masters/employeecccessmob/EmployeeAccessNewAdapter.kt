/*
 * A RecyclerView adapter that shows one row of read, add, edit, delete and "all" checkboxes per
 * EmployeeAddResponse, writes every toggle straight into that object, and serialises the whole set
 * to JSON. setData fills originalList (the full set) and employeeAccessList (the visible set,
 * which is the caller's own list), and filter rebuilds the visible set from originalList. Both
 * lists hold the same object references, so edits made while filtered are still seen by
 * convertemployeePost and convertemployeeUpdate. The shared isBinding flag makes row listeners
 * ignore checkbox changes that the adapter itself makes.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.EmployeeAddResponse
import com.google.gson.Gson

class EmployeeAccessNewAdapter(
    private val context: Context,
    private val employeeAccessList: MutableList<EmployeeAddResponse>,
    private val overallCheckbox: CheckBox
) : RecyclerView.Adapter<EmployeeAccessNewAdapter.ViewHolder>() {

    /**
     * While true, every row listener returns at once, so programmatic isChecked changes do not
     * write back into the model or cascade.
     */
    private var isBinding = false
    /**
     * The full set from the last setData; filter, the overall-state check and both JSON builders
     * read this, not the visible list.
     */
    private var originalList: MutableList<EmployeeAddResponse> = mutableListOf()

    /**
     * The listener is attached at construction, so toggling the overall box before setData acts on
     * an empty list.
     */
    init {
        setupOverallCheckboxListener()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val allCheckBox: CheckBox = itemView.findViewById(R.id.allCheckBox)
        val addCheckBox: CheckBox = itemView.findViewById(R.id.addCheckBox)
        val readCheckBox: CheckBox = itemView.findViewById(R.id.readCheckBox)
        val editCheckBox: CheckBox = itemView.findViewById(R.id.editCheckBox)
        val deleteCheckBox: CheckBox = itemView.findViewById(R.id.deleteCheckBox)
        val employeeName: TextView = itemView.findViewById(R.id.employeeName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.employee_access_newrec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val employee = employeeAccessList[position]

        // Recycled holders still carry the listeners of the row they showed before; without this
        // flag, setting isChecked below would write into that previous employee.
        isBinding = true

        holder.employeeName.text = "${position + 1}. ${employee.configName ?: ""}"
        holder.readCheckBox.isChecked = employee.isViewcheck
        holder.addCheckBox.isChecked = employee.isAddcheck
        holder.editCheckBox.isChecked = employee.isEditcheck
        holder.deleteCheckBox.isChecked = employee.isDeletecheck
        holder.allCheckBox.isChecked = employee.isSelectAll

        // Add, edit and delete stay clickable only while read is checked.
        val isReadEnabled = employee.isViewcheck
        holder.addCheckBox.isEnabled = isReadEnabled
        holder.editCheckBox.isEnabled = isReadEnabled
        holder.deleteCheckBox.isEnabled = isReadEnabled

        isBinding = false

        // Each bind replaces the listeners, so they close over the employee at this position.
        holder.readCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isBinding) return@setOnCheckedChangeListener
            isBinding = true
            employee.isViewcheck = isChecked
            holder.addCheckBox.isEnabled = isChecked
            holder.editCheckBox.isEnabled = isChecked
            holder.deleteCheckBox.isEnabled = isChecked

            // Unchecking read clears every other flag of the row, while checking read leaves add,
            // edit and delete as they were.
            if (!isChecked) {
                employee.apply {
                    isEditcheck = isChecked; isDeletecheck = isChecked; isAddcheck = isChecked; isSelectAll = isChecked
                }
                holder.addCheckBox.isChecked = false
                holder.editCheckBox.isChecked = false
                holder.deleteCheckBox.isChecked = false
                holder.allCheckBox.isChecked = false
            }

            isBinding = false
            updateGlobalOverallCheckbox()
        }

        // This listener does not set isBinding itself; updateRowOverall guards only its own change
        // to the row's all box.
        holder.addCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isBinding) return@setOnCheckedChangeListener

            employee.isAddcheck = isChecked
            updateRowOverall(holder, employee)
            updateGlobalOverallCheckbox()
        }

        holder.editCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isBinding) return@setOnCheckedChangeListener
            employee.isEditcheck = isChecked
            updateRowOverall(holder, employee)
            updateGlobalOverallCheckbox()
        }

        holder.deleteCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isBinding) return@setOnCheckedChangeListener
            employee.isDeletecheck = isChecked
            updateRowOverall(holder, employee)
            updateGlobalOverallCheckbox()
        }

        // The all box sets all four rights and isSelectAll together, enabling or disabling the
        // dependent boxes to match.
        holder.allCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isBinding) return@setOnCheckedChangeListener
            isBinding = true

            employee.apply {
                isViewcheck = isChecked
                isAddcheck = isChecked
                isEditcheck = isChecked
                isDeletecheck = isChecked
                isSelectAll = isChecked
            }

            holder.readCheckBox.isChecked = isChecked
            holder.addCheckBox.isChecked = isChecked
            holder.editCheckBox.isChecked = isChecked
            holder.deleteCheckBox.isChecked = isChecked

            holder.addCheckBox.isEnabled = isChecked
            holder.editCheckBox.isEnabled = isChecked
            holder.deleteCheckBox.isEnabled = isChecked

            isBinding = false
            updateGlobalOverallCheckbox()
        }
    }

    override fun getItemCount(): Int = employeeAccessList.size

    /**
     * Rows follow the map's value iteration order, which is also the numbering shown in each row
     * label.
     */
    fun setData(dataMap: Map<String, EmployeeAddResponse>) {
        originalList.clear()
        originalList.addAll(dataMap.values)

        employeeAccessList.clear()
        employeeAccessList.addAll(dataMap.values)

        notifyDataSetChanged()
    }

    /**
     * An empty query restores every entry, and a null configName never matches a non-empty query;
     * for example, "sal" matches "Sales" regardless of case.
     */
    fun filter(query: String) {
        val filteredList = if (query.isEmpty()) {
            originalList
        } else {
            originalList.filter { it.configName?.contains(query, ignoreCase = true) == true }
        }
        employeeAccessList.clear()
        employeeAccessList.addAll(filteredList)
        notifyDataSetChanged()
    }

    /**
     * isSelectAll is true only when all four rights are true; for example, read, add and edit
     * checked with delete unchecked gives false.
     */
    private fun updateRowOverall(holder: ViewHolder, employee: EmployeeAddResponse) {
        val allChecked = listOf(employee.isViewcheck, employee.isAddcheck, employee.isEditcheck, employee.isDeletecheck).all { it }
        employee.isSelectAll = allChecked
        isBinding = true
        holder.allCheckBox.isChecked = allChecked
        isBinding = false
    }

    private fun setupOverallCheckboxListener() {
        // Only the visible rows are changed, so while a filter is active, hidden entries keep
        // their rights.
        overallCheckbox.setOnCheckedChangeListener { _, isChecked ->
            isBinding = true

            for (emp in employeeAccessList) {
                emp.isViewcheck = isChecked
                emp.isAddcheck = isChecked
                emp.isEditcheck = isChecked
                emp.isDeletecheck = isChecked
                emp.isSelectAll = isChecked
            }

            notifyDataSetChanged()
            isBinding = false
        }
    }

    /**
     * The state is taken over originalList regardless of any filter, and isSelectAll is not
     * consulted.
     */
    private fun updateGlobalOverallCheckbox() {
        // An empty originalList makes all() return true, so the overall box is checked.
        val allSelected = originalList.all {
            it.isViewcheck && it.isAddcheck && it.isEditcheck && it.isDeletecheck
        }

        // The listener is detached so that setting isChecked does not mass-update every visible
        // row, and it is reattached afterwards.
        overallCheckbox.setOnCheckedChangeListener(null)
        overallCheckbox.isChecked = allSelected
        setupOverallCheckboxListener() // re-apply listener
    }


    /**
     * Each entry becomes Y/N flags keyed by its configId, with a null configId sent as 0.
     */
    fun convertemployeePost(): String {
        val gson = Gson()
        val employeesummary = originalList.map { response ->
            EmployeeSummaryPost(
                MenuId = response.configId ?: 0,
                ReadAccess = if (response.isViewcheck) "Y" else "N",
                AddAccess = if (response.isAddcheck) "Y" else "N",
                UpdateAccess = if (response.isEditcheck) "Y" else "N",
                DeleteAccess = if (response.isDeletecheck) "Y" else "N"
            )
        }
        return gson.toJson(employeesummary)
    }

    /**
     * This is the same mapping as convertemployeePost, plus AccessId, where a null accessId is
     * sent as an empty string.
     */
    fun convertemployeeUpdate(): String {
        val gson = Gson()
        val employeesummary = originalList.map { response ->
            EmployeeSummaryUpdate(
                MenuId = response.configId ?: 0,
                ReadAccess = if (response.isViewcheck) "Y" else "N",
                AddAccess = if (response.isAddcheck) "Y" else "N",
                UpdateAccess = if (response.isEditcheck) "Y" else "N",
                DeleteAccess = if (response.isDeletecheck) "Y" else "N",
                AccessId = response.accessId ?: ""
            )
        }
        return gson.toJson(employeesummary)
    }

    /**
     * Gson uses these property names as the JSON keys, so renaming them changes the payload.
     */
    data class EmployeeSummaryPost(
        val MenuId: Int,
        val ReadAccess: String,
        val AddAccess: String,
        val UpdateAccess: String,
        val DeleteAccess: String
    )

    data class EmployeeSummaryUpdate(
        val MenuId: Int,
        val ReadAccess: String,
        val AddAccess: String,
        val UpdateAccess: String,
        val DeleteAccess: String,
        val AccessId: String
    )
}
