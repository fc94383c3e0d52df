/*
 * Links a payment device, picked by IMEI, to an employee and lists the links that already exist.
 * On create it binds the views and reads the company, branch and app ids and the user type from
 * shared preferences. It then starts three asynchronous Retrofit calls: one for the IMEI list, one
 * for the employee names and one for the current links. The two dropdown click handlers store the
 * chosen device's uniqueId and the employee's userId in fields and set the N/Y selection flags.
 * The add button checks those flags before Postfunction sends both ids, and a successful post
 * reloads the list and resets both dropdowns.
 */
package com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDeviceAccessMobile

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.utils.CommonConstatnts.APP_NAME_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.AppId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.BranchId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.BranchName_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.CompId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.CompName_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.CrashHandler
import com.example.retailapllication.utils.CommonConstatnts.PAYMENTDEVICE_ACCESS
import com.example.retailapllication.utils.CommonConstatnts.POZO_RETAIL
import com.example.retailapllication.utils.CommonConstatnts.USER_TYPE
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentDeviceAccessMobile1 : AppCompatActivity() {
    lateinit var EMEINumber : AutoCompleteTextView
    lateinit var EMEINumberparent: TextInputLayout
    private lateinit var employeenamespinner : AutoCompleteTextView
    lateinit var employeenameparent: TextInputLayout
    lateinit var backbase : LinearLayout
    lateinit var originaldata: List<PaymentdeviceEminoResponce>
    lateinit var add_btn : Button
    lateinit var recycleview: RecyclerView
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    /**
     * userId of the picked employee, set by the name dropdown's click handler; Postfunction sends
     * it as both UserId and CreatedBy.
     */
    var userid = 0
    /**
     * uniqueId of the device config behind the picked IMEI, set by the IMEI click handler and sent
     * as DeviceConfigId.
     */
    var uniqueid = 0
    private var imeiList: List<String>? = null
    /**
     * Selection flags start as "N" and become "Y" only when a dropdown item is clicked, so typing
     * text alone never sets them. They go back to "N" after a successful post, and the add button
     * will not post while either one is "N".
     */
    var selectspinnerimei = "N"
    var selectspinnername = "N"
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * Filled in onCreate from shared preferences and the access string; getpaymentdevice passes
     * UserTypeName, Configname, Updateaccess and Deleteaccess to the list adapter.
     */
    private var UserTypeName = ""
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_device_access_mobile1)
        CrashHandler(this)

        // initeview must come first because every later step uses the lateinit views, and reading
        // one before it is set throws UninitializedPropertyAccessException. getPrefAndIntent must
        // run before the calls, since they send appId, compId and branchId, which stay 0 until it
        // runs.
        initeview()
        getPrefAndIntent()
        // Each call is only enqueued and returns at once; the responses are handled later, so
        // nothing in onCreate waits for their results.
        getEMInumberspinner()
        getEmployeeName()
        getpaymentdevice()

        // Starts the dashboard as a new activity without finishing this one.
        backbase.setOnClickListener {
            val intent = Intent(this, DashboardScreenMobile::class.java)
            startActivity(intent)
        }

        // Access config is "name|add|update|delete"
        val assignIds = PAYMENTDEVICE_ACCESS.split("|")
        // Parts 0 to 3 are read by index, so the string needs at least four parts; spaces around
        // each part are trimmed.
        Configname = assignIds[0].trim()
        Addaccess = assignIds[1].trim()
        Updateaccess = assignIds[2].trim()
        Deleteaccess = assignIds[3].trim()

        // Only employees whose config name matches are gated. For example, "Payment Device
        // Access|N|Y|Y" disables the add button for an employee, while any other user type leaves
        // the button as the layout defines it.
        if(UserTypeName == "Employee"){
            if(Configname == "Payment Device Access"){
                if(Addaccess=="Y"){
                    add_btn.isEnabled = true
                }else{
                    add_btn.isEnabled = false
                }
            }
        }

        add_btn.setOnClickListener {
            // The IMEI flag is checked first, so when neither field is picked only the IMEI field
            // shows an error; the name error appears only once an IMEI is chosen.
            if(selectspinnerimei == "N"){
                showerror(EMEINumberparent,"Please Select spinner")
            }else if(selectspinnername == "N"){
                showerror(employeenameparent,"Please Select spinner")
            }else{
                Postfunction()
            }
        }
    }

    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(BranchId_GLOBAL, 0)
        // The template turns a stored null into the text "null", so UserTypeName is never null and
        // only an exact "Employee" enables the gating in onCreate.
        UserTypeName = "${getAllGlobalValues.getString(USER_TYPE, "")}"
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Builds the JSON body from the ids as the dropdown handlers last set them, so it relies on
     * add_btn having checked both flags first.
     */
    private fun Postfunction() {
        val jsonObject = JSONObject()
        try{
            jsonObject.put("CompId",compId)
            jsonObject.put("BranchId",branchId)
            jsonObject.put("AppId",appId)
            jsonObject.put("UserId",userid)
            jsonObject.put("DeviceConfigId",uniqueid)
            jsonObject.put("CreatedBy",userid)
        }catch (e:Exception){
            Log.d("exception", "Postfunction: $e")
        }
        Log.d("jsonobject", "Postfunction: $jsonObject")

        // The post and the list load use APIClientNew, while both dropdown lists come from
        // APIClientCommonNew.
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().PostPaymentdeviceaccess(jsonObject.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(
                call: Call<CommonData>,
                response: Response<CommonData>
            ) {
                Log.d("postraw", "onResponse: ${response.raw()}")
                // An unsuccessful response does nothing beyond the raw log, and onFailure only
                // logs; fields and flags keep their values, so the user can press add again.
                if(response.isSuccessful){
                    val postresponce = response.body()
                    // Shows the response text from the body as a short toast.
                    Toast.makeText(this@PaymentDeviceAccessMobile1,postresponce?.response,Toast.LENGTH_SHORT).show()
                    // After a successful post, the list is reloaded, both fields are cleared and
                    // the selection flags are reset, so the next add needs new picks.
                    getpaymentdevice()
                    employeenamespinner.text.clear()
                    EMEINumber.text?.clear()
                    selectspinnerimei = "N"
                    selectspinnername = "N"
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })

    }

    /**
     * Fetches the current links for this company, branch and app and rebuilds the list; it is
     * called once from onCreate and again after every successful post.
     */
    private fun getpaymentdevice() {
        val responce = APIClientNew.getapiClient()
        val call = responce.getapiInterface().getpaymentdetail(compId,branchId,appId)
        call.enqueue(object : Callback<PaymentdeviceaccessgetMain>{
            override fun onResponse(
                call: Call<PaymentdeviceaccessgetMain>,
                response: Response<PaymentdeviceaccessgetMain>
            ) {
                if(response.isSuccessful){
                    var getdetail = response.body()
                    // A missing body or data list is treated as empty, which hides the list and
                    // shows the noData view instead.
                    var originaldata = getdetail?.data ?: ArrayList()
                    Log.d("originaldata21", "onResponse: ${originaldata.size}")
                    if(originaldata.isEmpty()){
                        recycleview.visibility = View.GONE
                        findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    }else{
                        recycleview.visibility = View.VISIBLE
                        findViewById<View>(R.id.noData).visibility = View.GONE
                        // A new adapter is built on every load from the fresh data and the user
                        // type and access values read in onCreate.
                        val dataadapter = PaymentdetailaccessAdapterMobile(this@PaymentDeviceAccessMobile1,originaldata,UserTypeName,Configname,Updateaccess,Deleteaccess)
                        recycleview.setHasFixedSize(true)
                        recycleview.layoutManager = LinearLayoutManager(this@PaymentDeviceAccessMobile1)
                        recycleview.adapter = dataadapter
                    }
                }
            }

            override fun onFailure(call: Call<PaymentdeviceaccessgetMain>, t: Throwable) {
                Log.d("getpaymentdevice", "onFailure: ${t.message}")
            }
        })

    }

    /**
     * Loads the employee names for the branch into the name dropdown; the names list is built in
     * the same order as the response data.
     */
    private fun getEmployeeName() {
        val responce = APIClientCommonNew.getapiClient()
        val call = responce.getapiInterface().getpaymentdeviceempname(branchId,"AE")
        call.enqueue(object : Callback<PaymentdeviceaccessEmployeeMain> {
            override fun onResponse(
                call: Call<PaymentdeviceaccessEmployeeMain>,
                response: Response<PaymentdeviceaccessEmployeeMain>
            ) {
                Log.d("getEmployeeNameraw", "onResponse: ${response.raw()}")
                if(response.isSuccessful){
                    val getDetail = response.body()
                    // A picked name is found back in data by its place in the names list, which
                    // keeps the order and length of the response data.
                    val employeeNames = getDetail?.data?.map { it.userName.toString() } ?: emptyList()
                    val empnamadapter = ArrayAdapter(this@PaymentDeviceAccessMobile1, R.layout.spinner_item, employeeNames)
                    empnamadapter.setDropDownViewResource(R.layout.spinner_item)
                    employeenamespinner.setAdapter(empnamadapter)

                    employeenamespinner.setOnItemClickListener { parent, _, position, _ ->
                        val picked = parent.getItemAtPosition(position)
                        // The click position refers to the dropdown's current list, which typing
                        // can filter, so the picked string is located in employeeNames by identity
                        // (===) instead. This ties the pick to that exact element rather than to
                        // the first equal name. If nothing matches, indexOfFirst gives -1,
                        // getOrNull returns null and userid becomes -1.
                        val selectedEmployee = getDetail?.data?.getOrNull(employeeNames.indexOfFirst { it === picked })
                        val empranme = selectedEmployee?.userName
                        val empid = selectedEmployee?.userId ?: -1

                        userid = empid
                        selectspinnername = "Y"
                        Log.d("empname", "onResponse: $empranme")
                        clearerror(employeenameparent)
                        disableKeyboard(employeenamespinner)
                    }
                }
            }

            override fun onFailure(call: Call<PaymentdeviceaccessEmployeeMain>, t: Throwable) {
                Log.d("getEmployeeName", "onFailure: ${t.message}")
            }
        })

    }

    private fun getEMInumberspinner() {
        val responce = APIClientCommonNew.getapiClient()
        // Requests the device IMEI list for this app, company and branch.
        val call = responce.getapiInterface().getpaymentdeviceemino(appId,compId,branchId,"A")
        call.enqueue(object : Callback<PaymentdeviceEminoMain>{
            override fun onResponse(
                call: Call<PaymentdeviceEminoMain>,
                response: Response<PaymentdeviceEminoMain>
            ) {
                Log.d("getEMInumberspinnerraw", "onResponse: ${response.raw()}")
                if(response.isSuccessful){
                    val getDetails = response.body()
                    val originaldata = getDetails?.data ?: emptyList()
                    val deviceConfigDetails = originaldata.flatMap { it.deviceConfigDetails }
                    // associateBy keeps the last config for a repeated IMEI. If configs A and B
                    // both carry IMEI X, the list shows X twice, but either pick resolves to B's
                    // uniqueId.
                    val imeiMap = deviceConfigDetails.associateBy { it.imei }
                    val geteminos = deviceConfigDetails.map { it.imei }
                    val emainumberadapter = ArrayAdapter(this@PaymentDeviceAccessMobile1, R.layout.spinner_item, geteminos)
                    EMEINumber.setAdapter(emainumberadapter)

                    EMEINumber.setOnItemClickListener { _, _, position, _ ->
                        val selectedImei = emainumberadapter.getItem(position)
                        val getemno = imeiMap[selectedImei]
                        val uniqueID = getemno?.uniqueId
                        uniqueid = uniqueID!!
                        Log.d("imen", "onResponse: $uniqueid")
                        clearerror(EMEINumberparent)
                        disableKeyboard(EMEINumber)
                        selectspinnerimei = "Y"
                    }
                }
            }

            override fun onFailure(call: Call<PaymentdeviceEminoMain>, t: Throwable) {
                Log.d("getEMInumberspinner", "onFailure: ${t.message}")
            }
        })

    }

    /**
     * Clears focus and hides the soft keyboard for the field's window, so the keyboard closes
     * after each pick.
     */
    private fun disableKeyboard(disabledkey: AutoCompleteTextView) {
        disabledkey.clearFocus()
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }

    private fun clearerror(parent:TextInputLayout) {
        parent.error = null
        // Clearing also resets the error color to black, while showerror sets it to red; each
        // helper sets both the text and the color.
        parent.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
    }

    private fun showerror(parent:TextInputLayout, s: String) {
        parent.error = s
        parent.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }

    /**
     * Binds every lateinit view field from the layout set in onCreate; it has to run after
     * setContentView and before any other method touches a view.
     */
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
