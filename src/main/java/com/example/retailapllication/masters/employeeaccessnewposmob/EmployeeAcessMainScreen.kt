/*
 * Lists employee access records for the company, branch and app read from shared preferences,
 * filters them with a search box, and opens a dialog to grant or change one employee's per-menu
 * access rights. Opening the dialog replaces employeeAccessAdapter and starts two requests: the
 * employee list for the name picker, and either the master access list (add) or the employee's
 * current rights (edit). The response handlers and the item-pick handler share templateAdd and
 * uniqueIdentifierSet, rebuilding a map of access rows that is handed to the dialog's adapter. On
 * submit, the adapter's rows are converted to JSON, wrapped with the session ids and posted; a
 * successful reply reloads the list and closes the dialog. Edit mode relies on editEmployeeId and
 * editEmployeeName being set before addEmployeeAccess("Edit") runs, which editEmployeeAccess does.
 */
package com.example.retailapllication.masters.employeeaccessnewposmob

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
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
import com.example.retailapllication.bean.EmployeeResponse
import com.example.retailapllication.bean.EmployeeSpinnerMain
import com.example.retailapllication.bean.EmployeeSpinnerResponse
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob.EmployeeAccessNewAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.IdentityHashMap

class EmployeeAcessMainScreen : AppCompatActivity() {

    private lateinit var addNew: LinearLayout
    var tb: Toolbar? = null
    /**
     * Assigned in getPrefAndIntent, which onCreate calls before any request that reads the ids
     * below.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Session ids read once in getPrefAndIntent: appId falls back to 1 when unset and the other
     * three fall back to 0. They are sent unchanged in every list, picker and post request.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var userId = 0
    private lateinit var employeeRecyclerview: RecyclerView
    /**
     * Adapter of the main list. It gets editEmployeeAccess as its row callback, and updateList
     * replaces its rows after each successful fetch.
     */
    private lateinit var employeeaccessAdapter: EmployeeMasterMainMobPos
    private lateinit var serachTXTINPU: TextInputEditText


    /**
     * Last employee list from the picker request. Add-mode validation checks the typed name
     * against it, so it stays empty until that response arrives, and an add submitted before then
     * fails as an incorrect name.
     */
    private var originalEmployeeAcces: List<EmployeeSpinnerResponse> = ArrayList()
    /**
     * Raw master access rows, refilled on each successful master response. The picker's item click
     * rebuilds the blank template from this list, which is what resets the ticks when another
     * employee is picked.
     */
    val employeeMainData = mutableListOf<EmployeeAddResponse>()
    private val employeeMainDataEdit = mutableListOf<EmployeeResponse>()
    /**
     * Rows handed to the dialog adapter, keyed by configId (add) or menuId (edit) as strings. Each
     * of the three builders clears and rebuilds it, so whichever response or pick runs last
     * decides what the dialog shows.
     */
    val templateAdd = mutableMapOf<String, EmployeeAddResponse>()
    /**
     * Ids already placed during one build. A repeated id keeps its first row and later rows are
     * dropped; for example, configIds 5, 7, 5 give two entries, 5 and 7.
     */
    val uniqueIdentifierSet: MutableSet<String> = mutableSetOf()
    /**
     * Set by editEmployeeAccess before an edit dialog opens. getMasterEditData fetches with it,
     * and the update request sends it as EmpId.
     */
    var editEmployeeId = ""
    var editEmployeeName = ""
    /**
     * Set from the picked employee's uniqueId (empty when that is null). It is not reset when a
     * new dialog opens, which is why add validation also requires the shown name to match.
     */
    var selectedEmployeeId=""

    /**
     * Replaced with a fresh adapter every time a dialog opens, so the response handlers and the
     * submit handler act on the most recently opened dialog.
     */
    lateinit var employeeAccessAdapter: EmployeeAccessNewAdapter

    val accessRightsList = mutableListOf<EmpAccessDetail>()
    private var appNameGlobal = ""

    private var compNameGlobal = ""

