/*
 * Shows the tax master records for the company and app stored in shared preferences, lets the user
 * search them, and lets the user add a new tax entry through a dialog. onCreate reads the stored
 * ids first. It then starts two independent requests: one fills the RecyclerView, and the other
 * fills the parallel name and id lists that back the dialog's autocomplete. On submit, the dialog
 * checks its fields, converts the picked date, posts a JSON payload and reloads the list. Back
 * navigation opens one of two dashboards, chosen by the "key_name" extra.
 */
package com.example.retailapllication.masters.sales_screen_mobile.tax

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PopuptaxMain
import com.example.retailapllication.bean.TaxMasterMainGet
import com.example.retailapllication.bean.TaxMasterMainResponse
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaxPage : AppCompatActivity() {
    lateinit var getAllGlobalValues: SharedPreferences
    var profileSession: SharedPreferences? = null
    var UserTypeName: String? = null
    var mobilenum: String? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchEditText: EditText
    private lateinit var addNewButton: Button
    private lateinit var back_button: ImageView
    private lateinit var taxAdapter: TaxAdapter
    /**
     * Assigned only when getTaxMaster gets a successful, non-empty response, so reading it before
     * that throws because it is lateinit.
     */
    private lateinit var taxList: List<TaxMasterMainResponse>
    /**
     * taxNamesList and taxIdsList are filled together in fetchTaxNames, so the name at index i
     * belongs to the id at index i; showAddTaxDialog relies on this to turn a typed name back into
     * its id.
     */
    private val taxNamesList = ArrayList<String>()
    private val taxIdsList = ArrayList<String>()
    /**
     * Set in getPrefAndIntent, where getInt falls back to 0, so after that call these hold a
     * number and the !! in the API calls does not throw.
     */
    private var AppId: Int? = null
    private var CompId: Int? = null
    private var BranchId: Int? = null
    private var UserId: Int? = null
    private var createdBy: Int? = null
    private var updatedBy: Int? = null
    private var updatedCount = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""



    /**
     * Holds the "key_name" extra, which decides the dashboard that both back paths open.
     */
    var value = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_tax_page)

        // Must run before getTaxMaster and fetchTaxNames, because both dereference AppId and
        // CompId with !!.
        getPrefAndIntent()
        // Opens the same preference file as getAllGlobalValues under a second handle.
        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)

        UserTypeName = getAllGlobalValues!!.getString(CommonConstatnts.USER_TYPE, "")
        // When no number is stored, the default is the text "null", not a null reference.
        mobilenum = profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")

        Log.d("MyApplicationPref", "onResponse: ${CommonConstatnts.LOG_OUT_DEVICE} UserName ${UserTypeName} UserId ${UserId}")


        recyclerView = findViewById(R.id.recyclerView)
        searchEditText = findViewById(R.id.searchEditText)
        addNewButton = findViewById(R.id.addNewButton)
        back_button = findViewById(R.id.back_button)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Both requests run at the same time, and each shows and then dismisses
        // NetworkConnection's loader; the list and the dropdown data arrive in either order.
        getTaxMaster()
        fetchTaxNames()

        addNewButton.setOnClickListener { showAddTaxDialog() }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // taxAdapter is only assigned after getTaxMaster returns a non-empty list, so
                // typing before that, or when there is no data, does not filter anything.
                if (::taxAdapter.isInitialized) taxAdapter.filter(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })


        // getStringExtra gives null when the extra is absent, and toString turns that into the
        // text "null", which falls to the else branch below.
        value = intent.getStringExtra("key_name").toString()
        back_button.setOnClickListener {
            // Only "Advance Pro" opens DashBoardScreenNewMobile; every other value, including a
            // missing extra, opens DashboardScreenMobile.
            val intent = when (value) {
                "Mobile Pro" -> Intent(this, DashboardScreenMobile::class.java)
                "Advance Pro" -> Intent(this, DashBoardScreenNewMobile::class.java)
                else -> Intent(this, DashboardScreenMobile::class.java)
            }
            startActivity(intent)

        }
    }

    /**
     * Loads the choices for the add dialog by requesting the "Product Tax" config entries for the
     * stored AppId.
     */
    private fun fetchTaxNames() {
        NetworkConnection.showLoader(this)
        val apiService = APIClientNew.getapiClient()
        val api = apiService.getapiInterface()

        api.getpopupspinnertax("Product Tax", AppId!!).enqueue(object : Callback<PopuptaxMain> {
            override fun onResponse(call: Call<PopuptaxMain>, response: Response<PopuptaxMain>) {
                NetworkConnection.progressDialog.dismiss()
                if (response.isSuccessful) {
                    response.body()?.let { main ->
                        taxNamesList.clear()
                        taxIdsList.clear()
                        for (tax in main.data) {
                            // Entries whose activeStatus is not "A" (in any case) are skipped, so
                            // they never appear in the dialog's dropdown.
                            if (tax.activeStatus.equals("A", ignoreCase = true)) {
                                taxNamesList.add(tax.configName)
                                taxIdsList.add(tax.configId.toString())  // Save ID in order
                            }
                        }
                    }
                }
            }

            // The lists keep their previous contents, which are empty on the first load; with no
            // names, every submit in the dialog ends in "All fields are required".
            override fun onFailure(call: Call<PopuptaxMain>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                Log.e("TaxPage", "API Error: ${t.message}")
                Toast.makeText(this@TaxPage, "API Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Requests the records with status "A" for the stored company and app; it runs once on start
     * and again after each successful add.
     */
    private fun getTaxMaster() {
        NetworkConnection.showLoader(this)
        val apiService = APIClientNew.getapiClient()
        val api = apiService.getapiInterface()

        val call = api.getTaxMaster(CompId!!, AppId!!, "A")


        Log.d("TaxPagefcgfchfd", "getTaxMaster: ${call.request().url}")

        call.enqueue(object : Callback<TaxMasterMainGet?> {
            override fun onResponse(
                call: Call<TaxMasterMainGet?>,
                response: Response<TaxMasterMainGet?>
            ) {
                NetworkConnection.progressDialog.dismiss()
                if (response.isSuccessful) {
                    val taxList = response.body()?.data
                    Log.d("API Success", "Data Fetched: $taxList")
                    Log.d("TaxPagefcgfchfd", "onResponse:  ${response.body()!!.response}~~~\n${response.raw()}")
                    // Both a null data field and an empty list lead to the no-data view; an
                    // adapter set by an earlier load stays attached but hidden.
                    if (taxList.isNullOrEmpty()) {
                        Log.d("TaxPagefcgfchfd", "onResponse: if  ${response.body()!!.response}~~~\n${response.raw()}")
                        showNoDataMessage()
                    } else {
                        recyclerView.visibility = View.VISIBLE
                        findViewById<View>(R.id.noData).visibility = View.GONE
                        // The local taxList shadows the field, so the qualified name is needed to
                        // store the response in the field.
                        this@TaxPage.taxList = taxList
                        // A new adapter is built on every successful load and replaces the one
                        // that the search watcher filters.
                        taxAdapter = TaxAdapter(this@TaxPage.taxList) // ('this' ഉപയോഗിക്കുക)
                        recyclerView.adapter = taxAdapter
                    }

                } else {
                    Log.d("TaxPagefcgfchfd", "onResponse: ELSE  ~~~\n${response.raw()}")
                    handleError("Response unsuccessful: ${response.message()}")
                }
            }

            // handleError only logs and shows a toast; the list keeps what it showed before.
            override fun onFailure(call: Call<TaxMasterMainGet?>, t: Throwable) {
                Log.d("TaxPagefcgfchfd", "onResponse: ELSE  ${t.localizedMessage}~~~\n${call.request().url}")
                NetworkConnection.progressDialog.dismiss()
                handleError("API Failure: ${t.message}")
            }
        })
    }


    /**
     * Inflates a fresh form on every tap. The autocomplete reads taxNamesList at the moment the
     * dialog opens, so names that arrive later are not offered until the dialog is reopened.
     */
    private fun showAddTaxDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.tax_dialog, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        val closeButton = dialogView.findViewById<ImageView>(R.id.closeButton)
        val submitButton = dialogView.findViewById<Button>(R.id.submit)
        val homeAutoComplete = dialogView.findViewById<AutoCompleteTextView>(R.id.HomeAutoComplete)
        val etTax = dialogView.findViewById<EditText>(R.id.Tax)
        val etDob = dialogView.findViewById<EditText>(R.id.DOB)
        val etRefNo = dialogView.findViewById<EditText>(R.id.Refno)

        // Setup tax name suggestions
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, taxNamesList)
        homeAutoComplete.setAdapter(adapter)

        // Tax input limit 0-100
        etTax.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        // The length filter runs first and caps the field at three characters; the second filter
        // then checks the whole resulting text, not just the keystroke.
        etTax.filters = arrayOf(
            InputFilter.LengthFilter(3), // Max 3 digits
            InputFilter { source, start, end, dest, dstart, dend ->
                val newInput = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend)
                // Example: with "10" in the field, typing "5" gives "105", which is outside
                // 0..100, so returning "" drops the keystroke; typing "0" gives "100", which is
                // accepted by returning null.
                val input = newInput.toIntOrNull()
                // Non-numeric or empty text is let through; only out-of-range numbers are rejected
                if (input != null && input !in 0..100) "" else null
            }
        )

        // DOB picker
        etDob.setOnClickListener { openDatePicker(etDob) }

        // Close button
        closeButton.setOnClickListener { dialog.dismiss() }

        // Submit button click
        submitButton.setOnClickListener {
            val selectedName = homeAutoComplete.text.toString().trim()
            val taxValue = etTax.text.toString().trim()
            val dobValue = etDob.text.toString().trim()
            val refNoValue = etRefNo.text.toString().trim()

            // Get ID from selected name
            val selectedIndex = taxNamesList.indexOf(selectedName)
            val selectedId = if (selectedIndex != -1) taxIdsList[selectedIndex] else ""

            if (selectedId.isEmpty() || taxValue.isEmpty() || dobValue.isEmpty() || refNoValue.isEmpty()) {
                Toast.makeText(this, "All fields are required", Toast.LENGTH_SHORT).show()
            } else {
                // When parsing fails this is an empty string, and it is still posted as
                // EffectiveFrom.
                val formattedDob = convertDateToISO8601(dobValue)
                Log.d("formattedDateASA", "showAddTaxDialog: $formattedDob")
                postTaxData(selectedId, taxValue, formattedDob, refNoValue, dialog)
            }
        }

        dialog.show()
    }


    /**
     * Opens a picker that starts on today and writes the chosen date into the given field as
     * day-month-year.
     */
    private fun openDatePicker(dobEditText: EditText) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this,
            { _, selectedYear, selectedMonth, selectedDay ->
                val selectedDate = "$selectedDay-${selectedMonth + 1}-$selectedYear"
                dobEditText.setText(selectedDate)
            },
            year, month, day
        )

        // Disable past dates by setting min date to today's date
        datePickerDialog.datePicker.minDate = calendar.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Reformats the picker's text into the server's date-time form. The "dd-MM-yyyy" parser also
     * reads the unpadded one-digit day and month, the time comes out as midnight, and 'Z' is
     * written as literal text while formatting uses the device's default time zone.
     */
    private fun convertDateToISO8601(date: String): String {
        return try {
            val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            val parsedDate = inputFormat.parse(date)
            outputFormat.format(parsedDate)
        } catch (e: Exception) {
            Log.e("TaxPage", "Date parsing error: ${e.message}")
            ""
        }
    }

    /**
     * Sends the new tax entry; the dialog is passed in so that it closes only after the server
     * accepts the entry.
     */
    private fun postTaxData(taxId: String, tax: String, dob: String, refNo: String, dialog: AlertDialog) {
        // JSONObject-ന് പകരം JsonObject ഉപയോഗിക്കുക
        NetworkConnection.showLoader(this)
        val jsonObject = JsonObject()
        jsonObject.addProperty("CompId", CompId)
        jsonObject.addProperty("AppId", AppId)
        // UserId is the signed-in user's id, read in getPrefAndIntent.
        jsonObject.addProperty("CreatedBy", UserId)
        // TaxName carries the config id picked in the dialog, not its display name, and
        // TaxPercentage is sent as the digit string from the field.
        jsonObject.addProperty("TaxName", taxId)
        jsonObject.addProperty("TaxPercentage", tax)
        jsonObject.addProperty("EffectiveFrom", dob)
        jsonObject.addProperty("Reference", refNo)

        // JSON Payload Logcat-ൽ
        Log.d("TaxPagenewdata", "JSON Payload: $jsonObject")

        val apiService = APIClientNew.getapiClient()
        val api = apiService.getapiInterface()
        // The payload is serialized to a string before it is handed to the API call.
        api.addTaxMasterData(jsonObject.toString()) // JSON string ആയി പാസ് ചെയ്യുക
            .enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    NetworkConnection.progressDialog.dismiss()
                    if (response.isSuccessful) {
                        Toast.makeText(this@TaxPage, "Tax Added Successfully!", Toast.LENGTH_SHORT).show()
                        // The list reloads before the dialog closes; on an error response or a
                        // failure the dialog stays open with the entered values, so the user can
                        // try again.
                        getTaxMaster() // Refresh list
                        dialog.dismiss()
                    } else {
                        handleError("Failed: ${response.errorBody()?.string()}")
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    NetworkConnection.progressDialog.dismiss()
                    handleError("Error: ${t.message}")
                }
            })
    }


    /**
     * Hides the list and shows the no-data view; getTaxMaster's non-empty branch reverses both.
     */
    private fun showNoDataMessage() {
        recyclerView.visibility = View.GONE
        findViewById<View>(R.id.noData).visibility = View.VISIBLE
    }

    /**
     * Every error path ends here, which logs the message and also shows it to the user with a
     * fixed prefix.
     */
    private fun handleError(message: String) {
        Log.e("TaxPagefcgfch", message)
        Toast.makeText(this, "Something went wrong: $message", Toast.LENGTH_SHORT).show()

    }

    override fun onBackPressed() {
        // super.onBackPressed finishes this screen; the chosen dashboard is then started as a new
        // activity, using the same rule as the back button.
        super.onBackPressed()
        val intent = when (value) {
            "Mobile Pro" -> Intent(this, DashboardScreenMobile::class.java)
            "Advance Pro" -> Intent(this, DashBoardScreenNewMobile::class.java)
            else -> Intent(this, DashboardScreenMobile::class.java)
        }
        startActivity(intent)
    }
    /**
     * Reads only shared preferences: missing int keys give 0 and missing string keys give an empty
     * string, so none of these fields stays null after this call.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)!!
        AppId = getAllGlobalValues!!.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        CompId = getAllGlobalValues!!.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        BranchId = getAllGlobalValues!!.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues!!.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        UserTypeName = getAllGlobalValues!!.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $AppId~$CompId~$BranchId")


        //App Name
        appNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""

        //CompName
        compNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""

        //BranchName
        branchNameGlobal =
            getAllGlobalValues!!.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $AppId~$CompId~$BranchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }
}
