/*
 * Shows kitchen order tickets for one branch and lets staff move them between the Ordered,
 * Prepared, Served and Cancelled stages. Branch, company, app and user ids are read from shared
 * preferences in getPrefAndIntent and sent with every server call, so that method must run before
 * any request. A grid of four status tiles sets the stage code kept in OrderStatus and
 * CategoryName, and a user spinner sets userId. getKOTMain loads the matching tickets into the
 * lower list and then asks for all four tile counts again. Status changes come back through the
 * adapter listeners and are sent with Retrofit; on success the current stage and the counts
 * reload, and results appear as a short popup at the bottom of the screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.kot

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.KOTGetMain
import com.example.retailapllication.bean.KOTGetRes
import com.example.retailapllication.bean.KOTUserSpinnerMain
import com.example.retailapllication.bean.OrderStatusPojo
import com.example.retailapllication.bean.StaticDataClassImgName
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.jaredrummler.materialspinner.MaterialSpinner

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the listener for three adapters: tile taps arrive in OnUtilitiesClick, whole-ticket
 * status changes in onStatusChanged, and per-product changes from the popup list in
 * onOrderStatusChanged.
 */
class KotMainActivityMobScreen : AppCompatActivity(), KotStaticAdapter.OnUtilitiesClickListener,
    KOTAdapterMobScreen.OnKOTItemClickListener,
