/*
 * Shows one employee's stored menu access rows in a searchable list, lets them be changed, and
 * posts the result as one JSON update. onCreate reads the session ids, starts the employee-name
 * list load, takes the employee id and name from the intent, then loads that employee's access
 * rows into EmployeeEditMobAdapter. The adapter reports rows back through two callbacks: the first
 * appends a row to seven parallel lists, and the second overwrites the entry whose recorded
 * position matches. Pressing update turns those lists, index by index, into EmpAccessDetails and
 * sends them with the session ids.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.EmployeeAddResponse
import com.example.retailapllication.bean.EmployeeMain
import com.example.retailapllication.bean.EmployeeSpinnerMain
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements both adapter callbacks so the list adapter can hand row states to this activity,
 * which owns the lists the update is built from.
 */
class EmployeeEditMob : AppCompatActivity(),EmployeeEditMobAdapter.OnDiningCategoryId,EmployeeEditMobAdapter.OnDiningCategoryIds {
    private lateinit var recyclerview: RecyclerView
    private lateinit var updateData: Button
    private lateinit var selectAll: CheckBox
    private lateinit var employeeAccessNameOnly: AutoCompleteTextView
    private lateinit var employeeEditMobAdapter: EmployeeEditMobAdapter
    private lateinit var searchView: EditText
    private var employeeAdapter: EmployeeEditMobAdapter? = null
    private var searchField: EditText?= null
    private var getAllGlobalValues: SharedPreferences? = null


