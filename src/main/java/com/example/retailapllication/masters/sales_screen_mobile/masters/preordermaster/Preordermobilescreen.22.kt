package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

class Preordermobilescreen : AppCompatActivity() {

    private lateinit var customerGST_AC: TextInputEditText
    private lateinit var phoneNumber_AC: EditText
    private lateinit var customerName_AC: TextInputEditText
    private lateinit var customerAddress_AC: TextInputEditText
    private lateinit var zipcode_AC: TextInputEditText
    private lateinit var cus_BS_icon: ImageView
    private lateinit var cus_BS_text: TextView
    private var bottomSheetViewAddCus: View? = null
    private lateinit var addCustomerFromContacts: LinearLayout
    lateinit var BSDAddCus: BottomSheetDialog
    private lateinit var search_cus_name_phone: TextInputEditText
    private lateinit var searchCustomerLL: LinearLayout
    private lateinit var moreInfoOpenLL: LinearLayout
    private lateinit var moreInfoChildLL: LinearLayout
    private lateinit var moreInfoOpenTV: TextView
    private lateinit var searchedCusRecyclerView: RecyclerView
    private lateinit var saveCustomerDetails: LinearLayout
    private lateinit var closeBT: LinearLayout
    private lateinit var editNew_customer: LinearLayout
    private lateinit var addNew_customer: LinearLayout
    private lateinit var add_new_customer_edit_LL: LinearLayout
    private lateinit var mi_IV: ImageView
    private var contactsType: String? = null
    var appId: Int? = null
    var compId: Int? = null
    var branchId: Int? = null