KOTPopupAdapterMobScreen.OnOrderStatusChangeListener{
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewKOT: RecyclerView
    private lateinit var closeBT: LinearLayout
    private  lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var adminUser: MaterialSpinner
    /**
     * BranchId, CompId and AppId are filled once in getPrefAndIntent and passed unchanged to the
     * ticket list, count and user spinner requests.
     */
    private var BranchId = 0
    private var CompId = 0
    private var AppId = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    /**
     * Starts as the logged-in user id from preferences and is then replaced by the spinner choice,
     * with 0 for Admin User; getKOTMain and fetchKotCount filter by it.
     */
    private var userId = 0
    private var userTypeName: String = ""
    private var mobilenum: String = ""
    var kotId: String? = null
    var kotName: String? = null

    /**
     * Three parallel lists that getAdminSpinner keeps index-aligned. Index 0 is the Admin User
     * entry with id and user id "0", and each later index holds one employee's unique id, full
     * name and user id, so one spinner position indexes all three lists.
     */
    val KotIdList: MutableList<String> = mutableListOf()
    val KotNameList: MutableList<String> = mutableListOf()
    val KotUserIdList: MutableList<String> = mutableListOf()
    /**
     * A single-letter stage code sent to the server; OnUtilitiesClick and onStatusChanged map
     * Ordered, Prepared, Served and Cancelled to O, P, S and C.
     */
    var OrderStatus: String = "O"  // Default Ordered
    /**
     * Holds the label of the tile tapped last. The refresh after a status update compares it with
     * the four label strings, so while it keeps its initial "O" none of them match: after an
     * update the counts refresh but the list does not reload.
     */
    var CategoryName: String = "O"
    /**
     * Holds the last ticket list received by getKOTMain; filterKOTByStatus filters this list
     * locally and does not call the server.
     */
    private var OriginalData :List<KOTGetRes> = mutableListOf()
    /**
     * Holds the "key_name" extra of the launching intent. "Advance Pro" sends close and back to
     * DashBoardScreenNewMobile; any other value sends them to DashboardScreenMobile.
     */
    var value =""
    /**
     * Built in onCreate before the first count request; every fetchKotCount reply writes its count
     * into it, keyed by stage code.
     */
    lateinit var kotStaticAdapter: KotStaticAdapter




    /**
     * Order matters: the preferences load first so the ids exist, then the views are bound, and
     * the tile adapter is created before the spinner and count requests because their callbacks
     * write into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kot_main_mob_screen)
        CommonConstatnts.CrashHandler(this)

        getPrefAndIntent()

        recyclerView = findViewById(R.id.recyclerView)
        recyclerViewKOT = findViewById(R.id.recyclerViewKOT)
        adminUser = findViewById(R.id.adminUser)
        closeBT = findViewById(R.id.closeBT)

        // A missing extra turns into the text "null" through toString, so it falls into the
        // DashboardScreenMobile branch.
        value = intent.getStringExtra("key_name").toString()



        // Close opens whichever dashboard value selects, with the same choice as onBackPressed.
        closeBT.setOnClickListener {
            val intent = if (value == "Advance Pro") {
                Intent(this, DashBoardScreenNewMobile::class.java)
            } else {
                Intent(this, DashboardScreenMobile::class.java)
            }
            startActivity(intent)
        }


        val kotNames = getStaticKotNames()

        // Status tiles (Ordered/Prepared/Served/Cancelled) shown in a grid
        kotStaticAdapter = KotStaticAdapter(this, kotNames, this)
        // Four columns, so the four status tiles sit in one row.
        recyclerView.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        recyclerView.adapter = kotStaticAdapter


        // Starts the asynchronous user request; its reply arrives later and replaces the spinner
        // items.
        getAdminSpinner()
        // The list is still empty here; getAdminSpinner's callback refills it and sets the items
        // again.
        adminUser.setItems(KotNameList)

        // A selection reads the id, name and user id at the same position from the three parallel
        // lists, then reloads tickets for the current OrderStatus. A position outside any of the
        // lists only logs an error and fetches nothing.
        adminUser.setOnItemSelectedListener { view, position, id, item ->
            if (position in 0 until KotIdList.size && position < KotNameList.size && position < KotUserIdList.size) {
                // Admin User is detected by the text the spinner shows, not by position, and sends
                // userId 0. Any other choice, for example the third entry, uses KotUserIdList[2]
                // parsed with toInt. An employee whose full name reads Admin User would also take
                // this branch.
                if (adminUser.text.toString().equals("Admin User", ignoreCase = true)) {
                    kotId = KotIdList[position]
                    kotName = KotNameList[position]
                    userId = 0 // Reset userId for Admin User
                    getKOTMain(OrderStatus, userId) // Fetch all data for Admin User
                    Log.d("AdminUser", "Selected Admin User, fetching all data${userId}")
                } else {
                    kotId = KotIdList[position]
                    kotName = KotNameList[position]
                    userId = KotUserIdList[position].toInt() // Set userId based on selected user
                    Log.d("AdminUseriddd", "Selected User ID: $userId")
                    getKOTMain(OrderStatus, userId) // Fetch data for the specific user
                }
            } else {
                Log.e("KOTMainActivity", "Invalid position selected: $position")
            }
        }

        // Four independent count requests, one per stage; each updates its own tile when it
        // returns, so the order in which they finish does not matter.
        fetchKotCount("O",kotStaticAdapter)
        fetchKotCount("P", kotStaticAdapter)
        fetchKotCount("S", kotStaticAdapter)
        fetchKotCount("C", kotStaticAdapter)
    }





    /**
     * Counts the tickets in one stage by requesting the same list that getKOTMain uses, with the
     * current userId, and taking its size. A missing body or data counts as 0, and a body whose
     * data holds 3 tickets sets that tile to 3. A non-successful reply leaves the tile unchanged,
     * and a network failure only logs.
     */
    private fun fetchKotCount(type: String, kotStaticAdapter: KotStaticAdapter) {
        val call: Call<KOTGetMain> = APIClientNew.getapiClient().apiInterface
            .kotMainGet(BranchId, type, CompId, AppId, userId)
        call.enqueue(object : Callback<KOTGetMain> {
            override fun onResponse(
                call: Call<KOTGetMain>,
                response: Response<KOTGetMain>
            ) {
                if (response.isSuccessful) {
                    val count = response.body()?.data?.size ?: 0
                    kotStaticAdapter.updateKotCount(type, count)
                    Log.d(
                        "countcount",
                        "onResponse: type :- " + type + "  COunt:- " + count
                    )
                }
            }

            override fun onFailure(call: Call<KOTGetMain>, t: Throwable) {
                Log.e("KOT_API", "Error loading $type data", t)
            }
        })
    }





    /**
     * Sets the tile order and labels. OnUtilitiesClick and the refresh after an update compare
     * against these exact label strings, so renaming a label here stops that tile from mapping to
     * its code.
     */
    private fun getStaticKotNames(): List<StaticDataClassImgName> {
        return listOf(
            StaticDataClassImgName("Ordered",R.drawable.kot_ordered),
            StaticDataClassImgName("Prepared",R.drawable.kot_prepared),
            StaticDataClassImgName("Served",R.drawable.kot_served),
            StaticDataClassImgName("Cancelled",R.drawable.kot_cancelled)
        )
    }

    /**
     * The tile adapter calls this with the tapped tile's label. A label other than the four known
     * ones still updates CategoryName but fetches nothing.
     */
    override fun OnUtilitiesClick(categoryName: String) {
        CategoryName = categoryName

        when(categoryName){
            "Ordered" ->{
                OrderStatus = "O"
                getKOTMain(OrderStatus,userId)
            }
            "Prepared" ->{
                OrderStatus = "P"
                getKOTMain(OrderStatus,userId)
            }
            "Served" ->{
                OrderStatus = "S"
                getKOTMain(OrderStatus,userId)
            }
            "Cancelled" ->{
                OrderStatus = "C"
                getKOTMain(OrderStatus,userId)
            }
        }
        Log.d("casdategoryNamesa", "OnUtilitiesClick: $categoryName" )

    }



    /**
     * Rebuilds the lower list from OriginalData, keeping only tickets whose orderStatus equals the
     * given code; before the first getKOTMain reply OriginalData is empty, so the list shows
     * nothing.
     */
    private fun filterKOTByStatus(status: String) {
        val filteredData = OriginalData.filter {
            it.orderStatus.equals(status, ignoreCase = true) // match O, P, S, C
        }
        val kotAdapter = KOTAdapterMobScreen(this, filteredData,this)
        recyclerViewKOT.adapter = kotAdapter
    }



    /**
     * Loads tickets for one stage and user, stores them in OriginalData and puts a new adapter on
     * the lower list, then refreshes all four tile counts. The counts refresh even when the body
     * is null, but the list changes only when a body arrives.
     */
    fun getKOTMain(orderStatus: String, userId: Int) {

        val call = APIClientNew.getapiClient().apiInterface
            .kotMainGet(BranchId, orderStatus, CompId, AppId, userId)

        call.enqueue(object : Callback<KOTGetMain> {
            override fun onResponse(call: Call<KOTGetMain>, response: Response<KOTGetMain>) {

                val gson = GsonBuilder().setPrettyPrinting().create()
                Log.d("kot_raw", "Response.raw: ${response.raw()}")
                Log.d("params_tk", "onResponse: ${CommonConstatnts.HEADERS_MOBILE_NO}")
                Log.d("kot_json", "Response.body(before):\n" + gson.toJson(response.body()))

                if (response.isSuccessful) {
                    val responseBody = response.body()
                    Log.d("kot_json", "Response.body():\n" + gson.toJson(responseBody))
                    responseBody?.let {
                        OriginalData = it.data
                        val kotAdapter = KOTAdapterMobScreen(this@KotMainActivityMobScreen, it.data, this@KotMainActivityMobScreen)
                        recyclerViewKOT.setHasFixedSize(true)
                        // A new layout manager is set on every reply, so each reload starts again
                        // at the top of the list.
                        recyclerViewKOT.layoutManager = LinearLayoutManager(applicationContext)
                        recyclerViewKOT.adapter = kotAdapter
                    }
                    fetchKotCount("O",kotStaticAdapter)
                    fetchKotCount("P", kotStaticAdapter)
                    fetchKotCount("S", kotStaticAdapter)
                    fetchKotCount("C", kotStaticAdapter)
                }
                else {
                    Log.d("kot_raw", "Response.raw Else: ${response.raw()}")
                    Log.d("params_tk", "onResponse Else : ${CommonConstatnts.HEADERS_MOBILE_NO}")
                    Log.d("kot_json", "Response.body(before) Else :\n" + gson.toJson(response.body()))
                    // Any non-successful HTTP reply shows "no data found", whatever the status
                    // code; a network failure shows its own toast.
                    Toast.makeText(this@KotMainActivityMobScreen, "no data found", Toast.LENGTH_SHORT).show()
                }

            }

            // After a failed call the previous list and counts stay on screen.
            override fun onFailure(call: Call<KOTGetMain>, t: Throwable) {
                Log.e("kot_failure", "Error: ${t.message}", t)
                Toast.makeText(this@KotMainActivityMobScreen, "something went wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Loads the employees for the user spinner. The lists are rebuilt only on a successful reply,
     * and Admin User is always added first so that position 0 means all users; if the call fails,
     * the lists keep their previous contents, which are empty on the first load.
     */
    private fun getAdminSpinner() {
        val call: Call<KOTUserSpinnerMain> = APIClientNew.getapiClient().apiInterface.
        kotUserSpinner(BranchId,"A",CompId,"W")
        call.enqueue(object : Callback<KOTUserSpinnerMain?> {
            override fun onResponse(call: Call<KOTUserSpinnerMain?>, response: Response<KOTUserSpinnerMain?>) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Log.d("admin_raw", "Response.raw: ${response.raw()}")
                Log.d("admin_json", "Response.body(Before):\n" + gson.toJson(response.body()))
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    Log.d("admin_json", "Response.body():\n" + gson.toJson(responseBody))
                    // Clearing first keeps the three lists aligned and avoids duplicate entries if
                    // this runs again.
                    KotIdList.clear()
                    KotNameList.clear()
                    KotUserIdList.clear()
                    KotIdList.add("0")
                    KotNameList.add("Admin User")
                    KotUserIdList.add("0")
                    responseBody?.data?.forEach { data ->
                        KotIdList.add(data.uniqueId.toString())
                        // The display name is the first and last name joined by a single space.
                        KotNameList.add(data.empFirstName + " " + data.empLastName)
                        KotUserIdList.add(data.userId.toString())
                    }
                    adminUser.setItems(KotNameList)
                }
            }

            override fun onFailure(call: Call<KOTUserSpinnerMain?>, t: Throwable) {
                Log.e("admin_failure", "Error: ${t.message}", t)
            }
        })
    }


    /**
     * Reads session values saved elsewhere in the app. When a value is absent, AppId defaults to
     * 1, the other ids default to 0 and the strings default to empty text.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 1)
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        mobilenum = getAllGlobalValues.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "").toString()
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)
    }

    /**
     * Maps the status label to its code and passes unknown text through unchanged. Type then picks
     * the route: "O" updates the whole order straight away, and any other Type opens the
     * per-product popup.
     */
    override fun onStatusChanged(position: Int, newStatus: String, kotItem: KOTGetRes, Type: String) {
        val updatedStatus = when (newStatus) {
            "Ordered"->"O"
            "Prepared" -> "P"
            "Served" -> "S"
            "Cancelled" -> "C"
            else -> newStatus
        }

        // The comparison is case-sensitive, so "o" takes the popup path.
        if(Type.equals("O")) {
            ChangeKotTypeOA(kotItem,updatedStatus,Type)



        }else{
            changeKotTypeSOA(kotItem,updatedStatus,Type,position)

        }


        Log.d("StatusChange", "Position: $position, Status: $updatedStatus, Order ID: ${kotItem.orderId}")
    }


    /**
     * Sends a status change for the whole order. It expects at least one entry in
     * salesTableLinkDetails, because element 0 supplies SalesId.
     */
    private fun ChangeKotTypeOA(kotItem: KOTGetRes, newStatus: String, Type: String) {


        val bodyObject = JSONObject()
        try {

            bodyObject.put("SalesId", kotItem.salesTableLinkDetails[0].salesId)
            bodyObject.put("OrderStatus", newStatus)
            // UpdatedBy is the stored login user, not the spinner's userId, so an admin who is
            // viewing another user's tickets is still recorded as the one who made the change.
            bodyObject.put("UpdatedBy", getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0))
            Log.d("SMS_JSON_LOG_OA", "\ud83d\udce4 SMS Request Payload: $bodyObject")

        } catch (e: JSONException) {
            e.printStackTrace()
            Log.e("SMS_JSON_LOG_OA", "\u274c Error building SMS JSON")
        }

        Log.d("SMS_JSON_LOG_OA", "\ud83d\udce4 [Before API] Request Payload: $bodyObject")

        // The JSON object goes to the server as a plain string body.
        val callApi: Call<CommonData> = APIClientNew.getapiClient().apiInterface
            .putOverAllOrderStatus(bodyObject.toString())
                callApi.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                Log.d("SMS_JSON_LOG_OA", "\u2705 [After API] Response received")
                // On success it shows the server message, reloads the list for the tile tapped
                // last and refreshes the counts. The !! requires a successful reply to carry a
                // body. getKOTMain also refreshes the counts when it returns, so each tile can be
                // requested twice here.
                if (response.isSuccessful) {
                    Log.d("SMS_JSON_LOG_OA", "\ud83d\udfe2 Success: Receipt shared")
                    commonMessage(this@KotMainActivityMobScreen,response.body()!!.response,R.drawable.sales_screen_check_mark_sucess)
                    Toast.makeText(this@KotMainActivityMobScreen, response.body()!!.response, Toast.LENGTH_SHORT).show()


                    if (CategoryName.equals("Ordered")) {
                        OrderStatus = "O"
                        getKOTMain(OrderStatus, userId)
                    }else if (CategoryName.equals("Prepared")) {
                        OrderStatus = "P"
                        getKOTMain(OrderStatus, userId)
                    }else if (CategoryName.equals("Served")) {
                        OrderStatus = "S"
                        getKOTMain(OrderStatus, userId)
                    }else if (CategoryName.equals("Cancelled")) {
                        OrderStatus = "C"
                        getKOTMain(OrderStatus, userId)
                    }

                    fetchKotCount("O",kotStaticAdapter)
                    fetchKotCount("P", kotStaticAdapter)
                    fetchKotCount("S", kotStaticAdapter)
                    fetchKotCount("C", kotStaticAdapter)
                } else {

                    // Retrofit gives no body for an unsuccessful reply, so the HTTP reason phrase
                    // from response.message() usually supplies the text.
                    commonMessage(this@KotMainActivityMobScreen,response.body()?.response ?: response.message(),R.drawable.sales_screen_check_mark_failed)


                    val statusCode = response.code()
                    val raw = response.raw()
                    Log.e("SMS_JSON_LOG_OA", "\ud83d\udd34 Else Block: Response failed. Code: $statusCode~~~$raw@__$bodyObject")
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Log.e("SMS_JSON_LOG_OA", "\u274c [Failure] Error sending receipt: $t")
                Log.e("SMS_JSON_LOG_OA", "URL: " + call.request().url)
                commonMessage(this@KotMainActivityMobScreen,t.localizedMessage,R.drawable.sales_screen_check_mark_failed)
                Toast.makeText(this@KotMainActivityMobScreen, "Error sending receipt", Toast.LENGTH_SHORT).show()
            }
        })



    }

    /**
     * Opens a dialog that lists the ticket's products, with a search box. KOTPopupAdapterMobScreen
     * reports per-product changes to onOrderStatusChanged and passes this dialog along so it can
     * be closed after a successful update. Any exception while building the dialog is only
     * printed.
     */
    private fun changeKotTypeSOA(kotItem: KOTGetRes, newStatus: String, type: String,Position: Int) {
        try {
            val dialogView = layoutInflater.inflate(R.layout.kot_popup_new_mob, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            dialogView.visibility = View.VISIBLE
            val recyclerViewChild = dialogView.findViewById<RecyclerView>(R.id.recyclerViewpop)
            val close = dialogView.findViewById<TextView>(R.id.close)
        val searchPopup = dialogView.findViewById<TextInputEditText>(R.id.search)
            // Optional: click to dismiss
            close?.setOnClickListener {
                dialog.dismiss()
            }
            recyclerViewChild.setHasFixedSize(true)
            recyclerViewChild.layoutManager = (LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            val salesTable = kotItem.salesTableLinkDetails
            val prodTable = kotItem.productDetails
            val bookingType = kotItem.bookingTypeName
            // The adapter gets the ticket's sales rows, its products, its booking type name, this
            // activity as listener, the ticket's list position and the dialog.
            val popAdapter = KOTPopupAdapterMobScreen(salesTable,prodTable,bookingType,this,Position,this, dialog!!)
            recyclerViewChild.adapter = popAdapter


            searchPopup.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Prefix search on the product name, lowercased with the default locale;
                    // typing "tea" matches "Tea Masala" but not "Green Tea".
                    val searchString = editable.toString().lowercase(Locale.getDefault())

                    val filteredProducts = if (searchString.isEmpty()) {
                        prodTable
                    } else {
                        prodTable.filter { it.prodName.lowercase(Locale.getDefault()).startsWith(searchString) }
                    }

                    // Each keystroke builds a new adapter over the filtered products and reuses
                    // the same sales rows, booking type, position and dialog; clearing the box
                    // brings back the full product list.
                    recyclerViewChild.adapter = KOTPopupAdapterMobScreen(salesTable,filteredProducts ,bookingType,this@KotMainActivityMobScreen,Position,this@KotMainActivityMobScreen, dialog)
                }
            })

            Log.d("prodTables", "onViewIconClick: "+prodTable.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }



    }




    /**
     * Updates the status of one product line, identified by its sale, product and inward detail
     * ids. It counts as a success only when the reply is successful and the body's statusCode is
     * 1; the list for the tile tapped last then reloads, the counts refresh and the popup closes.
     * Any other result keeps the dialog open and shows the server text or "Failed to update".
     */
    override fun onOrderStatusChanged(salesId: String, prodId: String, inwardDtlId: String, newStatus: String, adapterPosition: Int, dialog: AlertDialog) {

        val json = JSONObject()
        json.put("SalesId", salesId)
        json.put("ProdId", prodId)
        json.put("InwardDtlId", inwardDtlId)
        json.put("OrderStatus", newStatus)
        // As in ChangeKotTypeOA, UpdatedBy is the stored login user.
        json.put("UpdatedBy", getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0))

        Log.e("sendPostFromActivity", json.toString())
        val inwProducts = APIClientNew.getapiClient().apiInterface.singleOrderStatusupdated(json.toString())
        inwProducts.enqueue( object : Callback<OrderStatusPojo> {

            override fun onResponse(call: Call<OrderStatusPojo>, response: Response<OrderStatusPojo>) {
                if (response.isSuccessful) {
                    if (response.body()?.statusCode == 1) {
                        Toast.makeText(this@KotMainActivityMobScreen, "Status updated", Toast.LENGTH_SHORT).show()
                        commonMessage(this@KotMainActivityMobScreen,response.body()!!.response,R.drawable.sales_screen_check_mark_sucess)
                        Toast.makeText(this@KotMainActivityMobScreen, response.body()!!.response, Toast.LENGTH_SHORT).show()


                        if (CategoryName.equals("Ordered")) {
                            OrderStatus = "O"
                            getKOTMain(OrderStatus, userId)
                        }else if (CategoryName.equals("Prepared")) {
                            OrderStatus = "P"
                            getKOTMain(OrderStatus, userId)
                        }else if (CategoryName.equals("Served")) {
                            OrderStatus = "S"
                            getKOTMain(OrderStatus, userId)
                        }else if (CategoryName.equals("Cancelled")) {
                            OrderStatus = "C"
                            getKOTMain(OrderStatus, userId)
                        }

                        fetchKotCount("O",kotStaticAdapter)
                        fetchKotCount("P", kotStaticAdapter)
                        fetchKotCount("S", kotStaticAdapter)
                        fetchKotCount("C", kotStaticAdapter)
                        // The dialog is dismissed only on this success path, so the user can retry
                        // from the same popup after a failure.
                        dialog.dismiss()


                    } else {
                        commonMessage(this@KotMainActivityMobScreen,response.body()?.response ?: "Failed to update",R.drawable.sales_screen_check_mark_failed)
                        Toast.makeText(this@KotMainActivityMobScreen, "Failed to update", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    commonMessage(this@KotMainActivityMobScreen,response.body()?.response ?: "Failed to update",R.drawable.sales_screen_check_mark_failed)
                    Toast.makeText(this@KotMainActivityMobScreen, "Failed to update", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<OrderStatusPojo>, t: Throwable) {
                // A network failure shows both a toast and the popup, with the exception message
                // as its text.
                Toast.makeText(this@KotMainActivityMobScreen, "Network error", Toast.LENGTH_SHORT).show()
                Log.e("API_FAIL", "Error: ${t.localizedMessage}")
                commonMessage(this@KotMainActivityMobScreen,t.localizedMessage,R.drawable.sales_screen_check_mark_failed)
            }
        })

    }

    /**
     * Shows a message and an icon in a focusable popup across the full width at the bottom of the
     * window, and hides it after 2000 ms if it is still showing. The activity parameter only
     * supplies the anchor window; inflation uses this activity.
     */
    private fun commonMessage(
        activity: Activity,
        commonMessage: String,
        commonImage: Int
    ) {
        val inflater =
            this.let { LayoutInflater.from(it) }
        val popupView = inflater.inflate(R.layout.sales_screen_common_message, null)

        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )

        val commonMessageTV: TextView= popupView.findViewById(R.id.commonMessageTV)
        val commonMessageIV: ImageView= popupView.findViewById(R.id.commonMessageIV)
        commonMessageTV.setText(commonMessage)
        commonMessageIV.setImageResource(commonImage)

        // Show at the bottom of the activity with margin
        val bottomMarginPx = (150 * popupView.resources.displayMetrics.density).toInt() // 150dp in pixels, adjust as needed
        popupWindow.animationStyle = R.style.PopupAnimation //  apply custom animation
        // With BOTTOM gravity the y offset counts up from the bottom edge; at a density of 2.0 the
        // offset is 300 px.
        popupWindow.showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomMarginPx)
        val handler = Handler(Looper.getMainLooper())
        // Posted on the main looper; the isShowing check skips a popup that was already closed.
        handler.postDelayed({
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 2000)
    }


    /**
     * The default back handling runs first, then the dashboard chosen by value opens with a slide
     * animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = if (value == "Advance Pro") {
            Intent(this, DashBoardScreenNewMobile::class.java)
        } else {
            Intent(this, DashboardScreenMobile::class.java)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }



}
