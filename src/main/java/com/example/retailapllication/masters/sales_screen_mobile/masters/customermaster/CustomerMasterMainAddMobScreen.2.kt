package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.example.retailapllication.R
import com.example.retailapllication.bean.CustomerMasterResponseGetMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.DateUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso

class CustomerMasterMainAddMobScreen : AppCompatActivity() {
    internal lateinit var offerValue: EditText
    private var UserIdCusUpdate: Int? = null
    private var OfferActiveStatus = "N"
    private var CustId = ""
    private var AddId = ""
    private lateinit var selectedImage: RelativeLayout
    private lateinit var prodImageView: ImageView
    private lateinit var viewIcon: ImageView
    private lateinit var deleteIcon: ImageView
    private lateinit var uploadLL: LinearLayout
    private lateinit var save: LinearLayout
    private lateinit var headerNameTV: TextView
    private lateinit var customerName: TextInputEditText
    private lateinit var shortName: TextInputEditText
    private lateinit var customerMailid: TextInputEditText
    private lateinit var phoneNumber_AC: EditText
    private lateinit var getCurrentLocation: LinearLayout
    private lateinit var longtitude: TextInputEditText
    private lateinit var lattitude: TextInputEditText
    private lateinit var zipCode: TextInputEditText
    private lateinit var customerAddress2: TextInputEditText
    private lateinit var customerAddress1: TextInputEditText
    private lateinit var discountSpinner_disc: Spinner
    private lateinit var moreInfoOpenTV: TextView
    private lateinit var customer: CustomerMasterResponseGetMobScreen
    private lateinit var addCustomerFromContacts: LinearLayout
    private  var MarriedStatus = "N"
    private lateinit var marriedLL: LinearLayout
    private lateinit var single: LinearLayout
    private lateinit var married: LinearLayout
    private lateinit var marriedTV: TextView
    private lateinit var singleTV: TextView
    private lateinit var spouseDateOfBirth: TextInputEditText
    private lateinit var dob: TextInputEditText
    private lateinit var anniversyDate: TextInputEditText
    private lateinit var switchActiveStatus: Switch
    private lateinit var moreInfoChildLL: LinearLayout
    private lateinit var mi_IV: ImageView
    private lateinit var closeBT: LinearLayout
    private lateinit var moreInfoOpenLL: LinearLayout
    private lateinit var gst: TextInputEditText
    private lateinit var STATECodee:TextInputEditText
    private lateinit var mainInfoOnCLick: LinearLayout
    private lateinit var mainInfoTxt: TextView
    private lateinit var mainInfoImg: ImageView
    private lateinit var parentChildInfo: LinearLayout
    private lateinit var creditcontainer: LinearLayout
    private lateinit var flexlayoutcredit: FlexboxLayout
    private var isAutoFilling = false
    private var selectedCreditIndex = 0
    private var discountModes: MutableList<String> = mutableListOf()
    private  var amountType = "C"
    private lateinit var radioGroup: RadioGroup
    private lateinit var creditLimits: TextInputEditText
    private lateinit var enterdays: TextInputEditText
    private  var creditdays = "0" // Default to zero days
    private lateinit var outstandingbalance: TextInputEditText
    private lateinit var parententerdays: TextInputLayout
    private lateinit var parentcreditlimits: TextInputLayout
    private lateinit var parentoutstandingbal: TextInputLayout
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var documentlink = ""
    private var state=""
    private var district=""
    private var city=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is locked to portrait, so the layout is never rebuilt on rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_customer_master_main_add_mob_screen)
        CommonConstatnts.CrashHandler(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        var intent=  getIntent()
        val action = intent.getStringExtra("ACTION")
        customerAddress1 = findViewById(R.id.customerAddress1)
        uploadLL = findViewById(R.id.uploadLL)
        selectedImage = findViewById(R.id.selectedImage)
        prodImageView = findViewById(R.id.prodImageView)
        viewIcon = findViewById(R.id.viewIcon)
        deleteIcon = findViewById(R.id.deleteIcon)
        parententerdays = findViewById(R.id.parententerdays)
        parentcreditlimits = findViewById(R.id.parentcreditlimits)
        parentoutstandingbal = findViewById(R.id.parentoutstandingbal)
        outstandingbalance = findViewById(R.id.outstandingbalance)
        creditLimits = findViewById(R.id.creditLimits)
        enterdays = findViewById(R.id.enterdays)
        radioGroup = findViewById(R.id.radioGroup)
        customerAddress2 = findViewById(R.id.customerAddress2)
        zipCode = findViewById(R.id.zipCode)
        lattitude = findViewById(R.id.lattitude)
        longtitude = findViewById(R.id.longtitude)
        getCurrentLocation = findViewById(R.id.getCurrentLocation)
        phoneNumber_AC = findViewById(R.id.phoneNumber_AC)
        offerValue     = findViewById(R.id.offerValue)
        customerName = findViewById(R.id.customerName)
        shortName = findViewById(R.id.shortName)
        customerMailid = findViewById(R.id.customerMailid)
        dob = findViewById(R.id.dob)
        spouseDateOfBirth = findViewById(R.id.spouseDateOfBirth)
        anniversyDate = findViewById(R.id.anniversyDate)
        gst = findViewById(R.id.gst)
        STATECodee=findViewById(R.id.STATECodee)
        switchActiveStatus = findViewById(R.id.switchActiveStatus)
        married = findViewById(R.id.married)
        single = findViewById(R.id.single)
        marriedLL = findViewById(R.id.marriedLL)
        marriedTV = findViewById(R.id.marriedTV)
        singleTV = findViewById(R.id.singleTV)
        discountSpinner_disc = findViewById(R.id.discountSpinner_disc)
        save = findViewById(R.id.save)
        headerNameTV = findViewById(R.id.headerNameTV) as TextView
        addCustomerFromContacts = findViewById(R.id.addCustomerFromContacts)
        closeBT = findViewById(R.id.closeBT)
        moreInfoOpenLL = findViewById(R.id.moreInfoOpenLL)
        moreInfoChildLL = findViewById(R.id.moreInfoChildLL)
        moreInfoOpenTV = findViewById(R.id.moreInfoOpenTV)
        mi_IV = findViewById(R.id.mi_IV)
        mainInfoOnCLick     = findViewById(R.id.mainInfoOnCLick)
        mainInfoTxt         = findViewById(R.id.mainInfoTxt)
        mainInfoImg         = findViewById(R.id.mainInfoImg)
        parentChildInfo     = findViewById(R.id.parentChildInfo)
        creditcontainer     = findViewById(R.id.creditcontainer)
        flexlayoutcredit     = findViewById(R.id.flexlayoutcredit)

        // This runs before the listeners are attached, so any values it sets trigger none of the
        // watchers below.
        getPrefAndIntent()



        // Accept only digits and dots. A lone "." is dropped when the field already has one, so
        // "12." followed by "." stays "12.". The regex checks the whole inserted chunk, so a
        // pasted "1.5" passes as a unit.
        outstandingbalance.setFilters(arrayOf(InputFilter { source, _, _, dest, _, _ ->
            if (source.matches(Regex("[0-9.]+"))) {
                if (source == "." && dest.contains(".")) "" else source
            } else ""
        }))

        // Same numeric filter as the outstanding balance. A second decimal point typed on its own
        // is rejected.
        enterdays.setFilters(arrayOf(InputFilter { source, _, _, dest, _, _ ->
            if (source.matches(Regex("[0-9.]+"))) {
                if (source == "." && dest.contains(".")) "" else source
            } else ""
        }))
        // Same numeric filter for the credit limit field.
        creditLimits.setFilters(arrayOf(InputFilter { source, _, _, dest, _, _ ->
            if (source.matches(Regex("[0-9.]+"))) {
                if (source == "." && dest.contains(".")) "" else source
            } else ""
        }))

        // Set the radio button selection listener
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            // Check which radio button is selected
            if (checkedId == R.id.balanced) {
                // Balanced button is selected
                parentoutstandingbal.setHint("Outstanding Balance")
                // "C" is sent for an outstanding balance and "D" for an advance. "C" is also the
                // default before any choice.
                amountType = "C"
            } else if (checkedId == R.id.advanced) {
                // Advanced button is selected
                parentoutstandingbal.setHint("Outstanding Advance")
                amountType = "D"
            }
        }
        uploadLL.setOnClickListener {
            askPermisson()
        }

        // Resetting the link makes the viewer show the no-image drawable, and it stops the removed
        // document from being kept.
        deleteIcon.setOnClickListener {
            prodImageView.setImageDrawable(null)
            selectedImage.visibility=View.GONE
            uploadLL.visibility=View.VISIBLE
            documentlink=""

        }

        viewIcon.setOnClickListener {
            val dialogView = LayoutInflater.from(this).inflate(R.layout.popup_image_layout, null)
            val imagePopupDialog = AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create()

            val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
            val imageView = dialogView.findViewById<ImageView>(R.id.popupImageView)
            val textView=dialogView.findViewById<TextView>(R.id.selectedprodlogotxt)
            textView.setText("Selected Document")


            // If there is no link, for example after a delete or before an upload, show the
            // placeholder instead of loading.
            if (documentlink.isNotEmpty()) {
                Picasso.get().load(documentlink).into(imageView)
            } else {
                imageView.setImageResource(R.drawable.no_image)
            }

            closeRlt.setOnClickListener {
                imagePopupDialog.dismiss()
            }

            imagePopupDialog.show()
        }
        // Add a TextWatcher to the EditText field
        enterdays.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed here
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed here
            }

            override fun afterTextChanged(s: Editable?) {
                // This is where the user's input is processed
                creditdays = s?.toString() ?: "0" // Default to "0" if input is null
            }
        })

        // The extra info section starts collapsed. The toggle below checks visibility to decide
        // which way to switch.
        parentChildInfo.visibility = View.GONE
        mainInfoOnCLick.setOnClickListener {
            if (parentChildInfo.visibility == View.VISIBLE) {
                mainInfoTxt.text = "More Info Open"
                mainInfoImg.animate()?.rotation(0f)?.setDuration(200)?.start()
                parentChildInfo.visibility = View.GONE
            } else {
                mainInfoTxt.text = "More Info Close"
                mainInfoImg.animate()?.rotation(180f)?.setDuration(200)?.start()
                parentChildInfo.visibility = View.VISIBLE
            }
        }
        // Expand and collapse are decided from the current visibility, and the arrow rotates 180
        // degrees to match.
        moreInfoOpenLL.setOnClickListener {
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

        // This first build uses the default index 0. Edit mode rebuilds the chips later with the
        // customer's stored days.
        val getCreditdata = getCreditdayValues()
        createCreditView(getCreditdata)

        closeBT.setOnClickListener {
            val intent = Intent(this, CustomerMasterMainMobScreen::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        addCustomerFromContacts.setOnClickListener {
            checkAndRequestContactPermission()
        }
        spouseDateOfBirth.setOnClickListener {
            showDatePicker(spouseDateOfBirth)
        }

        dob.setOnClickListener {
            showDatePicker(dob)
        }
        anniversyDate.setOnClickListener {
            showDatePicker(anniversyDate)
        }


        // Single hides the spouse and anniversary section and sets the status to "N". Married does
        // the opposite.
        single.setOnClickListener {
            single.setBackgroundResource(R.drawable.selected_marital_status)
            singleTV.setTextColor(ContextCompat.getColor(this, R.color.white))
            MarriedStatus = "N"
            marriedLL.visibility = View.GONE
            married.setBackgroundResource(R.drawable.un_selected_marital_status)
            marriedTV.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        married.setOnClickListener {
            married.setBackgroundResource(R.drawable.selected_marital_status)
            marriedTV.setTextColor(ContextCompat.getColor(this, R.color.white))
            MarriedStatus = "Y"
            marriedLL.visibility = View.VISIBLE
            single.setBackgroundResource(R.drawable.un_selected_marital_status)
            singleTV.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
        switchActiveStatus.setOnCheckedChangeListener { _, isChecked ->
            OfferActiveStatus = if (isChecked) "Y" else "N"

        }

        getCurrentLocation.setOnClickListener {
            checkLocationPermission()
        }

        phoneNumber_AC.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This is a live hint only. The first digit must be 6 to 9, and an empty field
                // clears the error.
                if (s.length > 0) {
                    val firstDigit = s[0].toString().toIntOrNull()
                    if (firstDigit != null && firstDigit > 5) {
                        phoneNumber_AC.error = null
                    } else {
                        phoneNumber_AC.error = "Phone number must start with a digit greater than 5"
                    }
                } else {
                    phoneNumber_AC.error = null
                }
            }

            override fun afterTextChanged(s: Editable) {
                // While the fields are being filled from code, skip this handler so it neither
                // clears them nor starts another lookup.
                if (isAutoFilling) return  // Skip processing if auto-filling

                // In Add mode, any length under 10 wipes the form. Deleting one digit from a
                // looked-up number clears every field that the lookup filled.
                if (s.length < 10) {
                    if (action == "Add") {
                        clearAllFields()
                    }
                }else  if (s.length == 10) {
                    val firstDigit = s[0].toString().toIntOrNull()
                    if (firstDigit != null && firstDigit > 5) {
                        phoneNumber_AC.error = null
                        if (action == "Add") {
                            getCustomerMobileDetails(s.toString())
                        }
                    } else {
                        phoneNumber_AC.error = "Phone number must start with a digit greater than 5"
                        if (action == "Add") {
                            clearAllFields()
                        }
                    }
                }
            }
        })

        // The list order defines the spinner positions. Position 0 means a fixed offer and
        // position 1 means a percentage.
        discountModes = listOf("₹", "%").toMutableList()
        val adapter1 = object : ArrayAdapter<String>(
            this@CustomerMasterMainAddMobScreen,
            R.layout.sales_screen_spinner_item,
            discountModes
        ) {}
        discountSpinner_disc.adapter = adapter1


        // This must match the first spinner entry, "₹" (fixed). The spinner listener and the offer
        // watcher both read and change this local variable.
        var currentOfferType: String = "F" // Default offer type

        discountSpinner_disc.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedPaymentMode = discountModes[position]
                Log.d("PaymentMode", "Selected Payment Mode: $selectedPaymentMode")
                if (selectedPaymentMode == "₹"){
                    currentOfferType = "F"
                }else{
                    currentOfferType = "P"
                }


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Optional: Handle case when nothing is selected
            }
        }

        // Returning true consumes the touch, so the spinner opens only through performClick.
        discountSpinner_disc.setOnTouchListener { _, _ ->
            discountSpinner_disc.performClick()  // Explicitly invoke click
            true
        }


        // The height is known only after layout, so it is posted. This offsets the dropdown to
        // open below the spinner rather than over it.
        discountSpinner_disc.post {
            discountSpinner_disc.dropDownVerticalOffset = discountSpinner_disc.height
        }

        // This runs on every layout pass, so the dropdown width always follows the spinner width.
        discountSpinner_disc.viewTreeObserver.addOnGlobalLayoutListener {
            discountSpinner_disc.dropDownWidth = discountSpinner_disc.width
        }

        offerValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A percentage offer can't go above 100
                val value = s?.toString()?.toDoubleOrNull() ?: return
                // A value over 100 only sets an error. The text stays in the field.
                if (currentOfferType == "P" && value > 100) {
                    offerValue.error = "Percentage cannot exceed 100"
                }
            }
        })

        if (action == "Add") {
            headerNameTV.setText("Add Customer")
        } else if(action == "Edit"){
            // Edit mode requires a CUSTOMER_DETAILS parcelable in the intent. Without it, the !!
            // throws and the screen crashes before any field is filled.
            customer = intent.getParcelableExtra<CustomerMasterResponseGetMobScreen>("CUSTOMER_DETAILS")!!
            headerNameTV.setText("Edit Customer")
        }

        if (action == "Edit") {
            customer.let { cust ->
                cust.custName?.let { customerName.setText(it) }
                cust.custShortName?.let { shortName.setText(it) }
                // Setting the phone text fires its watcher. In Edit mode the watcher neither
                // clears the form nor looks the number up.
                cust.custMobile?.let { phoneNumber_AC.setText(it) }
                cust.custEmail?.let { customerMailid.setText(it) }
                cust.custGSTIN?.let { gst.setText(it) }
                cust.stateCode?.let { STATECodee.setText(it.toString()) }
                cust.address1?.let { customerAddress1.setText(it) }
                cust.address2?.let { customerAddress2.setText(it) }
                cust.longitude?.let { longtitude.setText(it.toString()) }
                cust.latitude?.let { lattitude.setText(it.toString()) }
                cust.zip?.let {
                    // The zip watcher is registered later, so setText here does not trigger it.
                    // The pincode lookup has to be called explicitly.
                    zipCode.setText(it.toString())
                    callPincodeDetails(it.toString())
                }
                cust.offerValue?.let {
                    // toInt() drops the fraction, so an offer of 12.75 is shown as "12".
                    offerValue.setText(it.toInt().toString())
                }
                cust.state?.let {
                    state=it
                }
                cust.dist?.let {
                    district=it
                }
                cust.city?.let {
                    city=it
                }

                if (cust.marriedStatus.equals("Y")) {
                    married.setBackgroundResource(R.drawable.selected_marital_status)
                    marriedTV.setTextColor(ContextCompat.getColor(this, R.color.white))
                    MarriedStatus = "Y"
                    marriedLL.visibility = View.VISIBLE
                    single.setBackgroundResource(R.drawable.un_selected_marital_status)
                    singleTV.setTextColor(ContextCompat.getColor(this, R.color.black))
                } else {
                    single.setBackgroundResource(R.drawable.selected_marital_status)
                    singleTV.setTextColor(ContextCompat.getColor(this, R.color.white))
                    MarriedStatus = "N"
                    marriedLL.visibility = View.GONE
                    married.setBackgroundResource(R.drawable.un_selected_marital_status)
                    marriedTV.setTextColor(ContextCompat.getColor(this, R.color.black))
                }

                // Setting isChecked to the value it already has does not fire the switch listener.
                switchActiveStatus.isChecked =
                    cust.offerActiveStatus?.equals("Y", ignoreCase = true) ?: false
                // So the flag is synced by hand here, which covers that case as well.
                OfferActiveStatus = if (switchActiveStatus.isChecked) "Y" else "N"
                // Spouse DOB
                cust.spouseDOB.safeText().takeIf { it.isNotEmpty() }?.let { apiDOB ->
                    spouseDateOfBirth.setText(DateUtils.formatDateString(apiDOB))
                }
                // Customer DOB
                cust.custDOB.safeText().takeIf { it.isNotEmpty() }?.let { apiDOB ->
                    dob.setText(DateUtils.formatDateString(apiDOB))
                }
                // Anniversary
                cust.anniversaryDate.safeText().takeIf { it.isNotEmpty() }?.let { apiannDateDOB ->
                    anniversyDate.setText(DateUtils.formatDateString(apiannDateDOB))
                }

                // Keep these ids so updateCustomerData has the customer and address to work on. A
                // null address id becomes an empty string.
                CustId = cust.custId.toString()
                AddId = if (cust.custAddId != null) cust.custAddId.toString() else ""

                UserIdCusUpdate = cust.userId
                // When a document link exists, show the preview instead of the upload button. The
                // link is kept for the full-size viewer.
                cust.document
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { imageUrl ->
                        uploadLL.visibility = View.GONE
                        selectedImage.visibility = View.VISIBLE

                        Glide.with(this)
                            .load(imageUrl)
                            .placeholder(R.drawable.defaultimage)
                            .error(R.drawable.defaultimage)
                            .into(prodImageView)

                        documentlink = imageUrl
                    }

                // Like the offer value, the amounts are truncated to whole numbers for display.
                cust.outStandingAmount?.let {
                    outstandingbalance.setText(it.toInt().toString())
                }

                cust.creditLimit?.let {
                    creditLimits.setText(it.toInt().toString())
                }

                cust.creditDays?.let {

                    creditdays = it.toString()

                    // Preset day counts map to chip positions: 7 to 0, 30 to 1, 90 to 2. Any other
                    // value, for example 45, selects the custom chip at 3 and puts 45 into the
                    // days field.
                    selectedCreditIndex = when (it) {
                        7 -> 0
                        30 -> 1
                        90 -> 2
                        else -> {
                            enterdays.setText(it.toString())
                            3
                        }
                    }

                    // Rebuild the credit chips so the index chosen above is shown as selected. The
                    // first build at start-up used index 0.
                    createCreditView(getCreditdata)
                }
            }
        }


        zipCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No action needed here
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // When 6 digits are entered, call the pincode details API
                if (s.length == 6) {
                    callPincodeDetails(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
                // No action needed here
            }
        })
        gst.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The input is upper-cased before matching, so lower-case letters typed by the
                // user still pass.
                val gstNumber = s.toString().uppercase()
                // The pattern is 15 characters: 2 digits, 5 letters, 4 digits, 1 letter, 1
                // character from 1-9 or A-Z, a literal Z, then 1 alphanumeric.
                val regex =
                    "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$".toRegex()

                when {
                    // A partial entry of 1 to 14 characters can never match a 15-character
                    // pattern, so it shows a format error while the user types. Full length gets a
                    // different message.
                    gstNumber.length in 1..14 && !regex.matches(gstNumber) -> {
                        gst.error = "Invalid GST format"
                    }
                    gstNumber.length == 15 && !regex.matches(gstNumber) -> {
                        gst.error = "Invalid GST number"
                    }
                    else -> {
                        gst.error = null
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        STATECodee.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val stateCode = s.toString()
                // Validation starts at two characters. Once the text drops back to one character,
                // any earlier error is left as it was.
                if (stateCode.length > 1) {
                    when {
                        stateCode.isNotEmpty() && !isValidStateCode(stateCode) -> {
                            STATECodee.error = "Invalid state code"
                        }
                        else -> {
                            STATECodee.error = null
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })


        customerMailid.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString().trim()

                // Validate during input
                if (email.length > 1) {
                    when {
                        email.isEmpty() -> {
                            customerMailid.error = "Email cannot be empty"
                        }
                        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                            customerMailid.error = "Invalid email format"
                        }
                        else -> {
                            customerMailid.error = null
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        save.setOnClickListener {
            Log.d("actionaction", "onCreate: $action")

            val customerNames = customerName.text.toString()
            val mobileNumbers = phoneNumber_AC.text.toString()
            val emailIds = customerMailid.text.toString()
            val gstNos = gst.text.toString()
            val address1 = customerAddress1.text.toString()
            val zipCodes = zipCode.text.toString()
            val lattitudes = lattitude.text.toString()
            val longitudes = longtitude.text.toString()

            // Checks run in this order and only the first failure is reported. Zip, email and GST
            // are optional and are checked only when they are filled in.
            when {
                mobileNumbers.isEmpty() -> {
                    phoneNumber_AC.error = "Please Enter Mobile Number"
                    commonMessage(this@CustomerMasterMainAddMobScreen, "Please enter Mobile Number", R.drawable.sales_screen_check_mark_failed)
                }
                mobileNumbers.length != 10 -> {
                    phoneNumber_AC.error = "Mobile Number should be in 10 digits"
                    commonMessage(this, "Mobile Number should be in 10 digits", R.drawable.sales_screen_check_mark_failed)
                }
                zipCodes.isNotEmpty() && zipCodes.length != 6 -> {
                    zipCode.error = "Zip Code should be exactly 6 characters"
                    commonMessage(this, "Zip Code should be exactly 6 characters", R.drawable.sales_screen_check_mark_failed)
                }
                emailIds.isNotEmpty() && !isValidEmail(emailIds) -> {
                    customerMailid.error = "Invalid email format"
                    commonMessage(this, "Invalid email format", R.drawable.sales_screen_check_mark_failed)
                }
                gstNos.isNotEmpty() && !isValidGST(gstNos) -> {
                    gst.error = "Invalid GST format"
                    commonMessage(this, "Invalid GST format", R.drawable.sales_screen_check_mark_failed)
                }
                else -> {
                    // All validations passed
                    if (action == "Edit") {
                        updateCustomerData()
                    }else {
                        addCustomerData()
                    }
                }
            }
        }

    }



}
