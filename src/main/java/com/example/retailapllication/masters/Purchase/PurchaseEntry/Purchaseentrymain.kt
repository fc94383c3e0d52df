/*
 * Shows the purchase entries for the company, branch and app ids stored in shared preferences,
 * lets the user search them and opens the add screen. onCreate picks a phone or tablet layout,
 * binds views in initview, reads the ids and user type in getPrefAndIntent, and only then calls
 * Purchaseentryget, because the request needs those ids. The asynchronous response fills
 * originaldata and installs the first adapter. Each later edit of the search box rebuilds
 * filteredData from originaldata and swaps in a new adapter. The key_name extra is kept in value
 * and passed to the add screen and to the toolbar's navigation.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.annotation.SuppressLint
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
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.PurchaseEntryMain
import com.example.retailapllication.bean.PurchaseEntryresponce
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Purchaseentrymain : AppCompatActivity() {
    lateinit var entryrecyclerview: RecyclerView
    lateinit var noData: ImageView
    lateinit var Addnewclick: LinearLayout
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""

    private lateinit var getAllGlobalValues: SharedPreferences
    lateinit var toolbar: Toolbar
    /**
     * Holds the rows that match the current search and is the list handed to the adapter after
     * each edit. It is cleared and refilled in place, never replaced.
     */
    private var filteredData: MutableList<PurchaseEntryresponce> = ArrayList()
    /**
     * The full server result, replaced as a whole on each successful response and never changed by
     * searching, so every filter pass starts from it.
     */
    private var originaldata: List<PurchaseEntryresponce> = ArrayList()

    private lateinit var searchinvoiceno: TextInputEditText


    private var UserTypeName = ""
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""
    var value : String = ""

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both layouts must define every id looked up in initview and the noData id, since the
        // same code runs against either one.
        if (ScreenUtils.getDeviceType(applicationContext).equals("Mobile")) {
            setContentView(R.layout.activity_purchaseentrymain_mobile)
        } else {
            setContentView(R.layout.activity_purchaseentrymain)
        }
        CommonConstatnts.CrashHandler(this)
        initview()
        getPrefAndIntent()
        Purchaseentryget()
        // Access config format: name|add|update|delete
        val parts: List<String> = CommonConstatnts.PURCHASEENTRY_ACCESS.split("|")
        // Reading parts[1] to parts[3] needs the access string to split into at least four pieces,
        // or an IndexOutOfBoundsException is thrown here.
        Configname = parts[0].trim { it <= ' ' }
        Addaccess = parts[1].trim { it <= ' ' }
        Updateaccess = parts[2].trim { it <= ' ' }
        Deleteaccess = parts[3].trim { it <= ' ' }

        // The add button is changed only for Employee users whose config name is Purchase Entry.
        // For any other user type or config name it keeps the enabled state the layout gives it.
        // UserTypeName comes from getPrefAndIntent, which must run before this check.
        if (UserTypeName.equals("Employee", ignoreCase = true)) {
            if (Configname.equals("Purchase Entry", ignoreCase = true)) {
                Addnewclick.setEnabled(Addaccess.equals("Y", ignoreCase = true))
            }
        }

        // When the extra is absent, calling toString on the null result stores the text "null"
        // rather than an empty string.
        value = intent.getStringExtra("key_name").toString()

        // The match is exact and case-sensitive. "Advance Pro" goes to the mobile dashboard, and
        // any other value, including "null", goes to DashBoardReport.
        toolbar.setOnClickListener(View.OnClickListener {
            val i : Intent
            if(value == "Advance Pro"){
                i = Intent(this, DashBoardScreenNewMobile::class.java)
            }else{
                i = Intent(this, DashBoardReport::class.java)
            }
            startActivity(i)
        })

        Addnewclick.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, Purchaseentryadd::class.java)
                .putExtra("key_name",value))
        })

        searchinvoiceno.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val query = s.toString().lowercase(Locale.ROOT)
                // filteredData is rebuilt from originaldata on every edit, so removing characters
                // brings back entries that an earlier query hid.
                filteredData.clear()

                if (query.isEmpty()) {
                    filteredData.addAll(originaldata)
                } else {
                    for (dt in originaldata) {
                        val invoiceno = dt.getInvoiceNo().toString()
                        val billAmount = dt.getBillAmount().toString()

                        // This is a case-insensitive prefix test on the invoice number or bill
                        // amount text. For the query "10", invoice "1023" and amount "100.5"
                        // match, while "210" does not.
                        if (invoiceno.lowercase(Locale.ROOT).startsWith(query) ||
                            billAmount.lowercase(Locale.ROOT).startsWith(query)
                        ) {
                            filteredData.add(dt)
                        }
                    }
                }

                // An empty result hides the list and shows the noData image, and a later non-empty
                // result reverses both.
                if (filteredData.isEmpty()) {
                    entryrecyclerview.setVisibility(View.GONE)
                    findViewById<View?>(R.id.noData).setVisibility(View.VISIBLE)
                } else {
                    entryrecyclerview.setVisibility(View.VISIBLE)
                    findViewById<View?>(R.id.noData).setVisibility(View.GONE)
                }

                Log.d("tempData21", "afterTextChanged: " + filteredData.toString())
                // A new adapter is built over filteredData on each edit, and it reuses the layout
                // manager set when the first load succeeded.
                val purchaseentryadapter = PurchaseEntryadapter(this@Purchaseentrymain, filteredData)
                entryrecyclerview.setAdapter(purchaseentryadapter)
            }

        })
    }

    private fun getPrefAndIntent() {
        // Missing keys fall back to 0 for ids and to empty strings for names, so with nothing
        // stored the purchase entry request is sent with zeros.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails", "onCreate: " + (appId).toString() + "~" + compId + "~" + branchId)

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: " + (appId).toString() + "~" + compId + "~" + branchId + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )
    }

    /**
     * Fetches entries asynchronously with the ids read by getPrefAndIntent. The callback runs
     * later, so a search typed before it arrives filters an empty originaldata.
     */
    private fun Purchaseentryget() {
        val retrofit = APIClientNew.getapiClient()
        val call: Call<PurchaseEntryMain> =
            retrofit.getapiInterface().getpurchaseentry(compId, branchId, appId)
        call.enqueue(object : Callback<PurchaseEntryMain> {
            override fun onResponse(
                call: Call<PurchaseEntryMain>,
                response: Response<PurchaseEntryMain>
            ) {
                Log.d("responceraw", "onResponse: " + response.raw())

                if (response.isSuccessful()) {
                    val responce = response.body()
                    // A null body or a null data list becomes an empty list, which takes the
                    // noData branch below.
                    originaldata = responce?.getData() ?: ArrayList()
                    Log.d("originaldata", "onResponse: " + originaldata.toString())
                    if (originaldata != null && !originaldata.isEmpty()) {
                        val purchaseEntryadapter =
                            PurchaseEntryadapter(this@Purchaseentrymain, originaldata)
                        // Only a successful, non-empty load configures the list here. A response
                        // with an unsuccessful HTTP status leaves the screen unchanged.
                        entryrecyclerview.setHasFixedSize(true)
                        entryrecyclerview.setLayoutManager(LinearLayoutManager(this@Purchaseentrymain))
                        entryrecyclerview.setAdapter(purchaseEntryadapter)
                    } else {
                        entryrecyclerview.setVisibility(View.GONE)
                        findViewById<View?>(R.id.noData).setVisibility(View.VISIBLE)
                    }
                }
            }

            override fun onFailure(call: Call<PurchaseEntryMain>, t: Throwable) {
                TODO("Not yet implemented")
            }

        })
    }

    /**
     * Must run before any listener is attached in onCreate, since the lateinit view fields are
     * assigned only here.
     */
    private fun initview() {
        entryrecyclerview = findViewById(R.id.entryrecyclerview)
        noData = findViewById(R.id.noData)
        Addnewclick = findViewById(R.id.Addnewclick)
        toolbar  = findViewById(R.id.toolbar)
        searchinvoiceno = findViewById(R.id.searchinvoiceno)

    }
}