    private var branchNameGlobal = ""

    private var userTypeName = ""
    private lateinit var employeeAccess:LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Picks the layout by screen width. A width below the dpToPx threshold uses the mobile
        // layout, otherwise the wider one. For example, 1080 pixels against a threshold of 1800
        // chooses the mobile layout. Both layouts must define the ids looked up below.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenwidth = displayMetrics.widthPixels

         Log.d("width", "onCreate: $screenwidth")
        val thresholdWidthPixels = CommonConstatnts.dpToPx(600, applicationContext) // Convert 600dp to pixels
        if (screenwidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_employee_acess_main_screen_mobile)
        } else {
            setContentView(R.layout.activity_employee_acess_main_screen)
        }

        CommonConstatnts.CrashHandler(this@EmployeeAcessMainScreen)


        // Must run before getEmployeeAccess, because the request reads compId, branchId and appId,
        // which would otherwise still be 0.
        getPrefAndIntent()
        addNew = findViewById(R.id.addNew)
        tb = findViewById(R.id.tb)
        employeeRecyclerview = findViewById(R.id.employeeRecyclerview)
        serachTXTINPU = findViewById(R.id.serachTXTINPU)

        // Initialize RecyclerView and Adapter
        employeeRecyclerview.layoutManager = LinearLayoutManager(this)
        // Starts empty; getEmployeeAccess fills it asynchronously once the response arrives.
        employeeaccessAdapter = EmployeeMasterMainMobPos(this, ArrayList(), ::editEmployeeAccess)

        employeeRecyclerview.adapter = employeeaccessAdapter


        getEmployeeAccess()

        addNew.setOnClickListener {
            addEmployeeAccess("Add")

        }
        // Opens DashBoardReport with the same extra as the back press. This activity is not
        // finished here, so it stays on the back stack.
        tb!!.setOnClickListener {
            val serviceIntent = Intent (this, DashBoardReport::class.java)
                serviceIntent.putExtra("ProductAdmin", "Admin")
            startActivity(serviceIntent)
        }
        serachTXTINPU.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not needed
            }

            // Each change passes the whole current text to the adapter; the matching itself is
            // done by the adapter's filter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filter the list when the text changes
                employeeaccessAdapter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                // Not needed
            }
        })

    }

    /**
     * Row callback from the list adapter. It stores the row's id and first name before opening the
     * dialog, because addEmployeeAccess("Edit") and getMasterEditData read these fields.
     */
    private fun editEmployeeAccess(editemployee: EmployeeResponse?) {
        editEmployeeId = editemployee!!.empId
        editEmployeeName = editemployee.empFirstName
        addEmployeeAccess("Edit")
    }

    /**
     * Reloads the main list. A successful response with a null body leaves the rows unchanged, and
     * failures are only logged. It runs on create and after each successful add or update.
     */
    private fun getEmployeeAccess() {
        val service = APIClientNew.getapiClient()
        val call = service.getapiInterface().getEmployeeMain(compId, branchId, appId)
        call.enqueue(object : Callback<EmployeeMain> {
            override fun onResponse(call: Call<EmployeeMain>, response: Response<EmployeeMain>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        employeeaccessAdapter.updateList(it.data)
                    }
                } else {
                    Log.d("onResponse", "Response failed: ${response.errorBody()}")
                }
            }
            override fun onFailure(call: Call<EmployeeMain>, t: Throwable) {
                Log.d("onFailure", "onFailure: ${t.message}")
            }
        })
    }
    /**
     * Builds a new dialog on every call. In add mode the rights list stays hidden behind errortext
     * until an employee is picked. In edit mode the name is filled in and locked and the rights
     * list is shown at once. The picker request below runs in both modes.
     */
    private fun addEmployeeAccess(checkAddorEdit: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.employee_access_dialog, null)
        val dialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
        val alertDialog = dialogBuilder.create()

        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val headertextview = dialogView.findViewById<TextView>(R.id.headertextview)
        val errortext=dialogView.findViewById<TextView>(R.id.errortext)
        val updateEmployee = dialogView.findViewById<Button>(R.id.Submitdata)
        val employeeaccessrec = dialogView.findViewById<RecyclerView>(R.id.employeeaccessrec)
        val employeesearch = dialogView.findViewById<TextInputEditText>(R.id.employeesearch)
        val parentEmployeeNameAuto = dialogView.findViewById<TextInputLayout>(R.id.parentEmployeeNameAuto)
        val employeeNameAuto = dialogView.findViewById<AutoCompleteTextView>(R.id.EmployeeNameAuto)
        val overallcheckbox = dialogView.findViewById<CheckBox>(R.id.checked)


        employeeaccessrec.layoutManager = LinearLayoutManager(this)
        // The new adapter is bound to this dialog's overall checkbox and assigned to the field, so
        // the response handlers started below fill this dialog.
        employeeAccessAdapter = EmployeeAccessNewAdapter(this, mutableListOf(), overallcheckbox)
        employeeaccessrec.adapter = employeeAccessAdapter
        // The match ignores case, and any other value takes the edit branch here.
        // employeePostandUpdate, however, checks for "Edit" explicitly.
        if (checkAddorEdit.equals("Add", ignoreCase = true)) {
            getMasterAccessData()

            employeeaccessrec.visibility=View.GONE
            errortext.visibility=View.VISIBLE
            headertextview.text = "Add Employee Access"
            updateEmployee.text = "Submit"
            employeeNameAuto.isEnabled=true
            employeeNameAuto.isFocusable=true
            employeeNameAuto.isClickable=true
            parentEmployeeNameAuto.isEnabled=true
        } else {
            getMasterEditData()
            employeeNameAuto.setTextColor(Color.BLACK)
            employeeNameAuto.setText(editEmployeeName)
            employeeNameAuto.isEnabled=false
            employeeNameAuto.isFocusable=false
            employeeNameAuto.isClickable=false
            parentEmployeeNameAuto.isEnabled=false
            employeeaccessrec.visibility=View.VISIBLE
            errortext.visibility=View.GONE
            headertextview.text = "Edit Employee Access"
            updateEmployee.text = "Update"
        }


        employeesearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                employeeAccessAdapter.filter(s.toString())
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        })
        // The dialog is passed in so it can be dismissed only after a successful response; a
        // validation error leaves it open.
        updateEmployee.setOnClickListener {
            employeePostandUpdate(checkAddorEdit,employeeNameAuto,parentEmployeeNameAuto,alertDialog)

        }

        // Make the API call to fetch data for the spinner
        val service = APIClientNew.getapiClient()
        // Runs in edit mode too, although the locked name field means no pick can happen there.
        val call = service.getapiInterface().getEmployeeSpinnerData("A", compId, branchId,"A",appId)
        call.enqueue(object : Callback<EmployeeSpinnerMain> {
            override fun onResponse(call: Call<EmployeeSpinnerMain>, response: Response<EmployeeSpinnerMain>) {
                if (response.isSuccessful) {
                    Log.d("EmployeeAccessAPI", "Spinner Data: ${response.raw()}")
                    originalEmployeeAcces = response.body()?.data ?: ArrayList()

                    // Display name is the first name, a space, then the last name, or "Not
                    // Mentioned" when the last name is null; a first name A with no last name
                    // shows as "A Not Mentioned". employeePostandUpdate rebuilds names with the
                    // same formula, so the two must stay identical or add validation rejects every
                    // pick.
                    val employeeName = originalEmployeeAcces.map { it.empFirstName + " " + (it.empLastName ?: "Not Mentioned") }
                    // Keyed by the very String instances the list shows (an identity map), so two
                    // employees with the same full name stay apart and a pick resolves to the
                    // employee picked.
                    val employeeDetailName = employeeName.zip(originalEmployeeAcces).toMap(IdentityHashMap<String, EmployeeSpinnerResponse>())
                    val adapter = ArrayAdapter(this@EmployeeAcessMainScreen, R.layout.spinner_item, employeeName)
                    employeeNameAuto.setAdapter(adapter)

                    employeeNameAuto.onItemClickListener = object : AdapterView.OnItemClickListener {
                        // On a pick, the employee's id is stored, the keyboard is hidden, the
                        // rights list is revealed and the field error is cleared. The template is
                        // then rebuilt blank from employeeMainData. If the master access response
                        // has not arrived yet, the template is empty.
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val selectedemployeeName = adapter.getItem(position)
                            val selectedEmployeedetail = employeeDetailName[selectedemployeeName]
                            selectedEmployeeId = selectedEmployeedetail!!.uniqueId ?: ""
                            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(employeeNameAuto.windowToken, 0)
                            employeeaccessrec.visibility=View.VISIBLE
                            errortext.visibility=View.GONE
                            employeeNameAuto.clearFocus()
                            Commonmethods.ErrorClear(parentEmployeeNameAuto)
                            // Clearing first drops rows and ticks from a previously picked
                            // employee, so every pick starts from all flags false.
                            templateAdd.clear()
                            uniqueIdentifierSet.clear()
                            for (item in employeeMainData) {
                                Log.d("Employeeconfig", "Name: ${item.configId}")
                                if (!uniqueIdentifierSet.contains(item.configId.toString())) {
                                    uniqueIdentifierSet.add(item.configId.toString())
                                    val newItem = EmployeeAddResponse(
                                        item.configId,
                                        item.configName,
                                        item.typeId,
                                        item.typeName,
                                        false,
                                        false,
                                        false,
                                        false,
                                        false, false
                                    )
                                    templateAdd[item.configId.toString()] = newItem
                                }
                            }
                                employeeAccessAdapter.setData(templateAdd)

                        }
                    }
                }
            }

            override fun onFailure(call: Call<EmployeeSpinnerMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
        // The dialog is shown before any response arrives; the handlers fill its views later.
        alertDialog.show()
        closeRlt.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Requests the "Master Access" list and builds the add template, one row per distinct
     * configId. On an unsuccessful response nothing is cleared, so earlier rows and the earlier
     * template remain.
     */
    private fun getMasterAccessData() {
        val service = APIClientNew.getapiClient()
        val call = service.getapiInterface().postEmployeeData("Master Access")
        call.enqueue(object : Callback<EmployeeAddMain> {
            override fun onResponse(call: Call<EmployeeAddMain>, response: Response<EmployeeAddMain>) {
                if (response.isSuccessful) {
                    Log.d("EmployeeAccessAPI", "Master Access: ${response.raw()}")
                    employeeMainData.clear()
                    templateAdd.clear()
                    uniqueIdentifierSet.clear()
                    response.body()?.data?.let { employeeMainData.addAll(it) }

                    for (item in employeeMainData) {
                        Log.d("Employeeconfig", "Name: ${item.configId}")
                        if (!uniqueIdentifierSet.contains(item.configId.toString())) {
                            uniqueIdentifierSet.add(item.configId.toString())
                            // All flags start false, so a new grant begins with nothing ticked.
                            val newItem = EmployeeAddResponse(
                                item.configId,
                                item.configName,
                                item.typeId,
                                item.typeName,
                                false,
                                false,
                                false,
                                false,
                                false, false
                            )
                            templateAdd[item.configId.toString()] = newItem
                        }
                    }
                    employeeAccessAdapter.setData(templateAdd)

                } else {
                    Log.e("EmployeeAccessAPI", "Unsuccessful: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<EmployeeAddMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Fetches the edited employee's current rights with editEmployeeId and flattens
     * empAccessDetails across all returned rows. The first row per menuId is kept, and a row with
     * null details is skipped.
     */
    private fun getMasterEditData() {
        val service = APIClientNew.getapiClient()
        val call = service.getapiInterface().getExistingEmployeeDetails(editEmployeeId)
        call.enqueue(object : Callback<EmployeeMain> {
            override fun onResponse(call: Call<EmployeeMain>, response: Response<EmployeeMain>) {
                if (response.isSuccessful) {
                    Log.d("EmployeeAccessAPI", "Master Access: ${response.raw()}")
                    employeeMainDataEdit.clear()
                    templateAdd.clear()
                    uniqueIdentifierSet.clear()
                    response.body()?.data?.let { employeeMainDataEdit.addAll(it) }
                       for (item in employeeMainDataEdit) {
                        Log.d("Employeeconfig", "Name: ${item.empAccessDetails}")

                        item.empAccessDetails?.forEach {
                            if (!uniqueIdentifierSet.contains(it.menuId.toString())) {
                                uniqueIdentifierSet.add(it.menuId.toString())
                                // Each flag is true only for "Y" in any case, and the combined
                                // flag needs all four. For example, add "Y", read "y", update "Y"
                                // and delete "N" give true, true, true, false, and false for the
                                // combined flag.
                                val newItem = EmployeeAddResponse(
                                    it.menuId,
                                    it.configName,
                                    it.key,
                                    it.addAccess.equals("Y", ignoreCase = true),
                                    it.readAccess.equals("Y", ignoreCase = true),
                                    it.updateAccess.equals("Y", ignoreCase = true),
                                    it.deleteAccess.equals("Y", ignoreCase = true),
                                    it.addAccess.equals("Y", ignoreCase = true) &&
                                            it.readAccess.equals("Y", ignoreCase = true) &&
                                            it.updateAccess.equals("Y", ignoreCase = true) &&
                                            it.deleteAccess.equals("Y", ignoreCase = true) ,
                                    false, it.accessId
                                )
                                templateAdd[it.menuId.toString()] = newItem
                            }
                        }
                    }
                    employeeAccessAdapter.setData(templateAdd)

                } else {
                    Log.e("EmployeeAccessAPI", "Unsuccessful: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<EmployeeMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Submits the dialog. Add needs a non-empty name that is the name of the loaded employee
     * picked (selectedEmployeeId); edit sends without checks. The dialog closes only on a
     * successful HTTP response.
     */
    private fun employeePostandUpdate(checkAddorEdit:String,employeeNameAuto: AutoCompleteTextView,parentEmployeeNameAuto: TextInputLayout,alertDialog: AlertDialog) {
        if (checkAddorEdit.equals("Add", ignoreCase = true)) {
            val selectEmployeespin = employeeNameAuto.text.toString()
            // The picked employee must still be the one the text names: editing the text after a
            // pick keeps the old id, which then no longer passes.
            val isPresent = originalEmployeeAcces.any { it.uniqueId == selectedEmployeeId &&
                    it.empFirstName + " " + (it.empLastName ?: "Not Mentioned") == selectEmployeespin }
            Log.d("template", "employeePostandUpdate: +$isPresent$selectedEmployeeId")
            // The empty check comes first, so a blank field shows the select message rather than
            // the incorrect-name message.
            if (selectEmployeespin.isEmpty()) {
                Commonmethods.ShowError(parentEmployeeNameAuto, "Please Select Employee Name")

            } else if (!isPresent) {
                Commonmethods.ShowError(parentEmployeeNameAuto, "Please Select correct Employee Name")

            } else {

                // The adapter's JSON text is parsed and copied element by element, so the body
                // nests a real array rather than a quoted string. This line sits outside the try,
                // and JSONArray throws JSONException for text that is not an array.
                val jsonconvertAdd = employeeAccessAdapter.convertemployeePost()
                val EmpDetails = JSONArray()
                val data = JSONArray(jsonconvertAdd)
                for (i in 0 until data.length()) {
                    EmpDetails.put(data.get(i))
                }
                // The add body carries CreatedBy, while the edit body below carries UpdatedBy
                // instead; the other keys are the same.
                val jsonadd = JSONObject()
                try {
                    jsonadd.put("EmpId", selectedEmployeeId)
                    jsonadd.put("CompId", compId)
                    jsonadd.put("BranchId", branchId)
                    jsonadd.put("AppId", appId)
                    jsonadd.put("CreatedBy", userId)
                    jsonadd.put("EmpAccessDetails", EmpDetails)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Log.d("postdataemp", "offerData: $jsonadd")
                // Logged in pieces as well as whole, because a long body would be cut short in a
                // single log line.
                logLargeJson(jsonadd.toString(), "UPostPaymentlong")
                val service = APIClientNew.getapiClient()
                val call = service.getapiInterface().postEmpAccess(jsonadd.toString())
                call.enqueue(object : Callback<CommonData> {
                    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                        if (response.isSuccessful) {

                            // On success the list is reloaded, the server's message is shown and
                            // the dialog closes. A non-success status only shows a toast and keeps
                            // the dialog open for another try.
                            getEmployeeAccess()
                                Toast.makeText(this@EmployeeAcessMainScreen,response.body()!!.response,Toast.LENGTH_SHORT).show()
                                alertDialog.dismiss()


                        } else {
                            Toast.makeText(this@EmployeeAcessMainScreen,"Response is Not Successful",Toast.LENGTH_SHORT).show()
                        }
                    }

                    // A network failure is only logged; the dialog stays open and no message is
                    // shown.
                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                        Log.e("employefail", "Failed to make API call", t)
                    }
                })
            }
        }

        else if (checkAddorEdit.equals("Edit", ignoreCase = true)) {

                // Edit mode skips the name checks and sends editEmployeeId with the adapter's
                // update conversion.
                val jsonconvertEdit = employeeAccessAdapter.convertemployeeUpdate()
                val EmpDetails = JSONArray()
                val data = JSONArray(jsonconvertEdit)
                for (i in 0 until data.length()) {
                    EmpDetails.put(data.get(i))
                }
                val jsonedit = JSONObject()
                try {
                    jsonedit.put("EmpId", editEmployeeId)
                    jsonedit.put("CompId", compId)
                    jsonedit.put("BranchId", branchId)
                    jsonedit.put("AppId", appId)
                    jsonedit.put("UpdatedBy", userId)
                   jsonedit.put("EmpAccessDetails", EmpDetails)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Log.d("updatedataemp", "offerData: $jsonedit")
                val service = APIClientNew.getapiClient()
                val call = service.getapiInterface().editemployee(jsonedit.toString())

                call.enqueue(object : Callback<CommonData> {
                    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                        if (response.isSuccessful) {

                            getEmployeeAccess()
                                Toast.makeText(this@EmployeeAcessMainScreen,response.body()!!.response,Toast.LENGTH_SHORT).show()
                                alertDialog.dismiss()


                        } else {
                            Toast.makeText(this@EmployeeAcessMainScreen,"Response is Not Successful",Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                        Log.e("employefail", "Failed to make API call", t)
                    }
                })


        }
        else{
            // Any mode other than add or edit sends nothing.
            Log.d("nodata", "employeePostandUpdate: ")
        }

    }
    /**
     * Splits the text into 4000-character pieces because logcat truncates long entries. For
     * example, 9500 characters log as 0–4000, 4000–8000 and 8000–9500, three lines in all. An
     * empty string logs nothing.
     */
    private fun logLargeJson(message: String, tag: String) {
        val chunkSize = 4000
        var i = 0
        val len = message.length
        while (i < len) {
            val end = minOf(len, i + chunkSize)
            Log.d(tag, message.substring(i, end))
            i += chunkSize
        }
    }
    /**
     * Reads only the shared preferences file; no intent extras are read. Missing text values
     * become empty strings.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 1)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * The default back handling normally finishes this activity; the dashboard is then started
     * with the same extra the toolbar tap sends.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val serviceIntent = Intent (this, DashBoardReport::class.java)
            serviceIntent.putExtra("ProductAdmin", "Admin")
        startActivity(serviceIntent)
    }
}
