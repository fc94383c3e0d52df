/*
 * Shows one of three lists in a single phone activity, chosen by the dashboard title read in
 * onCreate: shifts, employee access rows or employees. Each list comes from a Retrofit call that
 * swaps the RecyclerView adapter and toggles the no-data text. onResume reloads the list every
 * time, first fetching the edit and delete rights of "Employee" users so the adapters receive
 * them. In the access section, a dialog adds or edits one employee's menu rights and posts them as
 * JSON. The dialog state (the picked or edited employee id, master rows, the per-menu template map
 * and the dialog's adapter) lives in fields that the dialog, its callbacks and outside listeners
 * share.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employee

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.EmpAccessDetail
import com.example.retailapllication.bean.EmployeeAddMain
import com.example.retailapllication.bean.EmployeeAddResponse
import com.example.retailapllication.bean.EmployeeMain
import com.example.retailapllication.bean.EmployeeMsterBeanMain
import com.example.retailapllication.bean.EmployeeResponse
import com.example.retailapllication.bean.EmployeeSpinnerMain
import com.example.retailapllication.bean.EmployeeSpinnerResponse
import com.example.retailapllication.bean.ShiftMasterMain
import com.example.retailapllication.bean.ShiftMasterResponse
import com.example.retailapllication.masters.employeemaster.EmployeeMasterAdapter
import com.example.retailapllication.masters.employeemaster.EmployeeMasterPost
import com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob.EmployeeAccessNewAdapter
import com.example.retailapllication.masters.shiftmaster.ShiftMasterPost
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.paperdb.Paper

import java.util.IdentityHashMap

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Phone employee screen. DashBoardScreenNewMobile opens it for "Add Employee", "Employee Access"
 * and "Shift", and stores the tapped title as "last_submenu" in "dashboard_prefs" just before; that
 * title picks the list shown: shifts (add/edit in ShiftMasterPost), employee access (add/edit in a
 * dialog) or, for any other title, employees (add/edit in EmployeeMasterPost).
 */
