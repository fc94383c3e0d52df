/*
 * Shows the purchase order list for the stored company, branch and app, and lets the user filter
 * it by supplier name or open the add screen. onCreate picks a layout, binds views, reads the
 * stored ids, then starts an asynchronous request whose callback fills originaldata and attaches
 * the first adapter. On each edit, the search watcher rebuilds filteredData from originaldata and
 * attaches a fresh adapter, so searching only finds rows once that response has arrived. initview
 * must run first, because every later step and callback uses the lateinit views.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.PurchaseorderMainget
import com.example.retailapllication.bean.PurchaseorderResponceget
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.masters.purchaseorder.PurchaseorderAdapter
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Purchaseordermain : AppCompatActivity() {
    lateinit var recyclerview: RecyclerView
    lateinit var Addnewclick: LinearLayout
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Full list from the last successful response; it is replaced, not edited, and every search
     * filters from it.
     */
    private var originaldata: List<PurchaseorderResponceget> = arrayListOf()
    /**
     * One list reused by every search: it is cleared and refilled, and the adapters built by the
     * watcher all hold this same list.
     */
    private var filteredData: MutableList<PurchaseorderResponceget> = mutableListOf()
    private val createdBy = 2
    private val updatedBy = 2
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var UserTypeName = ""
    private var Configname = ""
    private var Addaccess =""
    private var Updateaccess =""
    private var Deleteaccess =""
    lateinit var toolbar: Toolbar
    /**
     * Entry point tag taken from the launching intent; it decides where the toolbar leads and is
     * passed on to the add screen.
     */
    var value=""
    lateinit var searchinvoiceno: TextInputEditText
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones get the mobile layout and anything else gets the default one, so both layouts
        // must define the ids that initview and the watcher look up.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_purchaseordermain_mobile)
        }
        else{
        setContentView(R.layout.activity_purchaseordermain)}

        CommonConstatnts.CrashHandler(this)
        initview()
        // Must run before getsuppliername, which sends the ids read here; an unset preference
        // gives 0.
        getPrefAndIntent()
        getsuppliername()

        // Access config: name|add|update|delete
        val (Configname, Addaccess, Updateaccess, Deleteaccess) = CommonConstatnts.PURCHASEORDER_ACCESS.split("|").map { it.trim() }

        // The names logged and checked here are the locals destructured just above, not the class
        // fields of the same names; the constant must split into at least four parts or the
        // destructuring throws.
        Log.d("useradddelete", "onCreate: $UserTypeName" + "  $Configname" + "  $Addaccess" + "  $Updateaccess" + "  $Deleteaccess")

        // Only for Employee users under the Purchase Order config is the add button set from the
        // add flag, so Y enables it and N disables it; other user types keep the layout's state.
        if (UserTypeName.equals("Employee", ignoreCase = true)) {
            if (Configname.equals("Purchase Order", ignoreCase = true)) {
                Addnewclick.isEnabled = Addaccess.equals("Y",true)
            }
        }
        // A missing extra yields null, which toString turns into the text null, so the toolbar
        // then leads to DashBoardReport.
        value=intent.getStringExtra("key_name").toString()
        toolbar.setOnClickListener(){

            val intent=if (value=="Advance Pro") Intent(this, DashBoardScreenNewMobile::class.java) else Intent(this, DashBoardReport::class.java)

            startActivity(intent)
        }
        Addnewclick.setOnClickListener {
            // Forwards the same key_name so the add screen gets the same entry point.
            val intent= Intent(this, Purchaseorderadd::class.java)
                .putExtra("key_name",value)
            startActivity(intent)
        }

        searchinvoiceno.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {


                // A row matches when its supplier name, lowercased with Locale.ROOT, contains the
                // query, so typing ab keeps a supplier named Fabric Co; an empty query restores
                // every row.
                editable?.let { s ->
                    val query = s.toString().lowercase(Locale.ROOT)
                    filteredData.clear()

                    if (query.isEmpty()) {
                        filteredData.addAll(originaldata) // Restore original data
                    } else {
                        for (data in originaldata) {
                            // A null supplier name becomes empty text, which no non-empty query
                            // can contain, so such rows show only when the box is empty.
                            val suppname = data.suppName?.lowercase(Locale.ROOT) ?: ""

                            if (suppname.contains(query)) {
                                filteredData.add(data)
                            }

                        }
                    }

                    // Before the first response arrives originaldata is empty, so any typing shows
                    // the no data view.
                    if (filteredData.isEmpty()) {
                        recyclerview.visibility = View.GONE
                        findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    } else {
                        recyclerview.visibility = View.VISIBLE
                        findViewById<View>(R.id.noData).visibility = View.GONE
                    }

                    Log.d("tempData21", "afterTextChanged: $filteredData")
                    // A new adapter is built for each change. filteredData is cleared and refilled in
                    // place, so this adapter shares that list.
                    val adapter = PurchaseorderAdapter(this@Purchaseordermain, filteredData)
                    recyclerview.adapter = adapter
                }

            }
        })

    }

    private fun getPrefAndIntent() {
        // Get data from SharedPreferences
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )



    }

    private fun getsuppliername() {
        val service = APIClientNew.getapiClient()
        val call = service.getapiInterface().getsuppliername(
            compId, branchId, appId
        )
        // The request runs asynchronously, and on Android Retrofit delivers these callbacks on the
        // main thread, so they can touch views directly.
        call.enqueue(object : Callback<PurchaseorderMainget> {
            override fun onResponse(
                call: Call<PurchaseorderMainget>,
                response: Response<PurchaseorderMainget>
            ) {
                Log.d("responserow", "onResponse: " + response.raw())
                // An unsuccessful status leaves the views unchanged with no message; a null body
                // or null data becomes an empty list and shows the no data view.
                if (response.isSuccessful) {
                    val data = response.body()?.data ?: arrayListOf()
                    originaldata = data
                    Log.d("getsuppliername", "onResponse: " + originaldata.size)
                    if (originaldata.isEmpty()) {
                        // If data is empty, hide the RecyclerView and show the no data view

                        recyclerview.visibility = View.GONE
                        findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    } else {
                        // If data is available, show the RecyclerView and hide the no data view
                        findViewById<View>(R.id.noData).visibility = View.GONE
                        recyclerview.visibility = View.VISIBLE
                        // This first adapter wraps originaldata itself; later searches swap in
                        // adapters over filteredData.
                        val adapter = PurchaseorderAdapter(this@Purchaseordermain, originaldata)
                        recyclerview.setHasFixedSize(true)
                        recyclerview.layoutManager = LinearLayoutManager(this@Purchaseordermain)
                        recyclerview.adapter = adapter
                    }
                }

            }

            override fun onFailure(call: Call<PurchaseorderMainget>, t: Throwable) {
                // Network or parse failures only log and show a short toast; originaldata keeps
                // its previous contents.
                Log.d("onfailure", "onFailure: " + t.message)
                Toast.makeText(
                    this@Purchaseordermain,
                    "suppliername function onfailure",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

    }

    /**
     * Binds the views that onCreate, the watcher and the callbacks use; using them before this
     * runs would hit an uninitialized lateinit property.
     */
    private fun initview() {
        Addnewclick = findViewById(R.id.Addnewclick)
        recyclerview = findViewById(R.id.recyclerview)
        toolbar = findViewById(R.id.toolbar)

        searchinvoiceno = findViewById(R.id.searchinvoiceno)



    }
}