    private var userId = 286
    private var appId=2
    private var branchId=167
    private var compId=147
    private var employeeName = ""
    private var employeeId = ""
    /**
     * configName and configId are filled together from the same employee record, so the name at
     * index i belongs to the id at index i; the dropdown item handler relies on this.
     */
    private val configName = mutableListOf<String>()
    private val configId = mutableListOf<String>()
    /**
     * These lists, together with optionIdTotal, positionTotal and accessIdlist, are parallel:
     * index i of each describes one access row. onDiningCategoryId appends to all of them,
     * onDiningCategoryIds overwrites one index, and editEmployeeData reads them by the indices of
     * optionIdTotal.
     */
    private val addCheckListTotal = mutableListOf<Boolean>()
    private val editCheckListTotal = mutableListOf<Boolean>()
    private val deleteCheckListTotal = mutableListOf<Boolean>()
    private val viewCheckListTotal = mutableListOf<Boolean>()
    private  val optionIdTotal = mutableListOf<Int>()
    /**
     * Holds the adapter position each row was reported with; onDiningCategoryIds looks it up to
     * find which index to overwrite.
     */
    private  val positionTotal = mutableListOf<Int>()
    private  val optionIdAdded = mutableListOf<Int>()
    private  val accessIdlist = mutableListOf<String>()
    private var originalEmployeeList: List<EmployeeAddResponse> = emptyList()



    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.employee_edit)
        initView()
        // The update is recorded for the signed-in user, company, branch and app, as the list and
        // add pages read them; the values above stay only where the session has none.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        userId = getAllGlobalValues!!.getInt(CommonConstatnts.USER_ID_GLOBAl, userId)
        appId = getAllGlobalValues!!.getInt(CommonConstatnts.AppId_GLOBAL, appId)
        branchId = getAllGlobalValues!!.getInt(CommonConstatnts.BranchId_GLOBAL, branchId)
        compId = getAllGlobalValues!!.getInt(CommonConstatnts.CompId_GLOBAL, compId)

        CommonConstatnts.CrashHandler(this)

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        // Must follow the preference reads, since this request sends compId, branchId and appId.
        getSpinnerEmployeeData()




        updateData.setOnClickListener {
            editEmployeeData()
        }

        val intent = intent
         // Missing extras become empty strings rather than null, so employeeId and employeeName
         // are non-null wherever they are used below.
         employeeName = intent.getStringExtra("EmployeeName") ?: ""
         employeeId = intent.getStringExtra("employee_id") ?: ""
        Log.d("employeeIdsadas", "onCreate: $employeeId~~Emp name$employeeName")

        // The name field only displays the employee passed in; it takes no focus or taps here.
        employeeAccessNameOnly.isFocusable = false
        employeeAccessNameOnly.isClickable = false

        employeeAccessNameOnly.setText(employeeName)

        // Runs after employeeId is read from the intent, since the access-details request is made
        // for that id.
        getScrollerData()


        Log.d("ss", "onCreate: em$employeeName")
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The adapter only exists once the access details have loaded
                if (::employeeEditMobAdapter.isInitialized) {
                    // Filtering is left to the adapter; each keystroke passes the whole current
                    // text.
                    employeeEditMobAdapter.filter(charSequence.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    /**
     * Builds the request from the parallel lists: row i gives MenuId from optionIdTotal[i], four
     * Y/N flags and AccessId. For example, a row with view true and add false yields ReadAccess
     * "Y" and AddAccess "N". Rows never reported through onDiningCategoryId are not sent, and with
     * no rows the array is empty.
     */
    private fun editEmployeeData() {


        val jsonObject = JSONObject()
        val employeeDetailsArray = JSONArray()


        // Populate EmpAccessDetails array
        for (index in optionIdTotal.indices) {
            // A JSONException skips only the current row; the remaining rows are still added.
            try {
                val accessDetails = JSONObject()
                accessDetails.put("MenuId", optionIdTotal[index])
                accessDetails.put("ReadAccess", if (viewCheckListTotal[index]) "Y" else "N")
                accessDetails.put("AddAccess", if (addCheckListTotal[index]) "Y" else "N")
                accessDetails.put("UpdateAccess", if (editCheckListTotal[index]) "Y" else "N")
                accessDetails.put("DeleteAccess", if (deleteCheckListTotal[index]) "Y" else "N")
                accessDetails.put("AccessId", accessIdlist[index])
                employeeDetailsArray.put(accessDetails)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        // Add EmpAccessDetails to the main JSONObject
        try {
            jsonObject.put("EmpAccessDetails", employeeDetailsArray)

            // Add other fields to the main JSONObject
            jsonObject.put("UpdatedBy", userId)
            jsonObject.put("AppId", appId)
            jsonObject.put("BranchId", branchId)
            jsonObject.put("CompId", compId)
            // employeeId is the employee the screen opened with, whose access rows are shown.
            jsonObject.put("EmpId", employeeId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("jsondataedit", "EditEmployeeData: $jsonObject")
        logLargeJson(jsonObject.toString(),"UpdateEmployee")

        // The body is sent as a JSON string; on success the server's message is shown and the
        // access list screen is opened, while an unsuccessful status or a network failure only
        // shows a toast.
        APIClientNew.getapiClient().getapiInterface().editemployee(jsonObject.toString()).enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@EmployeeEditMob, response.body()?.response, Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this@EmployeeEditMob, EmployeeAccessMob::class.java))
                } else {
                    Toast.makeText(this@EmployeeEditMob, "Response not successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Toast.makeText(this@EmployeeEditMob, "something Went Wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Splits the text into 4000-character pieces logged one after another under the given tag, so
     * a long payload is not cut off in a single log entry. A 9500-character string gives pieces
     * 0–4000, 4000–8000 and 8000–9500; an empty string logs nothing.
     */
    private fun logLargeJson(json: String,paymentTag: String) {
        val maxLogSize = 4000
        for (i in 0 until json.length step maxLogSize) {
            val end = minOf(json.length, i + maxLogSize)
            val chunk = json.substring(i, end)
            Log.d(paymentTag, chunk)
        }
    }



    /**
     * Must run before anything touches the views, since the lateinit fields are first assigned
     * here; onCreate calls it straight after setContentView.
     */
    private fun initView() {
        recyclerview = findViewById(R.id.recycler)
        updateData = findViewById(R.id.updatdata)
        selectAll= findViewById(R.id.selectAll)
        employeeAccessNameOnly= findViewById(R.id.EmployeeAccessNameOnly)
        searchView= findViewById(R.id.searchEditText)
    }

    /**
     * Loads the access rows for employeeId and, on success, creates the adapter with this activity
     * as both row listeners. Only the first element of data is read; a null body, data or detail
     * list gives an empty list.
     */
    private fun getScrollerData()
    {
        NetworkConnection.showLoader(this)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getExistingEmployeeDetails(employeeId)

        call.enqueue(object : Callback<EmployeeMain?> {
            override fun onResponse(call: Call<EmployeeMain?>, response: Response<EmployeeMain?>) {
                // The loader is dismissed before the status check so it closes on success and
                // failure alike.
                NetworkConnection.progressDialog.dismiss()

                if (response.isSuccessful) {
                    Log.d("updatemethodnew", "onResponse: ${response.raw()}")
                    recyclerview.setHasFixedSize(true)
                    recyclerview.layoutManager = LinearLayoutManager(this@EmployeeEditMob)
                    val employeeData = response.body()

                    val sizeOfEmplyeeData = employeeData?.data?.get(0)?.empAccessDetails?.size
                    Log.d("AddData", "onResponse: $sizeOfEmplyeeData")

                    // Fetching the list of employee access details
                    val employeeAccessList = response.body()?.data?.get(0)?.empAccessDetails ?: emptyList()


                    val adapter = EmployeeEditMobAdapter(this@EmployeeEditMob, employeeAccessList, this@EmployeeEditMob,this@EmployeeEditMob)
                    employeeEditMobAdapter = adapter

                    recyclerview.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@EmployeeEditMob, "Something went wrong", Toast.LENGTH_SHORT).show()                }
            }

            override fun onFailure(call: Call<EmployeeMain?>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                // Log the error details
                Log.d("OnFailure", "onFailure: $t~${call.request().url}")
                Toast.makeText(this@EmployeeEditMob, "Something went wrong", Toast.LENGTH_SHORT).show()

            }

        })
    }

    /**
     * Fills the name dropdown from the employee list for the session's company, branch and app,
     * building each entry as first name, a space, then last name.
     */
    private fun getSpinnerEmployeeData() {
        NetworkConnection.showLoader(this)

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getEmployeeSpinnerData("A", compId, branchId, "A", appId)

        call.enqueue(object : Callback<EmployeeSpinnerMain?> {
            override fun onResponse(
                call: Call<EmployeeSpinnerMain?>,
                response: Response<EmployeeSpinnerMain?>
            ) {
                NetworkConnection.progressDialog.dismiss()

                if (response.isSuccessful) {

                    // Each response appends to configId and configName without clearing them,
                    // keeping their indices in step.
                    response.body()?.data?.forEach {
                        configId.add(it.uniqueId)
                        configName.add("${it.empFirstName} ${it.empLastName}")
                    }

                    val employeeNameAdapter = ArrayAdapter(this@EmployeeEditMob, R.layout.searchspinner, R.id.spinnertextsize, configName)
                    employeeAccessNameOnly.setAdapter(employeeNameAdapter)

                    // Show dropdown on click
                    employeeAccessNameOnly.setOnClickListener {
                        employeeAccessNameOnly.showDropDown()
                    }
                    // setOnClickListener made the field clickable again, and an editable field
                    // is long-clickable, which also lets a tap through; both are turned off so
                    // the name stays the employee passed in.
                    employeeAccessNameOnly.isClickable = false
                    employeeAccessNameOnly.isLongClickable = false

                    employeeAccessNameOnly.setOnItemClickListener { _, _, position, _ ->
                        val selectedEmployeeName = employeeNameAdapter.getItem(position) ?: ""
                        // The chosen name is mapped back to its index by the first equal entry, so
                        // two employees with the same full name resolve to the first one's id.
                        val originalPosition = configName.indexOf(selectedEmployeeName)

                        Log.d("originalPosition", "onItemClick: $originalPosition")
                        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(employeeAccessNameOnly.windowToken, 0)

                        // indexOf gives -1 when the name is absent; the size check keeps configId
                        // from being indexed past its end.
                        if (originalPosition != -1 && originalPosition < configId.size) {
                            val selectedEmployeeId = configId[originalPosition]
                            // Replacing employeeId changes the EmpId that editEmployeeData sends.
                            employeeId = selectedEmployeeId
                            employeeName = configName[originalPosition]
                            employeeAccessNameOnly.setText(employeeName)
                        }
                    }
                } else {
                    Toast.makeText(this@EmployeeEditMob, "Error in Type List", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<EmployeeSpinnerMain?>, t: Throwable) {
                Toast.makeText(this@EmployeeEditMob, t.localizedMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Appends one entry to each of the seven parallel lists, so every reported row adds an index
     * that editEmployeeData will send; each call adds an entry, even for a position already
     * recorded.
     */
    override fun onDiningCategoryId(
        position: Int,
        optionId: Int,
        addBoolean: Boolean,
        viewBoolean: Boolean,
        editBoolean: Boolean,
        deleteBoolean: Boolean,
        accessId: String
    ) {



        positionTotal.add(position)
        optionIdTotal.add(optionId)
        viewCheckListTotal.add(viewBoolean)
        addCheckListTotal.add(addBoolean)
        editCheckListTotal.add(editBoolean)
        deleteCheckListTotal.add(deleteBoolean)
        accessIdlist.add(accessId)



    }

    /**
     * Updates the entry recorded for the given adapter position by finding its index in
     * positionTotal and overwriting the six values there. If positionTotal is [3, 0, 1] and
     * position 1 is reported, index 2 is overwritten. A position not yet recorded, or an empty
     * list, leaves everything unchanged, and if a position was recorded twice only its first entry
     * changes.
     */
    override fun onDiningCategoryIds(
        position: Int,
        optionId: Int,
        addBoolean: Boolean,
        viewBoolean: Boolean,
        editBoolean: Boolean,
        deleteBoolean: Boolean,
        accessId: String
    ) {

        if(positionTotal.isNotEmpty()){
            Log.d("positionTotal", "addOption: $positionTotal")
            val oldPosition = positionTotal.indexOf(position)
            if (oldPosition != -1) {
                Log.d("optionIdAdded", "addOption: ${optionIdAdded.size}")

                // positionTotal itself is not touched, so the index stays tied to the same row.
                optionIdTotal[oldPosition] = optionId
                viewCheckListTotal[oldPosition] = viewBoolean
                addCheckListTotal[oldPosition] = addBoolean
                editCheckListTotal[oldPosition] = editBoolean
                deleteCheckListTotal[oldPosition] = deleteBoolean
                accessIdlist[oldPosition] = accessId
                Log.d("OptionIDs", "OptionId: $optionIdAdded")
                Log.d("View", "view: $viewCheckListTotal")
                Log.d("Add", "add: $addCheckListTotal")
                Log.d("Edit", "edit: $editCheckListTotal")
                Log.d("Delete", "delete: $deleteCheckListTotal")
                Log.d("Access", "delete: $accessIdlist")
            }

        }

    }

}