    // Builds the add-customer bottom sheet, finds its views and wires up its listeners.
    private fun setupBottomSheetAddCus() {
        bottomSheetViewAddCus = layoutInflater.inflate(R.layout.sales_screen_add_customer, null)
        BSDAddCus = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        BSDAddCus.setContentView(bottomSheetViewAddCus!!)
        bottomSheetViewAddCus?.background = ContextCompat.getDrawable(this, R.drawable.bg_bottom_sheet)
        // Both outside touches and back are blocked, so closeBT is the only way to dismiss the
        // sheet. That path also clears the entered fields.
        BSDAddCus.setCanceledOnTouchOutside(false)
        BSDAddCus.setCancelable(false)
        addNew_customer = bottomSheetViewAddCus!!.findViewById(R.id.addNew_customer)
        add_new_customer_edit_LL = bottomSheetViewAddCus!!.findViewById(R.id.add_new_customer_edit_LL)
        searchedCusRecyclerView = bottomSheetViewAddCus!!.findViewById(R.id.searchedCusRecyclerView)
        search_cus_name_phone = bottomSheetViewAddCus!!.findViewById(R.id.search_cus_name_phone)
        addCustomerFromContacts = bottomSheetViewAddCus!!.findViewById(R.id.addCustomerFromContacts)
        searchCustomerLL = bottomSheetViewAddCus!!.findViewById(R.id.searchCustomerLL)
        moreInfoOpenLL = bottomSheetViewAddCus!!.findViewById(R.id.moreInfoOpenLL)
        moreInfoChildLL = bottomSheetViewAddCus!!.findViewById(R.id.moreInfoChildLL)
        moreInfoOpenTV = bottomSheetViewAddCus!!.findViewById(R.id.moreInfoOpenTV)
        mi_IV = bottomSheetViewAddCus!!.findViewById(R.id.mi_IV)
        cus_BS_text = bottomSheetViewAddCus!!.findViewById(R.id.cus_BS_text)
        editNew_customer = bottomSheetViewAddCus!!.findViewById(R.id.editNew_customer)
        cus_BS_icon = bottomSheetViewAddCus!!.findViewById(R.id.cus_BS_icon)
        saveCustomerDetails = bottomSheetViewAddCus!!.findViewById(R.id.saveCustomerDetails)
        phoneNumber_AC = bottomSheetViewAddCus!!.findViewById(R.id.phoneNumber_AC)
        customerName_AC = bottomSheetViewAddCus!!.findViewById(R.id.customerName_AC)
        customerAddress_AC = bottomSheetViewAddCus!!.findViewById(R.id.customerAddress_AC)
        zipcode_AC = bottomSheetViewAddCus!!.findViewById(R.id.zipcode_AC)
        customerGST_AC = bottomSheetViewAddCus!!.findViewById(R.id.customerGST_AC)

        // Initial state: search, add and edit modes are hidden and only the entry form shows, so
        // this sheet opens straight into customer entry.
        searchCustomerLL.visibility = View.GONE
        addNew_customer.visibility = View.GONE
        editNew_customer.visibility = View.GONE
        add_new_customer_edit_LL.visibility = View.VISIBLE

        moreInfoOpenLL.setOnClickListener {
            // Toggles the optional fields. The arrow turns to 180° when open and back to 0° when
            // closed, over 200 ms, kept in step with the label text.
            if (moreInfoChildLL.visibility == View.VISIBLE) {
                collapseView(moreInfoChildLL)
                moreInfoOpenTV.text = "More Info Open"
                mi_IV.animate()?.rotation(0f)?.setDuration(200)?.start()
            } else {
                moreInfoOpenTV.text = "More Info Close"
                expandView(moreInfoChildLL)
                mi_IV.animate()?.rotation(180f)?.setDuration(200)?.start()
            }
        }

// Add a TextWatcher to listen for changes in the zip code input field
        zipcode_AC.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The lookup runs only when exactly 6 characters are present. It runs again each
                // time an edit leaves the length at 6, and the characters are not checked for
                // digits here.
                if (s.length == 6) {
                    val enteredZipCode = s.toString()
                    zipocdeFun(enteredZipCode)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        searchedCusRecyclerView.visibility = View.GONE
        search_cus_name_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Only the first 10 characters are checked. While they are all digits, a
                    // 10-character length cap is applied so a phone number cannot grow past 10.
                    // Any non-digit removes every filter so a name can be typed freely.
                    val input = it.take(10)
                    if (input.all { char -> char.isDigit() }) {
                        search_cus_name_phone.filters = arrayOf(InputFilter.LengthFilter(10))
                    } else {
                        search_cus_name_phone.filters = arrayOf()
                    }
                }
                // Runs on every change, including when the field becomes empty. s.toString() on a
                // null Editable yields "null", so filterCustomers must handle that string.
                filterCustomers(s.toString())
            }
        })

        addCustomerFromContacts.setOnClickListener {
            // "AC" records which form asked for contacts, so the picked contact can be routed back
            // to these fields after the permission flow.
            contactsType = "AC"
            checkAndRequestContactPermission()
        }

        // Fields are cleared after dismissal so the next opening starts empty. Without this,
        // values typed before closing would reappear.
        bottomSheetViewAddCus!!.findViewById<LinearLayout>(R.id.closeBT)?.setOnClickListener {
            BSDAddCus.dismiss()
            search_cus_name_phone.text?.clear()
            customerAddress_AC.text?.clear()
            zipcode_AC.text?.clear()
            phoneNumber_AC.text?.clear()
            customerName_AC.text?.clear()
            customerGST_AC.text?.clear()
        }

        // Every edit in the phone field calls getCustomerDetails from onTextChanged, and a
        // 10-character value calls it a second time from afterTextChanged. Any change to the
        // lookup fires once per keystroke and then again at full length.
        phoneNumber_AC.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                getCustomerDetails(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {
                val textLength = editable.length

                if (textLength == 10) {
                    getCustomerDetails(editable.toString())
                    // This line only reads visibility and discards the result, so the child
                    // section keeps whatever state the More Info toggle left it in. Only the label
                    // text changes here.
                    moreInfoChildLL.visibility
                    moreInfoOpenTV.text = "More Info Open"
                } else {
                    moreInfoChildLL.visibility
                    moreInfoOpenTV.text = "More Info Close"
                }
            }
        })

        // Checks run in this order and stop at the first failure with one toast: name, then
        // mobile, then zip code when an address is present, then GST format when a GST number is
        // given. Address, zip code and GST are otherwise optional.
        saveCustomerDetails.setOnClickListener {
            val mobileNo = phoneNumber_AC.text.toString().trim()
            val cusName = customerName_AC.text.toString().trim()
            val custAddress = customerAddress_AC.text.toString().trim()
            val zipCode = zipcode_AC.text.toString().trim()
            val gstNumber = customerGST_AC.text.toString().trim()

            if (cusName.isEmpty()) {
                Toast.makeText(this, "CustomerName is empty", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (mobileNo.isEmpty()) {
                Toast.makeText(this, "Mobile number is empty", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (custAddress.isNotEmpty() && zipCode.isEmpty()) {
                Toast.makeText(this, "Zipcode is required when address is entered", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            if (gstNumber.isNotEmpty() && !isValidGST(gstNumber)) {
                Toast.makeText(this, "Invalid GST number", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The request looks up the mobile number scoped by appId, compId and branchId. All
            // three must be set before Save, or the !! throws. The remaining form values go into
            // CustomerDetailsCallback, which acts on the response.
            val apiService =
                APIClientNew.getapiClient().getapiInterface()
            val addCusRequest = apiService.getCustomerMobileDetails(
                mobileNo,
                appId!!,
                compId!!,
                branchId!!
            )

            addCusRequest.enqueue(
                CustomerDetailsCallback(
                    this,
                    cusName,
                    gstNumber,
                    mobileNo,
                    custAddress,
                    zipCode
                )
            )
        }

    }

}
