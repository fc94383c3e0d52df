/*
 * Lists employee records in a RecyclerView, one row each with first name, designation and a serial
 * number counted from 1. Tapping a row's edit icon opens EmployeeEditMob for that employee.
 * onCreateViewHolder inflates a row, EmployeeViewHolder keeps its views, and onBindViewHolder
 * fills them from employeeList by position, while updateList replaces the whole list.
 */
package unnamed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.EmployeeResponse
import com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob.EmployeeEditMob

class EmployeeAccessMobAdapter(
    private var employeeList: List<EmployeeResponse>
) : RecyclerView.Adapter<EmployeeAccessMobAdapter.EmployeeViewHolder>() {

    /**
     * Finds the row's views once per inflated row, so rebinding skips the lookups; each id must
     * exist in the row layout.
     */
    class EmployeeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val empName: TextView = view.findViewById(R.id.EmployeeName)
        val empRole: TextView = view.findViewById(R.id.Designation)
        val serialNo: TextView = view.findViewById(R.id.SerialNo) // Serial number display
        val editButton: ImageView = view.findViewById(R.id.Edit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_employee_access_mob_adapter, parent, false)
        return EmployeeViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmployeeViewHolder, position: Int) {
        val employee = employeeList[position]
        holder.empName.text = employee.empFirstName
        holder.empRole.text = employee.empDesignationName
        // Positions are 0-based, so the row at position 0 shows "1".
        holder.serialNo.text = (position + 1).toString() // Serial number starting from 1

        // When Edit icon clicked
        holder.editButton.setOnClickListener {
            val context = holder.itemView.context
            val intent = Intent(context, EmployeeEditMob::class.java)
            // The extras use the keys "employee_id" and "EmployeeName", and the receiving screen
            // has to read these exact strings.
            intent.putExtra("employee_id", employee.empId)
            intent.putExtra("EmployeeName", employee.empFirstName)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = employeeList.size

    fun updateList(newList: List<EmployeeResponse>) {
        employeeList = newList
        // Rebinds every row with no diffing; without this call the list keeps showing stale rows
        // and the old count.
        notifyDataSetChanged()
    }
}
