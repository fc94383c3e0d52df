package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.app.DatePickerDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CustomerMasterMainGet
import com.example.retailapllication.bean.CustomerMasterResponseGet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Preordermobilescreen : AppCompatActivity() {

    private var selectedDay = 0
    private var selectedYear = 0
    private var selectedMonth = 0
    private lateinit var selectcustomerSpinner:AutoCompleteTextView
    lateinit var BSDAddCus             : BottomSheetDialog
    private lateinit var customecheck:CheckBox
    private lateinit var bookingname:TextInputEditText
    private lateinit var bookingmobileno:TextInputEditText
    private lateinit var bookingdate :TextInputEditText
    private lateinit var Address1:TextInputEditText
    private lateinit var Address2:TextInputEditText
    private lateinit var zipCodeTIET:TextInputEditText
    private lateinit var state:TextInputEditText
    private lateinit var city:TextInputEditText
    private lateinit var district:TextInputEditText
    private lateinit var size:TextInputEditText

    var compId        : Int? = null
    var branchId      : Int? = null
    var appId       : Int? = null

    private var preorderoriginaldata  : MutableList<CustomerMasterResponseGet> = mutableListOf()
    private val PreOrdercustomername  = mutableListOf<String>()
    private val PreOrderMobileNo      = mutableListOf<String>()
    private val PreOrdergetaddress1   = mutableListOf<String>()
    private val PreOrdergetaddress2   = mutableListOf<String>()
    private val PreOrderzip           = mutableListOf<String>()
    private val PreOrdergetcity       = mutableListOf<String>()
    private val PreOrdergetdis        = mutableListOf<String>()
    private val PreOrdergetstate      = mutableListOf<String>()
   private val PreOrdergetCustId     = mutableListOf<String>()

    var selectcustomername   = ""
    var selectcustomermobile = ""
    var address1             = ""
    var address2             = ""
    var zipCodeTIETint       = ""
    var customercity         = ""
    var customerdistrict     = ""
    var customerstate        = ""



    /**
     * Loads the customer list for compId, branchId and appId and rebuilds the dropdown. compId,
     * branchId and appId must all be set before this runs, or the !! throws. When tablecheck is
     * "Y", choosing a customer also fills the booking form fields.
     */
    private fun getpreordercustomer(tablecheck : String) {
        val apiClient = APIClientNew.getapiClient()
        val apiInterface = apiClient.getapiInterface()

        val call: Call<CustomerMasterMainGet> = apiInterface.getCustomerData(compId!!,branchId!!,appId!!)
        call.enqueue(object : Callback<CustomerMasterMainGet> {
            override fun onResponse(call: Call<CustomerMasterMainGet>, response: Response<CustomerMasterMainGet>) {
                Log.d("responceraw", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    // Clear existing data
                    preorderoriginaldata.clear()
                    PreOrdercustomername.clear()
                    PreOrderMobileNo.clear()
                    PreOrdergetaddress1.clear()
                    PreOrdergetaddress2.clear()
                    PreOrderzip.clear()
                    PreOrdergetcity.clear()
                    PreOrdergetdis.clear()
                    PreOrdergetstate.clear()
                    PreOrdergetCustId.clear()
                    val data = response.body()?.data
                    if (data != null) {
                        // The list reference is swapped for the response list, so later lookups by
                        // custId search exactly what the dropdown was built from.
                        preorderoriginaldata = data  // Store the data list
                        // Create lists for the dropdown
                        data.forEach {
                            PreOrderMobileNo.add(it.custMobile ?: "")
                            // The mobile number is shown when there is no name. For example, a
                            // customer with an empty name and mobile "9876543210" appears as
                            // "9876543210" in the dropdown.
                            PreOrdercustomername.add(if (it.custName.isNullOrEmpty()) it.custMobile ?: "" else it.custName)
                            PreOrdergetaddress1.add(it.address1 ?:"")
                            PreOrdergetaddress2.add(it.address2 ?: "")
                            PreOrderzip.add(it.zip?.toString() ?: "")
                            PreOrdergetcity.add(it.city ?:"")
                            PreOrdergetdis.add(it.dist ?: "")
                            PreOrdergetstate.add(it.state ?: "")
                            PreOrdergetCustId.add(it.custId?: "")

                        }
                    }
                    // customerpost is "Y" just after a customer was added. In that case the new
                    // record is looked up by addcustomerid and selected straight away.
                    if (customerpost == "Y"){
                        // Find the customer that was just added
                        val customerid = preorderoriginaldata.find { it.custId == addcustomerid }!!
                        Log.d("customerid", "onResponse: ${customerid.custId}  id ${addcustomerid}")
                        if(customerid.custId == addcustomerid){

                            val customerName = customerid.custName ?: ""
                            Log.d("customerName32", "onResponse: ${customerName}")
                            selectcustomername    =  customerid.custName     ?: ""
                            selectcustomermobile  =  customerid.custMobile   ?: ""
                            address1              =  customerid.address1     ?: ""
                            address2              =  customerid.address2     ?: ""
                            zipCodeTIETint        =  customerid.zip?.toString() ?: ""
                            customercity          =  customerid.city         ?: ""
                            customerdistrict      =  customerid.dist         ?: ""
                            customerstate         =  customerid.state        ?: ""
                            preOrdercustomerID    =  customerid.custId       ?: ""

                            Log.d("citydistrickstate", "onResponse: ${customercity}~~~${customerdistrict}~~~${customerstate}")


                            if(tablecheck == "Y"){
                                fillCustomerDetails()
                            }
                            customercheckbox()


                        }
                        // The flag is reset here, so only the first reload after an add selects
                        // the new customer.
                        customerpost = "N"
                    }
                    // Set up the dropdown adapter
                    val adapter = ArrayAdapter(this@Preordermobilescreen, R.layout.spinner_item, PreOrdercustomername)
                    selectcustomerSpinner.setAdapter(adapter)
                    // Handle item selection
                    selectcustomerSpinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedMobPosition = adapter.getItem(position)
                        // A filtered dropdown position is not a list position. The chosen text is
                        // mapped back with indexOf, which returns the first match. If two
                        // customers share the same display text, the first one is always picked.
                        val originalPosition = PreOrdercustomername.indexOf(selectedMobPosition)

                        customereditclick = "Y"

                        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(selectcustomerSpinner.windowToken, 0)

                        // The bound check keeps the lookups into the parallel lists within range.
                        if (originalPosition != -1 && originalPosition < PreOrdergetCustId.size) {

                            selectcustomername  = PreOrdercustomername[originalPosition]
                            selectcustomermobile = PreOrderMobileNo[originalPosition]
                            address1             = PreOrdergetaddress1[originalPosition]
                            address2             = PreOrdergetaddress2[originalPosition]
                            zipCodeTIETint       = PreOrderzip[originalPosition]
                            customercity         = PreOrdergetcity[originalPosition]
                            customerdistrict     = PreOrdergetdis[originalPosition]
                            customerstate        = PreOrdergetstate[originalPosition]
                            preOrdercustomerID   = PreOrdergetCustId[originalPosition]
                            // The checkbox can only be used once a customer is chosen.
                            customecheck.isClickable = true
                            customecheck.isFocusable = true
                            // Pre-fill the form with customer details
                            if(tablecheck == "Y"){
                                fillCustomerDetails()
                            }
                            customercheckbox()

                        }
                    }
                }
            }

            // A failure is only logged. The lists and dropdown keep whatever they held before.
            override fun onFailure(call: Call<CustomerMasterMainGet>, t: Throwable) {
                Log.e("Onfailutresa", "onFailure: $t ~ ${call.request().url}")


            }
        })
    }
    private fun fillCustomerDetails() {
        bookingname.setText(selectcustomername)
        bookingmobileno.setText(selectcustomermobile)
        Address1.setText(address1)
        Address2.setText(address2)
        zipCodeTIET.setText(zipCodeTIETint)
        city.setText(customercity)
        district.setText(customerdistrict)
        state.setText(customerstate)
    }
    private fun clearCustomerDetails() {
        // Each field's text is assumed non-null, or the !! throws.
        bookingname.text!!.clear()
        bookingmobileno.text!!.clear()
        Address1.text!!.clear()
        Address2.text!!.clear()
        zipCodeTIET.text!!.clear()
        city.text!!.clear()
        district.text!!.clear()
        state.text!!.clear()
    }
    private fun selectbookingdate(){
        // The keyboard is hidden so it does not cover the date picker.
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this,
            { _: DatePicker?, year: Int, month: Int, day: Int ->

                val selectedDate = String.format("%02d-%02d-%04d", day, month + 1, year)
                // Set the selected date to the EditText
                bookingdate.setText(selectedDate)
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )
        // The minimum date is the current moment, so no past day can be picked.
        datePickerDialog.datePicker.minDate = calendar.timeInMillis
        datePickerDialog.show()
    }
    private fun showBottomSheetAddCustomer(){
        // If the sheet's container view is not found, the method returns without showing the
        // dialog.
        val bottomSheet = BSDAddCus.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?: return
        bottomSheet.fitsSystemWindows = false
        // show() comes before BottomSheetBehavior.from, which needs the sheet view inside the
        // dialog's layout.
        BSDAddCus.show()
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With peekHeight 0, no dragging and STATE_EXPANDED, the sheet opens fully and stays
            // open until it is dismissed.
            peekHeight = 0
            isDraggable = false
        }
    }


}
