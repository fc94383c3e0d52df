/*
 * Lets the user pick a payment method and a specific option under it, then passes the amount,
 * billing data and that choice to WebViewActivity as intent extras. onCreate binds the views and
 * reads saved preferences, then starts two asynchronous Retrofit calls: one fills the horizontal
 * list of methods, the other copies the user's record into UserSession. Tapping a method
 * (onItemClicked) preselects its first detail and rebuilds the detail list. Tapping a detail
 * (onSubCategorySelected) overwrites that choice, and the search box filters the same unfiltered
 * list. The four fields paymentoption, cardtype, cardname and dataaccept are the shared state that
 * the Proceed button checks and forwards.
 */
package com.example.retailapllication.masters.invoicedetail

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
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
import com.google.gson.GsonBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the click listener for both adapters, so their callbacks arrive in onItemClicked and
 * onSubCategorySelected below.
 */
class InvoiceDetailPaymentSelection : AppCompatActivity(),InvoiceDetailCCAvenueAdapterMobile.OnCCAvenueItemClickListener,InvoiceDetailSubCategoryAdapter.OnSubCategoryClickListener {
    private lateinit var payment_category_recyclerview : RecyclerView
    private lateinit var payment_sub_category_recyclerview : RecyclerView
    private lateinit var mainLL1 : LinearLayout
    private lateinit var pricebackll : LinearLayout
    private lateinit var view_border2 : LinearLayout
    private lateinit var qrCodeBack : ImageView
    private lateinit var searchData : EditText
    private lateinit var subCategoryAdapter: InvoiceDetailSubCategoryAdapter
    /**
     * Holds the full detail list of the last tapped method. filterSubCategory always filters from
     * this list, so clearing the search restores every entry without a new request.
     */
    private var originalSubCategoryList: List<CCAvenueMainResDetail> = emptyList()
    private lateinit var price_layout : LinearLayout
    private lateinit var chooseTV : TextView
    private lateinit var moreInfo : TextView
    private lateinit var proceedToPay : LinearLayout
    var order_ID : String? = null
    /**
     * Built once per activity instance from the clock in milliseconds, so every Proceed tap from
     * this screen sends the same order_id and merchant_param2.
     */
    val orderId = "ORDER" + System.currentTimeMillis()
    /**
     * Proceed overwrites this from AmountIntent before reading it, so this initial value is never
     * sent.
     */
    var amount: String = "1.00"
    /**
     * These billing values are sent as they are if the details dialog is never submitted. A submit
     * replaces them with whatever was typed, including empty text.
     */
    var address: String? = "xyz"
    var company : String? = "User"
    var city: String? = "xyz"
    var state : String? = "xyz"
    var zipCode: String? = "000000"
    var country: String? = "India"
    private lateinit var amtDWN : TextView
    /**
     * These four hold the current payment choice. They start empty, so Proceed shows the
     * mandatory-fields toast until a method has been tapped.
     */
    var paymentoption : String? = ""
    var cardtype : String? = ""
    var cardname : String? = ""
    var dataaccept : String? = ""

    var Intent_Type : String? = ""
    var AmountIntent : String? = ""

