/*
 * Lets the user pick a payment category and sub-option, optionally enter billing details, and then
 * opens WebViewActivity with a full checkout intent. onCreate picks a phone or wide layout by
 * screen width, reads stored ids from shared preferences, and starts two asynchronous requests:
 * one fills the category list, the other fills the contact fields and the shared UserSession
 * values. Tapping a category fills the sub-option list and preselects its first entry. A
 * sub-option tap overrides that choice, and the live search narrows the list. The pay button reads
 * the chosen fields and UserSession at tap time, so it sends whatever the latest selection and
 * user-details response stored.
 */
package com.example.retailapllication.masters.invoicedetail

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.CCAvenueMainGet
import com.example.retailapllication.bean.CCAvenueMainRes
import com.example.retailapllication.bean.CCAvenueMainResDetail
import com.example.retailapllication.bean.UserDetailsMainData
import com.example.retailapllication.utils.CCAvenueUtility.ServiceUtility
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the listener for both adapters, so category and sub-option taps come back into
 * onItemClicked and onSubCategorySelected.
 */
class InvoiceDetailMainPG : AppCompatActivity(),InvoiceDetailCCAvenueAdapter.OnCCAvenueItemClickListener,
    InvoiceDetailSubCategoryAdapter.OnSubCategoryClickListener{
    private lateinit var mainLL1 : LinearLayout
    private lateinit var mainLL2 : LinearLayout
    private lateinit var proceedToPay : LinearLayout
    private lateinit var moreInfo : TextView
    private lateinit var moreinfoll : LinearLayout
    private lateinit var parent_sub_category : LinearLayout
    private lateinit var iv_sub_category : ImageView
    private lateinit var searchData : EditText
    private lateinit var emailId : TextView
    private lateinit var phoneNumber : TextView
    private lateinit var payment_category_recyclerview : RecyclerView
    private lateinit var payment_sub_category_recyclerview : RecyclerView
    private lateinit var amtUPW : TextView
    private lateinit var amtDWN : TextView
    private lateinit var subCategoryAdapter: InvoiceDetailSubCategoryAdapter
    /**
     * Holds the full detail list of the selected category. The search filters a copy of it, so
     * clearing the query brings back every entry that has a card name. Each category tap replaces
     * it.
     */
    private var originalSubCategoryList: List<CCAvenueMainResDetail> = listOf()
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    /**
     * The same fallback is passed to getInt in getPrefAndIntent, so the field still holds this
     * number when the preference is absent. getUserDetails is called with whatever is stored here
     * after onCreate.
     */
    private var userId: Int = 1887
    private var UserTypeName: String = ""
    var order_ID: String? = null
    /**
     * Computed once when the activity object is built: with a clock reading of 123456 ms it is
     * ORDER123456. It is sent as both order_id and merchant_param2, so both carry the same value.
     */
    val orderId = "ORDER" + System.currentTimeMillis()
    /**
     * Replaced with the trimmed AmountIntent each time the pay button is tapped.
     */
    var amount = "1.00"
    /**
     * These billing defaults are sent unless the billing dialog is submitted, which overwrites all
     * five fields, even with empty text.
     */
    var address: String? = "xyz"
    var company: String? = "User"
    var city: String? = "xyz"
    var state: String? = "xyz"
    var zipCode: String? = "000000"
    var country: String? = "India"
    /**
     * The four selection fields below start empty, which blocks payment until a category or
     * sub-option tap fills all of them with non-empty values.
     */
    var paymentoption: String? = ""
    var cardtype: String? = ""
    var cardname: String? = ""
    var dataaccept: String? = ""
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    var Intent_Type: String? = ""
    /**
     * Stays null when the extra is missing; string concatenation and toString then render it as
     * the text null.
     */
    var AmountIntent: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get screen width in px
        val displayMetrics = DisplayMetrics()
        // Fills displayMetrics with the current display size in pixels, which is compared with the
        // converted threshold below.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidthPx = displayMetrics.widthPixels
        Log.d("ScreenWidth", "Width: $screenWidthPx")  // Only logs the width

        // Convert the threshold (600dp) to px
        val thresholdWidthPx = CommonConstatnts.dpToPx(600, applicationContext)

        // Use appropriate layout
        if (screenWidthPx < thresholdWidthPx) {
            // Both layouts are searched for the same view ids below, so each layout must contain
            // every one of them.
            setContentView(R.layout.activity_invoice_detail_main_pg_mobile_screen)
        } else {
            setContentView(R.layout.activity_invoice_detail_main_pg)
        }
        Intent_Type = intent.getStringExtra("Intent_Type")
        AmountIntent = intent.getStringExtra("AmountIntent")
        Log.d("InvoiceDetail", "Order ID: ${Intent_Type}")
        // Must run before GetUserDetails, which sends the userId that this call loads.
        getPrefAndIntent()
        payment_category_recyclerview = findViewById(R.id.payment_category_recyclerview)
        payment_sub_category_recyclerview = findViewById(R.id.payment_sub_category_recyclerview)
        parent_sub_category = findViewById(R.id.parent_sub_category)
        iv_sub_category = findViewById(R.id.iv_sub_category)
        emailId = findViewById(R.id.emailId)
        phoneNumber = findViewById(R.id.phoneNumber)
        searchData = findViewById(R.id.searchData)
        mainLL1 = findViewById(R.id.mainLL1)
        mainLL2 = findViewById(R.id.mainLL2)
        proceedToPay = findViewById(R.id.proceedToPay)
        moreInfo = findViewById(R.id.moreInfo)
        moreinfoll = findViewById(R.id.moreinfoll)
        amtUPW = findViewById(R.id.amtUPW)
        amtDWN = findViewById(R.id.amtDWN)
        // Both labels show the raw extra as given, for example 250.00 becomes "₹ 250.00 to Pay"
        // and "INR ₹ 250.00".
        amtUPW.text = "₹ " + AmountIntent + " to Pay"
        amtDWN.text = "INR ₹ " + AmountIntent
        // Toggle subcategory RecyclerView visibility on parent click
        parent_sub_category.setOnClickListener {
            // Visibility serves as the toggle state. Collapse sets GONE only when its animation
            // ends, so during the 300 ms collapse the list still counts as visible.
            if (payment_sub_category_recyclerview.visibility == View.VISIBLE) {
                collapseView(payment_sub_category_recyclerview)
                iv_sub_category.animate().rotation(260f).setDuration(200).start()
            } else {
                expandView(payment_sub_category_recyclerview)
                iv_sub_category.animate().rotation(0f).setDuration(200).start()
            }
        }
        moreinfoll.setOnClickListener {
            // Inflated with no parent because AlertDialog attaches the view itself; a new view is
            // built on each tap, so the inputs always open empty.
            val dialogView = layoutInflater.inflate(R.layout.billing_details_dialog, null)

            val companyInput = dialogView.findViewById<TextInputEditText>(R.id.companyInput)
            val addressInput = dialogView.findViewById<TextInputEditText>(R.id.addressInput)
            val gstInput = dialogView.findViewById<TextInputEditText>(R.id.gstInput)
            val zipInput = dialogView.findViewById<TextInputEditText>(R.id.zipInput)
            val cityInput = dialogView.findViewById<TextInputEditText>(R.id.cityInput)
            val stateInput = dialogView.findViewById<TextInputEditText>(R.id.stateInput)
            // Submit copies the text fields into the billing properties that the pay button sends;
            // Cancel leaves the earlier values untouched.
            val dialog = AlertDialog.Builder(this)
                .setTitle("Enter Billing Details")
                .setView(dialogView)
                .setPositiveButton("Submit") { _, _ ->
                    // Store the entered billing details
                    company = companyInput.text.toString()
                    address = addressInput.text.toString()
                    zipCode = zipInput.text.toString()
                    city = cityInput.text.toString()
                    state = stateInput.text.toString()
                }
                .setNegativeButton("Cancel", null)
                .show()
        }

        // First API for category list
        CCAvenuePaymentDetails()
        // Load the user details
        GetUserDetails()
        // Live search on EditText input
        searchData.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Fires on every edit, including the programmatic clear in onItemClicked, and rebuilds
            // the sub-option adapter each time.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString().trim()
                // With an empty query, contains("") matches every non-null card name, so only
                // entries whose cardName is null are dropped.
                filterSubCategory(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        proceedToPay.setOnClickListener {
            // Each gateway value is passed through ServiceUtility.chkNull and trimmed, and the
            // check below compares the results with empty text.
            val vAccessCode = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim()
            val vMerchantId = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim()
            val vCurrency = ServiceUtility.chkNull("INR").toString().trim()
            // Taken at tap time, so the amount sent is always the extra this screen was opened
            // with.
            amount = AmountIntent.toString().trim()
            val vAmount = amount
            // The first gate needs the access code, merchant id, currency and amount to be
            // non-empty; otherwise the same toast appears as for a missing selection.
            if (!vAccessCode.equals("", ignoreCase = true) && !vMerchantId.equals(
                    "",
                    ignoreCase = true
                )
                && !vCurrency.equals("", ignoreCase = true) && !vAmount.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                // The second gate needs all four selection fields, which a category tap sets from
                // its first detail, so a category whose first detail lacks any of them blocks
                // payment until a complete sub-option is tapped.
                if (!cardname.isNullOrEmpty() && !cardtype.isNullOrEmpty() && !paymentoption.isNullOrEmpty()
                    && !dataaccept.isNullOrEmpty()
                ) {

                    // This local shadows the AmountIntent property with a fresh read of the extra.
                    // On the next line a local named intent shadows the activity's intent, so
                    // every later intent reference is the new Intent.
                    val AmountIntent = intent.getStringExtra("AmountIntent")
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("AmountIntent", AmountIntent)
                    intent.putExtra("access_code", "$vAccessCode")
                    intent.putExtra("merchant_id", "$vMerchantId")
                    intent.putExtra(
                        "order_id",
                        ServiceUtility.chkNull(orderId).toString().trim()
                    )
                    intent.putExtra("currency", "$vCurrency")
                    intent.putExtra("amount", "$vAmount")
                    val varRedirectUrl =
                        ServiceUtility.chkNull("https://pay.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler")
                    intent.putExtra(
                        "redirect_url",
                        varRedirectUrl.toString().trim())
                    val varCancelURL =
                        ServiceUtility.chkNull("https://pay.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler")
                    intent.putExtra(
                        "cancel_url",
                        varCancelURL.toString().trim())
                    val varRsakeyUrl =
                        ServiceUtility.chkNull("https://rsa.example/Android/GetRSA.aspx")
                    intent.putExtra(
                        "rsa_key_url",
                        varRsakeyUrl.toString().trim())

                    // The elvis only covers null; an empty company entered in the dialog is sent
                    // as empty text.
                    intent.putExtra("billing_name", company ?: "User")
                    intent.putExtra("billing_address", address)
                    intent.putExtra("billing_city", city)
                    intent.putExtra("billing_state", state)
                    intent.putExtra("billing_zip", zipCode)
                    intent.putExtra("billing_country", country)
                    // These UserSession values are read now, so they hold whatever the last
                    // user-details response stored, or their earlier values if that response was
                    // empty or has not yet arrived.
                    intent.putExtra("billing_tel", UserSession.mobileNo)
                    intent.putExtra("billing_email", UserSession.mailId)
                    intent.putExtra(
                        "delivery_name",
                        UserSession.userName ?: "User"
                    )
                    // The delivery fields carry session ids and fixed text, not a postal address:
                    // delivery_address gets appId and delivery_zip gets branchId.
                    intent.putExtra("delivery_address", UserSession.appId ?: "0")
                    intent.putExtra("delivery_city", "C")
                    intent.putExtra("delivery_zip", UserSession.branchId)
                    intent.putExtra("delivery_country", "India")
                    intent.putExtra("delivery_tel", UserSession.mobileNo)
                    intent.putExtra(
                        "merchant_param1",
                        UserSession.userName ?: "User"
                    )
                    intent.putExtra("merchant_param2", orderId)
                    intent.putExtra("merchant_param3", UserSession.userId)
                    intent.putExtra("merchant_param4", UserSession.compId)
                    intent.putExtra("merchant_param5", "paymentAndroidHandler.html")
                    intent.putExtra("promo_code", "")
                    intent.putExtra("customer_identifier", "")
                    // Example: paymentoption "optupi" matches ignoring case, so payment_option is
                    // sent as OPTUPI, and card_type and card_name are both UPI whatever was
                    // chosen.
                    val isUpi = paymentoption.equals("OPTUPI", ignoreCase = true)
                    val cleanedDataAccept = dataaccept?.trim()
                    // dataaccept " CCAvenue " trims to a match and gives Y; any other value, and
                    // null, gives N, because the nullable equals returns false for null.
                    val dataAcceptValue =
                        if (cleanedDataAccept.equals("CCAvenue", ignoreCase = true)) "Y" else "N"
                    intent.putExtra("payment_option", if (isUpi) "OPTUPI" else paymentoption)
                    intent.putExtra("card_type", if (isUpi) "UPI" else cardtype)
                    intent.putExtra("card_name", if (isUpi) "UPI" else cardname)
                    intent.putExtra("data_accept", dataAcceptValue)
                    intent.putExtra("language", "EN")

                    Log.d(
                        "PaymentIntent",
                        "payment_option=$paymentoption, card_type=$cardtype, card_name=$cardname, data_accept=$dataAcceptValue"
                    )
                    // finish removes this screen from the back stack, so leaving the web view does
                    // not return to the picker.
                    startActivity(intent)
                    finish()
                } else {
                    showToast("All parameters are mandatory.")
                }
            } else {
                showToast("All parameters are mandatory.")
            }
        }
    }

    fun showToast(msg:String){
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show()
    }
    /**
     * A new adapter is created per keystroke rather than updating the existing one; the layout
     * manager set in onItemClicked is reused.
     */
    private fun filterSubCategory(query: String) {
        val filteredList = originalSubCategoryList.filter {
            it.cardName?.contains(query, ignoreCase = true) == true
        }
        subCategoryAdapter = InvoiceDetailSubCategoryAdapter(filteredList, this)
        payment_sub_category_recyclerview.adapter = subCategoryAdapter
    }
    /**
     * An UNSPECIFIED measure gives the content's full height without parent limits. Setting the
     * height to 0 before showing the view keeps the list from appearing at full size for a frame.
     */
    private fun expandView(view: View) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val targetHeight = view.measuredHeight

        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        // Example: a target of 600 px grows the height from 0 to 600 over 300 ms. Afterwards the
        // height stays fixed at that pixel value instead of returning to wrap_content.
        val animator = ValueAnimator.ofInt(0, targetHeight)
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Starts from the last measured height, so a list that has not been laid out yet collapses
     * from 0.
     */
    private fun collapseView(view: View) {
        val initialHeight = view.measuredHeight
        val animator = ValueAnimator.ofInt(initialHeight, 0)
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        // The listener is added after start, but the animation ends on a later frame, so GONE is
        // still applied and the next tap on the toggle expands the list.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Retrofit delivers these callbacks on the main thread on Android, which lets them touch the
     * RecyclerView directly.
     */
    private fun CCAvenuePaymentDetails() {
        Log.d("CCAvenueAPI", "Starting API call for payment details")

        val apiService = APIClientCommonNew.getapiClient()
        val call = apiService.getapiInterface().ccavenuePaymentDetailsNew("A")

        call.enqueue(object : Callback<CCAvenueMainGet> {
            override fun onResponse(call: Call<CCAvenueMainGet>, response: Response<CCAvenueMainGet>) {
                Log.d("CCAvenueAPI", "onResponse called")
                Log.d("CCAvenueAPI", "Response code: ${response.code()}")

                if (response.isSuccessful) {
                    // A null body gives an empty list, which still installs an adapter, so the
                    // category list shows nothing rather than staying unset.
                    val dataList = response.body()?.data ?: arrayListOf()
                    Log.d("CCAvenueAPI", "Received data list size: ${dataList.size}")

                    val adapter = InvoiceDetailCCAvenueAdapter(dataList, this@InvoiceDetailMainPG)
                    payment_category_recyclerview.layoutManager = LinearLayoutManager(this@InvoiceDetailMainPG)
                    payment_category_recyclerview.adapter = adapter

                    Log.d("CCAvenueAPI", "Adapter set successfully")
                } else {
                    Log.e("CCAvenueAPI", "Response not successful: ${response.message()}")
                    Toast.makeText(this@InvoiceDetailMainPG, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CCAvenueMainGet>, t: Throwable) {
                Log.e("CCAvenueAPI", "API call failed: ${t.message}")
                Toast.makeText(this@InvoiceDetailMainPG, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Fills the contact TextViews and UserSession, which the pay button reads later.
     */
    private fun GetUserDetails() {
        Log.d("GetUserDetailsAPI", "Starting API call for payment details")

        val apiService = APIClientCommonNew.getapiClient()
        // User details are requested for the `userId` field loaded from preferences.
        val call = apiService.getapiInterface().getUserDetails(userId)

        call.enqueue(object : Callback<UserDetailsMainData> {
            override fun onResponse(call: Call<UserDetailsMainData>, response: Response<UserDetailsMainData>) {
                Log.d("GetUserDetailsAPI", "onResponse called")
                Log.d("GetUserDetailsAPI", "Response code: ${response.code()}")

                if (response.isSuccessful) {
                    val dataList = response.body()?.data ?: arrayListOf()
                    Log.d("GetUserDetailsAPI", "Received data list size: ${dataList.size}")
                    // An empty list returns early, leaving the labels and UserSession unchanged;
                    // only the first element is used when there are several.
                    if (dataList.isEmpty()) return
                    val item = dataList[0]
                    // toString on a missing mobile number or mail id shows the text null, while
                    // UserSession stores empty text for the same case through the elvis fallbacks.
                    phoneNumber.text = item.mobileNo.toString()
                    emailId.text = item.mailId.toString()
                    UserSession.userId = item.userId?.toString() ?: ""
                    UserSession.userName = item.userName ?: ""
                    UserSession.compId = item.compId?.toString() ?: ""
                    UserSession.appId = item.appId?.toString() ?: ""
                    UserSession.branchId = item.branchId?.toString() ?: ""
                    UserSession.mobileNo = item.mobileNo ?: ""
                    UserSession.mailId = item.mailId ?: ""
                    Log.d("GetUserDetailsAPI", "Adapter set successfully")
                } else {
                    Log.e("GetUserDetailsAPI", "Response not successful: ${response.message()}")
                    Toast.makeText(this@InvoiceDetailMainPG, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<UserDetailsMainData>, t: Throwable) {
                Log.e("GetUserDetailsAPI", "API call failed: ${t.message}")
                Toast.makeText(this@InvoiceDetailMainPG, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Handle category item click: update UI based on selection
    override fun onItemClicked(item: CCAvenueMainRes) {
        // Clearing the text triggers the watcher, which re-filters the previous category's list
        // with an empty query before that list is replaced below.
        searchData?.setText("")
        searchData?.getText()?.clear()
        val gson: Gson = GsonBuilder().setPrettyPrinting().create()
        val jsonOutput: String = gson.toJson(item)
        Log.d("onItemClickedCat", "Selected: $jsonOutput")
        // A category with null or empty details preselects nothing.
        val firstDetail = item.details?.firstOrNull()
        // Preselecting the first detail lets the user pay without tapping a sub-option; an empty
        // category sets all four fields to null, which blocks payment.
        cardname=firstDetail?.cardName
        cardtype=firstDetail?.cardType
        dataaccept=firstDetail?.dataAcceptedAt
        paymentoption=firstDetail?.payOptType

        // The comparison is case-sensitive, so only the exact text UPI hides mainLL1.
        if (item.methodName.equals("UPI")){
            mainLL1.visibility = View.GONE
        }else{
            mainLL1.visibility = View.VISIBLE
        }
        // Replacing the filter base here means later searches only look within this category.
        originalSubCategoryList = item.details ?: listOf()
        subCategoryAdapter = InvoiceDetailSubCategoryAdapter(originalSubCategoryList, this)
        payment_sub_category_recyclerview.layoutManager = LinearLayoutManager(this)
        payment_sub_category_recyclerview.adapter = subCategoryAdapter
    }

    /**
     * Runs on every start, including a return from the background, so order_ID gets a new random
     * value each time.
     */
    override fun onStart() {
        super.onStart()
        val rnd = ServiceUtility.randInt(0, 9999999)
        order_ID = rnd.toString()
    }

    // Handle subcategory click here
    override fun onSubCategorySelected(item: CCAvenueMainResDetail) {
        Log.d("SelectedSubCategory", "Selected: ${item.cardName}")
        val gson: Gson = GsonBuilder().setPrettyPrinting().create()
        val jsonOutput: String = gson.toJson(item)
        Log.d("SelectedSubCategory", "Full Item JSON:\n$jsonOutput")

        // These overwrite the category preselection, and the last tap wins. A sub-option with any
        // null or empty field blocks the pay button.
        paymentoption=item.payOptType
        cardtype=item.cardType
        cardname=item.cardName
        dataaccept=item.dataAcceptedAt

    }
    /**
     * Reads only shared preferences, since the intent extras are read in onCreate. The missing-key
     * defaults are 0 for the three ids, 1887 for userId and empty text for the names.
     */
    private fun getPrefAndIntent(){
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(
            com.example.retailapllication.utils.CommonConstatnts.AppId_GLOBAL,
            0)
        compId = getAllGlobalValues.getInt(
            com.example.retailapllication.utils.CommonConstatnts.CompId_GLOBAL,
            0
        )
        branchId = getAllGlobalValues.getInt(
            com.example.retailapllication.utils.CommonConstatnts.BranchId_GLOBAL,
            0
        )
        userId = getAllGlobalValues.getInt(
            com.example.retailapllication.utils.CommonConstatnts.USER_ID_GLOBAl,
            1887
        )
        // Here toString turns a stored null into the text null, while the three names below use an
        // elvis fallback to empty text instead.
        UserTypeName = getAllGlobalValues.getString(
            com.example.retailapllication.utils.CommonConstatnts.USER_TYPE,
            ""
        ).toString()
        Log.d("ALLDetails", "onCreate: ${appId!!}~${compId!!}~${branchId!!}");
        appNameGlobal = getAllGlobalValues.getString(
            com.example.retailapllication.utils.CommonConstatnts.APP_NAME_GLOBAL,
            ""
        ) ?: ""
        compNameGlobal = getAllGlobalValues.getString(
            com.example.retailapllication.utils.CommonConstatnts.CompName_GLOBAL,
            ""
        ) ?: ""
        branchNameGlobal = getAllGlobalValues.getString(
            com.example.retailapllication.utils.CommonConstatnts.BranchName_GLOBAL,
            ""
        ) ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: ${appId!!}~${compId!!}~${branchId!!}~${appNameGlobal!!}~${compNameGlobal!!}~${branchNameGlobal!!}"
        );
    }
}
