/*
 * An activity that looks up a sales bill by number and changes the payment mode recorded on it,
 * with radio groups that show or hide the cancellation and rescheduling sections. At startup it
 * reads the user's ids from preferences and loads the payment modes into a dropdown. Each edit of
 * the bill field restarts an 800 ms timer, and the timer then asks the server for the header of
 * the prefixed bill id. A found bill preselects its current mode in the dropdown and stores that
 * id in concatBillNumber. Submit sends this id with the chosen mode id, so a lookup must succeed
 * before an update can be sent.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancelPaymentChange

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonDataPaymentMode
import com.example.retailapllication.bean.GetSalesHdrMainData
import com.example.retailapllication.bean.GetSalesHdrMainRes
import com.example.retailapllication.bean.MainUPIMode
import com.example.retailapllication.bean.ResponseUPIMode
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

import io.paperdb.Paper

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelPaymentChange : AppCompatActivity() {
    private lateinit var cancel_res_payment: RadioGroup
    private lateinit var activity_res_payment: RadioGroup

    private lateinit var PaymentModeLL: LinearLayout
    private lateinit var cancellationLL: LinearLayout
    private lateinit var activityLL: LinearLayout
    private lateinit var cancel_reshedul: RadioButton
    private lateinit var changePaymentMode: RadioButton

    private lateinit var cancellation: RadioButton
    private lateinit var Re_scheduling: RadioButton

    private lateinit var toolbarbackPress: LinearLayout
    private lateinit var customer_LL: LinearLayout

    private lateinit var btn_submit: LinearLayout

    var dialogCustomer: PopupWindow? = null
    var width: String? = null

    /**
     * Filled by getPrefAndIntent, with 0 when a key is missing; all four go into the bill-id
     * prefix, and userId is also sent as UpdatedBy.
     */
    private var branchId: Int = 0
    private var compId: Int = 0
    private var appId: Int = 0
    private var userId: Int = 0

    var mobilenumberlist: MutableList<String> = ArrayList()
    var MobileNumber: MutableList<String> = ArrayList()
    var CustomerName: MutableList<String> = ArrayList()
    var customerMobileFilter: MutableList<String> = ArrayList()
    var selectedCustomerId: String = ""
    var cusData: String = ""
    var creditCheck: String = "N"
    var CustomerId: MutableList<String> = ArrayList()

    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""

    /**
     * Payment modes from the last successful GetPaymentMode reply. GetSalesHdrData matches a
     * bill's payment type name against these, so until they load every lookup reports the bill as
     * missing.
     */
    private var originalData: List<ResponseUPIMode> = ArrayList()
    private var originalDataSalesHdr: List<GetSalesHdrMainRes> = emptyList()

    private var selectedPaymentMode: String = ""
    private var selectedCat: String = ""
    private var PaymentName: String = ""
    /**
     * Sent as PaymentType on submit. Either a dropdown pick or a successful lookup sets it, and
     * whichever came last wins, so the user must pick the new mode after the bill is found.
     */
    private var selectedCategoryId: Int = 0

    /**
     * Full prefixed id of the confirmed bill, such as "O1-2-3-45". Every billNo edit empties it.
     */
    private var concatBillNumber = ""
    lateinit var ACTV_paymentMode: AutoCompleteTextView

    private lateinit var getAllGlobalValues: SharedPreferences
    lateinit var billNo: TextInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The width check below calls setContentView again, so views are bound from the layout it
        // picks, not from this one.
        setContentView(R.layout.activity_cancel_payment_change)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        Paper.init(this)

        val thresholdWidthPixels = CommonConstatnts.dpToPx(600, applicationContext)

        // Narrower screens are locked to portrait with the mobile layout, and wider ones to
        // landscape with the regular layout.
        if (screenWidth < thresholdWidthPixels) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setContentView(R.layout.activity_cancel_payment_change_mob)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setContentView(R.layout.activity_cancel_payment_change)
        }

        CommonConstatnts.CrashHandler(this@CancelPaymentChange)

        // This must run before the views are bound. It reads the signed-in user's ids and names
        // from preferences.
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

        // Asynchronous: the dropdown and originalData fill in only when the reply arrives, after
        // onCreate has returned.
        GetPaymentMode()


        // Choosing cancel or reschedule shows the activity and cancellation sections, and choosing
        // change payment mode hides both. PaymentModeLL is toggled only by the second group.
        cancel_res_payment.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.cancel_reshedul) {
                activityLL.visibility = View.VISIBLE
                cancellationLL.visibility = View.VISIBLE
            } else if (checkedId == R.id.changePaymentMode) {
                activityLL.visibility = View.GONE
                cancellationLL.visibility = View.GONE
            }
        }

        // Starts the dashboard with the extra ProductAdmin=Admin; this activity is not finished,
        // so it stays on the back stack.
        toolbarbackPress.setOnClickListener {
            val intent = Intent(this@CancelPaymentChange, DashBoardReport::class.java)
                .putExtra("ProductAdmin", "Admin")
            startActivity(intent)
        }

        // Only the cancellation option shows the payment mode section; rescheduling hides it.
        activity_res_payment.setOnCheckedChangeListener { group, checkedId ->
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
                // Emptying the id at once means Submit refuses a number that has not been checked
                // yet. The remove-then-post pair restarts the 800 ms window on each keystroke, so
                // typing quickly sends one lookup for the final text.
                concatBillNumber = ""
                handler.removeCallbacks(debounceRunnable)
                    handler.postDelayed(debounceRunnable, 800)
            }
        })

        // UpdatePaymentMode itself checks that a bill was confirmed before sending anything.
        btn_submit.setOnClickListener { UpdatePaymentMode() }
    }


    /**
     * Each int is read with a default of 0 and each string with a default of "". The ?: "" turns
     * the nullable result of getString into a non-null String.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    private fun GetPaymentMode() {

        val request = APIClientNew.getapiClient()

        // The argument names the configuration group whose entries come back as the selectable
        // payment modes.
        val call = request.getapiInterface().getPaymentType("Payment Mode")

        call.enqueue(object : Callback<MainUPIMode> {

            override fun onResponse(
                call: Call<MainUPIMode>,
                response: Response<MainUPIMode>
            ) {
                Log.d("productcat", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    // A missing body or data list becomes an empty list, which leaves the dropdown
                    // empty.
                    originalData = response.body()?.data ?: ArrayList()
                    // Map for lookup by config name
                    val categoryMap = originalData.associateBy { it.configName ?: "Unknown" }
                    val size = originalData.size
                    Log.d("GetCategory", "onResponse: $size~${response.body()?.data.toString()}")
                    val categoryNames = originalData.map { it.configName ?: "Unknown" }
                    val adapter =
                        ArrayAdapter(this@CancelPaymentChange, R.layout.spinner_item, categoryNames)
                    adapter.setDropDownViewResource(R.layout.spinner_item)
                    ACTV_paymentMode.setAdapter(adapter)

                    // The pick is resolved by name through categoryMap. It sets the shown text,
                    // selectedCat and selectedCategoryId, and "Credit" in any case shows the
                    // customer section while every other mode hides it.
                    ACTV_paymentMode.setOnItemClickListener { _, _, position, _ ->
                        val selectedOfferName = adapter.getItem(position) as String
                        val selectedOffer = categoryMap[selectedOfferName]
                        selectedOffer?.let {
                            selectedPaymentMode = it.configName ?: ""
                            ACTV_paymentMode.setText(selectedPaymentMode)
                            Log.d("category", "Selected: ${it.configName}")
                            selectedCat = selectedPaymentMode
                            selectedCategoryId = it.configId



                            if (selectedCat.equals("Credit", ignoreCase = true)) {
                                customer_LL.visibility = View.VISIBLE
                            } else {
                                customer_LL.visibility = View.GONE
                            }
                        }
                    }

                    // Hides the soft keyboard once the list is ready.
                    val imm =
                        this@CancelPaymentChange.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(ACTV_paymentMode.windowToken, 0)
                } else {
                    // On an HTTP error or a network failure only a toast appears, and the dropdown
                    // keeps whatever adapter it had before.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@CancelPaymentChange,
                        "Failed to load categories",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(
                    this@CancelPaymentChange,
                    "Failed to load categories",
                    Toast.LENGTH_SHORT
                ).show()
            }

        })
    }


    /**
     * The bill counts as found only when the HTTP call succeeds, the data list is not empty,
     * statusCode is 1, and the first row's payment type name equals a loaded mode name exactly,
     * including case. Every other outcome shows "Bill Number Does Not Exist", except a network
     * failure, which is only logged.
     */
    private fun GetSalesHdrData(billNumber: String) {


        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().getSalesHdrMainData(billNumber)

        call.enqueue(object : Callback<GetSalesHdrMainData> {

            override fun onResponse(
                call: Call<GetSalesHdrMainData>,
                response: Response<GetSalesHdrMainData>
            ) {
                Log.d("productcat", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    originalDataSalesHdr = response.body()?.data ?: emptyList()
                    if (originalDataSalesHdr.isNotEmpty()) {
                        val statusCode = response.body()?.statusCode
                        if (statusCode == 1) {
                            // Only the first row is used. A null name becomes the text "null",
                            // which matches no mode unless a mode is named that way.
                            PaymentName = originalDataSalesHdr[0].paymentTypeName.toString()

                            Log.d("PaymentName", "onResponse: $PaymentName")

                            val selectedCategory =
                                originalData.find { it.configName == PaymentName }

                            if (selectedCategory != null) {
                                selectedCategoryId = selectedCategory.configId
                                // The id is stored only when it still equals the one built from
                                // the current billNo text. A reply for older input that arrives
                                // after the user has kept typing updates the mode id but leaves
                                // concatBillNumber empty, so Submit stays blocked.
                                if (billNumber == "O$appId-$compId-$branchId-${billNo.text}") concatBillNumber = billNumber

                                Log.d("CategoryId", "Selected Category ID: $selectedCategoryId")

                                val adapter = ACTV_paymentMode.adapter as? ArrayAdapter<*>

                                // Searches the adapter for the position whose text equals
                                // PaymentName. If none matches, the field keeps its current text
                                // while selectedCategoryId has already changed.
                                val paymentModePosition =
                                    (0 until (adapter?.count ?: 0)).firstOrNull { index ->
                                        (adapter?.getItem(index) as? String) == PaymentName
                                    }

                                if (paymentModePosition != null) {
                                    val selectedItem =
                                        adapter?.getItem(paymentModePosition) as? String
                                    // Passing false sets the text without filtering the list, so
                                    // no dropdown pops up.
                                    ACTV_paymentMode.setText(selectedItem, false)
                                }

                                Toast.makeText(
                                    this@CancelPaymentChange,
                                    "Bill Number Exists",
                                    Toast.LENGTH_SHORT
                                ).show()

                            } else {
                                Toast.makeText(
                                    this@CancelPaymentChange,
                                    "Bill Number Does Not Exist",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                this@CancelPaymentChange,
                                "Bill Number Does Not Exist",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@CancelPaymentChange,
                            "Bill Number Does Not Exist",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {

                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@CancelPaymentChange,
                        "Bill Number Does Not Exist",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<GetSalesHdrMainData>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }

        })
    }

    /**
     * Builds a JSON body with the confirmed id, the selected mode id, the user id and an empty
     * CustSuppId, and posts it as a string.
     */
    private fun UpdatePaymentMode() {
        // concatBillNumber is set only once a lookup finds the bill still shown in billNo.
        if (concatBillNumber.isEmpty()) {
            Toast.makeText(this, "Bill Number Does Not Exist", Toast.LENGTH_SHORT).show()
            return
        }
        val json = JSONObject().apply {
            put("OrderId", concatBillNumber.toString())
            put("PaymentType", selectedCategoryId)
            put("UpdatedBy", userId)
            put("CustSuppId", "")
        }

        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().updatePaymentMode(json.toString())

        call.enqueue(object : Callback<CommonDataPaymentMode> {

            override fun onResponse(
                call: Call<CommonDataPaymentMode>,
                response: Response<CommonDataPaymentMode>
            ) {
                Log.d("productcat", "onResponse: " + response.raw() + json)
                if (response.isSuccessful) {
                    // A successful HTTP reply with any status other than 1 shows nothing to the
                    // user.
                    val ok = response.body()?.statusCode == 1

                    if (ok) {
                        Log.d("productcat", "onResponse: " + response.raw() + json)
                        // Clearing billNo fires the text watcher, which empties concatBillNumber.
                        // The debounced lookup then finds empty text and sends nothing, so a
                        // second Submit is refused until a new bill is found.
                        billNo.setText("")
                        // Only the text is cleared, so selectedCategoryId keeps its last value.
                        ACTV_paymentMode.setText("")

                        Toast.makeText(
                            this@CancelPaymentChange,
                            response.body()!!.response.toString(),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                } else {
                    Log.e("AP Error", "Response not successful: ${response.message()}")

                    // Error responses carry no parsed body
                    Toast.makeText(
                        this@CancelPaymentChange,
                        response.body()?.response?.toString() ?: response.message(),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }

            // A network failure is only logged, and the fields keep their values.
            override fun onFailure(call: Call<CommonDataPaymentMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }

        })
    }

    /**
     * Created with the activity instance, so it posts to the looper of the thread that builds the
     * activity, which is the main thread where views may be touched.
     */
    private val handler = android.os.Handler()
    /**
     * Fires only after 800 ms with no further edits to billNo. An empty field sends no lookup, and
     * concatBillNumber stays empty until a lookup finds the bill.
     */
    private val debounceRunnable = Runnable {
        val billNumber = billNo.text.toString()

        if (billNumber.isNotEmpty()) {
            // With appId 1, compId 2, branchId 3 and input "45", the lookup asks for "O1-2-3-45",
            // the same form GetSalesHdrData compares against before storing concatBillNumber.
            GetSalesHdrData("O$appId-$compId-$branchId-$billNumber")
        }
    }
}
