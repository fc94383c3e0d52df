/*
 * Handles picking an employee name from the autocomplete list: it looks up that name's
 * EmployeeSpinnerResponse, stores its uniqueId on EmployeeMaster, hides the keyboard, shows the
 * access list and clears the error state. It then rebuilds EmployeeMaster's templateAdd map from
 * employeeMainData, with one entry per distinct configId and every access flag false. That map is
 * handed to the access adapter.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employee

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.bean.EmployeeAddResponse
import com.example.retailapllication.bean.EmployeeSpinnerResponse
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputLayout

class EmployeeNameItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val data: Map<String, EmployeeSpinnerResponse?>,
    private val employeeMaster: EmployeeMaster,
    private val employeeNameAuto: AutoCompleteTextView,
    private val employeeaccessrec: RecyclerView,
    private val errortext: TextView,
    private val parentEmployeeNameAuto: TextInputLayout
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The picked name must be a key in data with a non-null value, because the lookup result
        // is asserted non-null; a null uniqueId is stored as an empty string.
        val selectedemployeeName: String? = adapter.getItem(position)
        val selectedEmployeedetail: EmployeeSpinnerResponse? = data[selectedemployeeName]
        employeeMaster.setSelectedEmployeeId(selectedEmployeedetail!!.uniqueId ?: "")
        val inputMethodManager = employeeMaster.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(employeeNameAuto.windowToken, 0)
        employeeaccessrec.visibility = View.VISIBLE
        errortext.visibility = View.GONE
        employeeNameAuto.clearFocus()
        Commonmethods.ErrorClear(parentEmployeeNameAuto)
        // Both the template map and the seen-id set are cleared first, so entries from a
        // previously picked employee do not carry over.
        employeeMaster.templateAdd.clear()
        employeeMaster.getUniqueIdentifierSet().clear()
        for (item in employeeMaster.employeeMainData) {
            Log.d("Employeeconfig", "Name: " + item.configId)
            // Ids are compared as strings; the first item with a given configId wins and later
            // duplicates are skipped, so two items with configId 5 yield one entry keyed "5".
            if (!employeeMaster.getUniqueIdentifierSet().contains(item.configId.toString())) {
                employeeMaster.getUniqueIdentifierSet().add(item.configId.toString())
                val employeeAddResponse = EmployeeAddResponse(
                    item.configId, item.configName, item.typeId, item.typeName, false, false, false, false, false, false
                )
                employeeMaster.templateAdd[item.configId.toString()] = employeeAddResponse
            }
        }
        employeeMaster.employeeAccessAdapter.setData(employeeMaster.templateAdd)
    }
}
