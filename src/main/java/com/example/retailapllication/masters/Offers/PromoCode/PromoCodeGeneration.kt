/*
 * Shows the customers tied to one promo offer in a checkable list and posts the chosen ones, each
 * with its promo code, to the server. onCreate reads the offer ids from the intent and the app,
 * company, branch and user ids from shared preferences. It then starts two independent Retrofit
 * calls: one loads customers and builds a GeneratePromoCodesAdapter, and the other loads codes and
 * passes them into that adapter. The select-all box and the submit button both act through
 * whatever adapter the recycler holds, and a successful submit returns to PromoCodeMainActivity.
 */
package com.example.retailapllication.masters.Offers.PromoCode

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonDataPostCustomerPromo
import com.example.retailapllication.bean.GetCodesMainData
import com.example.retailapllication.bean.GetCodesMainGet
import com.example.retailapllication.bean.PromoCodeCustomerMainGet
import com.example.retailapllication.bean.PromoCodeCustomerMainRes
import com.example.retailapllication.masters.Offers.OffersMain.GeneratePromoCodesAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PromoCodeGeneration : AppCompatActivity() {

    private var selectAllCheckBox: CheckBox? = null
    private var recyclerView: RecyclerView? = null
    private lateinit var btn_submit: LinearLayout
    private lateinit var toolbarbackPress: LinearLayout
    /**
     * Customer rows from the last successful customer call; null until it answers or when the body
     * held no data.
     */
    private var originalData: List<PromoCodeCustomerMainRes>? = null
    /**
     * Codes from the codes call, kept so an adapter built later still receives them; stays null
     * unless that call returns status 1.
     */
    private var originalDataGetCodes: List<GetCodesMainGet>? = null
    /**
     * Sent as PromoId in the posted JSON; 0 when the intent carries no UniqueId extra.
     */
    private var uniqueId=0
    private var offerId=0
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Filled by getPrefAndIntent, with 0 as the default for any missing key; compId, appId and
     * branchId are sent with both load calls.
     */
    private var compId: Int = 0
    private var appId: Int = 0
    private var branchId: Int = 0
    private var userId: Int = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_code_generation)

        recyclerView = findViewById(R.id.recyclerView)
        selectAllCheckBox = findViewById(R.id.selectAllCheckBox)
        btn_submit = findViewById(R.id.btn_submit)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)

        uniqueId = intent.getIntExtra("UniqueId", 0)
        offerId = intent.getIntExtra("OfferId", 0)
        Log.d("UNIQUEID_RECEIVED", "Received UniqueId: $uniqueId")
        // Must run before the two loads below, since they read appId, compId and branchId at call
        // time; called after them, both requests would go out with zeros.
        getPrefAndIntent()
        GetCustomerDetails()
        // Both calls run in parallel with no ordering. The adapter built in GetCustomerDetails
        // gets whatever originalDataGetCodes holds at that moment, which is null if GetCodes has
        // not answered yet; GetCodes then hands that adapter the codes once they arrive.
        GetCodes()

        // Only reaches the adapter once GetCustomerDetails has installed it; before that, or when
        // the customer list came back empty, ticking the box has no effect on the rows.
        selectAllCheckBox?.setOnCheckedChangeListener { _, isChecked ->


            val adapter = recyclerView?.adapter as? GeneratePromoCodesAdapter
            adapter?.selectAll(isChecked)
        }
        toolbarbackPress.setOnClickListener {
            val intent = Intent(this, PromoCodeMainActivity::class.java)
            startActivity(intent)
        }

        btn_submit.setOnClickListener {
               postDataToAPI()

        }



    }
    /**
     * Loads the offer's customers with the fixed type flag "P" and, for a non-empty list, installs
     * a new adapter holding them plus any codes already fetched. A null body or an empty list
     * hides the list instead; an HTTP error or a network failure only logs and shows a toast,
     * leaving the list as it was.
     */
    private fun GetCustomerDetails() {

        val request = com.example.retailapllication.apiNew.APIClientNew.getapiClient()
        val call = request.getapiInterface().getCustomerDetailsPromoCode(appId,compId, branchId,offerId,"P")
        call.enqueue(object : Callback<PromoCodeCustomerMainGet> {
            override fun onResponse(
                call: Call<PromoCodeCustomerMainGet>,
                response: Response<PromoCodeCustomerMainGet>
            ) {

                if (response.isSuccessful) {
                    originalData = response.body()?.data
                    Log.d("OGVHsafasdf", "onResponse: "+response.raw())

                    if(! originalData.isNullOrEmpty()) {
                        val adapter = GeneratePromoCodesAdapter(this@PromoCodeGeneration, originalData,originalDataGetCodes)
                        recyclerView!!.setHasFixedSize(true)
                        recyclerView!!.layoutManager = LinearLayoutManager(this@PromoCodeGeneration)
                        recyclerView!!.adapter = adapter
                    } else {
                        recyclerView?.visibility = View.GONE

                    }
                } else {

                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PromoCodeGeneration, "Failed to load offers", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<PromoCodeCustomerMainGet>, t: Throwable) {

                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PromoCodeGeneration, "Failed to load offers", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
    /**
     * Fetches the code list with the same app, company and branch ids and the "P" flag. Only a
     * response with statusCode 1 is stored; any other status is dropped without a message, while
     * HTTP errors and failures show the same toast text as the customer load.
     */
    private fun GetCodes() {

        val request = com.example.retailapllication.apiNew.APIClientNew.getapiClient()
        val call = request.getapiInterface().getCodes(appId, compId,branchId,"P")
        call.enqueue(object : Callback<GetCodesMainData> {
            override fun onResponse(
                call: Call<GetCodesMainData>,
                response: Response<GetCodesMainData>
            ) {

                if (response.isSuccessful) {

                    if (response.body()!!.statusCode ==1) {
                        // Stored before the push below, because when no adapter exists yet the as?
                        // cast yields null and this field is the only place the codes survive.
                        originalDataGetCodes = response.body()?.data
                        (recyclerView?.adapter as? GeneratePromoCodesAdapter)?.setCodes(originalDataGetCodes)
                    }


                } else {

                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PromoCodeGeneration, "Failed to load offers", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<GetCodesMainData>, t: Throwable) {

                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PromoCodeGeneration, "Failed to load offers", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }
    /**
     * Posts the rows the adapter reports as selected. Without an adapter nothing happens; an empty
     * selection is still posted, with a blank branch name and email and an empty PromoDetails
     * array.
     */
    private fun postDataToAPI() {
        val adapter = recyclerView?.adapter as? GeneratePromoCodesAdapter
        val selectedItems = adapter?.getSelectedItems()

        // Ensure that selectedItems is not null
        if (selectedItems != null) {
            // Branch email and name come from the first selected row only; the values on later
            // rows are not read.
            val brEmail = selectedItems.firstOrNull()?.brEmail ?: ""
            val brName = selectedItems.firstOrNull()?.brName ?: ""

            // Create JSON request
            val jsonReq = CreateJsonrequestCustomer(selectedItems, brEmail, brName)
            Log.d("jsonReqCustomer", "Post generate coups to api : $jsonReq")

            // Initialize the API client and make the request
            val request = com.example.retailapllication.apiNew.APIClientNew.getapiClient()
            val call = request.getapiInterface().postCustomerPromo(jsonReq)

            // Handle the API response asynchronously
            call.enqueue(object : Callback<CommonDataPostCustomerPromo> {
                override fun onResponse(call: Call<CommonDataPostCustomerPromo>, response: Response<CommonDataPostCustomerPromo>) {
                    if (response.isSuccessful) {
                        // Only status 1 navigates to PromoCodeMainActivity; the toast below shows
                        // the server's response text whatever the status was.
                        if (response.body()!!.statusCode==1) {
                            val intent = Intent(
                                this@PromoCodeGeneration,
                                PromoCodeMainActivity::class.java
                            )
                            startActivity(intent)
                        }

                        Toast.makeText(this@PromoCodeGeneration, response.body()!!.response, Toast.LENGTH_LONG).show()
                    } else {
                        // Handle the error response here
                        Log.e("API Error", "Response not successful: ${response.message()}")
                        Toast.makeText(this@PromoCodeGeneration, "Failed to post data", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<CommonDataPostCustomerPromo>, t: Throwable) {
                    // Handle the failure here
                    Log.e("API Error", "Failure: ${t.message}")
                    Toast.makeText(this@PromoCodeGeneration, "Failed to post data", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }


    /**
     * Builds the body as nested maps serialized by Gson, with serializeNulls so that a null
     * customer field goes out as JSON null instead of being dropped. For two selected customers,
     * the result is one object with BrName, BrEmail, PromoId (uniqueId), a PromoDetails array of
     * two objects keyed CustId, PromoCode, CustName, CustEmail and CustMobile, and CreatedBy
     * (userId), with keys in that insertion order.
     */
    private fun CreateJsonrequestCustomer(
        selectedItems: List<PromoCodeCustomerMainRes>,
        brEmail: String,
        brName: String
    ): String {

        val gsonBuilder = GsonBuilder().serializeNulls()
        val gson: Gson = gsonBuilder.create()
        val couponDetails = selectedItems.map { details ->
            mapOf(
                "CustId" to details.custId,
                "PromoCode" to details.promoCode,
                "CustName" to details.custName,
                "CustEmail" to details.custEmail,
                "CustMobile" to details.custMobile
            )
        }


        val createdBy = userId


        val jsonRequest = mapOf(
            "BrName" to brName,
            "BrEmail" to brEmail,
            "PromoId" to uniqueId,
            "PromoDetails" to couponDetails,
            "CreatedBy" to createdBy
        )

        return gson.toJson(jsonRequest)
    }
    /**
     * Reads the shared ids and names from the app's private preferences file; each int falls back
     * to 0 and each string to an empty string, with the elvis covering a null from getString. In
     * this class, the three names are only logged.
     */
    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId"
        )
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

}