class EmployeeMaster : AppCompatActivity(), EmployeeAccessAdapter.EditProductIteminterface,
    EmployeeShiftMasterAdapterMobScreen.OnShiftEditListener {

    /** Access table of the open add/edit dialog; EmployeeNameItemClickListener fills it. */
    lateinit var employeeAccessAdapter: EmployeeAccessNewAdapter
    /** Master menu rows ("Master Access"); a picked employee starts from these, all rights off. */
    val employeeMainData = mutableListOf<EmployeeAddResponse>()
    /**
     * Rights of the employee being edited, keyed by menuId as a string. getMasterEditData clears
     * and refills this same map for each edit, then hands it to the dialog adapter.
     */
    val templateAdd = mutableMapOf<String, EmployeeAddResponse>()
    /**
     * MenuIds already taken; in getMasterEditData a false result from add drops a repeated menuId,
     * so if two detail rows both carry menuId 5, only the first becomes a row.
     */
    private val uniqueIdentifierSet = mutableSetOf<String>()
    /**
     * Employee picked in the Add dialog, recorded through setSelectedEmployeeId. Submit checks it
     * against the typed name, then sends it as EmpId.
     */
    private var selectedEmployeeId = ""
    /**
     * Set by editProduct before the Edit dialog opens, because getMasterEditData and the update
     * body both read it.
     */
    private var editEmployeeId = ""
    /**
     * Spinner employees of the latest Add dialog; submit validation searches this list, not the
     * dropdown adapter.
     */
    private var originalEmployees: List<EmployeeSpinnerResponse> = ArrayList()
    /**
     * Filled only for "Employee" users in onResume and otherwise left empty; handed to the shift
     * and access list adapters.
     */
    private val accessRightsList = mutableListOf<EmpAccessDetail>()

    /**
     * Dashboard title; any value other than "Shift" or "Employee Access", the empty default
     * included, selects the employee list.
     */
    private var section = ""
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var userId = 0
    private var userTypeName = ""
    private lateinit var recycler: RecyclerView
    private lateinit var noData: TextView
    /**
     * Set only by getEmployeeAccess, so search typing before that list loads does nothing through
     * the safe call.
     */
    private var employeeListAdapter: EmployeeAccessAdapter? = null

    /**
     * Returns the live set itself, so any change a caller makes is seen by getMasterEditData and
     * the reverse.
     */
    fun getUniqueIdentifierSet(): MutableSet<String> = uniqueIdentifierSet

    /**
     * Public so code outside this class can record the employee picked in the dropdown; nothing
     * here checks the id until submit.
     */
    fun setSelectedEmployeeId(id: String) {
        selectedEmployeeId = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_master)
        CommonConstatnts.CrashHandler(this@EmployeeMaster)

        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // When nothing is stored, appId falls back to 1, and company, branch and user ids fall
        // back to 0.
        appId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 1)
        compId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userId = prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        userTypeName = prefs.getString(CommonConstatnts.USER_TYPE, "").toString()
        // getString may return null, which is turned into the empty string and so leads to the
        // employee list.
        section = getSharedPreferences("dashboard_prefs", MODE_PRIVATE).getString("last_submenu", "") ?: ""

        val tb = findViewById<Toolbar>(R.id.tb)
        val search = findViewById<TextInputEditText>(R.id.serachTXTINPU)
        findViewById<TextView>(R.id.headertextview).text = section
        recycler = findViewById(R.id.employeeRecyclerview)
        noData = findViewById(R.id.noDatafoundEmployee)
        recycler.layoutManager = LinearLayoutManager(this)
        // Tapping the toolbar closes the screen.
        tb.setOnClickListener { finish() }

        // Only the access list can be searched.
        search.visibility = if (section == "Employee Access") View.VISIBLE else View.GONE
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters on each keystroke; s.toString() of a null s gives the text "null".
                employeeListAdapter?.filter(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<LinearLayout>(R.id.addNew).setOnClickListener {
            // Uses the same titles as loadSection. The shift form gets "send"="add" and the
            // employee form gets "SEND"="ADD", since each form reads its own key.
            when (section) {
                "Shift" -> startActivity(
                    Intent(this, ShiftMasterPost::class.java).putExtra("ProductAdmin", "Admin").putExtra("send", "add")
                )
                "Employee Access" -> employeeAccessDialog("Add")
                else -> startActivity(
                    Intent(this, EmployeeMasterPost::class.java).putExtra("SEND", "ADD").putExtra("ProductAdmin", "Admin")
                )
            }
        }
    }

    /** Reloads the list each time the screen shows, so a save made in a form opened from here appears. */
    override fun onResume() {
        super.onResume()
        // As on the dashboard, "Employee" users' edit and delete rights are read first.
        if (userTypeName.equals("Employee", ignoreCase = true)) {
            // The list is loaded only inside the callback, so the adapters are built after the
            // rights have been copied into accessRightsList.
            ReceiptFlow().getMasterAccessDataFinal(userId, appId, branchId, compId) { list ->
                accessRightsList.clear()
                accessRightsList.addAll(list)
                loadSection()
            }
        } else {
            loadSection()
        }
    }

    /**
     * Any title other than the two named ones loads employees.
     */
    private fun loadSection() {
        when (section) {
            "Shift" -> getShiftMasterData()
            "Employee Access" -> getEmployeeAccess()
            else -> getEmployees()
        }
    }

    /**
     * Exactly one of the list and the no-data text is visible.
     */
    private fun showList(empty: Boolean) {
        recycler.visibility = if (empty) View.GONE else View.VISIBLE
        noData.visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun getShiftMasterData() {
        APIClientNew.getapiClient().getapiInterface().getShiftdata(appId, compId, branchId)
            .enqueue(object : Callback<ShiftMasterMain> {
                override fun onResponse(call: Call<ShiftMasterMain>, response: Response<ShiftMasterMain>) {
                    // A missing body, such as on an error status, counts as an empty list and
                    // shows the no-data text.
                    val list = response.body()?.data ?: emptyList()
                    recycler.adapter = EmployeeShiftMasterAdapterMobScreen(
                        list.toMutableList(), this@EmployeeMaster, this@EmployeeMaster, userId, accessRightsList, userTypeName
                    )
                    showList(list.isEmpty())
                }

                override fun onFailure(call: Call<ShiftMasterMain>, t: Throwable) {
                    // On failure only a log line is written; the previous adapter and visibility
                    // stay as they were.
                    Log.d("shiftmaster", "onFailure: ${t.message}")
                }
            })
    }

    /** ShiftMasterPost reads the shift to edit from Paper under "Key", as ShiftMasterAdapter hands it over. */
    override fun onEditShift(customer: ShiftMasterResponse?, action: String?) {
        // The !! throws if the adapter passes a null shift.
        Paper.book().write("Key", customer!!)
        startActivity(Intent(this, ShiftMasterPost::class.java).putExtra("send", "edit"))
    }

    private fun getEmployees() {
        APIClientNew.getapiClient().getapiInterface().getEmployees(compId, branchId)
            .enqueue(object : Callback<EmployeeMsterBeanMain> {
                override fun onResponse(call: Call<EmployeeMsterBeanMain>, response: Response<EmployeeMsterBeanMain>) {
                    val list = response.body()?.data ?: emptyList()
                    // Each load builds a new adapter, so no old rows carry over.
                    recycler.adapter = EmployeeMasterAdapter(this@EmployeeMaster, list)
                    showList(list.isEmpty())
                }

                override fun onFailure(call: Call<EmployeeMsterBeanMain>, t: Throwable) {
                    Log.d("employeemaster", "onFailure: ${t.message}")
                }
            })
    }

    private fun getEmployeeAccess() {
        APIClientNew.getapiClient().getapiInterface().getEmployeeMain(compId, branchId, appId)
            .enqueue(object : Callback<EmployeeMain> {
                override fun onResponse(call: Call<EmployeeMain>, response: Response<EmployeeMain>) {
                    val list = response.body()?.data ?: emptyList()
                    // The adapter starts empty and receives the rows through updateList. It is
                    // kept in employeeListAdapter so the screen's search box can filter it.
                    val adapter = EmployeeAccessAdapter(this@EmployeeMaster, ArrayList(), this@EmployeeMaster, accessRightsList, userTypeName)
                    adapter.updateList(list)
                    employeeListAdapter = adapter
                    recycler.adapter = adapter
                    showList(list.isEmpty())
                }

                override fun onFailure(call: Call<EmployeeMain>, t: Throwable) {
                    Log.d("employeeaccess", "onFailure: ${t.message}")
                }
            })
    }

    override fun editProduct(offer: EmployeeResponse) {
        // The id must be stored before the dialog opens, because the dialog's getMasterEditData
        // call sends it.
        editEmployeeId = offer.empId
        employeeAccessDialog("Edit", offer.empFirstName)
    }

    /**
     * "Add": the table stays hidden until an employee is picked (EmployeeNameItemClickListener
     * builds it from employeeMainData); "Edit": the employee is fixed and the saved rights load.
     */
    private fun employeeAccessDialog(mode: String, editName: String? = null) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.employee_access_dialog, null)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(true).create()
        val errortext = dialogView.findViewById<TextView>(R.id.errortext)
        val submit = dialogView.findViewById<Button>(R.id.Submitdata)
        val employeeaccessrec = dialogView.findViewById<RecyclerView>(R.id.employeeaccessrec)
        val parentEmployeeNameAuto = dialogView.findViewById<TextInputLayout>(R.id.parentEmployeeNameAuto)
        val employeeNameAuto = dialogView.findViewById<AutoCompleteTextView>(R.id.EmployeeNameAuto)
        employeeaccessrec.layoutManager = LinearLayoutManager(this)
        // Each dialog gets a new adapter that replaces the field, so later callbacks and submit
        // act on the table of the latest dialog.
        employeeAccessAdapter = EmployeeAccessNewAdapter(this, mutableListOf(), dialogView.findViewById<CheckBox>(R.id.checked))
        employeeaccessrec.adapter = employeeAccessAdapter
        dialogView.findViewById<TextInputEditText>(R.id.employeesearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters the dialog's access table, not the screen list.
                employeeAccessAdapter.filter(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        if (mode == "Add") {
            dialogView.findViewById<TextView>(R.id.headertextview).text = "Add Employee Access"
            submit.text = "Submit"
            employeeaccessrec.visibility = View.GONE
            errortext.visibility = View.VISIBLE
            // Master rows and the spinner list load in parallel, with no ordering between the two
            // calls.
            getMasterAccessData()
            APIClientNew.getapiClient().getapiInterface().getEmployeeSpinnerData("A", compId, branchId, "A", appId)
                .enqueue(object : Callback<EmployeeSpinnerMain> {
                    override fun onResponse(call: Call<EmployeeSpinnerMain>, response: Response<EmployeeSpinnerMain>) {
                        originalEmployees = response.body()?.data ?: ArrayList()
                        // A missing last name shows as "Not Mentioned": first name X with a null
                        // last name becomes "X Not Mentioned". Submit validation rebuilds names
                        // the same way, so the two must stay alike.
                        val names = originalEmployees.map { it.empFirstName + " " + (it.empLastName ?: "Not Mentioned") }
                        // Keyed by the very String instances the list shows, so two employees of one
                        // full name stay apart and a pick resolves to the employee picked.
                        val byName = names.zip(originalEmployees).toMap(IdentityHashMap<String, EmployeeSpinnerResponse>())
                        // The dropdown shows the same String objects that key byName, which the
                        // identity lookup needs.
                        val adapter = ArrayAdapter(this@EmployeeMaster, R.layout.spinner_item, names)
                        employeeNameAuto.setAdapter(adapter)
                        // The listener gets the identity map and the dialog views, so a pick can
                        // resolve the employee and reveal the table.
                        employeeNameAuto.onItemClickListener = EmployeeNameItemClickListener(
                            adapter, byName, this@EmployeeMaster, employeeNameAuto, employeeaccessrec, errortext, parentEmployeeNameAuto
                        )
                    }

                    override fun onFailure(call: Call<EmployeeSpinnerMain>, t: Throwable) {
                        Log.e("employeeaccess", "Failure: ${t.message}")
                    }
                })
        } else {
            dialogView.findViewById<TextView>(R.id.headertextview).text = "Edit Employee Access"
            submit.text = "Update"
            // Edit mode shows the name in black, disabled, so it cannot be changed, and hides the
            // pick-employee hint.
            employeeNameAuto.setTextColor(Color.BLACK)
            employeeNameAuto.setText(editName)
            employeeNameAuto.isEnabled = false
            parentEmployeeNameAuto.isEnabled = false
            errortext.visibility = View.GONE
            getMasterEditData()
        }

        submit.setOnClickListener {
            // Checks run in order: empty text first, then Add text that differs from the full name
            // of the employee with selectedEmployeeId (typed without picking, or changed after the
            // pick). Edit skips both checks.
            if (mode == "Add" && employeeNameAuto.text.toString().isEmpty()) {
                Commonmethods.ShowError(parentEmployeeNameAuto, "Please Select Employee Name")
            } else if (mode == "Add" && originalEmployees.none { it.uniqueId == selectedEmployeeId &&
                        it.empFirstName + " " + (it.empLastName ?: "Not Mentioned") == employeeNameAuto.text.toString() }) {
                Commonmethods.ShowError(parentEmployeeNameAuto, "Please Select correct Employee Name")
            } else {
                postEmployeeAccess(mode, alertDialog)
            }
        }
        dialogView.findViewById<RelativeLayout>(R.id.closeRlt).setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    private fun getMasterAccessData() {
        // Asks for the "Master Access" menu rows that a newly picked employee starts from.
        APIClientNew.getapiClient().getapiInterface().postEmployeeData("Master Access")
            .enqueue(object : Callback<EmployeeAddMain> {
                override fun onResponse(call: Call<EmployeeAddMain>, response: Response<EmployeeAddMain>) {
                    // Clears before adding so reopening the dialog doesn't duplicate rows; with no
                    // body, the list stays empty.
                    employeeMainData.clear()
                    response.body()?.data?.let { employeeMainData.addAll(it) }
                }

                override fun onFailure(call: Call<EmployeeAddMain>, t: Throwable) {
                    Log.e("employeeaccess", "Failure: ${t.message}")
                }
            })
    }

    /** Saved "Y"/"N" rights of editEmployeeId, one row per menuId (the first one wins). */
    private fun getMasterEditData() {
        APIClientNew.getapiClient().getapiInterface().getExistingEmployeeDetails(editEmployeeId)
            .enqueue(object : Callback<EmployeeMain> {
                override fun onResponse(call: Call<EmployeeMain>, response: Response<EmployeeMain>) {
                    // Both maps are cleared so rights from a previously edited employee don't leak
                    // into this one.
                    templateAdd.clear()
                    uniqueIdentifierSet.clear()
                    response.body()?.data?.forEach { emp ->
                        emp.empAccessDetails?.forEach {
                            if (uniqueIdentifierSet.add(it.menuId.toString())) {
                                // Only "Y" in either case counts as granted. For example, Y, y, N,
                                // Y gives add, read and delete true, update false, and false for
                                // the combined all-rights flag.
                                val add = it.addAccess.equals("Y", ignoreCase = true)
                                val read = it.readAccess.equals("Y", ignoreCase = true)
                                val update = it.updateAccess.equals("Y", ignoreCase = true)
                                val delete = it.deleteAccess.equals("Y", ignoreCase = true)
                                templateAdd[it.menuId.toString()] = EmployeeAddResponse(
                                    it.menuId, it.configName, it.key, add, read, update, delete,
                                    add && read && update && delete, false, it.accessId
                                )
                            }
                        }
                    }
                    // Runs even when the body is missing, which leaves the table empty.
                    employeeAccessAdapter.setData(templateAdd)
                }

                override fun onFailure(call: Call<EmployeeMain>, t: Throwable) {
                    Log.e("employeeaccess", "Failure: ${t.message}")
                }
            })
    }

    private fun postEmployeeAccess(mode: String, alertDialog: AlertDialog) {
        // Add sends the adapter's post form of the rows and Edit its update form; both go into a
        // JSONArray.
        val rows = JSONArray(
            if (mode == "Add") employeeAccessAdapter.convertemployeePost() else employeeAccessAdapter.convertemployeeUpdate()
        )
        val json = JSONObject()
        // Add sends the picked employee and Edit the one being edited, so these ids must be set
        // before submit.
        json.put("EmpId", if (mode == "Add") selectedEmployeeId else editEmployeeId)
        json.put("CompId", compId)
        json.put("BranchId", branchId)
        json.put("AppId", appId)
        // The user id goes under CreatedBy when adding and UpdatedBy when editing.
        json.put(if (mode == "Add") "CreatedBy" else "UpdatedBy", userId)
        json.put("EmpAccessDetails", rows)
        val api = APIClientNew.getapiClient().getapiInterface()
        // Add and Edit hit different endpoints, each with the JSON serialised to a string.
        val call = if (mode == "Add") api.postEmpAccess(json.toString()) else api.editemployee(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // On success the server's message is shown, the dialog closes and the access list
                // reloads. On an error status or a failure, the dialog stays open so the user can
                // resubmit.
                if (response.isSuccessful) {
                    Toast.makeText(this@EmployeeMaster, response.body()?.response, Toast.LENGTH_SHORT).show()
                    alertDialog.dismiss()
                    getEmployeeAccess()
                } else {
                    Toast.makeText(this@EmployeeMaster, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                // The failure is only logged, with no message to the user.
                Log.e("employeeaccess", "Failed to make API call", t)
            }
        })
    }
}
