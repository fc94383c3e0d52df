/*
 * Shows the branch's customers in a checkbox list and assigns the ticked ones to a coupon, whose
 * id arrives in the launching intent. onCreate binds the views and reads that id. It then fills
 * the stored ids from preferences before it starts the customer fetch, because the request needs
 * appId, compId and branchId. The fetched list goes to GenerateCouponsAdapter. Select-all and
 * submit both reach the adapter through recyclerView.adapter, so neither does anything until a
 * non-empty list has loaded. Submit serializes the selection with CreateJsonrequestCustomer, posts
 * it, and returns to CouponsOfferMainPage when the server answers statusCode 1.
 */
package com.example.retailapllication.masters.Offers.CouponsOffer

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonDataPostGenerateCoupon
import com.example.retailapllication.bean.CouponWiseOfferCustomerMainGet
import com.example.retailapllication.bean.CouponWiseOfferCustomerMainRes
import com.example.retailapllication.masters.Offers.OffersMain.GenerateCouponsAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateCoupons : AppCompatActivity() {
    private lateinit var getAllGlobalValues : SharedPreferences

    private var appId : Int =0
    private var userId : Int =0
    private var compId : Int =0
    private var branchId : Int =0
    private var appNameGlobal : String =""
    private var compNameGlobal : String =""
    private var branchNameGlobal : String =""
    /**
     * Stays null until a successful response arrives. It also stays null when the body has no
     * data, and null or empty shows the noData view instead of the list.
     */
    private var originalData: List<CouponWiseOfferCustomerMainRes>? = null
    private lateinit var btn_submit : LinearLayout
    private lateinit var toolbarbackPress : LinearLayout
    /**
     * Filled from the "UniqueId" extra, or 0 when the extra is absent, and sent as CouponId in the
     * post body.
     */
    private var uniqueId: Int = 0
    private var recyclerView: RecyclerView?=null
    private var selectAllCheckBox : CheckBox?=null
    private var radioGroupCustomer : RadioGroup?=null
    private  var selectCutomer : RadioButton?=null
    private  var anonomousCut : RadioButton?=null
    private var selectCustomerLL : LinearLayout?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_coupons)
        recyclerView = findViewById(R.id.recyclerView)
        selectAllCheckBox = findViewById(R.id.selectAllCheckBox)
        radioGroupCustomer = findViewById(R.id.radioGroupCustomer)

        selectCutomer = findViewById (R.id.selectCutomer)
        anonomousCut = findViewById (R.id.anonomousCut)
        selectCustomerLL = findViewById(R.id.selectCustomerLL)
        btn_submit = findViewById(R.id.btn_submit)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        //UNIQUEID
        uniqueId = intent.getIntExtra("UniqueId", 0)
        Log.d("UNIQUEID_RECEIVED", "Received UniqueId: $uniqueId")

        // Must come before GetCustomerDetails, otherwise the request would go out with all three
        // ids still 0.
        getPrefAndIntent() //SET DATA TO ALL VARIABLES
        GetCustomerDetails() // CALL API

        // Clicking a radio button checks it, so this shows the customer panel. The isChecked test
        // keeps the panel hidden if the button is somehow still unchecked.
        selectCutomer?.setOnClickListener {
            selectCustomerLL?.visibility = if (selectCutomer?.isChecked == true){
                View.VISIBLE
            }else{
                View.GONE
            }
        }
        anonomousCut?.setOnClickListener {
            selectCustomerLL?.visibility = View.GONE
        }

        // The safe cast yields null while the fetch is pending, failed or returned nothing, so
        // toggling then changes no rows.
        selectAllCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            val adapter = recyclerView?.adapter as? GenerateCouponsAdapter
            adapter?.selectAll(isChecked)
        }

        //BACKPRESS  BUTTON
        toolbarbackPress.setOnClickListener {
            // Opens a fresh CouponsOfferMainPage instead of calling finish(), so this screen stays
            // on the back stack beneath it.
            val intent = Intent(this,CouponsOfferMainPage::class.java)
            startActivity(intent)
        }
        //SAVE BUTTON
        btn_submit.setOnClickListener {
            postDataToAPI()
        }
    }


    private fun GetCustomerDetails() {
        val request  = APIClientNew.getapiClient()
        // The ids come from preferences and are 0 for any key that was never stored.
        val call = request.getapiInterface().getCustomerDetails(appId,compId,branchId,"C") // C FOR Customer

        call.enqueue(object : retrofit2.Callback<CouponWiseOfferCustomerMainGet>{
            override fun onResponse(call: Call<CouponWiseOfferCustomerMainGet>, response: Response<CouponWiseOfferCustomerMainGet>
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null body or null data ends up here as null,
                    // which takes the noData branch.
                    originalData = response.body()?.data
                    Log.d("OGVHsafasdf", "onResponse: ${response.raw()}")
                    if (originalData.isNullOrEmpty()) {
                        recyclerView?.visibility = View.GONE
                        findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    } else {
                        // The adapter is only built for a non-empty list, which is why the other
                        // handlers treat a missing adapter as nothing to do.
                        val adapter: GenerateCouponsAdapter? = GenerateCouponsAdapter(this@GenerateCoupons, originalData)
                        recyclerView!!.setHasFixedSize(true)
                        recyclerView!!.setLayoutManager(LinearLayoutManager(this@GenerateCoupons))
                        recyclerView!!.setAdapter(adapter)

                    }
                } else {
                    // Handle the case where the response is not successful
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    // On an HTTP error both the list and the noData view keep whatever visibility
                    // the layout gives them.
                    Toast.makeText(this@GenerateCoupons, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<CouponWiseOfferCustomerMainGet>, t: Throwable) {
                // Handle the failure in making the API call
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@GenerateCoupons, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }

        })
    }



    private fun postDataToAPI() {
        // Returns silently when no list has loaded, or when the adapter reports no selection as
        // null.
        val adapter = recyclerView?.adapter as? GenerateCouponsAdapter ?: return
        val selectedItems = adapter.getSelectedItems() ?: return

        // Branch name and email come from the first selected row only. For example, with rows A
        // and B ticked, A's brEmail is sent for both. With an empty selection both become "" and
        // the post still goes out with an empty CouponDetails.
        val branchEmail = selectedItems.firstOrNull()?.brEmail ?: ""
        var branchName = selectedItems.firstOrNull()?.brName ?: ""


        val jsonReqCustomer = CreateJsonrequestCustomer(selectedItems,branchEmail, branchName)
        Log.d("jsonReqCustomer", "Post generate coups to api : $jsonReqCustomer")
        val requestCustomer = APIClientNew.getapiClient()
        val responseCustomer = requestCustomer.getapiInterface().postCustomerCoupon(jsonReqCustomer)

        responseCustomer.enqueue(object : Callback<CommonDataPostGenerateCoupon> {
            override fun onResponse(call: Call<CommonDataPostGenerateCoupon>, response: Response<CommonDataPostGenerateCoupon>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // Only statusCode 1 navigates away. In every successful case the server's
                    // response text is shown as a toast.
                    if (data!!.statusCode == 1) {
                        val intent = Intent(this@GenerateCoupons,CouponsOfferMainPage::class.java)
                        startActivity(intent)
                    }
                    Toast.makeText(this@GenerateCoupons, data!!.response
                        , Toast.LENGTH_LONG).show()
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@GenerateCoupons, "Failed to post data", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonDataPostGenerateCoupon>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@GenerateCoupons, "Failed to post data", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Returns the request body as a JSON string. Each selected row becomes one CouponDetails
     * entry, keyed by the server's field names.
     */
    private fun CreateJsonrequestCustomer(selectedItems: List<CouponWiseOfferCustomerMainRes>, branchEmail: String, branchName: String): String {
        // serializeNulls makes Gson write null customer fields as explicit nulls instead of
        // dropping the keys.
        val gson = GsonBuilder().serializeNulls().create()
        val createdBy = userId

        val couponDetails = selectedItems.map { item ->
            mapOf(
                "CouponCode" to item.couponCode,
                "CustId" to item.custId,
                "CustName" to item.custName,
                "CustEmail" to item.custEmail,
                "CustMobile" to item.custMobile
            )
        }

        // mapOf keeps insertion order, so Gson writes the keys in this order. For example, one
        // selected row and userId 12 give
        // {"BrName":…,"BrEmail":…,"CouponId":5,"CouponDetails":[{"CouponCode":…,"CustId":…,…}],"CreatedBy":12}.
        val postCustomerCoupon = mapOf(
            "BrName" to branchName, // Use the BrName from the selected item
            "BrEmail" to branchEmail, // Use the BrEmail from the selected item
            "CouponId" to uniqueId,
            "CouponDetails" to couponDetails,
            "CreatedBy" to createdBy
        )

        return gson.toJson(postCustomerCoupon)
    }
    //GET INTENT AND PREF VALUES
    private fun getPrefAndIntent() {
        // GETTING PREFERENCES
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL , MODE_PRIVATE)
        // Every id falls back to 0 when its key was never saved.
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0)
        Log.d("ALLDetails", "onCreate: ${appId}~${compId}~$branchId")

        // The elvis fallback turns a stored null into an empty string, so these fields are never
        // null.
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"") ?: ""
        Log.d("ALLDetails", "onCreate: ${appId}~${compId}~${branchId}~${appNameGlobal}~${compNameGlobal}~${branchNameGlobal}")
    }



}
