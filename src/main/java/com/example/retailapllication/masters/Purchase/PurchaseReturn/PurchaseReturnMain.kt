/*
 * Shows the purchase returns for the stored company, branch and app ids in a list that can be
 * narrowed by invoice-number prefix. onCreate inflates a mobile or non-mobile layout, binds the
 * views, reads the ids and user type from shared preferences, starts the asynchronous fetch, and
 * then applies the add-permission rule and sets the listeners. The fetch fills originaldata and
 * attaches the first adapter along with the layout manager. Later, the search watcher rebuilds
 * filteredData from originaldata and swaps in a new adapter. Taps on the toolbar or the add button
 * open the dashboard or the add screen.
 */
package com.example.retailapllication.masters.Purchase.PurchaseReturn

import android.content.Context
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
import com.example.retailapllication.bean.PurchasereturnMain
import com.example.retailapllication.bean.PurchasereturnResponse
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchaseReturnMain : AppCompatActivity() {

    var customerid:Int = 0
    var configid:Int = 0

    private lateinit var Addnewclick: LinearLayout
    private lateinit var toolbar:Toolbar
    private lateinit var searchinvoiceno:TextInputEditText
    private lateinit var returnrecyclerview:RecyclerView
    var totalamount = 0
    var totalnetAmount = 0
    val amountnew = ""
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appId: Int = 0
    private val createdBy:Int = 2
    private val updatedBy:Int =2
    private lateinit var getAllGlobalValues : SharedPreferences
    private var appNameGlobal : String = ""
    private var compNameGlobal : String = ""
    private var branchNameGlobal : String = ""
    /**
     * Full list from the last successful fetch. It starts empty and is only ever replaced
     * wholesale, so a search always filters against the server result.
     */
    private var originaldata: List<PurchasereturnResponse> = ArrayList()
    /**
     * A single mutable list that is reused and handed to each search adapter.
     */
    private var filteredData:MutableList<PurchasereturnResponse> = ArrayList()
    private var UserTypeName:String = ""
    private var Configname:String = ""
    private var Addaccess:String = ""
    private var  Updateaccess:String= ""
    private var  Deleteaccess:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both layouts must supply every id looked up in initeview, plus the noData view, or
        // binding them throws at runtime.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            // Set the content view for mobile devices
            setContentView(R.layout.activity_purchase_return_mobile_main)
        } else {
            // Set the content view for other devices
            setContentView(R.layout.activity_purchase_return_main)
        }
        CommonConstatnts.CrashHandler(this)
        // Order matters here. Views must be bound before anything uses them. Preferences must be
        // read before getreturndata, which sends compId, branchId and appId, and before the access
        // check below, which reads UserTypeName.
        initeview()
        getPrefAndIntent()
        getreturndata()

