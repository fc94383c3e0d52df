/*
 * Lets a user create or edit an incentive rule and sends it to the server. The rule has a minimum
 * sales amount, a fixed or percentage payout and a period in days. onCreate wires a period
 * dropdown that fills or unlocks the days field, and a radio group that switches the payout input
 * between amount and percentage modes, with live error checks. When an "editData" extra is
 * present, onCreate prefills every field and hides comissonOrIncentiveLL. On submit,
 * postOrUpdateCommissionOrIncentive validates the form, turns a percentage into an absolute
 * amount, builds a JSON body and calls the edit or add endpoint, and responseCallback returns to
 * the list screen on any server reply.
 */
package com.example.retailapllication.masters.commisonorincentive

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.EmployeeIncentiveMaiRes
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommissionOrIncentiveAddOrEdit : AppCompatActivity() {
    private lateinit var comissonOrIncentiveDate: AutoCompleteTextView
    private lateinit var noOfDays: TextInputEditText
    private lateinit var noOfDayTextInputLayout: TextInputLayout
    private lateinit var minSaleCommission: TextInputEditText
    private lateinit var commissionTypeGroup: RadioGroup
    private lateinit var radioFixed: RadioButton
    private lateinit var radioPercentage: RadioButton
    private lateinit var percentageInput: TextInputEditText
    private lateinit var submit: LinearLayout
    private lateinit var back: ImageView
    private lateinit var percentageInputLayout: TextInputLayout
    private lateinit var comissonOrIncentiveLL: LinearLayout
    private lateinit var mainLL: LinearLayout

    /**
     * Null means add mode; when it is read from the intent, submit switches to the edit endpoint
     * and the body gets IncentiveId and UpdatedBy.
     */
    private var editData: EmployeeIncentiveMaiRes? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission_or_incentive_add_or_edit)

        // Initialize views
        comissonOrIncentiveDate = findViewById(R.id.comissonOrIncentiveDate)
        noOfDays = findViewById(R.id.noOfDays)
        noOfDayTextInputLayout = findViewById(R.id.noOfDayTextInputLayout)
        minSaleCommission = findViewById(R.id.minSaleCommission)
        commissionTypeGroup = findViewById(R.id.commissionTypeGroup)
        radioFixed = findViewById(R.id.radioFixed)
        radioPercentage = findViewById(R.id.radioPercentage)
        percentageInput = findViewById(R.id.percentageInput)
        back = findViewById(R.id.back)
        submit = findViewById(R.id.submit)
        percentageInputLayout = findViewById(R.id.percentageInputLayout)
        comissonOrIncentiveLL = findViewById(R.id.comissonOrIncentiveLL)
        mainLL = findViewById(R.id.mainLL)

        // The item listener looks up the choice by position in this list, so its order must match
        // the adapter rows; the same strings are also compared literally in the when below and in
        // the edit prefill.
        val types = listOf("Custom Date", "End Of Day (EOD)", "Monthly", "Weekly")
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, types)
        comissonOrIncentiveDate.setAdapter(adapter)

        // Default selection and disable noOfDays initially
        comissonOrIncentiveDate.setText("Monthly", false)
        // This runs before the item listener is attached, and setText with filter false does not
        // open the dropdown, so the days field has to be synced by hand to match "Monthly".
        updateNoOfDaysField("28") // Corresponds to "Monthly"

        comissonOrIncentiveDate.setOnItemClickListener { _, _, position, _ ->
            val selectedType = types[position]
            // Preset periods lock the days field at a fixed count (Weekly 7, Monthly 28, EOD 1).
            // Custom Date undoes what updateNoOfDaysField did and empties the field, so the user
            // must type a count, which submit then requires to be a positive integer.
            when (selectedType) {
                "Weekly" -> updateNoOfDaysField("7")
                "Monthly" -> updateNoOfDaysField("28")
                "End Of Day (EOD)" -> updateNoOfDaysField("1")
                "Custom Date" -> {
                    // Enable the noOfDays field for custom input
                    noOfDays.isFocusable = true
                    noOfDays.isFocusableInTouchMode = true
                    noOfDays.isClickable = true
                    noOfDays.setText("") // Clear any previous value
                    noOfDayTextInputLayout.boxBackgroundColor = resources.getColor(android.R.color.white)
                }
            }
        }

        // Switching type clears the value, since an amount and a percentage are not
        // interchangeable. Checking a radio button from code also fires this listener, which the
        // edit prefill below depends on.
        commissionTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioFixed -> {
                    percentageInputLayout.hint = "Enter Amount (₹)"
                    percentageInput.text?.clear() // Clear on type change
                    percentageInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    percentageInput.filters = emptyArray() // Remove filter for fixed amount
                }
                R.id.radioPercentage -> {
                    percentageInputLayout.hint = "Enter Percentage (%)"
                    percentageInput.text?.clear() // Clear on type change
                    percentageInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // The filter rebuilds the text the edit would produce and rejects it when that
                    // parses above 100. With "10" present, typing "1" gives "101", so the filter
                    // returns "" and the keystroke is dropped with a toast. Returning null keeps
                    // the input as typed.
                    percentageInput.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                        val result = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend)
                        try {
                            val value = result.toDouble()
                            if (value > 100) {
                                Toast.makeText(this, "Percentage cannot exceed 100%", Toast.LENGTH_SHORT).show()
                                return@InputFilter ""
                            }
                        } catch (e: NumberFormatException) {
                            // Allow non-numeric input while typing, validation is on submit
                        }
                        null
                    })
                }
            }
        }

        // Validate percentage input on text change
        percentageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This runs after every edit and only sets or clears the field error; it never blocks
            // input. Blank text is skipped, so an earlier error stays shown until the text becomes
            // non-blank again.
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                if (input.isNotBlank()) {
                    if (radioPercentage.isChecked) {
                        val value = input.toDoubleOrNull()
                        // In percentage mode, text that is not a number, such as a lone "." while
                        // typing, also shows this error.
                        if (value == null || value > 100) {
                            percentageInput.error = "Percentage must be ≤ 100"
                        } else {
                            percentageInput.error = null
                        }
                    } else if (radioFixed.isChecked) {
                        val value = input.toDoubleOrNull()
                        // Fixed mode expects whole amounts. "12.5" has rem 0.5 and is flagged,
                        // while "0" or "-3" hits the second check. Text that does not parse clears
                        // the error here and is left for submit to reject.
                        if (value != null && value.rem(1) != 0.0) {
                            percentageInput.error = "Decimal values not allowed for fixed amount"
                        } else if (value != null && value <= 0) {
                            percentageInput.error = "Amount must be greater than 0"
                        } else {
                            percentageInput.error = null
                        }
                    }
                }
            }
        })

        // Handle intent data
        editData = intent.getParcelableExtra("editData")
        // In edit mode the order of steps matters. Checking a radio button below fires the
        // checked-change listener, which clears percentageInput, so the stored value is written
        // only after the button is checked.
        editData?.let { data ->
            comissonOrIncentiveLL.visibility = View.GONE
            minSaleCommission.setText(data.minimumSalesAmt?.toInt().toString())
            // This replaces the 28 set as the default; the dropdown label is aligned with it
            // further down.
            noOfDays.setText(data.incentivePeriodDays?.toString() ?: "")

            if (data.incentiveType == "F") {
                radioFixed.isChecked = true
                percentageInputLayout.hint = "Enter Amount (₹)"
                // Unlike the listener's fixed branch, this input type has no decimal flag.
                percentageInput.inputType = InputType.TYPE_CLASS_NUMBER
                percentageInput.filters = emptyArray() // No filter for fixed
                percentageInput.setText(data.incentiveAmt?.toInt().toString()) // Display raw amount
            } else {
                radioPercentage.isChecked = true
                percentageInputLayout.hint = "Enter Percentage (%)"
                percentageInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                // The checked-change listener has just installed the 100 cap filter, and this
                // clears it. In edit mode, typed values over 100 are therefore caught only by the
                // text watcher error and the submit checks.
                percentageInput.filters = emptyArray() // Remove filter before setText
                // Submit sends the incentive as an absolute amount, so here it is turned back into
                // a percentage of the minimum sales. For example, 100 on 2000 gives 100 * 100 /
                // 2000 = 5, shown as 5.00. A zero or missing minimum shows 0.00 instead of
                // dividing by zero.
                val percentage: Double = if ((data.minimumSalesAmt ?: 0.0) > 0.0) {
                    ((data.incentiveAmt ?: 0.0) * 100 / (data.minimumSalesAmt ?: 1.0))
                } else {
                    0.0
                }
                percentageInput.setText("%.2f".format(percentage)) // Show percentage with 2 decimals
            }

            // Maps the stored day count back to a dropdown label, and any count other than 1, 7 or
            // 28 shows Custom Date and unlocks the field. For the preset counts the field stays
            // locked from the default set earlier, but it keeps the loaded value.
            when (data.incentivePeriodDays?.toString()) {
                "1" -> comissonOrIncentiveDate.setText("End Of Day (EOD)", false)
                "7" -> comissonOrIncentiveDate.setText("Weekly", false)
                "28" -> comissonOrIncentiveDate.setText("Monthly", false)
                else -> {
                    comissonOrIncentiveDate.setText("Custom Date", false)
                    noOfDays.isFocusable = true
                    noOfDays.isFocusableInTouchMode = true
                    noOfDays.isClickable = true
                    noOfDayTextInputLayout.boxBackgroundColor = resources.getColor(android.R.color.white)
                }
            }
        }

        // Both add and edit go through postOrUpdateCommissionOrIncentive, which chooses between
        // them from editData.
        submit.setOnClickListener {
            postOrUpdateCommissionOrIncentive()
        }
    }

    /**
     * Fills noOfDays with a preset count and makes it read-only with a grey box; the Custom Date
     * branches reset the same three flags and restore a white box.
     */
    private fun updateNoOfDaysField(value: String) {
        noOfDays.setText(value)
        noOfDays.isFocusable = false
        noOfDays.isFocusableInTouchMode = false
        noOfDays.isClickable = false
        noOfDayTextInputLayout.boxBackgroundColor = android.graphics.Color.parseColor("#f5f5f5") // Grey out
    }

    /**
     * Reads the form and stops at the first failing check, showing an inline error and moving
     * focus to that field. It then builds the request body and picks the edit or add call
     * depending on editData.
     */
    private fun postOrUpdateCommissionOrIncentive() {
        val minSaleAmt = minSaleCommission.text.toString()
        val incentiveAmt = percentageInput.text.toString()
        val noOfDaysInt = noOfDays.text.toString()
        val isFixed = radioFixed.isChecked
        val inputValue = incentiveAmt.toDoubleOrNull()

        val from = intent.getStringExtra("send")

        // Validation
        when {
            // The checks run top to bottom and only the first failure is reported. Blank fields
            // are caught before any number parsing, so each gets its own message.
            minSaleAmt.isBlank() -> {
                minSaleCommission.error = "Enter minimum sales amount"
                minSaleCommission.requestFocus()
                return
            }
            incentiveAmt.isBlank() -> {
                percentageInput.error = if (isFixed) "Enter fixed amount" else "Enter percentage"
                percentageInput.requestFocus()
                return
            }
            noOfDaysInt.isBlank() -> {
                noOfDays.error = "Enter number of days"
                noOfDays.requestFocus()
                return
            }
            // This covers text that is not a number, and zero or negative values, for both types.
            // After this branch inputValue is non-null, which the !! below relies on.
            inputValue == null || inputValue <= 0 -> {
                percentageInput.error = "Enter valid number greater than 0"
                percentageInput.requestFocus()
                return
            }
            // Only percentages are capped; a fixed amount has no upper bound here.
            !isFixed && inputValue > 100 -> {
                percentageInput.error = "Percentage cannot exceed 100%"
                percentageInput.requestFocus()
                return
            }
            // This is true when the text is not an integer or is negative. "abc" and "1500.50"
            // give null, and null != false is true, so the minimum sales must be a whole number;
            // "0" passes.
            minSaleAmt.toIntOrNull()?.let { it < 0 } != false -> {
                minSaleCommission.error = "Enter valid minimum sales amount"
                minSaleCommission.requestFocus()
                return
            }
            // Same pattern, but zero is also rejected, so the period is at least one day.
            noOfDaysInt.toIntOrNull()?.let { it <= 0 } != false -> {
                noOfDays.error = "Enter valid number of days"
                noOfDays.requestFocus()
                return
            }
        }

        // This parse cannot throw, because the checks above proved the text is an integer string.
        val minSaleAmtResp = minSaleCommission.text.toString().toDouble()
        // A percentage is sent as an amount of the minimum sales, so 5 percent of 2000 is 5 * 2000
        // / 100 = 100. A fixed value is sent as entered.
        val incentiveAmtResp = if (isFixed) inputValue!! else (inputValue!! * minSaleAmtResp / 100)

        // JSON object creation; the ids are the signed-in company's, as the list screen reads them
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // The ids and the user come from shared preferences and default to 0 when a key is
        // missing.
        val jsonObject = JSONObject().apply {
            put("AppId", prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0))
            put("CompId", prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0))
            put("BranchId", prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0))
            put("MinimumSalesAmt", minSaleAmtResp)
            put("IncentiveType", if (isFixed) "F" else "P")
            put("IncentiveAmt", incentiveAmtResp)
            put("IncentivePeriodDays", noOfDaysInt.toInt())
            // Edit bodies carry UpdatedBy and the record's IncentiveId, which is an empty string
            // if it is null; add bodies carry CreatedBy instead.
            if (editData != null){
                put("UserRole", "A")
                put("UpdatedBy", prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0))
                put("IncentiveId", editData?.incentiveId ?: "")
            } else {
                put("UserRole", "A")
                put("CreatedBy", prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0))
            }
        }

        val apiInterface = APIClientNew.getapiClient().getapiInterface()

        if (editData != null) {
            apiInterface.editEmployeeIncentive(jsonObject.toString())
                .enqueue(responseCallback("Updated", jsonObject))
        } else {
            apiInterface.addEmployeeIncentive(jsonObject.toString())
                .enqueue(responseCallback("Added", jsonObject))
        }
    }


    /**
     * Builds the callback shared by both calls and logs the request body when it is created,
     * before the call is enqueued. onResponse runs for any HTTP reply, error codes included; then
     * body() is null and the fallback message is shown. After that it opens the list screen and
     * finishes this one. onFailure covers the case of no reply at all and keeps the form open so
     * the user can submit again.
     */
    private fun responseCallback(action: String, jsonObject: JSONObject): Callback<CommonData> {
        Log.d("JSON_BODY", jsonObject.toString(4)) // Pretty-print
        return object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                val rawJsonResponse = gson.toJson(response.body()) // Use response.body() for raw JSON
                Log.d("API_RESPONSE_JSON", rawJsonResponse)
                val message = response.body()?.response ?: "No response message"
                Toast.makeText(this@CommissionOrIncentiveAddOrEdit, "$action: $message", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this@CommissionOrIncentiveAddOrEdit, CommissionOrIncentive::class.java))
                finish()
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@CommissionOrIncentiveAddOrEdit, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * An add-only submit with the same validation as postOrUpdateCommissionOrIncentive. Its body
     * uses literal ids instead of the stored ones, sends MinimumSalesAmt as an Int and never
     * includes edit fields.
     */
    fun postCommissionOrIncentive() {
        val minSaleAmt = minSaleCommission.text.toString()
        val incentiveAmt = percentageInput.text.toString()
        val noOfDaysInt = noOfDays.text.toString()
        val isFixed = radioFixed.isChecked
        val inputValue = incentiveAmt.toDoubleOrNull()

        // Validation
        when {
            minSaleAmt.isBlank() -> {
                minSaleCommission.error = "Enter minimum sales amount"
                minSaleCommission.requestFocus()
                return
            }
            incentiveAmt.isBlank() -> {
                percentageInput.error = if (isFixed) "Enter fixed amount" else "Enter percentage"
                percentageInput.requestFocus()
                return
            }
            noOfDaysInt.isBlank() -> {
                noOfDays.error = "Enter number of days"
                noOfDays.requestFocus()
                return
            }
            inputValue == null || inputValue <= 0 -> {
                percentageInput.error = "Enter valid number greater than 0"
                percentageInput.requestFocus()
                return
            }
            !isFixed && inputValue > 100 -> {
                percentageInput.error = "Percentage cannot exceed 100%"
                percentageInput.requestFocus()
                return
            }
            minSaleAmt.toIntOrNull()?.let { it < 0 } != false -> {
                minSaleCommission.error = "Enter valid minimum sales amount"
                minSaleCommission.requestFocus()
                return
            }
            noOfDaysInt.toIntOrNull()?.let { it <= 0 } != false -> {
                noOfDays.error = "Enter valid number of days"
                noOfDays.requestFocus()
                return
            }
        }

        val minSaleAmtResp = minSaleCommission.text.toString().toDouble()
        val incentiveAmtResp = if (isFixed) inputValue!! else (inputValue!! * minSaleAmtResp / 100)

        // JSON object creation
        val jsonObject = JSONObject().apply {
            put("AppId", 57)
            put("CompId", 423)
            put("BranchId", 514)
            // The field text is parsed again here; the checks above ensure it is an integer, so
            // toInt() cannot throw.
            put("MinimumSalesAmt", minSaleCommission.text.toString().toInt())
            put("IncentiveType", if (isFixed) "F" else "P")
            put("IncentiveAmt", incentiveAmtResp)
            put("IncentivePeriodDays", noOfDays.text.toString().toInt())
            put("UserRole", "A")
            put("CreatedBy", 1892)
        }

        val apiInterface = APIClientNew.getapiClient().getapiInterface()
        val call = apiInterface.addEmployeeIncentive(jsonObject.toString())

        // Unlike responseCallback, this one checks isSuccessful: only a 2xx reply opens the list
        // screen, and this activity is not finished. On an error reply Retrofit leaves body()
        // null, so the fallback text appears.
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@CommissionOrIncentiveAddOrEdit, response.body()?.response ?: "No response message", Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this@CommissionOrIncentiveAddOrEdit, CommissionOrIncentive::class.java))
                } else {
                    Toast.makeText(this@CommissionOrIncentiveAddOrEdit, response.body()?.response ?: "No response message", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("API_ERROR", "Failed: ${t.message}", t)
                Toast.makeText(this@CommissionOrIncentiveAddOrEdit, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
