/*
 * Screen for linking a payment device, picked by its IMEI, to an employee for the stored company,
 * branch and app, and for listing the links that already exist. onCreate binds the views and reads
 * the stored IDs, then starts three async requests: IMEI options, employee options and current
 * links. Each callback fills its own widget. Picking an entry stores its ID in uniqueid or userid
 * and sets the matching "Y" flag. Add checks both flags, then posts the pair. On success it
 * reloads the list and resets both pickers. A pipe-separated access string decides whether Add is
 * enabled, and it also feeds the list adapter's update and delete rights.
 */
package com.example.retailapllication.masters.PaymentDeviceAccess

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PaymentdeviceEminoMain
import com.example.retailapllication.bean.PaymentdeviceEminoResponce
import com.example.retailapllication.bean.PaymentdeviceaccessEmployeeMain
import com.example.retailapllication.bean.PaymentdeviceaccessgetMain
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentDeviceAccessMain : AppCompatActivity() {
    lateinit var EMEINumber: AutoCompleteTextView
    lateinit var EMEINumberparent: TextInputLayout
    private lateinit var employeenamespinner: AutoCompleteTextView
    lateinit var employeenameparent: TextInputLayout
    lateinit var backbase: LinearLayout
    lateinit var add_btn: Button
    lateinit var recycleview: RecyclerView
    lateinit var originaldata: List<PaymentdeviceEminoResponce>
    private lateinit var getAllGlobalValues: SharedPreferences

    /**
     * Holds the uniqueId of the device config picked in the IMEI box and is sent as
     * DeviceConfigId. It stays 0 until a pick is made.
     */
    var uniqueid: Int = 0
    /**
     * Holds the userId of the picked employee and is sent as both UserId and CreatedBy. It becomes
     * -1 if the picked name cannot be matched back to a record.
     */
    var userid: Int = 0


    /**
     * Set to "Y" by a pick in the IMEI box and back to "N" after a successful post. The Add button
     * reads it instead of the text, so typed text that was never picked does not count.
     */
    var selectspinnerimei = "N"
    var selectspinnername = "N"

    /**
     * These values come from shared preferences in getPrefAndIntent. The IDs default to 0 when
     * absent.
     */
    private var appNameGlobal: String = ""
    private var appId: Int = 0
    private var compNameGlobal: String = ""
    private var compId: Int = 0
    private var branchNameGlobal: String = ""
    private var branchId: Int = 0
    private var UserTypeName: String = ""
    // Access Right Variable
    private var Configname: String = ""
    private var Addaccess: String = ""
    private var Updateaccess: String = ""
    private var Deleteaccess: String = ""
    private var imeiList: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_payment_device_access_main_mobile)
        } else {
            setContentView(R.layout.activity_payment_device_access_main)
        }
        CommonConstatnts.CrashHandler(this)
        // Views must be bound before anything touches the lateinit fields, and preferences must be
        // read before the requests below, because those requests send compId, branchId and appId.
        initeview()
        getPrefAndIntent()
        getEMInumberspinner()
        getEmployeeName()
        getpaymentdevice()
        backbase.setOnClickListener {
            var i = Intent(this, DashBoardReport::class.java)

            startActivity(i)
        }

        // Access rights are stored as "config|add|update|delete"
        val split = CommonConstatnts.PAYMENTDEVICE_ACCESS.split("|")
        Configname = split[0].trim()
        Addaccess = split[1].trim()
        Updateaccess = split[2].trim()
        Deleteaccess = split[3].trim()
        // Only employees under this config have the button state set here. For any other user
        // type, the button keeps the state given by the layout.
        if (UserTypeName == "Employee" && Configname == "Payment Device Access") {
            if (Addaccess == "Y") {
                add_btn.isEnabled = true
            } else {
                add_btn.isEnabled = false
            }


        }

        add_btn.setOnClickListener {
            // The IMEI is checked first. If both boxes are unpicked, only the IMEI error shows
            // until a device is picked.
            if (selectspinnerimei == "N") {
                showerror(EMEINumberparent, "Please Select spinner")
            } else if (selectspinnername == "N") {
                showerror(employeenameparent, "Please Select spinner")
            } else {
                Postfunction()

            }
        }

    }

    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId)

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: " + appId + "~" + compId + "~" + branchId + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )

    }

    /**
     * Sends the picked device and employee as a JSON string. It relies on onCreate's flag checks
     * having passed, so uniqueid and userid hold picked values.
     */
    private fun Postfunction() {
        // Create the request body using JSONObject
        val json = JSONObject()
        try {
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("AppId", appId)
            json.put("UserId",userid)
            json.put("DeviceConfigId",uniqueid)
            json.put("CreatedBy",userid)

        } catch (e: Exception) {
            Log.d("exception", "Postfunction: "+e)
        }
        Log.d("jsonobject", "Postfunction: "+json)
        // Make the API call
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().PostPaymentdeviceaccess(json.toString())

        // A failed call only logs. The inputs and flags are kept, so the user can press Add again.
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                Log.d("postraw", "onResponse: "+response.raw())
                if (response.isSuccessful) {
                    Toast.makeText(this@PaymentDeviceAccessMain,response.body()?.response,Toast.LENGTH_SHORT).show()
                    // The list is reloaded after a successful post so that the new mapping
                    // appears, and then both inputs and their picks are cleared, so the next Add
                    // needs a new pick. A non-2xx reply shows nothing.
                    getpaymentdevice()
                    employeenamespinner.text.clear()
                    EMEINumber.text?.clear()
                    selectspinnerimei = "N"
                    selectspinnername = "N"

                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: "+t.message)
            }
        })
    }

    /**
     * Fetches the existing links for the stored company, branch and app. On every success it
     * builds a new adapter, passing along the user type and access rights.
     */
    private fun getpaymentdevice() {
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().getpaymentdetail(compId, branchId, appId)
        call.enqueue(object : Callback<PaymentdeviceaccessgetMain> {
            override fun onResponse(call: Call<PaymentdeviceaccessgetMain>, response: Response<PaymentdeviceaccessgetMain>) {
                //   if response is successful
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // A missing body is treated like an empty list. This hides the RecyclerView
                    // and shows the noData view. A non-2xx reply changes neither view.
                    val originaldata = responseBody?.data ?: ArrayList()
                    Log.d("originaldata21", "onResponse: " + originaldata.size)
                    if (originaldata.isEmpty()) {
                        recycleview.visibility = View.GONE
                        findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    } else {
                        recycleview.visibility = View.VISIBLE
                        findViewById<View>(R.id.noData).visibility = View.GONE
                        val adapter = PaymentdetailaccessAdapter(this@PaymentDeviceAccessMain, originaldata,UserTypeName,Configname,Updateaccess,Deleteaccess,)
                        recycleview.setHasFixedSize(true)
                        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this@PaymentDeviceAccessMain)
                        recycleview.setLayoutManager(layoutManager)
                        recycleview.adapter = adapter
                    }
                }

            }

            override fun onFailure(call: Call<PaymentdeviceaccessgetMain>, t: Throwable) {
                Log.d("getpaymentdevice", "onFailure: " + t.message)
            }

        })
    }

    /**
     * Fills the employee box with user names for the branch. A pick is resolved back to the full
     * employee record to get its userId.
     */
    private fun getEmployeeName() {

        val apiClient = APIClientCommonNew.getapiClient()
        val call = apiClient.getapiInterface().getpaymentdeviceempname(branchId, "AE")
        call.enqueue(object : Callback<PaymentdeviceaccessEmployeeMain>{
            override fun onResponse(call: Call<PaymentdeviceaccessEmployeeMain>, response: Response<PaymentdeviceaccessEmployeeMain>) {
                Log.d("getEmployeeNameraw", "onResponse: "+response.raw())
                if (response.isSuccessful) {
                    val employeeMain = response.body()
                    // A missing body or data gives an empty list. The adapter then has nothing to
                    // suggest.
                    val employeeNames = employeeMain?.data?.map { it.userName.toString() } ?: listOf()
                    val adapter = ArrayAdapter(this@PaymentDeviceAccessMain, R.layout.spinner_item, employeeNames)
                    adapter.setDropDownViewResource(R.layout.spinner_item)
                    employeenamespinner.setAdapter(adapter)
                    employeenamespinner.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                        val pickedName = parent.getItemAtPosition(position)
                        // The match is by reference, not by equals. The adapter holds the same
                        // String objects as employeeNames, so two employees with equal names still
                        // resolve to their own records.
                        val selectedEmployee = employeeMain?.data?.getOrNull(employeeNames.indexOfFirst { it === pickedName })
                        val empName = selectedEmployee?.userName
                        userid = selectedEmployee?.userId ?: -1
                        selectspinnername = "Y"
                        Log.d("empname", "onResponse: $empName")
                        clearerror(employeenameparent)
                        disableKeyboard(employeenamespinner)

                    }
                }

            }

            override fun onFailure(call: Call<PaymentdeviceaccessEmployeeMain>, t: Throwable) {
                Log.d("getEmployeeName", "onFailure: "+t.message)
            }
        })




    }

    /**
     * Fills the IMEI box from the device config details of all returned entries, flattened into
     * one list. A pick is resolved through an IMEI-to-record map.
     */
    private fun getEMInumberspinner() {
        val apiClient = APIClientCommonNew.getapiClient()
        val call =apiClient.getapiInterface().getpaymentdeviceemino(appId,compId,branchId,"A")
        call.enqueue(object : Callback<PaymentdeviceEminoMain> {
            override fun onResponse(call: Call<PaymentdeviceEminoMain>, response: Response<PaymentdeviceEminoMain>) {
                Log.d("getEMInumberspinnerraw", "onResponse: "+response.raw())
                if (response.isSuccessful){
                    val responseBody = response.body()
                    val originaldata = responseBody?.data ?: listOf()
                    val imei = originaldata.flatMap { it.deviceConfigDetails }
                    // associateBy keeps the last record for a repeated IMEI. A repeated IMEI
                    // appears twice in the drop-down, but both entries resolve to that last
                    // record's uniqueId.
                    val map = imei.associateBy { it.imei }
                    val imeino = imei.map { it.imei }
                    val adapter = ArrayAdapter(this@PaymentDeviceAccessMain, R.layout.spinner_item, imeino)
                    EMEINumber.setAdapter(adapter)

                    EMEINumber.setOnItemClickListener { parent, view, position, id ->
                        val selectedImei = adapter.getItem(position) as String
                        val DeviceConfigDetails = map[selectedImei]
                        // This throws if the matched record has a null uniqueId.
                        uniqueid = DeviceConfigDetails?.uniqueId!!
                        Log.d("imen", "onResponse: $uniqueid")
                        clearerror(EMEINumberparent)
                        disableKeyboard(EMEINumber)
                        selectspinnerimei = "Y"


                    }

                }

            }

            override fun onFailure(call: Call<PaymentdeviceEminoMain>, t: Throwable) {
                Log.d("getEMInumberspinner", "onFailure: "+t.message)
            }

        })
    }

    /**
     * Clearing focus and hiding the soft keyboard keeps the drop-down from reopening to filter on
     * further typing after a pick.
     */
    private fun disableKeyboard(disabledkey: AutoCompleteTextView) {
        disabledkey.clearFocus() // Remove focus from the EditText
        // Hide the keyboard
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }

    /**
     * Removes the error message and resets the error color to black, undoing showerror's red.
     */
    private fun clearerror(parent: TextInputLayout) {
        parent.setError(null)
        parent.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
    }

    private fun showerror(parent: TextInputLayout, s: String) {
        parent.setError(s)
        parent.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }

    private fun initeview() {
        EMEINumber = findViewById(R.id.EMEINumber)
        EMEINumberparent = findViewById(R.id.EMEINumberparent)
        employeenamespinner = findViewById(R.id.employeenamespinner)
        employeenameparent = findViewById(R.id.employeenameparent)
        backbase = findViewById(R.id.backbase)
        add_btn = findViewById(R.id.add_btn)
        recycleview = findViewById(R.id.recycleview)
    }
}