//      Access setup from normal access String

        val accessString = CommonConstatnts.PURCHASERETURN_ACCESS
        // The access constant is expected to hold at least four fields separated by "|": the
        // config name, then the add, update and delete flags. Fewer fields make the indexing below
        // throw.
        val accessParts = accessString.split("|")
        Configname = accessParts[0].trim()
        Addaccess = accessParts[1].trim()
        Updateaccess = accessParts[2].trim()
        Deleteaccess = accessParts[3].trim()

        // Only employees whose config name is exactly "Purchase Return" have the add button gated.
        // For any other user type the button keeps the enabled state from the layout, and the
        // update and delete flags are only logged here.
        if (UserTypeName == "Employee" && Configname == "Purchase Return" ) {

            if (Addaccess == "Y") {
                Log.d("Addaccessy","onCreate: "+Addaccess)
                Addnewclick.isEnabled = true
            } else {
                Log.d("Addaccessn","onCreate: "+Addaccess)
                Addnewclick.isEnabled = false
            }

        }
        Log.d("ucud","onCreate: "+UserTypeName+" c "+Configname+" a "+Addaccess+" d "+Deleteaccess+" u "+Updateaccess)


        val main = this
        // The dashboard is started on top of this screen, and this activity is not finished.
        toolbar.setOnClickListener{
            val intent = Intent(main, DashBoardReport::class.java)
            main.startActivity(intent)
        }

        Addnewclick.setOnClickListener {
            val intent = Intent(main, PurchaseReturnAdd::class.java)
            main.startActivity(intent)
        }

        searchinvoiceno.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // filteredData is cleared and rebuilt on every keystroke, so it always reflects the
                // current search text against the full originaldata list.
                filteredData.clear()

                // Both sides are lowercased with Locale.ROOT, which makes the prefix test
                // case-insensitive and independent of device language. For example, typing "ab"
                // keeps invoice "AB12" but drops "XAB1".
                val search = s.toString().lowercase(Locale.ROOT)

                for (data in originaldata) {
                    // The whole invoiceNo is compared by prefix, so an empty search matches
                    // every row.
                    val invoiceNo = data.invoiceNo.lowercase(Locale.ROOT)
                    if (invoiceNo.startsWith(search)) {
                        filteredData.add(data)
                    }
                }

                // After each edit, exactly one of the list and the noData view is visible.
                if (filteredData.isEmpty()) {

                    returnrecyclerview.visibility = View.GONE
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE
                } else {
                    returnrecyclerview.visibility = View.VISIBLE
                    findViewById<View>(R.id.noData).visibility = View.GONE

                }

                Log.d("tempData21", "afterTextChanged: $filteredData")
                // A new adapter is built on each change, so the list shown is always filteredData
                // rather than originaldata once typing starts.
                val adapter = PurchasereturnAdapter(this@PurchaseReturnMain,filteredData)
                returnrecyclerview.adapter = adapter
            }

        })
    }

    private fun getPrefAndIntent() {
        // Missing int keys default to 0 and missing strings to empty text, so in that case zeros
        // are sent as the ids in the fetch.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails","onCreate: "+appId+"~"+compId+"~"+branchId)

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Runs the request asynchronously via enqueue. Retrofit delivers the callbacks on the main
     * thread, so the views can be touched there directly. Typing before the response arrives
     * filters an empty originaldata.
     */
    private fun getreturndata() {
        val responce = APIClientNew.getapiClient()
        val call = responce.getapiInterface().getpurchasereturn(compId,branchId,appId)
        call.enqueue(object : Callback<PurchasereturnMain>{
            override fun onResponse(
                call: Call<PurchasereturnMain>,
                response: Response<PurchasereturnMain>
            ) {
                // A non-success HTTP status leaves the screen unchanged and shows no message.
                if (response.isSuccessful){
                    // A missing body or data field becomes an empty list, which routes to the
                    // noData branch.
                    originaldata = response.body()?.data ?: ArrayList()
                    Log.d("originaldatasize","onResponse: "+originaldata.size)
                    if (originaldata.isNotEmpty()){
                        val adapter = PurchasereturnAdapter(this@PurchaseReturnMain,originaldata)
                        // The layout manager is attached only here, and the search watcher relies
                        // on it when it swaps adapters.
                        returnrecyclerview.setHasFixedSize(true)
                        returnrecyclerview.layoutManager = LinearLayoutManager(this@PurchaseReturnMain)
                        returnrecyclerview.adapter = adapter
                    }else{
                        returnrecyclerview.visibility = View.GONE
                        findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    }
                }
            }

            // On a network or conversion failure, originaldata stays as it was and only a toast is
            // shown.
            override fun onFailure(call: Call<PurchasereturnMain>, t: Throwable) {
                Log.d("response Onfailure", "onFailure: "+t.message)
                Toast.makeText(this@PurchaseReturnMain,"responce is onfailure",Toast.LENGTH_SHORT).show()

            }

        })
    }

    /**
     * Binds the four views held in lateinit fields; this must run after setContentView.
     */
    private fun initeview() {
        returnrecyclerview = findViewById(R.id.returnrecyclerview)
        Addnewclick = findViewById(R.id.Addnewclick)
        toolbar = findViewById(R.id.toolbar)
        searchinvoiceno = findViewById(R.id.searchinvoiceno)
    }

}
