package com.example.retailapllication.masters.sales_screen_mobile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.PaymentOptions
import com.google.android.material.textfield.TextInputEditText

/**
 * Drives the dine-in customer dialog, where the cashier either searches an existing customer or
 * adds a new one. It also feeds the chosen credit and advance flags into the payment-mode check.
 * The customer lists are parallel: one index must refer to the same customer in every list, or a
 * pick fills the form with mixed data.
 */
class DineInFlow : PaymentOptions.ItemListener {
    lateinit var activityContext: Activity
    private lateinit var submitbtn: LinearLayout
    private lateinit var paymentRecylerView: RecyclerView
    private var advanceCheck = "N"
    private var creditCheck = "N"
    private var addcustomerdialog: AlertDialog? = null
    lateinit var selectCutomerSpinner: AutoCompleteTextView
    lateinit var mobileNumber: AutoCompleteTextView
    lateinit var gstno: TextInputEditText
    lateinit var zipcode: TextInputEditText
    lateinit var emailId: TextInputEditText
    lateinit var city: TextInputEditText
    lateinit var address: TextInputEditText
    lateinit var district: TextInputEditText
    lateinit var state: TextInputEditText
    lateinit var customername: TextInputEditText
    lateinit var customerNameLayout: LinearLayout
    lateinit var mobileNumberLayout: LinearLayout
    lateinit var parentlaymobile: LinearLayout
    private var selectedFilter = "Mobile"
    private val mobilenumberlist = ArrayList<String>()
    private val customerMobileFilter = ArrayList<String>()
    private val customerNameList = ArrayList<String>()
    private val customerIdList = ArrayList<String>()
    private val customerEmailIdList = ArrayList<String>()
    private val customerGSTList = ArrayList<String>()
    private val customerAddressList = ArrayList<String>()
    private val customerZipcodeList = ArrayList<String>()
    private val customerCityList = ArrayList<String>()
    private val customerDistrictList = ArrayList<String>()
    private val customerStateList = ArrayList<String>()
    private val mobileNumberList = ArrayList<String>()
    private var selectedCustomerName = ""
    private var selectedCustomerId = ""
    private var selectedCustName = "N"
    private var selectedCustMobileNo = ""
    private var selectEmailid   = ""
    private var selectGst   = ""
    private var selectzip   = ""
    private var selectcity   = ""
    private var selectdist   = ""
    private var selectstate   = ""
    private var selectaddress   = ""