    /**
     * Fallback user id. getPrefAndIntent replaces it with the stored value, or with this same
     * number when the key is absent.
     */
    private var userId : Int = 1887
    private var appId : Int = 0
    private var compId :Int = 0
    private var branchId :Int = 0
    private var UserTypeName = ""
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private lateinit var getAllGlobalValues: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail_payment_selection)

        payment_category_recyclerview = findViewById(R.id.payment_category_recyclerview)
        payment_sub_category_recyclerview = findViewById(R.id.payment_sub_category_recyclerview)
        qrCodeBack =findViewById(R.id.qrCodeBack)
        pricebackll = findViewById(R.id.pricebackll)
        view_border2 = findViewById(R.id.view_border2)
        searchData = findViewById(R.id.searchData)
        mainLL1 = findViewById(R.id.mainLL1)
        price_layout = findViewById(R.id.price_layout)
        moreInfo = findViewById(R.id.moreInfo)
        chooseTV = findViewById(R.id.chooseTV)
        proceedToPay = findViewById(R.id.proceedToPay)
        // Must run before GetUserDetails below, because that call sends the userId read here.
        getPrefAndIntent()

        // Amount
        Intent_Type = intent.getStringExtra("Intent_Type")
        AmountIntent = intent.getStringExtra("AmountIntent")
        amtDWN = findViewById(R.id.amtDWN)
        // If the extra is missing, AmountIntent is null and string concatenation shows the text
        // null after the currency prefix.
        amtDWN.text = "INR ₹ "+ AmountIntent


        // Switches on the current visibility: a visible panel collapses and gets the right arrow,
        // a hidden one expands and gets the down arrow.
        pricebackll.setOnClickListener {
            if (price_layout.visibility == View.VISIBLE) {
                qrCodeBack.setImageResource(R.drawable.right_arrow)
                collapse(price_layout)
                view_border2.visibility = View.GONE
            } else {
                qrCodeBack.setImageResource(R.drawable.down_arrow)
                expand(price_layout)
                view_border2.visibility = View.VISIBLE
            }
        }

        // A view keeps a single click listener, so this assignment replaces the one above, and the
        // slide-and-fade version is what runs on a tap.
        pricebackll.setOnClickListener {
            if (price_layout.visibility == View.VISIBLE) {
                // Collapse with animation
                price_layout.animate()
                    .translationY(-price_layout.height.toFloat())
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction {
                        // The panel stays visible while it slides and fades, and is hidden only in
                        // the end action. Its translation and alpha are then restored so the next
                        // expand starts from known values.
                        price_layout.visibility = View.GONE
                        view_border2.visibility = View.GONE
                        qrCodeBack.setImageResource(R.drawable.right_arrow)

                        // Reset for next open
                        price_layout.translationY = 0f
                        price_layout.alpha = 1f
                    }
                    .start()

            } else {
                // Expand with animation
                price_layout.alpha = 0f
                // Moving the panel up by its own height before showing it makes it slide down into
                // place. If it was GONE and never laid out, its height is 0, so only the fade is
                // seen.
                price_layout.translationY = -price_layout.height.toFloat()
                price_layout.visibility = View.VISIBLE
                view_border2.visibility = View.VISIBLE

                price_layout.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .withStartAction {
                        qrCodeBack.setImageResource(R.drawable.down_arrow)
                    }
                    .start()
            }
        }

        moreInfo.setOnClickListener {
            // Inflated with a null parent because the AlertDialog supplies the container. Each tap
            // builds a new dialog with empty inputs.
            val view = layoutInflater.inflate(R.layout.billing_details_dialog, null)

            // Reference each TextInputEditText based on the layout structure
            val companyInput = view.findViewById<TextInputEditText>(R.id.companyInput)
            val addressInput = view.findViewById<TextInputEditText>(R.id.addressInput)
            val gstInput = view.findViewById<TextInputEditText>(R.id.gstInput)
            val zipInput = view.findViewById<TextInputEditText>(R.id.zipInput)
            val cityInput = view.findViewById<TextInputEditText>(R.id.cityInput)
            val stateInput = view.findViewById<TextInputEditText>(R.id.stateInput)

            // Create the AlertDialog with the custom view
            val builder = AlertDialog.Builder(this)
                .setView(view)

            // Submit copies the typed texts into the billing fields that Proceed reads. Cancel
            // leaves the earlier values untouched.
            builder.setPositiveButton("Submit") { _, _ ->
                // Retrieve values
                company = companyInput.text.toString()
                address = addressInput.text.toString()
                zipCode = zipInput.text.toString()
                city = cityInput.text.toString()
                state = stateInput.text.toString()

            }
                .setNegativeButton("Cancel", null)
                .show()
        }

        // Both calls are asynchronous, so the method list and UserSession are filled only when
        // their responses arrive. A Proceed tap before then sends whatever UserSession already
        // held.
        CCAvenuePaymentDetails()

        // User Details
        GetUserDetails()

        searchData.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every change, including the programmatic clear in onItemClicked.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString().trim()
                filterSubCategory(query)
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        proceedToPay.setOnClickListener {
            // Each result of ServiceUtility.chkNull is turned into text and trimmed, so the checks
            // below compare plain strings with the empty string.
            val vAccessCode = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim()
            val vMerchantId = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim()
            val vCurrency = ServiceUtility.chkNull("INR").toString().trim()
            // toString on a null AmountIntent yields the text null, which passes the non-empty
            // check below.
            amount = AmountIntent.toString().trim()
            val vAmount = amount

            // There are three nested checks, and each failure shows the same toast: first the
            // gateway constants and amount, then a card name, then the card type, option and
            // accept value.
            if(!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")){
                if (!cardname.isNullOrEmpty()) {
                    if (!cardtype.isNullOrEmpty() && !paymentoption.isNullOrEmpty() && !dataaccept.isNullOrEmpty()) {

                        // Each extra is keyed by the parameter name that WebViewActivity reads.
                        val intent = Intent(
                            this,
                            WebViewActivity::class.java
                        )
                        intent.putExtra(
                            "inetnt_class_type",
                            "mobScreen"
                        )

                        intent.putExtra(
                            "AmountIntent",
                            AmountIntent
                        )


                        intent.putExtra(
                            "access_code",
                            vAccessCode
                        )
                        intent.putExtra(
                            "merchant_id",
                            vMerchantId
                        )
                        intent.putExtra(
                            "order_id",
                            ServiceUtility.chkNull(orderId).toString().trim()
                        )
                        intent.putExtra(
                            "currency",
                            vCurrency
                        )
                        intent.putExtra(
                            "amount",
                            vAmount
                        )


                        intent.putExtra(
                            "redirect_url",
                            ServiceUtility.chkNull("https://payments.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler")
                                .toString().trim()
                        )
                        intent.putExtra(
                            "cancel_url",
                            ServiceUtility.chkNull("https://payments.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler")
                                .toString().trim()
                        )
                        intent.putExtra(
                            "rsa_key_url",
                            ServiceUtility.chkNull("https://rsa.example/Android/GetRSA.aspx")
                                .toString().trim()
                        )

                        //other parameters
                        intent.putExtra(
                            "billing_name",
                            company ?: "User"
                        )
                        intent.putExtra(
                            "billing_address",
                            address
                        )
                        intent.putExtra(
                            "billing_city",
                            city
                        )
                        intent.putExtra(
                            "billing_state",
                            state
                        )
                        intent.putExtra(
                            "billing_zip",
                            zipCode
                        )
                        intent.putExtra(
                            "billing_country",
                            country
                        )

                        // These UserSession values come from GetUserDetails. If that response
                        // failed or had no record, they hold whatever was set before.
                        intent.putExtra(
                            "billing_tel", UserSession.mobileNo
                        )
                        intent.putExtra(
                            "billing_email", UserSession.mailId
                        )

                        intent.putExtra(
                            "delivery_name", UserSession.userName ?: "User"
                        )
                        intent.putExtra(
                            "delivery_address", UserSession.appId ?: "0"
                        )
                        intent.putExtra(
                            "delivery_city", "C"
                        )
                        intent.putExtra(
                            "delivery_zip",
                            UserSession.branchId
                        )
                        intent.putExtra(
                            "delivery_country", "India"
                        )
                        intent.putExtra(
                            "delivery_tel", UserSession.mobileNo
                        )

                        intent.putExtra(
                            "merchant_param1",
                            UserSession.userName ?: "User"
                        )
                        intent.putExtra(
                            "merchant_param2",
                            orderId
                        )
                        intent.putExtra(
                            "merchant_param3",
                            UserSession.userId
                        )
                        intent.putExtra(
                            "merchant_param4",
                            UserSession.compId
                        )
                        intent.putExtra(
                            "merchant_param5",
                            "paymentAndroidHandler.html"
                        )

                        intent.putExtra(
                            "promo_code",
                            ""
                        )
                        intent.putExtra(
                            "customer_identifier",
                            ""
                        )
                        // UPI overrides the selected card type and name
                        intent.putExtra(
                            "payment_option",
                            if (paymentoption.equals("OPTUPI", ignoreCase = true)) "OPTUPI" else paymentoption
                        )
                        // Example: a payOptType of optupi sends OPTUPI, and card type and card
                        // name UPI, whatever the detail carried. Any other option passes cardtype
                        // and cardname through unchanged.
                        intent.putExtra(
                            "card_type",
                            if (paymentoption.equals("OPTUPI", ignoreCase = true)) "UPI" else cardtype
                        )
                        intent.putExtra(
                            "card_name",
                            if (paymentoption.equals("OPTUPI", ignoreCase = true)) "UPI" else cardname
                        )

                        // Gives Y only when the trimmed dataaccept equals the gateway name string,
                        // ignoring case. A null or any other value gives N.
                        intent.putExtra(
                            "data_accept",
                            if (dataaccept?.trim()?.equals("CCAvenue", ignoreCase = true) == true) "Y" else "N"
                        )
                        intent.putExtra(
                            "language",
                            "EN"
                        )

                        // Logs every extra with the access code masked, so the log shows what
                        // WebViewActivity receives without exposing that value.
                        val extras = intent.extras
                        if (extras != null) {
                            val logBuilder = StringBuilder()
                            logBuilder.append("---- Payment Intent Extras ----\n")

                            for (key in extras.keySet()) {
                                val value = if (key == "access_code") "****" else extras.get(key)
                                logBuilder.append("$key : $value\n")
                            }

                            logBuilder.append("-------------------------------")
                            Log.d("PaymentIntent", logBuilder.toString())
                        } else {
                            Log.d("PaymentIntent", "No extras found in intent")
                        }

                        // finish removes this screen from the back stack, so Back from the payment
                        // page does not return here.
                        startActivity(intent)
                        finish()
                    } else {
                        showToast("All parameters are mandatory.")
                    }
                } else {
                    showToast("All parameters are mandatory.")
                }
            } else {
                showToast("All parameters are mandatory.")
            }

        }
    }

    // Function to display a toast message
    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Measures with UNSPECIFIED specs to get the full content height. It then animates
     * layoutParams.height from 0 to that height over 300 ms and requests a layout on every frame.
     * Because the width is unspecified too, wrapping text can measure shorter than its final
     * laid-out height.
     */
    private fun expand(view: View) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val targetHeight = view.measuredHeight

        // Set initial height to 0
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        ValueAnimator.ofInt(0, targetHeight).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                view.layoutParams.height = value
                view.requestLayout()
            }
            duration = 300 // milliseconds
            start()
        }
    }

    /**
     * Animates from the current measured height down to 0, then sets the view to GONE in
     * onAnimationEnd. The listener is added right after start and still catches the end, because
     * the animation advances on later frames. The height is left at 0, so the view needs expand to
     * size it again.
     */
    private fun collapse(view: View) {
        val initialHeight = view.measuredHeight

        ValueAnimator.ofInt(initialHeight, 0).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                view.layoutParams.height = value
                view.requestLayout()
            }
            duration = 300 // animation duration (ms)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /**
     * Requests payment methods with the argument "A" and shows them in a horizontal list whose
     * item taps go to onItemClicked.
     */
    private fun CCAvenuePaymentDetails() {
        Log.d("CCAvenueAPI", "Starting API call for payment details")

        val apiClient = APIClientCommonNew.getapiClient()
        val call = apiClient.getapiInterface().ccavenuePaymentDetailsNew("A")
        call.enqueue(object : Callback<CCAvenueMainGet> {
            override fun onResponse(call: Call<CCAvenueMainGet>, response: Response<CCAvenueMainGet>) {
                Log.d("CCAvenueAPI", "onResponse called")
                Log.d("CCAvenueAPI", "Response code: ${response.code()}")
                if (response.isSuccessful) {
                    val dataList = response.body()?.data ?: emptyList()
                    Log.d("CCAvenueAPI", "Received data list size: ${dataList.size}")

                    // Reorder to show NetBanking first
                    val originalList = response.body()?.data ?: emptyList()
                    // find keeps the first NetBanking entry and filterNot drops every entry with
                    // that name. For example, Cards, NetBanking, UPI becomes NetBanking, Cards,
                    // UPI. Without a match, the order is unchanged.
                    val netBanking = originalList.find { it.methodName == "NetBanking" }
                    val reordered = if (netBanking != null) {
                        listOf(netBanking) + originalList.filterNot { it.methodName == "NetBanking" }
                    } else originalList

                    val adapter = InvoiceDetailCCAvenueAdapterMobile(
                        reordered,
                        this@InvoiceDetailPaymentSelection
                    )
                    payment_category_recyclerview.layoutManager = LinearLayoutManager(
                        this@InvoiceDetailPaymentSelection,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    payment_category_recyclerview.adapter = adapter

                    Log.d("CCAvenueAPI", "Adapter set successfully")
                } else {
                    Log.e("CCAvenueAPI", "Response not successful: ${response.message()}")
                    // On an error response or a network failure, a toast is shown and the method
                    // list stays empty.
                    Toast.makeText(this@InvoiceDetailPaymentSelection, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CCAvenueMainGet>, t: Throwable) {
                Log.e("CCAvenueAPI", "API call failed: ${t.message}")
                Toast.makeText(this@InvoiceDetailPaymentSelection, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Clearing the search first runs filterSubCategory against the previous method's list. That
     * adapter is replaced at the end of this method.
     */
    override fun onItemClicked(item: CCAvenueMainRes) {
        searchData.setText("")
        searchData.text.clear()

        val gson = GsonBuilder().setPrettyPrinting().create()
        val prettyJson = gson.toJson(item)

        Log.d("onItemClickedCat","Selected: $prettyJson")

        val methodName = item.methodName
        searchData.hint = "Search $methodName"
        chooseTV.text = "Choose Your $methodName"

        // The first detail is preselected, so Proceed works without choosing a sub-item. If
        // details is null or empty, nothing is preselected.
        val firstDetail = item.details?.firstOrNull()
        cardname = firstDetail?.cardName
        cardtype = firstDetail?.cardType
        dataaccept = firstDetail?.dataAcceptedAt
        paymentoption = firstDetail?.payOptType

        // This match is case-sensitive: only the exact name UPI hides the detail area and search
        // box. The first UPI detail has already been preselected above.
        if(item.methodName.equals("UPI")){
            mainLL1.visibility = View.GONE
            searchData.visibility = View.GONE
        }
        else{
            mainLL1.visibility = View.VISIBLE
            searchData.visibility = View.VISIBLE
        }


        originalSubCategoryList = item.details ?: emptyList() // Kept unfiltered for search
        subCategoryAdapter = InvoiceDetailSubCategoryAdapter(originalSubCategoryList, this)
        // A new adapter and layout manager are created on each tap, so the old list's scroll
        // position is dropped.
        payment_sub_category_recyclerview.layoutManager = LinearLayoutManager(this)
        payment_sub_category_recyclerview.adapter = subCategoryAdapter
    }

    /**
     * Overwrites all four payment fields from the tapped detail, replacing the preselection made
     * in onItemClicked. If any of these values is null or empty, Proceed shows the mandatory
     * toast.
     */
    override fun onSubCategorySelected(item: CCAvenueMainResDetail) {

        val gson = GsonBuilder().setPrettyPrinting().create()
        val prettyJson = gson.toJson(item)

        Log.d("SelectedSubCategory", "Full Item JSON:\n$prettyJson")

        paymentoption = item.payOptType
        cardtype = item.cardType
        cardname = item.cardName
        dataaccept = item.dataAcceptedAt
        Log.d("SubCategorySelected", "CardName: ${item.cardName}, Type: ${item.cardType}, Option: ${item.payOptType}")
    }


    /**
     * Keeps details whose cardName contains the query, ignoring case. For example, the query ank
     * keeps Bank One. A null cardName never matches, so such details disappear even when the query
     * is empty.
     */
    private fun filterSubCategory(query: String) {
        val filteredList = originalSubCategoryList.filter { subCategory ->
            subCategory.cardName?.contains(query, ignoreCase = true) == true
        }

        // Setting a new adapter redraws the list. Filtering never changes the four payment fields,
        // so a hidden detail can stay selected.
        subCategoryAdapter = InvoiceDetailSubCategoryAdapter(filteredList, this)
        payment_sub_category_recyclerview.adapter = subCategoryAdapter
    }

    override fun onStart() {
        super.onStart()
        // order_ID is refreshed from ServiceUtility.randInt(0, 9999999) each time the activity
        // starts. The extras built by Proceed use orderId, not this value.
        val orderNum: Int = ServiceUtility.randInt(0, 9999999)
        order_ID = orderNum.toString()
    }


    private fun GetUserDetails() {
        Log.d("GetUserDetailsAPI", "Starting API call for payment details")

        val apiClient = APIClientCommonNew.getapiClient()
        // Sends the userId that getPrefAndIntent read, or 1887 when none was stored.
        val call = apiClient.getapiInterface().getUserDetails(userId)
        call.enqueue(object : Callback<UserDetailsMainData> {
            override fun onResponse(call: Call<UserDetailsMainData>, response: Response<UserDetailsMainData>) {
                Log.d("GetUserDetailsAPI", "onResponse called")
                Log.d("GetUserDetailsAPI", "Response code: ${response.code()}")
                if (response.isSuccessful) {
                    val dataList = response.body()?.data ?: emptyList()
                    Log.d("GetUserDetailsAPI", "Received data list size: ${dataList.size}")

                    // Only the first record is read, and only when the list is not empty.
                    if (dataList.isNotEmpty()) {
                    // Null ids and null texts become empty strings, so these UserSession fields
                    // are never null after a record is read.
                    UserSession.userId = dataList[0].userId?.toString() ?: ""
                    UserSession.userName = dataList[0].userName ?: ""
                    UserSession.compId = dataList[0].compId?.toString() ?: ""
                    UserSession.appId = dataList[0].appId?.toString() ?: ""
                    UserSession.branchId = dataList[0].branchId?.toString() ?: ""
                    UserSession.mobileNo = dataList[0].mobileNo ?: ""
                    UserSession.mailId = dataList[0].mailId ?: ""
                    }

                    Log.d("GetUserDetailsAPI", "Adapter set successfully")
                } else {
                    Log.e("GetUserDetailsAPI", "Response not successful: ${response.message()}")
                    Toast.makeText(this@InvoiceDetailPaymentSelection, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<UserDetailsMainData>, t: Throwable) {
                Log.e("GetUserDetailsAPI", "API call failed: ${t.message}")
                Toast.makeText(this@InvoiceDetailPaymentSelection, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun getPrefAndIntent() {
        // Mode 0 is MODE_PRIVATE. Missing int keys give 0, except the user id, which falls back to
        // 1887. A missing user type becomes an empty string.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, 0)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 1887)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId"
        )

        // The Elvis operators turn a null result into an empty string, so these names are never
        // null.
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }
}
