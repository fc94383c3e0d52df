/*
 * Shows the store's custom products in a list, filters them as the user types, and switches a
 * product's active status through the adapter's delete callback. onCreate binds the views, reads
 * the app, company, branch and user ids from shared preferences, then fetches the list with those
 * ids, so the preferences must be read before the request goes out. The fetched list is kept in
 * originaldata, and each search rebuilds the adapter from a filtered copy of it. The intent's
 * key_name extra is kept in value; it decides which dashboard the back arrow and the back press
 * open, and it is passed on to the add page.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.Store

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.storecustomprodMain
import com.example.retailapllication.bean.storecustomprodResponce
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.masters.storecustomproduct.storecustomprodadapter
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Mobilecustomproductmain : AppCompatActivity() {
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    /**
     * Replaced both by the initial load and by every search, so it always points at the adapter
     * currently on screen.
     */
    private lateinit var Storecustomprodadapter : storecustomprodadapter
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    /**
     * Starts at 2, but getPrefAndIntent overwrites it with the stored user id, or with 0 when none
     * is stored.
     */
    private var userId: Int = 2
    private lateinit var customerrecycler : RecyclerView
    private lateinit var fab: LinearLayout
    private lateinit var nodata:ImageView
    private lateinit var searchcustomprod : TextInputEditText
    private lateinit var back : ImageView
    /**
     * Full list from the last successful fetch. The search filter always reads from this list, so
     * clearing the query brings back every product.
     */
    private var originaldata: MutableList<storecustomprodResponce> = mutableListOf()
    var searchdata : String = ""
    /**
     * Holds the key_name extra. A missing extra becomes the text "null" through toString, which
     * sends back navigation to DashboardScreenMobile.
     */
    var value:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_mobilecustomproductmain)
            initview()
            // Must run before getcustomprod, which sends appId, compId and branchId. If it ran
            // later, the request would go out with zeros.
            getPrefAndIntent()
            getcustomprod()
            value = intent.getStringExtra("key_name").toString()
            back.setOnClickListener(View.OnClickListener {
                var i: Intent
                // Exact, case-sensitive match. "Advance Pro" opens DashBoardScreenNewMobile and
                // any other value opens DashboardScreenMobile.
                if (value.equals("Advance Pro")) {
                    i = Intent(this, DashBoardScreenNewMobile::class.java)
                } else {
                    i = Intent(this, DashboardScreenMobile::class.java)
                }
                startActivity(i)
            })



        fab.setOnClickListener {
            val intent = Intent(this,mobilestorecustomerprodaddpage::class.java)
            // Passes the same key_name value on to the add page.
            intent.putExtra("key_name",value)
            startActivity(intent)
        }
            searchcustomprod.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // This local value shadows the searchdata field. An empty query matches every
                    // product because contains("") is true, so clearing the box shows the whole
                    // list.
                    val searchdata = s.toString().trim()
                    // Match on the name of the first product detail, case-insensitively
                    val filteredList = mutableListOf<storecustomprodResponce>()
                    for (product in originaldata) {
                        // Each product must carry at least one detail with a non-null prodName,
                        // because the first one is read with !!.
                        if (product.productDetails!![0].prodName!!.contains(searchdata, ignoreCase = true)) {
                            filteredList.add(product)
                        }
                    }
                    if (filteredList.isNotEmpty()) {
                        customerrecycler.visibility = View.VISIBLE
                        nodata.visibility = View.GONE
                        // A new adapter is built on every keystroke with the same delete callback
                        // as the initial load, so toggling a product from a filtered view also
                        // reaches deletedprod.
                        Storecustomprodadapter = storecustomprodadapter(this@Mobilecustomproductmain, filteredList, storecustomprodadapter.deleteclicklistener { data, activestatus -> deletedprod(data,activestatus) })
                        customerrecycler.setHasFixedSize(true)
                        customerrecycler.layoutManager = LinearLayoutManager(this@Mobilecustomproductmain)
                        customerrecycler.adapter = Storecustomprodadapter

                    } else {
                        // Reached when nothing matches, and also when the list has not loaded yet,
                        // since originaldata is still empty then.
                        customerrecycler.visibility = View.GONE
                        nodata.visibility = View.VISIBLE
                    }

                }
            })





    }

    private fun getcustomprod() {
        val request = APIClientNew.getapiClient()
        // The call is scoped by the ids read from preferences. It is asynchronous, so its callback
        // runs after onCreate has returned.
        val call = request.getapiInterface().getstorecustomerprod(appId, compId, branchId)
        call.enqueue(object : Callback<storecustomprodMain> {
            override fun onResponse(call: Call<storecustomprodMain>, response: Response<storecustomprodMain>) {
                // An unsuccessful HTTP response leaves the views as they were.
                if (response.isSuccessful) {
                    val wrapper = response.body()!!
                    // Replaces the cached list. The cast requires the body's data to be a
                    // MutableList of storecustomprodResponce at runtime.
                    originaldata = wrapper.data as MutableList<storecustomprodResponce>
                    if (originaldata.size > 0) {
                        customerrecycler.visibility = View.VISIBLE
                        nodata.visibility = View.GONE
                        Storecustomprodadapter = storecustomprodadapter(this@Mobilecustomproductmain, originaldata, storecustomprodadapter.deleteclicklistener { data, activestatus -> deletedprod(data,activestatus) })
                        customerrecycler.setHasFixedSize(true)
                        customerrecycler.layoutManager = LinearLayoutManager(this@Mobilecustomproductmain, RecyclerView.VERTICAL, false)
                        customerrecycler.adapter = Storecustomprodadapter
                    } else {
                        customerrecycler.visibility = View.GONE
                        nodata.visibility = View.VISIBLE
                    }

                }

            }

            // Network failures are ignored, so the screen keeps whatever state it already had.
            override fun onFailure(call: Call<storecustomprodMain>, t: Throwable) {
            }

        })
    }


    /**
     * Called from the adapter's callback with the tapped product and a status string. It sends the
     * flipped status for the prodId of the product's first detail.
     */
    fun deletedprod(deletedata: storecustomprodResponce, activestatus: String) {
        // Active products are sent as deactivated, everything else as active
        val status = if (deletedata.activeStatus == "A") "D" else "A"
        Log.d("activestatus12", "deletedprod: " + activestatus)
        val RecProdId = deletedata.productDetails!![0].prodId
        val request = APIClientNew.getapiClient()
        // userId comes from preferences, so it is 0 when no user id is stored.
        val call = request.getapiInterface().deleteProductBillOfMaterials(RecProdId.toString(), status, userId)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                Log.d("responce", "onResponse: "+response.raw())
                if (response.isSuccessful) {
                    if (response.isSuccessful()) {
                        // The message follows the activestatus argument, not the status that was
                        // sent. For example, "a" or "A" gives "Activated Successfully", and any
                        // other value gives "Deactivated Successfully".
                        val status = if (activestatus.equals("A", ignoreCase = true)) "Activated Successfully" else "Deactivated Successfully"

                        Toast.makeText(this@Mobilecustomproductmain,status,
                            Toast.LENGTH_SHORT ).show()
                    } else {
                        Toast.makeText(this@Mobilecustomproductmain,
                            "Response is Not Successful",
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                // Failures are only logged, and the user sees no message.
                Log.d("onfailure", "onFailure: " + t.message)
            }
        })
    }

    /**
     * Reads only shared preferences, not the intent. Missing ints default to 0, and missing or
     * null names become empty strings.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(
            CommonConstatnts.POZO_RETAIL,
            MODE_PRIVATE
        )
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Must run first in onCreate, because the listeners and the fetch callback all touch these
     * views.
     */
    private fun initview() {
        searchcustomprod = findViewById(R.id.searchcustomprod)
        fab = findViewById(R.id.fab)
        customerrecycler = findViewById(R.id.customerrecycler)
        nodata = findViewById(R.id.nodata)
        back = findViewById(R.id.back)
    }

    override fun onBackPressed() {
        // super finishes this screen first. The matching dashboard is then started, using the same
        // key_name rule as the back arrow.
        super.onBackPressed()
        var i: Intent
        if (value.equals("Advance Pro")) {
            i = Intent(this, DashBoardScreenNewMobile::class.java)
        } else {
            i = Intent(this, DashboardScreenMobile::class.java)
        }
        startActivity(i)
    }

}
