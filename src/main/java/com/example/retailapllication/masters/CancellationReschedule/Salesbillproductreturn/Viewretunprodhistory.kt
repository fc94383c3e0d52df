/*
 * Shows the history of returned sales-bill products for the current app, company and branch.
 * onCreate binds the views, loads the ids from shared preferences, then asks the server for return
 * records. The asynchronous callback either fills a vertical RecyclerView through
 * Returnprodhistoryadapter or shows the no-data image. The calls must run in that order, because
 * the request reads the ids and the callback writes to the views. The fab opens
 * salesproductreturnmain to record a new return.
 */
package com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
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
import com.example.retailapllication.utils.CommonConstatnts

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Viewretunprodhistory : AppCompatActivity() {
    private lateinit var historyrecycle : RecyclerView
    private lateinit var fab           : LinearLayout
    private lateinit var nodata        : ImageView
    /**
     * Holds the last list received from the server. It stays empty until a successful response
     * arrives.
     */
    private var originaldata: List<SalesreturnResponce> = ArrayList()

    private var appId =    0
    /**
     * The starting value is always replaced in getPrefAndIntent, which falls back to 0 when the
     * preference is absent.
     */
    private var userId =   2
    private var compId  =  0
    private var branchId = 0
    private lateinit var getAllGlobalValues : SharedPreferences
    private var appNameGlobal  = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    override fun onCreate(savedInstanceState: Bundle?) 
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_viewretunprodhistory)
        initview()
        getPrefAndIntent()
        // Runs after getPrefAndIntent so the request sends the stored ids rather than the zero
        // defaults.
        getprodhistory()
        fab.setOnClickListener{
            val intent = Intent(this,salesproductreturnmain::class.java)
            startActivity(intent)
        }
    }

    private fun getprodhistory() 
    {
        var request = APIClientNew.getapiClient()
        var call = request.getapiInterface().getSalesReturnprod(appId,compId,branchId)
        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the callbacks may touch views directly.
        call.enqueue(object : Callback<SalesreturnMain>
        {
            override fun onResponse(call: Call<SalesreturnMain>,response: Response<SalesreturnMain>) {
                // A non-2xx response falls through without changing any view.
                if (response.isSuccessful)
                {
                    val res = response.body()
                    originaldata = res!!.data
                    val listsize = originaldata.size
                    // An empty list hides the RecyclerView and shows the nodata image instead. For
                    // example, three records make nodata GONE and historyrecycle VISIBLE.
                    if (listsize > 0) {
                        nodata.visibility = View.GONE
                        historyrecycle.visibility = View.VISIBLE
                        // The adapter receives a new mutable copy, so later changes inside the
                        // adapter do not alter originaldata.
                        val adapter = Returnprodhistoryadapter(this@Viewretunprodhistory, originaldata.toMutableList())
                        historyrecycle.setHasFixedSize(true)
                        historyrecycle.layoutManager = LinearLayoutManager(
                            this@Viewretunprodhistory,
                            RecyclerView.VERTICAL, false
                        )
                        historyrecycle.adapter = adapter
                    } else {
                        nodata.visibility = View.VISIBLE
                        historyrecycle.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(call: Call<SalesreturnMain>, t: Throwable) {
                // Network or parsing failures are only logged, so the views keep the visibility
                // set by the layout.
                Log.d("onfailure", "onFailure: "+t.message)

            }
        })
    }

    private fun getPrefAndIntent() 
    {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        // Logs only the three ids; the fuller line below adds the names once they are read.
        Log.d("ALLDetails", "onCreate: "+appId +"~"+compId+"~"+branchId)
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: "+appId +"~"+compId+"~"+branchId +"~"+appNameGlobal +"~"+compNameGlobal +"~"+branchNameGlobal)
    }

    private fun initview() 
    {
        historyrecycle = findViewById(R.id.historyrecycle)
        fab = findViewById(R.id.fab)
        nodata = findViewById(R.id.nodata)
    }
}
