/*
 * Builds the screen for adding or editing a sales-amount offer, where an offer picked by name is
 * tied to a "from–to" sales amount range and sent to the server as JSON. Preference ids are read
 * first, then offer records are fetched once into originalData, which fills the searchable
 * dropdown and is later searched to turn the typed name into an offerId. The "send" extra picks
 * the mode: "edit" fills the fields and the dropdown from the extras and submits through the
 * update call, and any other value submits a new offer. Both JSON builders return an empty string
 * when validation fails, and the submit methods treat that as "do nothing".
 */
package com.example.retailapllication.masters.Offers.salesWiseOffer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalesWiseOfferAdd : AppCompatActivity() {
    lateinit var searchableSpinnerOfferName: AutoCompleteTextView
    private lateinit var btn_submit: LinearLayout
    private lateinit var salesAmtTo: TextInputEditText
    private lateinit var salesAmtfrom: TextInputEditText
    private lateinit var toolbarbackPress: LinearLayout
    /**
     * These four String fields and send are never assigned here; the values in use are the locals
     * of the same names in onCreate and the builders.
     */
    private var amountFrom: String? = null
    private var amountTo: String? = null
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    private var offerName: String? = null
    private var offerId: String? = null
    private var send: String? = null
    /**
     * Filled only by a successful offer fetch. Until then it is empty, so a submit before loading
     * ends in "Invalid offer selected".
     */
    var originalData: List<OfferMainRes> = ArrayList()
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Set only in the edit branch of onCreate and read only by createJsonRequestUpdate, which runs
     * only in edit mode, so it is always set before use.
     */
    private lateinit var activeStatus: String
    private var uniqueId: Int = 0
    /**
     * The preference read in getPrefAndIntent overwrites this 2, and gives 0 when the key is
     * missing.
     */
    private var userId: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is chosen by device type, and both layouts must hold the same view ids for
        // the findViewById calls below.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_sales_wise_offer_add_mobile)
        } else {
            setContentView(R.layout.activity_sales_wise_offer_add)
        }
        // Must run before getOfferMainSearchDropDown, because the fetch sends appId, compId and
        // branchId.
        getPrefAndIntent()

        searchableSpinnerOfferName = findViewById(R.id.SearchableSpinnerOfferName)

        btn_submit = findViewById(R.id.btn_submit)
        salesAmtfrom = findViewById(R.id.salesAmtfrom)
        salesAmtTo = findViewById(R.id.salesAmtTo)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)

        getOfferMainSearchDropDown()
        val intent = getIntent()
        // This local hides the send field and is captured by the submit click listener, so the
        // mode is fixed when onCreate runs.
        val send = intent.getStringExtra("send")
        if (send.equals("edit", ignoreCase = true)) {
            // These locals hide the fields of the same names; the id fields keep their preference
            // values, and only activeStatus and uniqueId are stored for the update request.
            val offerName = intent.getStringExtra("OfferName")
            val appId = intent.getIntExtra("AppId", 0)
            val compId = intent.getIntExtra("CompId", 0)
            val branchId = intent.getIntExtra("BranchId", 0)
            val amountFrom = intent.getDoubleExtra("AmountFrom", 0.0)
            val amountTo = intent.getDoubleExtra("AmountTo", 0.0)
            val offerId = intent.getIntExtra("OfferId", 0)
            activeStatus = intent.getStringExtra("ActiveStatus").toString()
            uniqueId = intent.getIntExtra("UniqueId", 0)

            // Double.toString gives text such as "250.0", which validateAmounts cannot parse as an
            // Int. Live checking stays silent until the user types whole numbers.
            salesAmtfrom.setText(amountFrom.toString())
            salesAmtTo.setText(amountTo.toString())
            Log.d(
                "AMOUNT_FROM_TO",
                "SAD: " + amountFrom + "~~" + amountTo + "~~~" + uniqueId
            )

            Log.d("SalesWiseOfferAdd", "The value of 'send' is 'edit'")
        } else {
            Log.d("SalesWiseOfferAdd", "The value of 'send' is not 'edit'")
        }

        btn_submit.setOnClickListener {
            // Both paths do nothing beyond a toast when the builder returns an empty string.
            if (send.equals("edit", ignoreCase = true)) UpdateOffer() else submitOffer()
        }
        toolbarbackPress.setOnClickListener {
            // Opens the dashboard without finishing this activity.
            val intent = Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        }

        // Add TextWatchers to both fields
        salesAmtfrom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateAmounts()
            }
        })

        salesAmtTo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateAmounts()
            }
        })
    }

    /**
     * Called after every edit of either amount field. It sets or clears the inline errors on both
     * fields together, so the two never disagree.
     */
    private fun validateAmounts() {
        val fromText = salesAmtfrom.text.toString()
        val toText = salesAmtTo.text.toString()

        // Try to parse the numbers, if either is empty, skip validation
        if (fromText.isNotEmpty() && toText.isNotEmpty()) {
            // Only whole numbers parse here. For "100.5" or "1e3" the result is null and the
            // errors already shown stay as they were, because neither branch below runs.
            val amountFrom = fromText.toIntOrNull()
            val amountTo = toText.toIntOrNull()

            // Only validate if both values are successfully parsed
            if (amountFrom != null && amountTo != null) {
                // Check if Amount From is greater than or equal to Amount To
                if (amountFrom >= amountTo) {
                    // Highlight the error fields
                    salesAmtfrom.error = "Amount From should be less than Amount To"
                    salesAmtTo.error = "Amount To should be greater than Amount From"
                } else {
                    // Clear error messages if validation passes
                    salesAmtfrom.error = null
                    salesAmtTo.error = null
                }
            }
        } else {
            // Clear error messages when fields are empty
            salesAmtfrom.error = null
            salesAmtTo.error = null
        }
    }

    override fun onBackPressed() {
        // The default back action runs first, and the dashboard is then started on top of it.
        super.onBackPressed()
        val intent = Intent(this, DashBoardReport::class.java)
        startActivity(intent)
    }


    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * Reads only shared preferences. It sets the three ids and userId used in every request, plus
     * the names that are only logged.
     */
    private fun getPrefAndIntent() {
        // All ids default to 0 and names to "" when the keys are
        // missing.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d(
            "ALLDetails",
            "onCreate: " + appId + "~" + compId + "~" + branchId
        )
        appNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: " + appId + "~" + compId + "~" + branchId + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )
    }

    private fun getOfferMainSearchDropDown() {

        // Retrofit on Android delivers onResponse and onFailure on the main thread, which is why
        // the callbacks can change views and show toasts directly.
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.apiInterface.getOfferMasterMain(
            appId,
            compId,
            branchId
        )
        call.enqueue(object : Callback<OfferMainGet> {

            override fun onResponse(
                call: Call<OfferMainGet?>,
                response: Response<OfferMainGet?>
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null body or null data leaves an empty list,
                    // and the dropdown shows no items.
                    originalData = response.body()?.data ?: ArrayList()
                    Log.d(
                        "GetOfferSearchDrop",
                        "onResponse: " + originalData.size + "~" + response.body()?.data.toString()
                    )

                    // A null offerName is shown as "Unknown". The builders compare against the
                    // real offerName, so such an entry never matches.
                    val offer_names = originalData.map { it.offerName ?: "Unknown" }
                    val offer_name_map = originalData.associateBy { it.offerName ?: "Unknown" }
                    val adapter = ArrayAdapter(
                        this@SalesWiseOfferAdd,
                        R.layout.spinner_item, // Resource for item layout
                        offer_names // List of names to display
                    )

                    adapter.setDropDownViewResource(R.layout.spinner_item)
                    searchableSpinnerOfferName.setAdapter(adapter)

                    // Set only after the adapter exists. Before the fetch finishes, focusing the
                    // field shows nothing.
                    searchableSpinnerOfferName.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Force the dropdown to show the full list
                            if (searchableSpinnerOfferName.getText().toString().length > 0) {
                                // Clears the current text filter, so the full list is shown even
                                // when the field already holds a name.
                                adapter.getFilter().filter(null)
                            }
                            searchableSpinnerOfferName.showDropDown()
                        }
                    }

                    searchableSpinnerOfferName.setOnItemClickListener { parent, view, position, id ->
                        // Get the selected offer name and find the corresponding item
                        val selectedOfferName = adapter.getItem(position) as String
                        val selectedOffer = originalData.find { it.offerName == selectedOfferName }
                        // Clearing focus and hiding the keyboard leaves the chosen name in the
                        // field as the value the builders will look up.
                        searchableSpinnerOfferName.clearFocus()
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(searchableSpinnerOfferName.windowToken, 0)
                    }

                    // The preselection runs here, not in onCreate, because it needs originalData
                    // from this response.
                    val send = intent.getStringExtra("send")
                    if (send != null) {
                        if (send.equals("edit", ignoreCase = true)) {
                            val offerId = intent.getIntExtra("OfferId", 0)
                            intent.getStringExtra("OfferName")
                            // Matches by OfferId from the extras. If no record has that id, the
                            // field stays empty, and the user must pick an offer before updating.
                            val preSelectedOffer =
                                originalData.find { it.offerId == offerId }
                            preSelectedOffer?.let {
                                // Passing false sets the text without filtering, so the dropdown
                                // does not pop open with a one-item list.
                                searchableSpinnerOfferName.setText(
                                    it.offerName, // Use offerName instead of offerId
                                    false
                                )
                            }
                        }
                    }
                } else {
                    // Handle unsuccessful response
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@SalesWiseOfferAdd,
                        "Failed to load offers",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<OfferMainGet?>, t: Throwable) {
                // Handle failure
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(
                    this@SalesWiseOfferAdd,
                    "Failed to load offers",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

    }

    /**
     * Gets its result by checking three things in order: both amounts are numbers and the name is
     * non-empty, then from is less than to, then the name matches a loaded offer. Each failure
     * shows its own toast and falls through to the empty-string return.
     */
    private fun createJsonRequest(): String {
        val amountFrom = salesAmtfrom.text.toString()
        val amountTo = salesAmtTo.text.toString()
        val selectedOfferName =
            searchableSpinnerOfferName.text?.toString() // Get the selected item as a string

        // Validate inputs; an amount that is not a number (such as "." or "-") counts as not filled
        if (amountFrom.toDoubleOrNull() != null && amountTo.toDoubleOrNull() != null && !selectedOfferName.isNullOrEmpty()) {
            // Truncates before comparing. From "10.9" and to "10.2" both become 10, so 10 < 10
            // fails even though the text differs.
            val amountFromInt = amountFrom.toDouble().toInt()
            val amountToInt = amountTo.toDouble().toInt()

            if (amountFromInt < amountToInt) { // Ensure amountFrom < amountTo
                // Find the corresponding OfferId
                val selectedOffer = originalData.find { it.offerName == selectedOfferName }
                if (selectedOffer != null) {
                    // Create the JSON structure
                    val offerDetails = listOf(
                        mapOf(
                            "AmountFrom" to amountFrom,
                            "AmountTo" to amountTo,
                            "OfferId" to selectedOffer.offerId
                        )
                    )
                    // OfferDetails is a one-element list, so each submit carries exactly one
                    // range.
                    val jsonRequest = mapOf(
                        "AppId" to appId,
                        "CompId" to compId,
                        "BranchId" to branchId,
                        "CreatedBy" to userId,
                        "OfferDetails" to offerDetails
                    )
                    val gson = Gson()
                    val jsonString: String = gson.toJson(jsonRequest)
                    return jsonString // Return the JSON string
                } else {
                    Toast.makeText(this, "Invalid offer selected", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(
                    this,
                    "Amount From should be less than Amount To",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show()
        }
        return "" // Return an empty string if inputs are invalid
    }


    private fun submitOffer() {
        val jsonRequest = createJsonRequest()
        // An empty string means createJsonRequest has already shown its toast.
        if (jsonRequest.isEmpty()) {
            // Exit the function early if `jsonRequest` is empty
            return
        }
        Log.d("jsonRequest", "submitOffer: " + jsonRequest)
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.apiInterface.postSalesWiseOffer(jsonRequest)

        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                if (response.isSuccessful) {
                    // Extract response from CommonData
                    val responseMessage = response.body()?.let { commonData ->
                        commonData.response
                    } ?: "Unknown response".also {
                        Log.e("PostSalesWiseOffer", "Response or Response Message is null")
                    }
                    Toast.makeText(this@SalesWiseOfferAdd, responseMessage, Toast.LENGTH_SHORT)
                        .show()
                    // On success this opens the offer list with the "ProductAdmin" extra and
                    // leaves this screen on the back stack.
                    val intent = Intent(
                        this@SalesWiseOfferAdd,
                        SalesWiseOffer::class.java
                    ).putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                } else {
                    Toast.makeText(this@SalesWiseOfferAdd, "There is something wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                // A network failure is only logged, and the user gets no toast.
                Log.d("PostSalesWiseOffer", "onFailure: " + t)
            }
        })
    }

    /**
     * Same flow as submitOffer, but with createJsonRequestUpdate and the update endpoint.
     */
    private fun UpdateOffer() {
        val jsonRequest = createJsonRequestUpdate()
        if (jsonRequest.isEmpty()) {
            // Exit the function early if `jsonRequest` is empty
            return
        }
            Log.d("UpdateOffer", "jsonRequest: " + jsonRequest)
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.apiInterface.updateSalesWiseOffer(jsonRequest)

        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                if (response.isSuccessful) {
                    // Extract response from CommonData
                    val responseMessage = response.body()?.let { commonData ->
                        commonData.response
                    } ?: "Unknown response".also {
                        Log.e("UpdateOffer", "Response or Response Message is null")
                    }
                    Toast.makeText(this@SalesWiseOfferAdd, responseMessage, Toast.LENGTH_SHORT)
                        .show()
                    val intent = Intent(
                        this@SalesWiseOfferAdd,
                        SalesWiseOffer::class.java
                    ).putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                } else {
                    Toast.makeText(this@SalesWiseOfferAdd, "There is something wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Log.d("UpdateOffer", "onFailure: " + t)
            }
        })
    }

    /**
     * Same checks as createJsonRequest, but the offer lookup comes before the amount comparison. A
     * bad name with bad amounts therefore shows "Invalid offer selected" first.
     */
    private fun createJsonRequestUpdate(): String {
        val amountFrom = salesAmtfrom.text.toString()
        val amountTo = salesAmtTo.text.toString()
        val selectedOfferName =
            searchableSpinnerOfferName.text?.toString() // Get the selected item as a string

        // Validate inputs; an amount that is not a number (such as "." or "-") counts as not filled
        if (amountFrom.toDoubleOrNull() != null && amountTo.toDoubleOrNull() != null && !selectedOfferName.isNullOrEmpty()) {
            val selectedOffer = originalData.find { it.offerName == selectedOfferName }
            if (selectedOffer == null) {
                Toast.makeText(this, "Invalid offer selected", Toast.LENGTH_SHORT).show()
                return ""
            }
            val amountFromInt = amountFrom.toDouble().toInt()
            val amountToInt = amountTo.toDouble().toInt()
            if (amountFromInt < amountToInt) { // Ensure amountFrom < amountTo
                // Adds ActiveStatus and UniqueId from the edit extras. UniqueId is 0 when the
                // extra is missing.
                val offerDetails = listOf(
                    mapOf(
                        "AmountFrom" to amountFrom,
                        "AmountTo" to amountTo,
                        "OfferId" to selectedOffer.offerId,
                        "ActiveStatus" to activeStatus,
                        "UniqueId" to uniqueId,
                    )
                )
                // Uses UpdatedBy where the create request uses CreatedBy, and both hold userId
                // from preferences.
                val jsonRequest = mapOf(
                    "AppId" to appId,
                    "CompId" to compId,
                    "BranchId" to branchId,
                    "UpdatedBy" to userId,
                    "OfferDetails" to offerDetails
                )
                val gson = Gson()
                val jsonString: String = gson.toJson(jsonRequest)
                return jsonString // Return the JSON string
            } else {
                Toast.makeText(
                    this,
                    "Amount From should be less than Amount To",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show()
        }
        // Reached after either failure toast above, and it tells UpdateOffer to stop.
        return "" // Return an empty string if inputs are invalid
    }
}
