/*
 * Lets an admin add a new cancellation or rescheduling charge rule, or edit one passed in through
 * intent extras, then submit it through the CancellationReschedule view model. Store ids come from
 * shared preferences. When the "send" extra is "edit", the form is pre-filled from extras. The
 * submit button validates the fields before building a JSON string. Create and edit share the same
 * form and activity-type state, but call different view model methods and observe different
 * LiveData results. A status code of 1 from either result, or going back, opens the
 * CancellationRescheduleRulesMob list screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpackagerules

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.example.retailapllication.CancellationRescheduleRulesMob
import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.CancellationRescheduleViewModelFactory
import com.example.retailapllication.repository.CancellationRescheduleRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.DateUtils
import com.example.retailapllication.viewmodel.CancellationReschedule
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONException
import org.json.JSONObject

class CancellationRescheduleRulesAddMOb : AppCompatActivity() {

    private lateinit var viewModel: CancellationReschedule
    /**
     * compId, branchId, appId and userId are overwritten from shared preferences in
     * getPrefAndIntent at the start of onCreate, so every request uses the stored values; a
     * missing key gives 0, which also replaces the initial userId of 2.
     */
    private var compId = 0
    private var branchId = 0
    private var appId = 0
    private var userId = 2
    private var appNameGlobal= ""
    private var compNameGlobal= ""
    private var branchNameGlobal= ""

    // UI Components
    private lateinit var toolbarbackPress: ImageView
    private lateinit var cancellation: LinearLayout
    private lateinit var re_Scheduling: LinearLayout
    private lateinit var cancellationText: TextView
    private lateinit var reschedulingText: TextView

    // Form Fields
    private lateinit var activityType: LinearLayout
    private lateinit var description: TextInputEditText
    private lateinit var chargesFixed: TextInputEditText
    private lateinit var applicableHours: TextInputEditText
    private lateinit var fromDate: TextInputEditText
    private lateinit var toDate: TextInputEditText
    private lateinit var maxNoOfRescheduling: TextInputEditText
    private lateinit var maxNoOfReschedulingLL: LinearLayout
    private lateinit var descriptionLL: LinearLayout

    // Radio Buttons
    private lateinit var chargeType: RadioGroup
    private lateinit var percentage: RadioButton
    private lateinit var fixed: RadioButton

    // Button
    private lateinit var btn_submit: Button

    // State variables
    private var selectedActivityType = "C" // C for Cancel, R for Reschedule

    /**
     * Holds the "key_name" extra and hands it back to the list screen on the toolbar arrow and on
     * back press; an absent extra becomes the text "null", because toString on a null String?
     * returns that.
     */
    var value =""
    private lateinit var viewModelFactory: CancellationRescheduleViewModelFactory
    private lateinit var getAllGlobalValues: SharedPreferences

    /**
     * uniqueId and the S-suffixed fields below hold the edit-mode extras; uniqueId is sent as
     * UniqueId in the update body and stays 0 in create mode.
     */
    private var uniqueId =0
    private var activityTypeS: String? = null
    private var chargeTypeS: String? = null
    private var chargesFixedS :Double =0.0
    private var applicableBefore = 0
    private var effectiveFrom:String? = null
    private var effectiveTill:String? = null
    private var descriptionS:String? = null
    private var noofReschedule = 0
    private var send: String? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cancel_and_rescgedule_rules_mob)

        // Preferences are read before the views are bound, so the ids are ready before any
        // listener can fire.
        getPrefAndIntent()
        CommonConstatnts.CrashHandler(this)
        // Every view must be bound before setupClicks and the edit-mode call to
        // selectActivityType, since both touch lateinit views and would throw if run earlier.
        btn_submit = findViewById(R.id.btn_submit)
        toolbarbackPress = findViewById<ImageView>(R.id.toolbarbackPress)
        cancellation = findViewById(R.id.cancellation)
        re_Scheduling = findViewById(R.id.re_Scheduling)
        activityType = findViewById<LinearLayout>(R.id.activityType)
        description = findViewById<TextInputEditText>(R.id.description)
        chargesFixed=findViewById<TextInputEditText>(R.id.chargesFixed)
        descriptionLL=findViewById<LinearLayout>(R.id.descriptionLL)

        chargeType=findViewById<RadioGroup>(R.id.chargeType)
        percentage=findViewById<RadioButton>(R.id.percentage)
        cancellationText = findViewById(R.id.text1)
        reschedulingText = findViewById(R.id.text2)
        fixed=findViewById<RadioButton>(R.id.fixed)
        applicableHours=findViewById<TextInputEditText>(R.id.applicableHours)
        fromDate=findViewById<TextInputEditText>(R.id.fromDate)
        toDate=findViewById<TextInputEditText>(R.id.toDate)
        maxNoOfReschedulingLL=findViewById<LinearLayout>(R.id.maxNoOfReschedulingLL)
        maxNoOfRescheduling=findViewById<TextInputEditText>(R.id.maxNoOfRescheduling)
        setupClicks()
        value = intent.getStringExtra("key_name").toString()
        Log.d("KeyValues", "onCreate: "+value)
        // Initialize repository and view model factory
        val repository = CancellationRescheduleRepository()
        // The view model is built through the factory so it receives this repository;
        // ViewModelProvider hands back the same instance for this activity across configuration
        // changes.
        viewModelFactory = CancellationRescheduleViewModelFactory(repository)

        // Use the factory to create the CancellationReschedule view model
        viewModel = ViewModelProvider(this, viewModelFactory).get(CancellationReschedule::class.java)
        // Each date field is passed to the DateUtils picker to fill; submit later converts that
        // text with convertDateToYYYYMMDDTHHMMSS.
        fromDate.setOnClickListener {
            DateUtils.showDatePickerDialog(this, fromDate)
        }
        toDate.setOnClickListener {
            DateUtils.showDatePickerDialog(this, toDate)
        }
        // selectedActivityType is always "C" at this point, so the rescheduling-count row always
        // starts hidden. Edit mode later selects the stored "R" activity type, which shows the row.
        if (selectedActivityType == "R") {
            maxNoOfReschedulingLL.visibility= View.VISIBLE
        }else{
            maxNoOfReschedulingLL.visibility=View.GONE
        }

        // The toolbar arrow opens the list screen with ProductAdmin set to "Admin" and the
        // original key_name.
        toolbarbackPress.setOnClickListener {
            val intent = Intent(this, CancellationRescheduleRulesMob::class.java)
            intent.putExtra("ProductAdmin","Admin")
            intent.putExtra("key_name", value)
            startActivity(intent)
        }

        // Handles the result of a create. A null response shows a generic toast. Otherwise the
        // server message, or "Unknown response" when it is null, is shown. Only statusCode 1 opens
        // the list screen, and that intent carries no key_name.
        viewModel.postResponse.observe(this, Observer { response ->
            if (response != null) {
                val message = response.response ?: "Unknown response"
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                if (response != null && response?.statusCode == 1) {
                    startActivity(Intent(this, CancellationRescheduleRulesMob::class.java)
                        .putExtra("ProductAdmin","Admin"))
                }
            }else{
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        // send sets the mode for the whole screen and is compared ignoring case, so "Edit" also
        // counts; a missing extra is null, Kotlin's String?.equals then returns false, and the
        // screen stays in create mode.
        val intent1=getIntent()
        send= intent1.getStringExtra("send")

        if (send.equals("edit", ignoreCase = true)) {
            uniqueId = intent1.getIntExtra("UniqueId", 0)
            activityTypeS = intent1.getStringExtra("ActivityType")
            chargeTypeS = intent1.getStringExtra("ChargeType")
            chargesFixedS= intent1.getDoubleExtra("ChargesFixed",0.0)
            applicableBefore = intent1.getIntExtra("ApplicableBefore", 0)
            effectiveFrom = intent1.getStringExtra("EffectiveFrom")
            effectiveTill = intent1.getStringExtra("EffectiveTill")
            descriptionS = intent1.getStringExtra("Description")
            noofReschedule = intent1.getIntExtra("NoofReschedule", 0)
            // Only a stored "R" changes the selection and fills the rescheduling count; for any
            // other value selectedActivityType stays "C" and the toggles keep their layout
            // styling.
            if (activityTypeS == "R") {
                selectActivityType("R")
                maxNoOfRescheduling.setText(noofReschedule.toString())
            }

            // "P" checks percentage and "F" checks fixed; any other value leaves both unchecked,
            // which submit then sends as "F".
            if (chargeTypeS == "P") {
                percentage.isChecked = true
            } else if (chargeTypeS == "F") {
                fixed.isChecked = true
            }

            // Stored dates go through DateUtils.formatDateString for display, and submit converts
            // the shown text back with convertDateToYYYYMMDDTHHMMSS, so both helpers must agree on
            // the display format.
            applicableHours.setText(applicableBefore.toString())
            val effectiveFromm = DateUtils.formatDateString(effectiveFrom)
            val effectiveTilll = DateUtils.formatDateString(effectiveTill)
            fromDate.setText(effectiveFromm)
            toDate.setText(effectiveTilll)
            description.setText(descriptionS)
            val offerValue = intent1.getDoubleExtra("ChargesFixed", 0.0)
            // A charge shown as a whole number drops its decimal part, so 25.0 becomes "25".
            // Anything else is shown in full with a dot separator, so 12.75 shows as "12.75".
            val offerValueString = if (offerValue % 1 == 0.0) {
                offerValue.toInt().toString() // Remove unnecessary decimal point for whole numbers
            } else {
                offerValue.toString()
            }
            chargesFixed.setText(offerValueString)


        }


        // Observe the response from the ViewModel
        viewModel.updateResponse.observe(this, Observer { response ->
            if (response != null) {
                // Handles the result of an edit the same way as the create result, and also logs
                // the message.
                val message = response.response ?: "Unknown response"
                Log.d("UpdateResponse", "Response Message: $message")
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                if (response != null && response?.statusCode == 1) {
                    startActivity(Intent(this, CancellationRescheduleRulesMob::class.java)
                        .putExtra("ProductAdmin","Admin"))
                }
            }else{
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        btn_submit.setOnClickListener {
            var isValid= true
            // The when stops at the first empty field, so each tap shows at most one toast. For
            // example, with charges filled but Applicable Before empty, the user sees "Please
            // Enter Applicable Before" and nothing is sent. The rescheduling count is checked only
            // for "R", and only once every earlier field is filled. The charge type radio is not
            // checked.
            when{

                chargesFixed.text.isNullOrEmpty() -> {
                    Toast.makeText(this, "Please Enter Charges Fixed", Toast.LENGTH_SHORT).show()
                    isValid=false}
                applicableHours.text.isNullOrEmpty() -> {
                    Toast.makeText(this, "Please Enter Applicable Before", Toast.LENGTH_SHORT).show()
                    isValid=false}
                fromDate.text.isNullOrEmpty() -> {
                    Toast.makeText(this, "Please Enter the From Date", Toast.LENGTH_SHORT).show()
                    isValid=false}
                toDate.text.isNullOrEmpty() -> {
                    Toast.makeText(this, "Please Enter the To Date", Toast.LENGTH_SHORT).show()
                    isValid=false}
                description.text.isNullOrEmpty() -> {
                    Toast.makeText(this, "Please Enter Description", Toast.LENGTH_SHORT).show()
                    isValid=false}
                selectedActivityType=="R"-> {
                    if(maxNoOfRescheduling.text.isNullOrEmpty()) {
                        Toast.makeText(this, "Please Enter Max No. of Rescheduling", Toast.LENGTH_SHORT).show()
                        isValid = false
                    }
                }

            }
            if (isValid){
                // Both branches test send the same way, so the update body always goes to
                // updateLoyaltyPoints and the create body to postLoyaltyPoints.
                val jsonRequest = if (send.equals("edit", ignoreCase = true)) {
                    createJsonRequestUpdate()
                } else {
                    createJsonRequest()
                }

                if (send.equals("edit", ignoreCase = true)) {
                    viewModel.updateLoyaltyPoints(jsonRequest)
                } else {
                    viewModel.postLoyaltyPoints(jsonRequest)
                }
            }
        }
    }

    /**
     * The two toggle rows call selectActivityType, which is the only code that changes
     * selectedActivityType after its initial "C".
     */
    private fun setupClicks() {
        // Cancellation click handler
        cancellation.setOnClickListener {
            selectActivityType("C")
        }

        // Re-Scheduling click handler
        re_Scheduling.setOnClickListener {
            selectActivityType("R")
        }
    }

    /**
     * Styles the two toggle rows as a pair. The picked row gets round_border_selected tinted teal
     * with white text. The other row gets round_border with no tint and teal text. The
     * rescheduling-count row shows only for rescheduling. Any type other than "C" is treated as
     * rescheduling.
     */
    private fun selectActivityType(type: String) {
        selectedActivityType = type

        val selectedColor = Color.parseColor("#009688") // Teal color
        val white = Color.WHITE

        if (type == "C") {
            // Cancellation selected
            cancellation.setBackgroundResource(R.drawable.round_border_selected)
            cancellation.backgroundTintList = ColorStateList.valueOf(selectedColor)
            cancellationText.setTextColor(white)

            // Cancel re-scheduling selection
            re_Scheduling.setBackgroundResource(R.drawable.round_border)
            re_Scheduling.backgroundTintList = null
            reschedulingText.setTextColor(selectedColor)
            maxNoOfReschedulingLL.visibility=View.GONE
        } else {
            // Re-Scheduling selected
            re_Scheduling.setBackgroundResource(R.drawable.round_border_selected)
            re_Scheduling.backgroundTintList = ColorStateList.valueOf(selectedColor)
            reschedulingText.setTextColor(white)

            // Cancel cancellation selection
            cancellation.setBackgroundResource(R.drawable.round_border)
            cancellation.backgroundTintList = null
            cancellationText.setTextColor(selectedColor)
            maxNoOfReschedulingLL.visibility=View.VISIBLE
        }
    }

    /**
     * Builds the update body: the create fields plus UniqueId, with UpdatedBy and CreatedBy both
     * set to the current userId. Numeric fields are sent as the raw field text, so a charge typed
     * as 25 goes out as "25". ChargeType is "P" only when percentage is checked, otherwise "F".
     */
    private fun createJsonRequestUpdate(): String {
        val createdBy = userId
        val effectiveFrom = DateUtils.convertDateToYYYYMMDDTHHMMSS(fromDate.text.toString())
        val effectiveBefore = DateUtils.convertDateToYYYYMMDDTHHMMSS(toDate.text.toString())
        val chargesfix = chargesFixed.text
        Log.d("chargesFixed", "createJsonRequestUpdate: $chargesfix")

        // The puts run on the new JSONObject inside apply. A JSONException is caught and printed,
        // and the object is still returned with the keys added before the failure.
        val jsonObject = JSONObject().apply {
            try {
                put("AppId", appId)
                put("CompId", compId)
                put("BranchId", branchId)

                put("UpdatedBy", createdBy)
                put("ActivityType",selectedActivityType)
                put("ChargeType", if(percentage.isChecked)"P" else "F")
                put("ChargesFixed", chargesFixed.text.toString())
                put("ApplicableBefore",applicableHours.text.toString())
                put("EffectiveFrom", effectiveFrom)
                put("EffectiveTill", effectiveBefore)
                put("Description", description.text.toString())
                put("UniqueId",uniqueId)
                put("CreatedBy",createdBy)
                // NoofReschedule is added only for rescheduling rules, so a cancellation body has
                // no such key.
                if (selectedActivityType == "R") {
                    put("NoofReschedule",maxNoOfRescheduling.text.toString())
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        Log.d("createJsonRequest", "JSON Request createJsonRequestUpdate : $jsonObject~~~")
        return jsonObject.toString()
    }
    /**
     * Builds the create body: the same form fields as the update, with CreatedBy set to the
     * current userId and no UniqueId or UpdatedBy.
     */
    private fun createJsonRequest(): String {
        val createdBy = userId
        val effectiveFrom = DateUtils.convertDateToYYYYMMDDTHHMMSS(fromDate.text.toString())
        val effectiveBefore = DateUtils.convertDateToYYYYMMDDTHHMMSS(toDate.text.toString())

        val jsonObject = JSONObject().apply {
            try {
                put("AppId", appId)
                put("CompId", compId)
                put("BranchId", branchId)
                put("CreatedBy",createdBy)
                put("ActivityType",selectedActivityType)
                put("ChargeType", if(percentage.isChecked)"P" else "F")
                put("ChargesFixed", chargesFixed.text.toString())
                put("ApplicableBefore",applicableHours.text.toString())
                put("EffectiveFrom", effectiveFrom)
                put("EffectiveTill", effectiveBefore)
                put("Description", description.text.toString())
                if (selectedActivityType == "R") {
                    put("NoofReschedule",maxNoOfRescheduling.text.toString())
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        Log.d("createJsonRequest", "JSON Request createJsonRequest : $jsonObject~~~")
        return jsonObject.toString()
    }

    /**
     * Reads the ids and names from the POZO_RETAIL preference file in private mode. Missing ints
     * become 0 and missing strings become empty.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues!!.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues!!.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues!!.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues!!.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    /**
     * super.onBackPressed runs the default back handling first. The list screen is then opened
     * with the same extras as the toolbar arrow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent=Intent(this,CancellationRescheduleRulesMob::class.java)
        intent.putExtra("ProductAdmin","Admin")
        intent.putExtra("key_name", value)
        startActivity(intent)
    }
}
