/*
 * Runs a form screen where the user creates a new cancellation or rescheduling charge rule, or
 * edits one whose values arrive as Intent extras. onCreate first loads the app, company, branch
 * and user ids from shared preferences, then binds the views, gets the CancellationReschedule view
 * model and, in edit mode, fills the form from the extras. Submit checks the fields in a fixed
 * order and builds a JSON string. In edit mode that string goes to updateLoyaltyPoints, otherwise
 * to postLoyaltyPoints. Observers on postResponse and updateResponse show the server message and
 * open the rules list when statusCode is 1.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancellationRescheduleRules

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.CancellationRescheduleViewModelFactory
import com.example.retailapllication.repository.CancellationRescheduleRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.DateUtils
import com.example.retailapllication.viewmodel.CancellationReschedule
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONException
import org.json.JSONObject

class CancellationRescheduleRulesAdd : AppCompatActivity() {
    private lateinit var btn_submit: LinearLayout
    private lateinit var toolbarbackPress: LinearLayout
    private lateinit var cancellation: RadioButton
    private lateinit var re_Scheduling: RadioButton
    private lateinit var activityType: RadioGroup
    private lateinit var description: TextInputEditText
    private lateinit var chargesFixed: TextInputEditText
    private lateinit var descriptionLL: LinearLayout
    private lateinit var chargeType: RadioGroup
    private lateinit var percentage: RadioButton
    private lateinit var fixed: RadioButton
    private lateinit var applicableHours: TextInputEditText
    private lateinit var fromDate: TextInputEditText
    private lateinit var toDate: TextInputEditText
    private lateinit var maxNoOfReschedulingLL: LinearLayout
    private lateinit var maxNoOfRescheduling: TextInputEditText

    /**
     * Id of the rule being edited, read from the "UniqueId" extra and sent back in the update
     * request; it stays 0 when a new rule is created.
     */
    private var uniqueId: Int = 0

    /**
     * These fields only hold the edit-mode extras for prefilling the form; both request builders
     * read the current view contents instead.
     */
    private var activityTypeS: String?=null
    private var chargeTypeS: String?=null
    private var chargesFixedS: Double =0.0
    private var applicableBefore: Int =0
    private var effectiveFrom: String?=null
    private var effectiveTill: String?=null
    private var descriptionS: String?=null
    private var noofReschedule: Int=0
    private var appId = 0
    /**
     * The starting value never reaches a request, because getPrefAndIntent overwrites it at the
     * start of onCreate with the stored user id, or 0 if none is stored.
     */
    private var userId = 2
    private var appNameGlobal = ""
    private var compId = 0
    private var compNameGlobal = ""
    private var branchId = 0
    private var branchNameGlobal = ""

    private lateinit var viewModelFactory: CancellationRescheduleViewModelFactory
    private lateinit var viewModel: CancellationReschedule
    private lateinit var getAllGlobalValues: SharedPreferences

    /**
     * Holds the "send" extra. Only "edit", in any letter case, selects prefill and update. Null or
     * any other value leads to creating a new rule, since a null receiver never equals "edit".
     */
    private var send: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancellation_reschedule_rules_add)
        // Runs before anything else, so appId, compId, branchId and userId are set before any
        // request can be built.
        getPrefAndIntent()

        btn_submit = findViewById(R.id.btn_submit)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        cancellation = findViewById(R.id.cancellation)
        re_Scheduling = findViewById(R.id.re_Scheduling)
        activityType = findViewById(R.id.activityType)
        description = findViewById(R.id.description)
        chargesFixed = findViewById(R.id.chargesFixed)
        descriptionLL = findViewById(R.id.descriptionLL)
        chargeType = findViewById(R.id.chargeType)
        percentage = findViewById(R.id.percentage)
        fixed = findViewById(R.id.fixed)
        applicableHours = findViewById(R.id.applicableHours)
        fromDate = findViewById(R.id.fromDate)
        toDate = findViewById(R.id.toDate)
        maxNoOfReschedulingLL = findViewById(R.id.maxNoOfReschedulingLL)
        maxNoOfRescheduling = findViewById(R.id.maxNoOfRescheduling)

        val repository = CancellationRescheduleRepository()
        viewModelFactory = CancellationRescheduleViewModelFactory(repository)
        // The provider keeps one CancellationReschedule instance for this activity, so the
        // LiveData observers below survive configuration changes.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(CancellationReschedule::class.java)

        // The picker writes the chosen date as text into the field; submit later converts that
        // text with convertDateToYYYYMMDDTHHMMSS.
        fromDate.setOnClickListener {
            DateUtils.showDatePickerDialog(this,fromDate)
        }
        toDate.setOnClickListener {
            DateUtils.showDatePickerDialog(this,toDate)
        }

        // Shows the max-rescheduling row only while rescheduling is selected, so that count is
        // only entered for rescheduling rules.
        activityType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.re_Scheduling) {
                maxNoOfReschedulingLL.visibility = View.VISIBLE
            } else {
                maxNoOfReschedulingLL.visibility = View.GONE
            }
        }
        // The listener fires only on later changes, so the row's visibility is first matched to
        // whatever the layout checks by default.
        if (re_Scheduling.isChecked) {
            maxNoOfReschedulingLL.visibility = View.VISIBLE
        } else {
            maxNoOfReschedulingLL.visibility = View.GONE
        }
        // Opens the rules list with "ProductAdmin" set to "Admin"; this activity is not finished,
        // so it stays on the back stack.
        toolbarbackPress.setOnClickListener {
            val intent = Intent(
                this@CancellationRescheduleRulesAdd,
                CancellationRescheduleRules::class.java
            ).putExtra("ProductAdmin", "Admin")
            startActivity(intent)
        }

        // A statusCode of 1 counts as success and opens the rules list. Any other code only shows
        // the message, and a null response shows a generic error.
        viewModel.postResponse.observe(this, Observer { response ->
            if (response != null) {
                val responseMessage = response.response ?: "Unknown response"
                Toast.makeText(this, responseMessage, Toast.LENGTH_SHORT).show()

                val statusCode = response.statusCode
                if (statusCode == 1) {
                    startActivity(
                        Intent(this, CancellationRescheduleRules::class.java).putExtra(
                            "ProductAdmin",
                            "Admin"
                        )
                    )
                }
            } else {
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        // Edit-mode prefill runs after the view bindings and the post observer are set up.
        // Checking re_Scheduling here also fires the group listener registered above.
        val intent = intent
        send = intent.getStringExtra("send")
        if (send.equals("edit", ignoreCase = true)) {
            uniqueId = intent.getIntExtra("UniqueId", 0)
            activityTypeS = intent.getStringExtra("ActivityType")
            chargeTypeS = intent.getStringExtra("ChargeType")
            chargesFixedS = intent.getDoubleExtra("ChargesFixed",0.0)
            applicableBefore = intent.getIntExtra("ApplicableBefore",0)
            effectiveFrom = intent.getStringExtra("EffectiveFrom")
            effectiveTill = intent.getStringExtra("EffectiveTill")
            descriptionS = intent.getStringExtra("Description")
            noofReschedule = intent.getIntExtra("NoofReschedule",0)

            // Only "C" and "R" are mapped; any other ActivityType leaves both radio buttons as
            // they were in the layout. A rescheduling rule also shows its stored count.
            if (activityTypeS == "C"){
                cancellation.isChecked = true
            }else if (activityTypeS == "R"){
                re_Scheduling.isChecked = true
                maxNoOfRescheduling.setText(noofReschedule.toString())
                maxNoOfReschedulingLL.visibility = View.VISIBLE
            }

            if (chargeTypeS == "P") {
                percentage.isChecked = true
            } else if (chargeTypeS == "F") {
                fixed.isChecked = true
            }

            // A missing "ApplicableBefore" extra shows up as "0" rather than an empty field.
            applicableHours.setText(applicableBefore.toString())
            // formatDateString turns the stored dates into the text put in the date fields; submit
            // converts that text back to the request format.
            val effectiveFroms = DateUtils.formatDateString(effectiveFrom)
            val effectiveTills = DateUtils.formatDateString(effectiveTill)
            fromDate.setText(effectiveFroms)
            toDate.setText(effectiveTills)
            description.setText(descriptionS)

            // Reads "ChargesFixed" from the Intent again rather than reusing chargesFixedS; the
            // two calls read the same extra.
            val chargesFixedDouble = getIntent().getDoubleExtra("ChargesFixed", 0.0)
            val offerValueInt = chargesFixedDouble.toInt()

            // Whole values are shown without a decimal point, e.g. 50.0 is shown as "50". Other
            // values are shown in full with a dot separator, e.g. 12.75 is shown as "12.75".
            if (chargesFixedDouble % 1 == 0.0) {
                chargesFixed.setText(offerValueInt.toString())
            } else {
                val formattedValue = chargesFixedDouble.toString()
                chargesFixed.setText(formattedValue)
            }
        }

        // Mirrors the post observer for edits: it logs and shows the message, and opens the list
        // only when statusCode is 1.
        viewModel.updateResponse.observe(this, Observer { response ->
            if (response != null) {
                val responseMessage = response.response ?: "Unknown response"
                Log.d("UpdateResponse", "Response Message: $responseMessage")
                Toast.makeText(this, responseMessage, Toast.LENGTH_SHORT).show()

                val statusCode = response.statusCode
                if (statusCode == 1) {
                    startActivity(Intent(this, CancellationRescheduleRules::class.java).putExtra("ProductAdmin", "Admin"))
                }
            } else {
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })


        // Only the first empty field is reported, with one toast per tap. The max-rescheduling
        // count is checked only when every earlier field is filled and rescheduling is selected.
        // Only emptiness is checked, so non-numeric text still passes.
        btn_submit.setOnClickListener {
            var isValid = true
            if (chargesFixed.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Charges Fixed", Toast.LENGTH_SHORT).show()
                isValid = false
            } else if (applicableHours.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Applicable Before", Toast.LENGTH_SHORT).show()
                isValid = false
            } else if (fromDate.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter the From Date", Toast.LENGTH_SHORT).show()
                isValid = false
            } else if (toDate.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter the To Date", Toast.LENGTH_SHORT).show()
                isValid = false
            } else if (description.text.isNullOrEmpty()){
                Toast.makeText(this, "Please Enter Description", Toast.LENGTH_SHORT).show()
                isValid = false
            } else{
                if (re_Scheduling.isChecked) {
                    if (maxNoOfRescheduling.text.isNullOrEmpty()) {
                        Toast.makeText(this, "Please Enter Max No. of Rescheduling", Toast.LENGTH_SHORT).show()
                        isValid = false
                    }
                }
            }

            // The same "send" check as the prefill step picks update or create, so an edited rule
            // is never posted as a new one.
            if (isValid){
                if (send.equals("edit", ignoreCase = true)) {
                    val jsonRequest = createJsonRequestUpdate()
                    viewModel.updateLoyaltyPoints(jsonRequest)
                }else{
                    val jsonRequest = createJsonRequest()
                    viewModel.postLoyaltyPoints(jsonRequest)
                }
            }
        }
    }

    /**
     * Builds the update body from the current view contents plus the stored ids. UpdatedBy and
     * CreatedBy both carry userId, and UniqueId names the rule. If put throws JSONException, the
     * trace is printed and the keys added so far are still returned.
     */
    private fun createJsonRequestUpdate(): String {
        val createdBy = userId
        val fromDateStr = DateUtils.convertDateToYYYYMMDDTHHMMSS(fromDate.text.toString())
        val toDateStr = DateUtils.convertDateToYYYYMMDDTHHMMSS(toDate.text.toString())
        Log.d("chargesFixed", "createJsonRequestUpdate: "+chargesFixed.text )
        val json = JSONObject()
        try {
            json.put("AppId", appId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("UpdatedBy", createdBy)
            // The radio choices are sent as codes. For example, rescheduling plus percentage sends
            // ActivityType "R" and ChargeType "P". If neither activity option is checked the code
            // still sends "C", and if percentage is not checked it sends "F".
            json.put("ActivityType", if (re_Scheduling.isChecked) "R" else "C")
            json.put("ChargeType", if (percentage.isChecked) "P" else "F")
            // Numeric fields go into the JSON as strings, e.g. a typed 50 is sent as "50", not as
            // a number.
            json.put("ChargesFixed", chargesFixed.text.toString())
            json.put("ApplicableBefore", applicableHours.text.toString())
            json.put("EffectiveFrom", fromDateStr)
            json.put("EffectiveTill", toDateStr)
            json.put("Description", description.text.toString())
            json.put("UniqueId", uniqueId)
            json.put("CreatedBy", createdBy)
            // NoofReschedule is only present for rescheduling rules; a cancellation rule's body
            // has no such key at all.
            if (re_Scheduling.isChecked) {
                json.put("NoofReschedule", maxNoOfRescheduling.text.toString())
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("createJsonRequest", "JSON Request createJsonRequestUpdate : $json~~~")
        return json.toString()
    }

    /**
     * Builds the create body. It is the same as the update body except that it has only CreatedBy,
     * with no UpdatedBy or UniqueId.
     */
    private fun createJsonRequest(): String {
        val createdBy = userId
        val fromDateStr = DateUtils.convertDateToYYYYMMDDTHHMMSS(fromDate.text.toString())
        val toDateStr = DateUtils.convertDateToYYYYMMDDTHHMMSS(toDate.text.toString())
        val json = JSONObject()
        try {
            json.put("AppId", appId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("CreatedBy", createdBy)
            json.put("ActivityType", if (re_Scheduling.isChecked) "R" else "C")
            json.put("ChargeType", if (percentage.isChecked) "P" else "F")
            json.put("ChargesFixed", chargesFixed.text.toString())
            json.put("ApplicableBefore", applicableHours.text.toString())
            json.put("EffectiveFrom", fromDateStr)
            json.put("EffectiveTill", toDateStr)
            json.put("Description", description.text.toString())

            // As in the update body, the count key is added only when rescheduling is selected.
            if (re_Scheduling.isChecked) {
                json.put("NoofReschedule", maxNoOfRescheduling.text.toString())
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("createJsonRequest", "JSON Request createJsonRequest : $json~~~")
        return json.toString()
    }

    /**
     * Reads only shared preferences; the Intent extras are read later in onCreate. Missing ints
     * default to 0 and missing names default to an empty string.
     */
    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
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

    /**
     * super.onBackPressed runs first, and then the rules list is started with the same
     * "ProductAdmin" extra as the toolbar back button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, CancellationRescheduleRules::class.java).putExtra("ProductAdmin","Admin"))
    }
}
