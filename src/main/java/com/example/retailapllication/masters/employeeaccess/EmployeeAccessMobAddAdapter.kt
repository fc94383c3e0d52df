/*
 * Lists EmployeeAddResponse options as rows of Add, View, Edit and Delete checkboxes plus a
 * selectAll1 box, and reports each row's permissions as "Y"/"N" strings. Each bind reads the row's
 * saved checks from rowChecks by configId, reports them through the second listener, detaches the
 * old box listeners, shows the checks and attaches new listeners. A box change reads all four
 * boxes of that row, saves them to rowChecks and reports them through the first listener. Fields
 * such as optionId and the access strings are shared by all rows and overwritten by every bind and
 * change, so they hold only the latest event's values.
 */
package com.example.retailapllication.masters.employeeaccess

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.EmployeeAddResponse

/**
 * listener receives changes the user makes; listeners receives the report made on every bind, so a
 * receiver sees both.
 */
class EmployeeAccessMobAddAdapter(
    private val context: Context,
    private var data: List<EmployeeAddResponse>,
    private val listener: OnCheckboxStateChangedListener,
    private val listeners: OnCheckboxStateChangedListeners
) : RecyclerView.Adapter<EmployeeAccessMobAddAdapter.ViewHolder>() {

    private var addBoolean = false
    private var employeeList: List<EmployeeAddResponse>? = null
    /**
     * configId of the most recently bound or changed row; each checkbox lambda resets it from
     * data[position] before use, because later binds of other rows overwrite it.
     */
    private var optionId = 0
    /**
     * Cleared and refilled on every bind, so it holds at most one id, that of the last bound row.
     */
    private val optionIdArray = ArrayList<Int>()
    private var editBoolean = false
    private var viewBoolean = false
    private var deleteBoolean = false

    /**
     * Loaded from rowChecks at the start of each bind and then used to set the row's boxes.
     */
    private var addCheckList = false
    private var editCheckList = false
    private var viewCheckList = false
    private var deleteCheckList = false

    // Access string flags
    private var addAccessString = "N"
    private var editAccessString = "N"
    private var viewAccessString = "N"
    private var deleteAccessString = "N"

    // Last checked state of Add, View, Edit and Delete for each configId, kept so a rebound row
    // shows and reports what the user chose.
    private val rowChecks = HashMap<Int, BooleanArray>()

    /**
     * The order is Add, View, Edit, Delete, matching the indices 0 to 3 that onBindViewHolder
     * reads back; reordering either side would swap stored permissions.
     */
    private fun checksOf(holder: ViewHolder) = booleanArrayOf(holder.Addselect.isChecked, holder.Viewselect.isChecked, holder.Editselect.isChecked, holder.Deleteselect.isChecked)

    // Access string flags reported on bind
    private var addAccessStrings = "N"
    private var editAccessStrings = "N"
    private var viewAccessStrings = "N"
    private var deleteAccessStrings = "N"

    interface OnCheckboxStateChangedListener {
        fun onCheckboxStateChanged(
            position: Int,
            optionId: Int,
            addAccessString: String,
            viewAccessString: String,
            editAccessString: String,
            deleteAccessString: String
        )
    }

    /**
     * Called once per bind with the row's saved flags (all "N" until a box is changed), so the
     * receiver registers each bound row with what it shows.
     */
    interface OnCheckboxStateChangedListeners {
        fun onCheckboxStateChangeds(
            position: Int,
            optionId: Int,
            addCheckList: String,
            viewCheckList: String,
            editCheckList: String,
            deleteCheckList: String
        )
    }

    /**
     * Inflated without attaching to parent; RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.employee_access_add_items, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Serial numbers are 1-based, so position 0 shows "1".
        holder.SerialNo1.text = (position + 1).toString()
        holder.OptionName.text = data[position].configName

        optionId = data[position].configId
        optionIdArray.clear()
        optionIdArray.add(data[position].configId)

        // Runs on every bind, so scrolling a row back into view reports it again with its saved
        // flags and shows its boxes as the user left them.
        val savedChecks = rowChecks[optionId] ?: BooleanArray(4)
        addCheckList = savedChecks[0]
        viewCheckList = savedChecks[1]
        editCheckList = savedChecks[2]
        deleteCheckList = savedChecks[3]
        // A missing rowChecks entry gives an all-false array, so a never-touched row reports "N"
        // for all four.
        addAccessStrings = if (addCheckList) "Y" else "N"
        editAccessStrings = if (editCheckList) "Y" else "N"
        viewAccessStrings = if (viewCheckList) "Y" else "N"
        deleteAccessStrings = if (deleteCheckList) "Y" else "N"

        // The flags reported here come from rowChecks, not from the views, which have not yet been
        // set for this row.
        listeners.onCheckboxStateChangeds(
            position,
            optionId,
            addAccessStrings,
            viewAccessStrings,
            editAccessStrings,
            deleteAccessStrings
        )

        // On a recycled holder the old lambdas are still attached. Setting isChecked below would
        // fire them and store this row's checks under the previous row's configId, then report
        // them.
        holder.Addselect.setOnCheckedChangeListener(null)
        holder.Editselect.setOnCheckedChangeListener(null)
        holder.Viewselect.setOnCheckedChangeListener(null)
        holder.Deleteselect.setOnCheckedChangeListener(null)

        // "Add" checkbox listener
        holder.Addselect.isChecked = addCheckList
        // Example: for configId 7 with no saved checks, checking Add stores [true, false, false,
        // false] and reports "Y","N","N","N"; then checking View reports "Y","Y","N","N".
        holder.Addselect.setOnCheckedChangeListener { _, isChecked ->
            optionId = data[position].configId
            if (isChecked) {
                addBoolean = true
                // Checking any of the four boxes also checks selectAll1.
                holder.selectAll1.isChecked = true
                addAccessString = "Y"
                // Check other permissions
                editAccessString = if (holder.Editselect.isChecked) "Y" else "N"
                viewAccessString = if (holder.Viewselect.isChecked) "Y" else "N"
                deleteAccessString = if (holder.Deleteselect.isChecked) "Y" else "N"
            } else {
                // selectAll1 is cleared only when this box and the other three are all off;
                // unchecking Add while Edit stays on leaves it checked.
                if (!holder.Viewselect.isChecked && !holder.Editselect.isChecked && !holder.Deleteselect.isChecked) {
                    addBoolean = false
                    holder.selectAll1.isChecked = false
                } else {
                    addBoolean = false
                }
                // On uncheck this flag becomes "N"; the other three are read from this row's boxes.
                addAccessString = "N"
                editAccessString = if (holder.Editselect.isChecked) "Y" else "N"
                viewAccessString = if (holder.Viewselect.isChecked) "Y" else "N"
                deleteAccessString = if (holder.Deleteselect.isChecked) "Y" else "N"
            }
            // Saved after the box changed, so the array holds the new state that a rebind will
            // restore.
            rowChecks[optionId] = checksOf(holder)
            // Arguments go in the order add, view, edit, delete, which differs from the order the
            // strings are assigned above.
            listener.onCheckboxStateChanged(position, optionId, addAccessString, viewAccessString, editAccessString, deleteAccessString)
        }

        // "Edit" checkbox listener
        holder.Editselect.isChecked = editCheckList
        // Same steps as the Add listener, with Edit as the box that changed.
        holder.Editselect.setOnCheckedChangeListener { _, isChecked ->
            optionId = data[position].configId
            if (isChecked) {
                editBoolean = true
                holder.selectAll1.isChecked = true
                editAccessString = "Y"
                // Check other permissions
                addAccessString = if (holder.Addselect.isChecked) "Y" else "N"
                viewAccessString = if (holder.Viewselect.isChecked) "Y" else "N"
                deleteAccessString = if (holder.Deleteselect.isChecked) "Y" else "N"
            } else {
                if (!holder.Viewselect.isChecked && !holder.Addselect.isChecked && !holder.Deleteselect.isChecked) {
                    editBoolean = false
                    holder.selectAll1.isChecked = false
                } else {
                    editBoolean = false
                }
                editAccessString = "N"
                addAccessString = if (holder.Addselect.isChecked) "Y" else "N"
                viewAccessString = if (holder.Viewselect.isChecked) "Y" else "N"
                deleteAccessString = if (holder.Deleteselect.isChecked) "Y" else "N"
            }
            rowChecks[optionId] = checksOf(holder)
            listener.onCheckboxStateChanged(position, optionId, addAccessString, viewAccessString, editAccessString, deleteAccessString)
        }

        // "View" checkbox listener
        holder.Viewselect.isChecked = viewCheckList
        // Same steps as the Add listener, with View as the box that changed.
        holder.Viewselect.setOnCheckedChangeListener { _, isChecked ->
            optionId = data[position].configId
            if (isChecked) {
                viewBoolean = true
                holder.selectAll1.isChecked = true
                viewAccessString = "Y"
                // Check other permissions
                addAccessString = if (holder.Addselect.isChecked) "Y" else "N"
                editAccessString = if (holder.Editselect.isChecked) "Y" else "N"
                deleteAccessString = if (holder.Deleteselect.isChecked) "Y" else "N"
            } else {
                if (!holder.Addselect.isChecked && !holder.Editselect.isChecked && !holder.Deleteselect.isChecked) {
                    viewBoolean = false
                    holder.selectAll1.isChecked = false
                } else {
                    viewBoolean = false
                }
                viewAccessString = "N"
                addAccessString = if (holder.Addselect.isChecked) "Y" else "N"
                editAccessString = if (holder.Editselect.isChecked) "Y" else "N"
                deleteAccessString = if (holder.Deleteselect.isChecked) "Y" else "N"
            }
            rowChecks[optionId] = checksOf(holder)
            listener.onCheckboxStateChanged(position, optionId, addAccessString, viewAccessString, editAccessString, deleteAccessString)
        }

        // "Delete" checkbox listener
        holder.Deleteselect.isChecked = deleteCheckList
        // Same steps as the Add listener, with Delete as the box that changed.
        holder.Deleteselect.setOnCheckedChangeListener { _, isChecked ->
            optionId = data[position].configId
            if (isChecked) {
                deleteBoolean = true
                holder.selectAll1.isChecked = true
                deleteAccessString = "Y"
                // Check other permissions
                addAccessString = if (holder.Addselect.isChecked) "Y" else "N"
                viewAccessString = if (holder.Viewselect.isChecked) "Y" else "N"
                editAccessString = if (holder.Editselect.isChecked) "Y" else "N"
            } else {
                if (!holder.Viewselect.isChecked && !holder.Editselect.isChecked && !holder.Addselect.isChecked) {
                    deleteBoolean = false
                    holder.selectAll1.isChecked = false
                } else {
                    deleteBoolean = false
                }
                deleteAccessString = "N"
                addAccessString = if (holder.Addselect.isChecked) "Y" else "N"
                viewAccessString = if (holder.Viewselect.isChecked) "Y" else "N"
                editAccessString = if (holder.Editselect.isChecked) "Y" else "N"
            }
            rowChecks[optionId] = checksOf(holder)
            listener.onCheckboxStateChanged(position, optionId, addAccessString, viewAccessString, editAccessString, deleteAccessString)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * rowChecks is not cleared here, so a new list that reuses a configId shows and reports that
     * id's earlier checks.
     */
    fun updateList(newList: List<EmployeeAddResponse>) {
        employeeList = newList
        data = newList
        notifyDataSetChanged()
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. The ids come from
     * employee_access_add_items.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectAll1: CheckBox = itemView.findViewById(R.id.selectAll1)
        val Addselect: CheckBox = itemView.findViewById(R.id.Addselect)
        val Editselect: CheckBox = itemView.findViewById(R.id.Editselect)
        val Viewselect: CheckBox = itemView.findViewById(R.id.Viewselect)
        val Deleteselect: CheckBox = itemView.findViewById(R.id.Deleteselect)
        val SerialNo1: TextView = itemView.findViewById(R.id.SerialNo1)
        val OptionName: TextView = itemView.findViewById(R.id.OptionName)
    }
}