    // Shows the dialog for searching an existing customer or adding a new one
    private fun showAddCustomerPopUp(){

        // Returning early keeps a second tap from stacking another dialog on top. This works only
        // because the dismiss listener below resets the field to null.
        if (addcustomerdialog?.isShowing == true) {
            return
        }

        // No parent is passed because the dialog supplies its own container when setView is
        // applied.
        val dialogView = LayoutInflater.from(activityContext).inflate(R.layout.addcustomer_dinein_dialog, null)


        addcustomerdialog = AlertDialog.Builder(activityContext)
            .setView(dialogView)
            .setCancelable(true) // Allow dismissing the dialog
            .create()

        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val moreInfoChild = dialogView.findViewById<LinearLayout>(R.id.moreInfoChild)
        val zipCodeChild = dialogView.findViewById<LinearLayout>(R.id.zipCodeChild)
        val moreInfoParent = dialogView.findViewById<LinearLayout>(R.id.moreInfoParent)
        val moreInfoText = dialogView.findViewById<TextView>(R.id.moreInfoText)
        val headerTitleTextView = dialogView.findViewById<TextView>(R.id.headerTitleTextView)
        val zipCodeParent = dialogView.findViewById<LinearLayout>(R.id.zipCodeParent)
        val submitBtn = dialogView.findViewById<Button>(R.id.submitBtn)
        val searchCustomer = dialogView.findViewById<LinearLayout>(R.id.searchCustomer)
        val addCustomer = dialogView.findViewById<LinearLayout>(R.id.addCustomer)
        val selectCutomerSpinnerLayout = dialogView.findViewById<LinearLayout>(R.id.selectCutomerSpinnerLayout)
        val getCustomerFilterlayout = dialogView.findViewById<LinearLayout>(R.id.getCustomerFilterlayout)
        val mobileOnClikFilter = dialogView.findViewById<TextView>(R.id.mobileOnClikFilter)
        val nameOnClikFilter = dialogView.findViewById<TextView>(R.id.nameOnClikFilter)
        val customerIdOnClikFilter = dialogView.findViewById<TextView>(R.id.customerIdOnClikFilter)

        selectCutomerSpinner = dialogView.findViewById(R.id.selectCutomerSpinner)
        mobileNumber = dialogView.findViewById(R.id.mobileNumber)
        gstno = dialogView.findViewById(R.id.gstno)
        zipcode = dialogView.findViewById(R.id.zipcode)
        emailId = dialogView.findViewById(R.id.emailId)
        city = dialogView.findViewById(R.id.city)
        address = dialogView.findViewById(R.id.address)
        district = dialogView.findViewById(R.id.district)
        state = dialogView.findViewById(R.id.state)
        customername = dialogView.findViewById(R.id.customername)
        customerNameLayout = dialogView.findViewById(R.id.customerNameLayout)
        mobileNumberLayout = dialogView.findViewById(R.id.mobileNumberLayout)
        parentlaymobile = dialogView.findViewById(R.id.parentlaymobile)
        // These lateinit fields are rebound to the new dialog's views on every open, so the form
        // starts blank each time.
        customername.setText("")
        gstno.setText("")
        emailId.setText("")
        address.setText("")
        zipcode.setText("")
        city.setText("")
        district.setText("")
        state.setText("")


        // Setting up AutoCompleteTextView adapter
        val adaptercheck = ArrayAdapter(activityContext, R.layout.spinner_item, customerMobileFilter)
        selectCutomerSpinner.setAdapter(adaptercheck)


        selectCutomerSpinner.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (selectCutomerSpinner.text.toString().isNotEmpty()) {
                    // Passing null to the filter clears any leftover constraint, so the dropdown
                    // shows every entry again when the field regains focus with text still in it.
                    adaptercheck.filter.filter(null)
                }
                selectCutomerSpinner.showDropDown()
            }
        }

        // Picking a search result copies every stored detail of that customer into the form. The
        // search box then shows the value that fits the active filter.
        selectCutomerSpinner.setOnItemClickListener { parent, view, position, id ->
            val selectedCustomerName = adaptercheck.getItem(position)
            // The adapter's position counts only the currently filtered rows, so the picked text
            // is looked up in the full list to get the index shared by all parallel lists. If two
            // customers have the same text, indexOf returns the first, and that customer's details
            // are used.
            val originalPosition = customerMobileFilter.indexOf(selectedCustomerName)
            customerNameLayout.visibility = View.VISIBLE
            Log.d("originalPosition", "onItemClick: $originalPosition")
            // The keyboard is hidden after a pick so the filled-in details are not covered.
            val imm = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(selectCutomerSpinner.windowToken, 0)
            // Use the corresponding ID from the correct ArrayList
            if (originalPosition != -1 && originalPosition < customerIdList.size) {
                selectedCustMobileNo = mobileNumberList[originalPosition]
                selectedCustName = customerNameList[originalPosition]
                selectedCustomerId = customerIdList[originalPosition]
                selectEmailid  = customerEmailIdList[originalPosition]
                selectGst  =  customerGSTList[originalPosition]
                selectaddress =  customerAddressList[originalPosition]
                selectzip  =   customerZipcodeList[originalPosition]
                selectcity  =    customerCityList[originalPosition]
                selectdist =  customerDistrictList[originalPosition]
                selectstate  =   customerStateList[originalPosition]
                selectCutomerSpinner.clearFocus()
                Log.d("searchablespinneraddcustomer", "onItemClick: $selectedCustomerId-------------$selectedCustName")
                // Conditional handling based on selectedFilter
                when {
                    selectedFilter.contains("Mobile", ignoreCase = false) -> {
                        // For Mobile filter, show the mobile number
                        selectCutomerSpinner.setText(selectedCustMobileNo)
                    }
                    selectedFilter.contains("Name", ignoreCase = false) -> {
                        // For Name filter, show the customer name
                        selectCutomerSpinner.setText(selectedCustName)
                    }
                    selectedFilter.contains("CustomerID", ignoreCase = false) -> {
                        // For CustomerID filter, show the last part of the customer ID after '-'
                        val customerIdParts = selectedCustomerId.split("-")
                        // For example, an ID of "C-12-345" shows "345". An ID without '-' is shown
                        // whole, because split then returns a single part.
                        val lastPart = customerIdParts.lastOrNull() ?: ""  // Get the last part of the split
                        selectCutomerSpinner.setText(lastPart)
                    }
                }
                // Conditional text setting based on null string ("null" as a string)
                customername.setText(selectedCustName.takeIf { it != "null" } ?: "")
                emailId.setText(selectEmailid .takeIf { it != "null" } ?: "")
                mobileNumber.setText(selectedCustMobileNo.takeIf { it != "null" } ?: "")
                gstno.setText(selectGst)
                address.setText(selectaddress)
                zipcode.setText(selectzip.takeIf { it != "null" } ?: "")
                city.setText(selectcity.takeIf { it != "null" } ?: "")
                district.setText(selectdist.takeIf { it != "null" } ?: "")
                state.setText(selectstate.takeIf { it != "null" } ?: "")
            }

        }

        // Setting up mobile number AutoCompleteTextView adapter
        val adapter = ArrayAdapter(activityContext, R.layout.spinner_item, mobilenumberlist)
        mobileNumber.setAdapter(adapter)
        mobileNumber.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (mobileNumber.text.toString().isNotEmpty()) {
                    adapter.filter.filter(null)
                }
                mobileNumber.showDropDown()
            }
        }

        // Picking a suggested number records that customer's ID, number and name, then removes the
        // field's end icon.
        mobileNumber.setOnItemClickListener { parent, view, position, id ->
            selectedCustomerName = adapter.getItem(position).toString()
            // Same remapping as the search field: the filtered position is translated back to the
            // full list's index, and the first match wins for duplicate numbers.
            val originalPosition = mobilenumberlist.indexOf(adapter.getItem(position))
            // Use the corresponding ID from the correct ArrayList
            Log.d("originalPosition", "onItemClick: $originalPosition")
            if (originalPosition != -1 && originalPosition < customerIdList.size) {
                selectedCustomerId = customerIdList[originalPosition]
                selectedCustMobileNo = mobileNumberList[originalPosition]
                selectedCustName = customerNameList[originalPosition]
                mobileNumber.clearFocus()
                mobileNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        // Filter the mobile number suggestions as the user types
        mobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke narrows the suggestions to entries matching the typed text.
                adapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Acting only while the button is visible ignores taps that arrive after the view has
        // switched to search mode. The form is cleared so data typed for a new customer does not
        // carry into the search.
        searchCustomer.setOnClickListener {
            if(  searchCustomer.visibility == View.VISIBLE) {
                parentlaymobile.visibility = View.GONE
                selectCutomerSpinnerLayout.visibility = View.VISIBLE
                addCustomer.visibility = View.VISIBLE
                mobileNumberLayout.visibility = View.GONE
                searchCustomer.visibility = View.GONE
                headerTitleTextView.text = "Search Customer"
                moreInfoChild.visibility = View.GONE
                getCustomerFilterlayout.visibility = View.VISIBLE
                customername.setText("")
                gstno.setText("")
                emailId.setText("")
                address.setText("")
                zipcode.setText("")
                city.setText("")
                district.setText("")
                state.setText("")
            }
        }
        // Switching to add mode clears the search text and every detail field, so a customer
        // chosen earlier is not submitted as a new one.
        addCustomer.setOnClickListener {
            if(  addCustomer.visibility == View.VISIBLE) {
                parentlaymobile.visibility = View.VISIBLE
                submitbtn.visibility = View.VISIBLE
                getCustomerFilterlayout.visibility = View.GONE
                selectCutomerSpinnerLayout.visibility = View.GONE
                addCustomer.visibility = View.GONE
                mobileNumberLayout.visibility = View.VISIBLE
                searchCustomer.visibility = View.VISIBLE
                headerTitleTextView.text = "Add Customer"
                moreInfoChild.visibility = View.GONE
                selectCutomerSpinner.setText("")
                selectCutomerSpinner.setText("")
                customername.setText("")
                gstno.setText("")
                emailId.setText("")
                address.setText("")
                zipcode.setText("")
                city.setText("")
                district.setText("")
                state.setText("")
            }
        }

        Log.d("selectedFiltersa", "showAddCustomerPopUp: $selectedFilter")
        // These match the initial "Mobile" mode: at most 10 characters, numeric keypad. Each
        // filter button resets both settings for its own mode.
        selectCutomerSpinner.filters = arrayOf(InputFilter.LengthFilter(10))
        selectCutomerSpinner.inputType = InputType.TYPE_CLASS_NUMBER

        mobileOnClikFilter.setOnClickListener {
            selectedFilter = "Mobile"
            selectCutomerSpinner.setText("")
            customerNameLayout.visibility = View.GONE
            moreInfoChild.visibility = View.GONE
            val text: Editable? = customername.text
            text?.clear()
            selectCutomerSpinner.filters = arrayOf(InputFilter.LengthFilter(10))
            selectCutomerSpinner.inputType = InputType.TYPE_CLASS_NUMBER
            getCustomerDetailsFilter(selectedFilter)
            mobileOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.primary_blue)
            customerIdOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            nameOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            mobileOnClikFilter.setTextColor(Color.WHITE)
            nameOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
            customerIdOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
        }

        nameOnClikFilter.setOnClickListener {
            // The length limit is widened before the text is cleared, so a later longer name or ID
            // is not cut off at the mobile mode's 10 characters.
            selectCutomerSpinner.filters = arrayOf(InputFilter.LengthFilter(50))
            selectedFilter = "Name"
            selectCutomerSpinner.setText("")
            customerNameLayout.visibility = View.GONE
            moreInfoChild.visibility = View.GONE
            val text: Editable? = customername.text
            text?.clear()
            selectCutomerSpinner.inputType = InputType.TYPE_CLASS_TEXT
            getCustomerDetailsFilter(selectedFilter)
            mobileOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            customerIdOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            nameOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.primary_blue)
            nameOnClikFilter.setTextColor(Color.WHITE)
            mobileOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
            customerIdOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
        }

        customerIdOnClikFilter.setOnClickListener {
            selectCutomerSpinner.filters = arrayOf(InputFilter.LengthFilter(50))
            selectedFilter = "CustomerID"
            selectCutomerSpinner.setText("")
            customerNameLayout.visibility = View.GONE
            moreInfoChild.visibility = View.GONE
            val text: Editable? = customername.text
            text?.clear()
            selectCutomerSpinner.inputType = InputType.TYPE_CLASS_TEXT
            getCustomerDetailsFilter(selectedFilter)
            mobileOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            customerIdOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.primary_blue)
            nameOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            customerIdOnClikFilter.setTextColor(Color.WHITE)
            mobileOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
            nameOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
        }

        zipcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a complete 6-character PIN triggers the address lookup. Any shorter length
                // clears the derived city, district and state, so values from an earlier PIN never
                // remain. Lengths above 6 match no branch and change nothing.
                when (s?.length) {
                    0 -> {                      // Perform action for 0 length
                        zipCodeChild.visibility = View.GONE
                        city.setText("")
                        district.setText("")
                        state.setText("")
                    }

                    in 1..5 -> {              // Perform action for lengths between 1 and 5
                        zipCodeChild.visibility = View.GONE
                        city.setText("")
                        district.setText("")
                        state.setText("")
                        Log.d("TextWatcher", "onTextChanged: Length = ${s?.length}")
                    }

                    6 -> {                   // Perform action for 6 length
                         // The lookup runs on each change that leaves exactly 6 characters, so
                         // editing within a full PIN fetches again.
                         getAddressbyGetPinCode(s.toString())
                        zipCodeChild.visibility = View.VISIBLE
                    }

                }

            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Toggles the extra-details section, and the label is updated to match its new state.
        moreInfoParent.setOnClickListener {
            if (moreInfoChild.visibility == View.VISIBLE) {
                moreInfoChild.visibility = View.GONE
                moreInfoText.text = "More info open"
            } else {
                moreInfoChild.visibility = View.VISIBLE
                moreInfoText.text = "More info close"
            }
        }

        // This is the second text watcher on mobileNumber. Both run on every change: the first
        // narrows the suggestions and this one drives the form.
        mobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SuspiciousIndentation")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any length below 10 wipes the form, including zipcode. Clearing zipcode in turn
                // fires its watcher's empty branch and hides the PIN details.
                when (s?.length) {
                    in 0..9 -> {              // Perform action for lengths between 0 and 9
                        customerNameLayout.visibility = View.GONE
                        zipCodeChild.visibility = View.GONE
                        zipCodeParent.visibility = View.VISIBLE
                        customername.setText("")
                        gstno.setText("")
                        emailId.setText("")
                        address.setText("")
                        zipcode.setText("")
                        city.setText("")
                        district.setText("")
                        state.setText("")
                        Log.d("TextWatcher", "onTextChanged: Length = ${s?.length}")
                    }

                    10 -> {                   // Perform action for 10 length
                        // Customer data is fetched only when exactly 10 digits are present. Each
                        // edit that keeps the length at 10 fetches again.
                        getdata(s.toString())
                        customerNameLayout.visibility = View.VISIBLE
                        zipCodeParent.visibility = View.VISIBLE
                    }

                    else -> {
                        customerNameLayout.visibility = View.GONE
                    }

                }
            }


            override fun afterTextChanged(s: Editable) {}
        })

        submitBtn.setOnClickListener {
            val mobile = mobileNumber.text.toString()

            // Empty input and a wrong length get separate messages. The server post happens only
            // for exactly 10 characters.
            if (mobile.isEmpty()) {
                Toast.makeText(activityContext, "Please enter Mobile Number", Toast.LENGTH_SHORT).show()
            } else if (mobile.length != 10) {
                Toast.makeText(activityContext, "Mobile Number should be in 10 digits", Toast.LENGTH_SHORT).show()
            } else {
                postcustomerdata(
                      this.mobileNumber,
                      this.customername,
                      this.emailId ,
                      this.gstno,
                      this.address,
                      this.zipcode,
                      this.city,
                      this.district,
                      this.state,
                )
                // After a customer is posted, credit is switched on and the payment options are
                // rebuilt with the new flag and the current advance flag.
                creditCheck  =  "Y"
                  getPaymentModeCheck(paymentRecylerView,creditCheck, advanceCheck)
            }
        }
        // The close button is wired right after show. A tap on it only dismisses, and the dismiss
        // listener then releases the dialog reference.
        addcustomerdialog!!.show()
        closeRlt.setOnClickListener { addcustomerdialog!!.dismiss() }
        // Clearing the reference on dismiss lets the next call build a fresh dialog instead of
        // returning at the isShowing guard.
        addcustomerdialog?.setOnDismissListener {
            addcustomerdialog = null
        }



    }
}
