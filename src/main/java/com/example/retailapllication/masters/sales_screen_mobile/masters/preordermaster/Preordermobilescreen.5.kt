package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.app.DatePickerDialog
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
import com.example.retailapllication.bean.TaxSpinnerMainBooking
import com.example.retailapllication.bean.UOMSpinnerMainBooking
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity for pre-order entry that loads unit-of-measure and tax options from the server into
 * dropdowns and posts new tax entries.
 */
class Preordermobilescreen : AppCompatActivity(){
    private var compId: Int? = null
    private var appId: Int? = null
    private var UserId: Int? = null
    private var popupids: String? = null

    private var taxpercentage: String? = null
    private var taxpercentagewithpercent: String? = null
    private var bookingtaxIdothers: String? = null
    private var formattedDate: String = ""

    private var size: TextInputEditText? = null
    private var booking: LinearLayout? = null

    private lateinit var uomACTV: AutoCompleteTextView
    private lateinit var taxACTV: AutoCompleteTextView
    private lateinit var parentuom: TextInputLayout
    private lateinit var parentTax: TextInputLayout
    private lateinit var mrp_gm: TextInputEditText
    private lateinit var sellPrice_gm: TextInputEditText
    private lateinit var mrp_hint: TextInputLayout
    private lateinit var sp_hint: TextInputLayout

    private lateinit var taxMasterEffectiveDate: TextInputEditText

    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0

    /**
     * Opens a date picker starting on today and writes the chosen date into the given field as
     * year-month-day; past dates are blocked by the picker minimum and by a check in the listener.
     */
    private fun taxMasterEffectiveDate(taxMasterEffectiveDate: TextInputEditText) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                selectedYear = year
                selectedMonth = month
                selectedDay = dayOfMonth

                val selectedCalendar = Calendar.getInstance()
                // Only year, month and day are replaced; hour, minute and second keep the values
                // from when the listener runs.
                selectedCalendar[selectedYear, selectedMonth] = selectedDay

