/*
 * Lets a user look up a sales bill by number and send a new payment mode for it, with a second tab
 * for cancellation or rescheduling choices. On start it reads app, company, branch and user ids
 * from shared preferences and loads the payment mode list into a dropdown. Each edit of the bill
 * field clears the stored bill key and schedules a lookup 800 ms later. A lookup that finds the
 * bill and a matching loaded mode stores the key, takes that mode's id and shows its name. Submit
 * sends the stored key with the current mode id, so the mode list must arrive before any lookup
 * can succeed.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpayment

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonDataPaymentMode
import com.example.retailapllication.bean.GetSalesHdrMainData
import com.example.retailapllication.bean.GetSalesHdrMainRes
import com.example.retailapllication.bean.MainUPIMode
import com.example.retailapllication.bean.ResponseUPIMode
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelPaymentChangeMob : AppCompatActivity() {


    private lateinit var activity_res_payment: RadioGroup
    private lateinit var PaymentModeLL: LinearLayout
    private lateinit var activityLL: LinearLayout
    private lateinit var cancellationLL: LinearLayout
    private lateinit var cancellation: RadioButton
    private lateinit var Re_scheduling: RadioButton
    lateinit var billNo: TextInputEditText
    lateinit var ACTV_paymentMode: AutoCompleteTextView
    private lateinit var btn_submit: Button
    private lateinit var toolbarbackPress: ImageView
    private lateinit var cancel_res_payment: LinearLayout
    private lateinit var cancel_reshedul: LinearLayout
    private lateinit var changePaymentMode: LinearLayout
    /**
     * Filled from shared preferences in getPrefAndIntent, with 0 when a key is missing; appId,
     * compId and branchId form the bill key prefix, and userId is sent as UpdatedBy.
     */
    private var userId: Int? = null
    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
     /**
      * Payment modes from the last GetPaymentMode response; the dropdown lists their names and
      * GetSalesHdrData matches a bill's mode name against them, so this list stays empty until
      * that call returns.
      */
     private var originalData : List<ResponseUPIMode> = listOf()
     /**
      * Rows of the last bill lookup; only the first row is read.
      */
     private var originalDataSalesHdr : List<GetSalesHdrMainRes> = listOf()
    private var selectedPaymentMode  = ""
    private var selectedCat : String = ""
    private var PaymentName: String = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var cancelReshedul: LinearLayout
    private lateinit var changePaymentText: TextView
    private lateinit var cancelReshedulText: TextView
    private lateinit var changeIcon: ImageView
    private lateinit var cancelIcon: ImageView
    private lateinit var customer_LL: LinearLayout
    var dialogCustomer: PopupWindow? = null
    var width: String? = null
    /**
     * Mode id sent as PaymentType; it is 0 until a dropdown pick or a successful lookup sets it,
     * and a submit does not reset it.
     */
    private var selectedCategoryId = 0
    /**
     * Full bill key sent as OrderId; empty means no confirmed bill, and submit then refuses to
     * send.
     */
    private var concatBillNumber = ""
    var mobilenumberlist: MutableList<String> = ArrayList()
    var MobileNumber: MutableList<String> = ArrayList()
    var CustomerName: MutableList<String> = ArrayList()
    var customerMobileFilter: MutableList<String> = ArrayList()
    var selectedCustomerId = ""
    var cusData = ""
    var creditCheck = "N"
    var CustomerId: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cancel_payment_new_mob)
        CommonConstatnts.CrashHandler(this)


            // Must run before any lookup or submit, since both build keys or payloads from the ids
            // it loads.
            getPrefAndIntent()
            PaymentModeLL = findViewById(R.id.PaymentModeLL)
            cancellationLL = findViewById(R.id.cancellationLL)
            activityLL = findViewById(R.id.activityLL)
            cancel_res_payment = findViewById(R.id.cancel_res_payment)
            activity_res_payment = findViewById(R.id.activity_res_payment)
            cancel_reshedul = findViewById(R.id.cancel_reshedul)
            changePaymentMode = findViewById(R.id.changePaymentMode)
            cancellation = findViewById(R.id.cancellation)
            Re_scheduling = findViewById(R.id.Re_scheduling)
            billNo = findViewById(R.id.billNo)
            ACTV_paymentMode = findViewById(R.id.ACTV_paymentMode)
            btn_submit = findViewById(R.id.btn_submit)
            toolbarbackPress = findViewById(R.id.toolbarbackPress)
            customer_LL = findViewById(R.id.customer_LL)

            cancelReshedul = findViewById(R.id.cancel_reshedul)
            changePaymentMode = findViewById(R.id.changePaymentMode)
            cancelReshedulText = findViewById(R.id.cancel_reshedul_text)
            changePaymentText = findViewById(R.id.change_payment_text)
            cancelIcon = findViewById(R.id.cancel_reshedul_icon)
            changeIcon = findViewById(R.id.change_payment_icon)

        // Starts the mode list request; a bill lookup that returns before this finishes cannot
        // match a mode and reports the bill as missing.
        GetPaymentMode()
            // The two tabs mirror each other: the tapped one gets the filled teal background with
            // white text and icon, and the other gets the outline with teal text; this tab also
            // shows the activity and cancellation sections that the other tab hides.
            cancelReshedul.setOnClickListener {
            cancelReshedul.setBackgroundResource(R.drawable.round_border_selected)
            cancelReshedul.setBackgroundTintList(
                ColorStateList.valueOf(android.graphics.Color.parseColor("#009688"))
            )
            cancelReshedulText.setTextColor(Color.WHITE)
            cancelIcon.setColorFilter(android.graphics.Color.WHITE)
            changePaymentMode.setBackgroundResource(R.drawable.round_border)
            changePaymentMode.setBackgroundTintList(null)
            changePaymentText.setTextColor(android.graphics.Color.parseColor("#009688"))
            changeIcon.setColorFilter(android.graphics.Color.parseColor("#009688"))
            activityLL.visibility = View.VISIBLE
            cancellationLL.visibility = View.VISIBLE
        }

            changePaymentMode.setOnClickListener {
            changePaymentMode.setBackgroundResource(R.drawable.round_border_selected)
            changePaymentMode.setBackgroundTintList(
                ColorStateList.valueOf(android.graphics.Color.parseColor("#009688"))
            )
            changePaymentText.setTextColor(Color.WHITE)
            changeIcon.setColorFilter(android.graphics.Color.WHITE)
            cancelReshedul.setBackgroundResource(R.drawable.round_border)
            cancelReshedul.setBackgroundTintList(null)
            cancelReshedulText.setTextColor(android.graphics.Color.parseColor("#009688"))
            cancelIcon.setColorFilter(android.graphics.Color.parseColor("#009688"))
            activityLL.visibility = View.GONE
            cancellationLL.visibility = View.GONE


        }
        // getStringExtra gives null when the extra is absent, and null.toString() is "null", so
        // value is then "null" and both back actions go to DashboardScreenMobile.
        value = intent.getStringExtra("key_name").toString()
            // Opens the chosen dashboard with ProductAdmin set to Admin; this handler does not
            // finish the activity.
            toolbarbackPress.setOnClickListener {
                if (value.equals("Advance Pro")) {
                    startActivity(Intent(this, DashBoardScreenNewMobile::class.java).putExtra("ProductAdmin","Admin"))
                } else {
                    startActivity(Intent(this, DashboardScreenMobile::class.java).putExtra("ProductAdmin","Admin"))
                }
            }


            // Cancellation shows the payment mode row and rescheduling hides it; any other id
            // leaves it as it is.
            activity_res_payment.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.cancellation) {
                    PaymentModeLL.visibility = View.VISIBLE
                } else if (checkedId == R.id.Re_scheduling) {
                    PaymentModeLL.visibility = View.GONE
                }
            }

        billNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing on every edit means a submit between typing and the next successful
                // lookup is refused, so an edited number is never sent with an older bill's key.
                concatBillNumber = ""
                handler.removeCallbacks(debounceRunnable) // Remove any pending execution
                handler.postDelayed(debounceRunnable, 800)
            }
        })
        btn_submit.setOnClickListener {
            UpdatePaymentMode()
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so the no-argument constructor
     * binds it to the main looper and the runnable can touch views.
     */
    private val handler = Handler()
    /**
     * Debounced bill lookup, fired 800 ms after the last edit to billNo. An empty field sends no
     * request, and concatBillNumber stays empty until a lookup finds the bill.
     */
    private val debounceRunnable = Runnable {
        val billNumber = "${billNo.text}"
        if (billNumber.isNotEmpty()) {
            val concatBillNo = "O${appId}-${compId}-${branchId}-${billNumber}"
                // UpdatePaymentMode sends concatBillNumber, which is set only once this lookup
                // finds the bill still shown in billNo.
            GetSalesHdrData(concatBillNo)
        }
    }

    /**
     * True only for small and normal screen layout sizes; large and xlarge return false.
     */
    private fun isPhone(): Boolean {
        val size = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL || size == Configuration.SCREENLAYOUT_SIZE_NORMAL
    }

    /**
     * Reads only shared preferences, not the intent; missing ints become 0 and missing strings
     * become empty.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, AppCompatActivity.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: ${appId}~${compId}~${branchId}")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: ${appId}~${compId}~${branchId}~${appNameGlobal}~${compNameGlobal}~${branchNameGlobal}"
        )

    }


    private fun GetPaymentMode() {

        val apiInterface: APIClientNew? = APIClientNew.getapiClient()
        // The !! throws if getapiClient returns null; "Payment Mode" selects which config list the
        // server returns.
        val call: Call<MainUPIMode> = apiInterface!!.getapiInterface().getPaymentType("Payment Mode")
        call.enqueue((object : Callback<MainUPIMode> {
            override fun onResponse(
                call: Call<MainUPIMode>,
                response: Response<MainUPIMode>
            ) {
                Log.d("productcat", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    // A null body or null data gives an empty list, leaving the dropdown empty
                    // without any message.
                    originalData = response.body()?.data ?: listOf()

                    // Null names become "Unknown" in both the map and the list so names and keys
                    // line up; associateBy keeps the last entry for a repeated name, so a repeated
                    // name resolves to the later mode's id.
                    val offerMap = originalData.associateBy { it.configName ?: "Unknown" }
                    Log.d("GetCategory", "onResponse: ${originalData.size}~${response.body()?.data}")
                    val offerList = originalData.map { it.configName ?: "Unknown" }
                    val adapter = ArrayAdapter(
                        this@CancelPaymentChangeMob,
                        R.layout.spinner_item,
                        ArrayList(offerList)
                    )
                    adapter.setDropDownViewResource(R.layout.spinner_item)
                    ACTV_paymentMode.setAdapter(adapter)
                    // The tapped name is looked up in offerMap to get the mode;
                    // selectedPaymentMode and selectedCat both take its name, and
                    // selectedCategoryId takes its id, falling back to 0.
                    ACTV_paymentMode.setOnItemClickListener { parent, view, position, id ->
                        val selectedOfferName = adapter.getItem(position)
                        val selectedOffer = offerMap[selectedOfferName]
                        if (selectedOffer != null) {
                            selectedPaymentMode = selectedOffer?.configName.orEmpty()
                            ACTV_paymentMode.setText(selectedPaymentMode)
                            Log.d(
                                "category",
                                "Selected: ${selectedOffer?.configName}"
                            )
                            selectedCat = selectedOffer?.configName.orEmpty()
                            selectedCategoryId = selectedOffer?.configId ?: 0
                            // The customer section shows only for "Credit", compared without
                            // regard to case, and hides for every other mode.
                            customer_LL.visibility =
                                if (selectedCat.equals("Credit", ignoreCase = true)) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        }
                    }

                    // Hides the keyboard once the list is in place.
                    val inputManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(ACTV_paymentMode.windowToken, 0)
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@CancelPaymentChangeMob,
                        "Failed to load categories",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A failed mode request leaves originalData empty, so every later lookup reports the
            // bill as missing.
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(
                    this@CancelPaymentChangeMob,
                    "Failed to load categories",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }))
    }

    private fun GetSalesHdrData(concatBillNo: String?) {

        val apiInterface: APIClientNew? = APIClientNew.getapiClient()
        // Retrofit delivers these callbacks on the main thread, so they can update views and
        // fields directly.
        val call: Call<GetSalesHdrMainData> = apiInterface!!.getapiInterface().getSalesHdrMainData(concatBillNo)
        call.enqueue((object : Callback<GetSalesHdrMainData> {
            override fun onResponse(
                call: Call<GetSalesHdrMainData>,
                response: Response<GetSalesHdrMainData>
            ) {
                Log.d("productcat", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    originalDataSalesHdr = response.body()?.data ?: emptyList()
                    // Needs at least one row and statusCode 1; the body is non-null here because
                    // the rows came from it.
                    if (originalDataSalesHdr.isNotEmpty() && response.body()!!.statusCode == 1) {
                        PaymentName = "${originalDataSalesHdr[0].paymentTypeName}"
                        Log.d("PaymentName", "onResponse: $PaymentName")
                        // Exact, case-sensitive match of the bill's mode name against the loaded
                        // modes; for example, a bill whose mode is "Cash" counts as found only if
                        // a mode named "Cash" is in originalData.
                        val selectedCategory = originalData.find { it.configName == PaymentName }
                        if (selectedCategory != null) {
                        // The bill's current mode id replaces any earlier dropdown pick, so
                        // submitting without a new pick sends the mode the bill already has.
                        selectedCategoryId = selectedCategory.configId
                            // For example, appId 3, compId 1, branchId 2 and "45" still in the
                            // field give "O3-1-2-45", which is stored; if the field changed since
                            // the request, the key stays empty.
                            if (concatBillNo == "O${appId}-${compId}-${branchId}-${billNo.text}") concatBillNumber = concatBillNo.orEmpty()
                            Log.d("CategoryId", "Selected Category ID: $selectedCategoryId")
                            val adapter = ACTV_paymentMode.adapter as? ArrayAdapter<*>
                            // Searches the adapter positions for the exact name; no match leaves
                            // the field text unchanged.
                            val selectedPosition = (0 until (adapter?.count ?: 0)).find {
                                (adapter?.getItem(it) as? String) == PaymentName
                            }
                            selectedPosition?.let { position ->
                                ACTV_paymentMode.setText(adapter?.getItem(position) as? String, false)
                            }
                            Toast.makeText(
                                this@CancelPaymentChangeMob,
                                "Bill Number Exists",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                this@CancelPaymentChangeMob,
                                "Bill Number Does Not Exist",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@CancelPaymentChangeMob,
                            "Bill Number Does Not Exist",
                            Toast.LENGTH_SHORT
                        ).show()
                       }
                } else {
                    // An unsuccessful HTTP status shows the same message as a missing bill, and
                    // the key stays empty.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@CancelPaymentChangeMob,
                        "Bill Number Does Not Exist",
                        Toast.LENGTH_SHORT
                    ).show()
                  }
            }

            // Only logs; no message appears and concatBillNumber stays empty, so submit is
            // refused.
            override fun onFailure(call: Call<GetSalesHdrMainData>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }

        }))
    }

    private fun UpdatePaymentMode() {
        // The request is built from the state at tap time: the bill key of the last lookup that
        // found the shown bill and the last chosen or looked-up mode id. The mode is not checked,
        // so PaymentType 0 can be sent.
        if (concatBillNumber.isEmpty()) {
            Toast.makeText(this, "Bill Number Does Not Exist", Toast.LENGTH_SHORT).show()
            return
        }
        // CustSuppId is always empty; UpdatedBy is the stored user id, or 0 if the preference was
        // missing.
        val creditJson = JSONObject().apply {
            put("OrderId", concatBillNumber.orEmpty())
            put("PaymentType",selectedCategoryId)
            put("UpdatedBy", userId)
            put("CustSuppId", "")
        }

        val apiInterface: APIClientNew? = APIClientNew.getapiClient()
        // The whole payload is sent as one JSON string.
        val call: Call<CommonDataPaymentMode> = apiInterface!!.getapiInterface().updatePaymentMode(creditJson.toString())
        call.enqueue((object : Callback<CommonDataPaymentMode> {
            override fun onResponse(
                call: Call<CommonDataPaymentMode>,
                response: Response<CommonDataPaymentMode>
            ) {
                Log.d("productcat", "onResponse: " + response.raw()+creditJson)
                if (response.isSuccessful) {
                    // A successful reply with any other status code shows nothing and keeps the
                    // fields as they are.
                    if (response.body()?.statusCode == 1) {
                        Log.d("productcat", "onResponse: " + response.raw()+creditJson)
                        // Clearing the bill field fires the TextWatcher, which empties
                        // concatBillNumber and schedules a lookup that sends nothing for an empty
                        // field, so a second tap is refused.
                        billNo.setText("")
                        ACTV_paymentMode.setText("")
                        Toast.makeText(
                            this@CancelPaymentChangeMob,
                            "${response.body()!!.response}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Log.e("AP Error", "Response not successful: ${response.message()}")
                    // An unsuccessful response carries no body
                    Toast.makeText(
                        this@CancelPaymentChangeMob,
                        "${response.body()?.response ?: response.message()}",
                        Toast.LENGTH_SHORT
                    ).show()
                 }
            }

            // Only logs; the user sees no message and the fields keep their values.
            override fun onFailure(call: Call<CommonDataPaymentMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }

        }))
    }
    /**
     * Holds the key_name extra read in onCreate; "Advance Pro" selects DashBoardScreenNewMobile
     * and any other value selects DashboardScreenMobile.
     */
    var value = ""
    /**
     * Runs the default back handling first, then opens the chosen dashboard without the
     * ProductAdmin extra, using the slide_in_right and slide_out_left animations.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (value.equals("Advance Pro")) {
            startActivity(Intent(this, DashBoardScreenNewMobile::class.java))
        }
        else
        {
            startActivity(Intent(this, DashboardScreenMobile::class.java))
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
