/*
 * Lets the user grant an employee per-menu add, view, edit and delete access and submit it to the
 * server. On start it reads the session's ids and loads the employee names into the autocomplete
 * field. Picking a name stores that employee's id, marks the pick valid and loads the menu rows
 * into the list. The adapter's two checkbox callbacks record each row's flags in six lists that
 * share one index. The search box filters the loaded rows, and Submit checks the pick, builds a
 * JSON payload from those lists and opens the access list screen on success.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.EmployeeAddMain
import com.example.retailapllication.bean.EmployeeAddResponse
import com.example.retailapllication.bean.EmployeeSpinnerMain
import com.example.retailapllication.masters.employeeaccess.EmployeeAccessMobAddAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.google.android.material.snackbar.Snackbar

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements both adapter listener interfaces, so checkbox changes from any row land in this
 * activity's lists whichever callback the adapter uses.
 */
class EmployeeAccessMobAdd : AppCompatActivity(), EmployeeAccessMobAddAdapter.OnCheckboxStateChangedListener,
    EmployeeAccessMobAddAdapter.OnCheckboxStateChangedListeners {
    private lateinit var Submitdata : Button
    private var employeeAdapter: EmployeeAccessMobAddAdapter? = null
    private  lateinit  var EmployeeAccessNameOnly : AutoCompleteTextView
    private lateinit var recyclerview: RecyclerView
    private lateinit var nodata : ImageView
    private lateinit var searchField: EditText
    private lateinit var selectAll: CheckBox
    /**
     * Unfiltered menu rows from the latest GetAddData response. filterList always filters from
     * this list, so each query starts from the full set and narrowing a query never compounds an
     * earlier filter.
     */
    private var originalEmployeeList: List<EmployeeAddResponse> = emptyList()
    /**
     * Adapter positions, kept at the same index as their menu id in optionIdAdded. They are logged
     * but are not part of the submitted payload.
     */
    private val positionTotal = mutableListOf<Int>()
    /**
     * Menu ids in the order each row was first reported; index i here matches index i in
     * positionTotal and the four access lists.
     */
    private val optionIdAdded = mutableListOf<Int>()
    private var getAllGlobalValues: SharedPreferences? = null
    /**
     * Display names ("first last") from the spinner response; also the backing list of the
     * autocomplete adapter. Index i matches ConfigId[i].
     */
    private val ConfigName : MutableList<String> = ArrayList()
    private val ConfigId : MutableList<String> = ArrayList()
    /**
     * EmployeeID and EmployeeName are set together in the dropdown's item click, so they always
     * describe the same pick.
     */
    private var EmployeeID: String? = null
    private var EmployeeName: String? = null

    /**
     * The company, branch, app and user ids are the signed-in session's, read in onCreate; these
     * values stay only where the session has none. The same values go into both the spinner
     * request and the submitted payload, so they must stay consistent.
     */
    private var CompId =147
    private var BranchId =167
    private var AppId =2
    /**
     * Starts as "N" and is only ever set to "Y" when a name is picked. Edits made after a pick are
     * caught by the name comparison in the Submit check instead.
     */
    private  var Validdata ="N"
    // Access flags per selected menu option
    private val addBooleans: MutableList<String> = mutableListOf()
    private val editBooleans: MutableList<String> = mutableListOf()
    private val viewBooleans: MutableList<String> = mutableListOf()
    private val deleteBooleans: MutableList<String> = mutableListOf()
    /**
     * Sent as CreatedBy in the submitted payload.
     */
    private var UserId = 286

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.employee_access_dialog)
        // Must run before the listeners below are attached, since they use the lateinit views it
        // assigns.
        initView()
        CommonConstatnts.CrashHandler(this@EmployeeAccessMobAdd)
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        CompId = getAllGlobalValues!!.getInt(CommonConstatnts.CompId_GLOBAL, CompId)
        BranchId = getAllGlobalValues!!.getInt(CommonConstatnts.BranchId_GLOBAL, BranchId)
        AppId = getAllGlobalValues!!.getInt(CommonConstatnts.AppId_GLOBAL, AppId)
        UserId = getAllGlobalValues!!.getInt(CommonConstatnts.USER_ID_GLOBAl, UserId)
        // Logs the ids in the form AppId~CompId~BranchId.
        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId)
        // Must follow the preference reads, because the request sends CompId, BranchId and AppId.
        GetSpinnerEmployeeData()
        Submitdata.setOnClickListener {
            // The first check only catches an empty field; any text, even whitespace, passes to
            // the next check.
            if (EmployeeAccessNameOnly.text.toString().length == 0) {
                ShowAlert("Employee Access Name is not Mentioned!")
            }
            else if (Validdata.equals("N", ignoreCase = true) || EmployeeAccessNameOnly.text.toString() != EmployeeName){
                ShowAlert("Employee Access Name is Invalid")
            }
            else
            {
                // The request is asynchronous. On success onResponse opens the list screen.
                postEmployeeAccessData()
            }
        }
        searchField.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters on every keystroke, so the list always matches the current text.
                filterList(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Case-insensitive substring match on configName. An empty query restores the full list.
     * Before the first GetAddData success employeeAdapter is null, and the update does nothing.
     */
    private fun filterList(query: String) {
        val filteredList = if (query.isEmpty()) {
            // If query is empty, show the original full list
            originalEmployeeList
        } else {
            // Filter the original list based on the query
            originalEmployeeList.filter {
                it.configName.contains(query, ignoreCase = true) ||
                        it.configName.contains(query, ignoreCase = true)
            }
        }
        employeeAdapter?.updateList(filteredList)
    }

    private fun ShowAlert(showError: String) {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, showError, Snackbar.LENGTH_SHORT)

        // Customize the Snackbar appearance
        val snackbarView: View = snackbar.view

        // Position the Snackbar at the top and center horizontally
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        // Layout margins are raw pixels, not dp, so their visible size varies with screen density.
        params.topMargin = 50 // Adjust this value for margin from the top
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.leftMargin = 10 // Adjust as needed
        params.rightMargin = 10 // Adjust as needed
        snackbarView.layoutParams = params

        // Set the background drawable
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)

        // Customize the text and icon
        val textView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val colorState = ContextCompat.getColor(this, R.color.lightgreen)
        textView.setTextColor(colorState) // Text color
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        // Converts the dimension resource to whole pixels for the gap between the icon and the
        // text.
        val iconTextPadding = resources.getDimensionPixelSize(R.dimen._20dp) // Adjust as needed
        textView.compoundDrawablePadding = iconTextPadding // Space between icon and text
        snackbar.show()
    }

    /**
     * Builds one detail object per recorded menu id. Example: optionIdAdded [3, 7] with
     * addBooleans ["Y", "N"] gives two entries, the first with MenuId 3 and AddAccess "Y", the
     * second with MenuId 7 and AddAccess "N". With nothing recorded, EmpAccessDetails is sent as
     * an empty array.
     */
    private fun postEmployeeAccessData() {
        val json = JSONObject()
        val DetailArray = JSONArray()
        Log.d("mmm", "postEmployeeAccesData: "+optionIdAdded.size)
        // The loop length comes from optionIdAdded, and the other lists are read at the same
        // index. A JSONException drops only that one entry.
        for (i in 0..<optionIdAdded.size) {
            try {
                val descriptionJson = JSONObject()
                descriptionJson.put("MenuId", optionIdAdded[i])
                descriptionJson.put("ReadAccess", viewBooleans[i])
                descriptionJson.put("AddAccess", addBooleans[i])
                descriptionJson.put("UpdateAccess", editBooleans[i])
                descriptionJson.put("DeleteAccess", deleteBooleans[i])
                DetailArray.put(descriptionJson)
            }
            catch (e: JSONException){
                e.printStackTrace()
            }
        }
        try {
            // EmpId is the uniqueId chosen in the dropdown. Submit is reached only after Validdata
            // is "Y", which is set in the same step that assigns EmployeeID, and only while the
            // name field still shows that employee's name.
            json.put("EmpId",EmployeeID)
            json.put("CompId",CompId)
            json.put("BranchId",BranchId)
            json.put("AppId",AppId)
            json.put("CreatedBy",UserId)
            json.put("EmpAccessDetails", DetailArray)
                } catch (e: Exception) {
            // Any failure while filling the top-level fields is rethrown unchecked, so the request
            // is never sent.
            throw RuntimeException(e)
        }
        Log.d("postArray", "postEmployeeAccessData: "+json)
        // The loader shown here is dismissed in both onResponse and onFailure, through
        // NetworkConnection.progressDialog.
        NetworkConnection.showLoader(this@EmployeeAccessMobAdd)
        val request = APIClientNew.getapiClient()
        // The payload goes out as a JSON string, not as an object.
        val call = request.getapiInterface().postEmpAccess(json.toString())
        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                NetworkConnection.progressDialog.dismiss()
                if (response.isSuccessful) {
                    Log.d("getList", "onResponse: " + response.raw())
                    Toast.makeText(
                        this@EmployeeAccessMobAdd,
                        response.body()!!.response,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Opens the list screen. This activity is not finished here, so it stays on
                    // the back stack.
                    this@EmployeeAccessMobAdd.startActivity(
                        Intent(
                            this@EmployeeAccessMobAdd,
                            EmployeeAccessMob::class.java
                        )
                    )
                } else {
                    // Handle API-specific errors
                    Log.e("API Error", "Response not successful: " + response.message())
                    Toast.makeText(this@EmployeeAccessMobAdd, "Response not successful",Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                Log.d("OnFailure", "onFailure: "+t.message+"~"+call.request().url)
                Toast.makeText(this@EmployeeAccessMobAdd, "something Went Wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Runs after every valid pick. It reloads the menu rows and builds a new adapter, so flags
     * recorded for the previously picked employee are discarded.
     */
    private fun GetAddData() {
        NetworkConnection.showLoader(this@EmployeeAccessMobAdd)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().postEmployeeData("Master Access")
        call.enqueue(object : Callback<EmployeeAddMain?> {
            override fun onResponse(
                call: Call<EmployeeAddMain?>,
                response: Response<EmployeeAddMain?>
            ) {
                NetworkConnection.progressDialog.dismiss()
                if (response.isSuccessful) {
                    // Replaced before the new adapter is attached, so later searches filter this
                    // employee's rows. Text already in the search box is not re-applied; the new
                    // adapter shows the full list.
                    originalEmployeeList = response.body()!!.data
                    Log.d("qqqqqqq", "onResponse: "+response.raw())
                    recyclerview.setHasFixedSize(true)
                    recyclerview.setLayoutManager(LinearLayoutManager(this@EmployeeAccessMobAdd))
                    // The activity is passed as both listener types, which routes checkbox events
                    // to onCheckboxStateChangeds and onCheckboxStateChanged. The six lists of an
                    // earlier pick are cleared first.
                    positionTotal.clear()
                    optionIdAdded.clear()
                    addBooleans.clear()
                    viewBooleans.clear()
                    editBooleans.clear()
                    deleteBooleans.clear()
                    val adapter = EmployeeAccessMobAddAdapter(
                        this@EmployeeAccessMobAdd,
                        response.body()!!.data, this@EmployeeAccessMobAdd,this@EmployeeAccessMobAdd)
                    employeeAdapter = adapter
                    recyclerview.setAdapter(adapter)
                } else {
                    // Handle API-specific errors
                    Log.e("API Error", "Response not successful: " + response.message())
                    Toast.makeText(this@EmployeeAccessMobAdd, "something Went Wrong",Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<EmployeeAddMain?>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                Log.d("OnFailure", "onFailure: "+t.message+"~"+call.request().url)
                Toast.makeText(this@EmployeeAccessMobAdd, "something Went Wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the employee names into the autocomplete field and wires the pick handling that drives
     * the rest of the screen.
     */
    private fun GetSpinnerEmployeeData() {
        NetworkConnection.showLoader(this@EmployeeAccessMobAdd)
        val request = APIClientNew.getapiClient()
        val call : Call<EmployeeSpinnerMain?> = request.getapiInterface().getEmployeeSpinnerData("A",CompId,BranchId,"A",AppId)
        call.enqueue(object : Callback<EmployeeSpinnerMain?>{
            override fun onResponse(
                call: Call<EmployeeSpinnerMain?>,
                response: Response<EmployeeSpinnerMain?>
            ) {
                NetworkConnection.progressDialog.dismiss()
                if (response.isSuccessful)
                {
                    Log.d("spinnerdata", "onResponse: "+response.raw())
                    // Appends each entry's uniqueId and "first last" name in the same step,
                    // keeping ConfigId and ConfigName aligned. Nothing clears them, so this
                    // request is made once, from onCreate.
                    for (i in 0..response.body()!!.data.size-1)
                    {
                        ConfigId.add(response.body()!!.data[i].uniqueId)
                        var concatData = response.body()!!.data[i].empFirstName
                        ConfigName.add(concatData+" "+response.body()!!.data[i].empLastName)
                    }
                    // The adapter is backed by ConfigName itself, so filtered items are the same
                    // String instances that the identity search below relies on.
                    val adapter = ArrayAdapter(this@EmployeeAccessMobAdd,R.layout.searchspinner,R.id.spinnertextsize,ConfigName)
                    EmployeeAccessNameOnly.setAdapter(adapter)
                    // A tap opens the full dropdown without the user having to type first.
                    EmployeeAccessNameOnly.setOnClickListener {
                        EmployeeAccessNameOnly.showDropDown()
                    }
                    // Handle item selection
                    EmployeeAccessNameOnly.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                        val selectedEmployee = adapter.getItem(position) as String
                        // Find the original position in the full employee list by the same String
                        // instance, so employees with the same first and last name stay distinct.
                        val originalPosition = ConfigName.indexOfFirst { it === selectedEmployee }
                        Log.d("originalPosition", "onItemClick: "+originalPosition)
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(EmployeeAccessNameOnly.windowToken, 0)
                        // -1 means the tapped item was not found in ConfigName; the bounds check
                        // also keeps the ConfigId read in range.
                        if (originalPosition != -1 && originalPosition < ConfigId.size) {
                            EmployeeID = ConfigId[originalPosition]
                            EmployeeName = ConfigName[originalPosition]
                            EmployeeAccessNameOnly.setText(EmployeeName)  // Display on EditText
                            Validdata ="Y"
                            nodata.visibility = View.GONE
                            recyclerview.visibility = View.VISIBLE
                            // The menu rows are fetched only after the pick is stored, so
                            // EmployeeID is already set by the time Submit can be reached.
                            GetAddData()
                        }
                    })
                }
                else
                {
                    Toast.makeText(this@EmployeeAccessMobAdd,"Error in Type List",Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<EmployeeSpinnerMain?>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                Toast.makeText(this@EmployeeAccessMobAdd,t.localizedMessage,Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Binds the views used throughout. selectAll is looked up here, but nothing else in the
     * activity reads it.
     */
    private fun initView() {
        Submitdata = findViewById(R.id.Submitdata)
        EmployeeAccessNameOnly = findViewById(R.id.EmployeeAccessNameOnly)
        recyclerview = findViewById(R.id.recycler)
        selectAll = findViewById(R.id.selectAll)
        nodata = findViewById(R.id.nodata)
        searchField = findViewById(R.id.searchEditText)
    }

    /**
     * Example: with optionIdAdded [3], a call for optionId 7 appends, so every list has length 2.
     * A second call for 3 overwrites index 0 and the lengths stay the same.
     */
    override fun onCheckboxStateChangeds(
        position: Int,
        optionId: Int,
        addCheckList: String,
        viewCheckList: String,
        editCheckList: String,
        deleteCheckList: String
    ) {
        // positionTotal, optionIdAdded and the four access lists must keep the same length and
        // order, because postEmployeeAccessData reads them by a shared index. A row is kept by
        // its menu id (a filtered list binds other rows at the same positions): a menu already in
        // the list is overwritten; a new one is appended.
        val index = optionIdAdded.indexOf(optionId)
        if (index != -1) {
            positionTotal[index] = position
            addBooleans[index] = addCheckList
            viewBooleans[index] = viewCheckList
            editBooleans[index] = editCheckList
            deleteBooleans[index] = deleteCheckList
            return
        }
        positionTotal.add(position)
        optionIdAdded.add(optionId)
        addBooleans.add(addCheckList)
        viewBooleans.add(viewCheckList)
        editBooleans.add(editCheckList)
        deleteBooleans.add(deleteCheckList)
    }

    /**
     * Updates an existing entry in place rather than appending. For example, with optionIdAdded =
     * [3, 7] and optionId 7, index 1 of every parallel list is overwritten.
     */
    override fun onCheckboxStateChanged(position: Int, optionId: Int,addAccessString: String, viewAccessString: String, editAccessString: String, deleteAccessString: String) {
        // An empty positionTotal means no row has been recorded yet. indexOf would return -1 in
        // that case anyway, so this check only skips the log line.
        if (!positionTotal.isEmpty()){
            Log.d("positionTotal", "positionTotal: "+positionTotal)
            // Finds the entry recorded for this row's menu id. If none exists the change is
            // dropped, so a row must first be reported through onCheckboxStateChangeds before its
            // flags can be updated here.
            val indexOf = optionIdAdded.indexOf(optionId)
            if (indexOf != -1) {
                Log.d("optionIdAdded", "OptionIdSize: "+optionIdAdded.size)
                // Writes back the same id, so the ids do not change. Unlike
                // onCheckboxStateChangeds, this callback leaves positionTotal as it was.
                optionIdAdded[indexOf] = optionId
                addBooleans[indexOf] = addAccessString
                viewBooleans[indexOf] = viewAccessString
                editBooleans[indexOf] = editAccessString
                deleteBooleans[indexOf] = deleteAccessString
                Log.d("CheckboxStateAdd", "Add: $addAccessString")
                Log.d("CheckboxStateEdit", "Edit: $editAccessString")
                Log.d("CheckboxStateView", "View: $viewAccessString")
                Log.d("CheckboxStateDelete", "Delete: $deleteAccessString")
                Log.d("CheckboxStateOptionId", "OptionId: $optionId")
            }
        }
    }

    /**
     * Only delegates to the superclass; it adds no behaviour of its own.
     */
    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }
}