                // The reference calendar holds the current time of day while the picked calendar
                // is rebuilt with the time at which the pick happens, so picking today is later
                // than the reference and passes this check.
                if (selectedCalendar.before(calendar)) {
                    // Show a message or toast indicating that past dates are not allowed
                    Toast.makeText(
                        this@Preordermobilescreen,
                        "Please select a valid date (not in the past).",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Calendar months are zero-based, so one is added for display; a pick of 5
                    // March gives month 2 and yields "2024-03-05" style output, year padded to
                    // four digits.
                    val formattedDate = String.format(
                        Locale.getDefault(),
                        "%04d-%02d-%02d",
                        selectedYear,
                        selectedMonth + 1,
                        selectedDay
                    )
                    taxMasterEffectiveDate.setText(formattedDate)
                }
            }, year, month, day
        )

        // Set the minimum date to the current date to disable past dates
        datePickerDialog.datePicker.minDate = calendar.timeInMillis

        datePickerDialog.show()
    }

    /**
     * Loads the unit-of-measure list, defaults the field and the price hints to PCS, and keeps the
     * UOM id in step with the picked name.
     */
    private fun uomSpinner() {
        val apiClient = APIClientNew.getapiClient()
        val modelCall = apiClient.getapiInterface()
            .getUOMSpinner("Unit Of Measure")
        modelCall.enqueue(object : Callback<UOMSpinnerMainBooking> {
            override fun onResponse(
                call: Call<UOMSpinnerMainBooking>,
                response: Response<UOMSpinnerMainBooking>
            ) {
                if (response.isSuccessful) {


                    // Both lists are cleared together so the same index always pairs an id with
                    // its name.
                    UOMId.clear()
                    UOMname.clear()

                    val getList: UOMSpinnerMainBooking? = response.body()
                    for (i in 0..(response.body()!!.data.size - 1)) {
                        UOMId.add(response?.body()!!.data[i].configId)
                        UOMname.add(response?.body()!!.data[i].configName)
                    }

                    // If several entries are named PCS, the last one wins; if none is, the
                    // previous id stays while the field still shows PCS.
                    for (item in getList!!.data) {
                        if (item.configName.equals("PCS", ignoreCase = true)) {
                            uomothersidbooking = item.configId
                        }
                    }
                    // The text and hints are set to PCS whether or not a PCS entry came back.
                    uomACTV.setText("PCS")
                    mrp_hint.hint = "MRP/PCS *"
                    sp_hint.hint = "SP/PCS *"

                    val adapter = ArrayAdapter<String>(
                        this@Preordermobilescreen,
                        R.layout.sales_screen_spinner_item, R.id.spinnerTextView,UOMname
                    )

                    uomACTV.setAdapter(adapter)

                    uomACTV.setOnItemClickListener { parent, _, position, _ ->
                        val selectedName = adapter.getItem(position)  // Get the selected UOM name

                        // Find the original position of this item in the original list
                        val originalPosition = UOMname.indexOf(selectedName)

                        Log.d("originalPosition", "onItemClick: $originalPosition~~$selectedName")

                        // Update TextInputLayout hints based on the selected item
                        mrp_hint.hint = "MRP/$selectedName *"
                        sp_hint.hint = "SP/$selectedName *"

                        val inputMethodManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(uomACTV.windowToken, 0)

                        // Ensure valid selection before matching UOMId
                        if (originalPosition != -1 && originalPosition < UOMId.size) {
                            // Always use originalPosition to correctly map names to IDs
                            uomothersidbooking = UOMId[originalPosition]
                            Commonmethods.ErrorClear(parentuom)
                        }
                    }


                }
            }

            override fun onFailure(call: Call<UOMSpinnerMainBooking>, t: Throwable) {

            }
        })
    }

    /**
     * Loads the tax list, shows "name-percent%" entries, and preselects the first entry whose
     * percentage text is "0%".
     */
    private fun taxSpinner() {
        APIClientNew.getapiClient().getapiInterface()
            .getTaxSpinner(compId!!, "A", appId!!)
            .enqueue(object : Callback<TaxSpinnerMainBooking?> {
                override fun onResponse(
                    call: Call<TaxSpinnerMainBooking?>,
                    response: Response<TaxSpinnerMainBooking?>
                ) {
                    if (response.isSuccessful) {
                        // These four lists are filled in the same loop and must stay the same
                        // length so one index selects matching id, name and percentage.
                        taxId.clear()
                        taxName.clear()
                        taxPercentagewithpercent.clear()
                        taxPercentage.clear()

                        response.body()?.data?.let { taxList ->
                            for (tax in taxList) {
                                taxId.add(tax.taxId)
                                taxName.add("${tax.taxIdName}-${tax.taxPercentage}%")
                                taxPercentagewithpercent.add("${tax.taxPercentage}%")
                                taxPercentage.add(tax.taxPercentage.toString())

                                // Auto-select the "NIL" option
                                if (tax.taxIdName.equals("NIL", ignoreCase = true) && tax.taxPercentage?.toDouble() == 0.0) {
                                    bookingtaxIdothers = tax.taxId.toString()
                                }

                            }

                            // Update Autocomplete Adapter
                            val taxAdapter = ArrayAdapter(
                                this@Preordermobilescreen,
                                R.layout.sales_screen_spinner_item,R.id.spinnerTextView,
                                taxName
                            )
                            taxACTV.setAdapter(taxAdapter)
                            // Matches on the formatted text, so a rate stored as 0.0 produces
                            // "0.0%" and is not picked here.
                            val defaultTaxIndex =
                                taxPercentagewithpercent.indexOf("0%")
                            if (defaultTaxIndex != -1) {
                                // Passing false sets the text without running the filter, so the
                                // dropdown does not pop open.
                                taxACTV.setText(taxPercentagewithpercent[defaultTaxIndex], false)
                                bookingtaxIdothers = taxId[defaultTaxIndex]
                                taxpercentage = taxPercentage[defaultTaxIndex]
                                taxpercentagewithpercent = taxPercentagewithpercent[defaultTaxIndex]
                            }

                            taxACTV.setOnItemClickListener { _, _, position, _ ->
                                bookingtaxIdothers = taxId[position]
                                taxpercentage = taxPercentage[position]
                                taxpercentagewithpercent = taxPercentagewithpercent[position]

                                Log.d("TaxSelection", "Selected: $taxpercentagewithpercent")
                                // The field shows only the percentage, not the "name-percent%"
                                // text from the dropdown.
                                taxACTV.setText(taxpercentagewithpercent, false) // Update text field

                                    tax1 = taxpercentage!!.toDouble() // Use taxPercentage
                                    Log.d("TaxCalculation", "Tax Value: $tax1")

                                Commonmethods.ErrorClear(parentTax)
                            }

                            // Show dropdown on click
                            taxACTV.setOnClickListener {
                                taxACTV.showDropDown()
                            }
                        }

                    }
                }

                override fun onFailure(call: Call<TaxSpinnerMainBooking?>, t: Throwable) {
                    Log.e("API_ERROR", "Failed to load tax spinner", t)
                }
            })
    }

    /**
     * Flags the sell price when it is above MRP; equal values pass and nothing happens if either
     * field is empty.
     */
    private fun validateRetailPrice() {
        val mrpText = mrp_gm.text.toString()
        val retailPriceText =sellPrice_gm.text.toString()

        if (mrpText.isNotEmpty() && retailPriceText.isNotEmpty()) {
            // Both fields are parsed as doubles, so input that is not a number throws here.
            val mrp = mrpText.toDouble()
            val retailPrice = retailPriceText.toDouble()

            if (retailPrice > mrp) {
                sellPrice_gm.error = "Retail price must be less than MRP"
                return
            }
        }
    }

    /**
     * Sends a new tax entry built from the dialog fields and ids, then closes the dialog and
     * reloads the tax list when the server returns status 1.
     */
    private fun newtaxadd(taxMasterEffectiveDate:TextInputEditText, taxName:MaterialSpinner,taxPercentage:TextInputEditText, referenceNo:TextInputEditText, dialogbox:androidx.appcompat.app.AlertDialog ){
        val addPostData = JSONObject()
        try {
            // The tax name comes from popupids, not from the taxName spinner parameter.
            addPostData.put("TaxName",popupids)
            addPostData.put("TaxPercentage",taxPercentage!!.text.toString())
            addPostData.put("EffectiveFrom",taxMasterEffectiveDate!!.text.toString())
            addPostData.put("Reference",referenceNo!!.text.toString())
            addPostData.put("AppId",appId!!)
            addPostData.put("CompId",compId!!)
            addPostData.put("CreatedBy",UserId!!)
        } catch (ex: Exception) {
            Log.d("addPostData_ex", "addPostData: $ex")
        }
        Log.d("taxjsons", "addPostData: $addPostData")

        val modelCall = APIClientNew.getapiClient().getapiInterface().newTaxadd(addPostData.toString())
        modelCall!!.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                if (response.isSuccessful) {

                    Log.d("taxmasterpopup", "onResponse: " + response.raw())

                    val paymentTypeFailMainCommonResponse: CommonData? = response.body()
                    // Status 1 means success; any other status keeps the dialog open and shows the
                    // server message.
                    if (paymentTypeFailMainCommonResponse!!.statusCode != null
                        && paymentTypeFailMainCommonResponse.statusCode==1) {

                        Toast.makeText(this@Preordermobilescreen,
                            paymentTypeFailMainCommonResponse.response, Toast.LENGTH_SHORT).show()
                        dialogbox.dismiss()
                        // Reloading refreshes the tax lists so the new entry appears in the
                        // dropdown.
                        taxSpinner()
                    } else {
                        // handle error
                        Toast.makeText(
                            this@Preordermobilescreen,
                            paymentTypeFailMainCommonResponse.response,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
            }
        })

    }

}
