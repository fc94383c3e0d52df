/*
 * Shows the sales-return history for the app, company and branch ids saved in shared preferences,
 * either as a list or as an empty-state image. onCreate binds the views, then reads the
 * preferences, then sends the request, and the response fills originaldata. As the user types, the
 * search box filters originaldata by the last dash-separated part of each order id. The floating
 * button and the toolbar back icon both open salelprodreturnmain and pass this screen's "key_name"
 * extra back to it.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.salesproductretun

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.SalesreturnMain
import com.example.retailapllication.bean.SalesreturnResponce
import com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn.Returnprodhistoryadapter
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class mobileViewreturnprodhistory : AppCompatActivity() {


    /**
     * The starting value of 2 is replaced by the preference read, whose default is 0, and userId
     * is not sent with the request.
     */
    private var userId=2
    private var appId=0
    private var branchId=0
    private var compId=0
    // ------ Strings --------
    private var appNameGlobal=""
    private var compNameGlobal=""
    private var branchNameGlobal=""
    private  lateinit var historyrecycle : RecyclerView
    private  lateinit var returnprodhistoryadapter : Returnprodhistoryadapter
    private  lateinit var fab : LinearLayout
    private  lateinit var nodata : ImageView
    private lateinit var searchpendingproduct:TextInputEditText
    private lateinit var getAllGlobalValues : SharedPreferences
    private lateinit var toolbarbackPress:ImageView

    /**
     * Holds every row of the last response and stays empty until one arrives. The search always
     * filters this full list rather than the adapter's current list, so clearing the query brings
     * all rows back.
     */
    private var originaldata: List<SalesreturnResponce> = listOf()
    var value : String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_viewreturnprodhistory)
        // initview has to run first because the response callback uses nodata and historyrecycle.
        // getPrefAndIntent has to come before getprodhistory, or the request is sent with ids of
        // 0.
        initview()
        getPrefAndIntent()
        getprodhistory()
        // When the extra is absent, String?.toString() stores the text "null", and that text is
        // passed on unchanged.
        value = intent.getStringExtra("key_name").toString()
        Log.d("KeyValue", "onCreate: "+value)

        fab.setOnClickListener {
            // salelprodreturnmain is started without finishing this activity, so this screen stays
            // on the back stack.
            val intent = Intent(this,
                salelprodreturnmain::class.java)
            intent.putExtra("key_name", value)
            startActivity(intent)
        }

        toolbarbackPress.setOnClickListener {
            val intent = Intent(this,
                salelprodreturnmain::class.java)
            intent.putExtra("key_name", value)
            startActivity(intent)
        }

        searchpendingproduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // This can run before the response arrives, or after a response with no rows. The
            // lateinit adapter is then uninitialized and the list update is skipped.
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString().trim()

                val filteredList = if (query.isEmpty()) {
                    originaldata
                } else {
                    originaldata.filter {
                        // For an order id such as "SR-A-15" only "15" is compared, so the query
                        // "1" matches it. A null order id becomes "", which matches no query that
                        // is not empty.
                        val orderId = it.orderId?.split("-")?.lastOrNull() ?: ""
                        orderId.contains(query, ignoreCase = true)
                    }
                }

                if (::returnprodhistoryadapter.isInitialized) returnprodhistoryadapter.updateList(filteredList)
            }
        })

    }
    private fun getprodhistory() {


        val request = APIClientNew.getapiClient()
        val call = request.apiInterface.getSalesReturnprod(appId, compId, branchId)

        call.enqueue(object : Callback<SalesreturnMain> {
            override fun onResponse(call: Call<SalesreturnMain>, response: Response<SalesreturnMain>) {
                if (response.isSuccessful) {
                    // The adapter is created only when the response has rows, so with an empty
                    // response the search watcher never updates a list.
                    originaldata = response.body()!!.data
                    val size = originaldata!!.size
                    if(size>0){
                        nodata.visibility=View.GONE
                        historyrecycle.visibility=View.VISIBLE
                        returnprodhistoryadapter =
                            Returnprodhistoryadapter(this@mobileViewreturnprodhistory,originaldata.toMutableList())
                        historyrecycle.setHasFixedSize(true)
                        historyrecycle.layoutManager =
                            LinearLayoutManager(this@mobileViewreturnprodhistory, RecyclerView.VERTICAL, false)
                        historyrecycle.adapter = returnprodhistoryadapter
                    }
                    else{
                        nodata.visibility=View.VISIBLE
                        historyrecycle.visibility=View.GONE
                    }

                }
            }

            // A failed request is only logged, so the views keep their layout state and the search
            // filters an empty list.
            override fun onFailure(call: Call<SalesreturnMain>, t: Throwable) {
                Log.d("onfailure", "onFailure: "+t.message)

            }

        })


    }

    /*getting the data from shared pref */
    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(
            CommonConstatnts.POZO_RETAIL, MODE_PRIVATE
        )
        // Any key that is missing reads as 0, and that value goes into the request.
        appId = getAllGlobalValues!!.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues!!.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues!!.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId)

        // Strings

        appNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        // These names are only logged here and are not used anywhere else in this activity.
        compNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)
    }



    private fun initview(){
        historyrecycle = findViewById(R.id.historyrecycle)
        fab =  findViewById(R.id.fab)
        nodata=findViewById(R.id.nodata)
        searchpendingproduct=findViewById(R.id.searchpendingproduct)
        toolbarbackPress=findViewById(R.id.toolbarbackPress)
    }
}
