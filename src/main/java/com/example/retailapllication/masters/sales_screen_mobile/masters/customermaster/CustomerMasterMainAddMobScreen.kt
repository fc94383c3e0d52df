/*
 * Lets a user add a customer, or edit one passed in, and then posts the form to the server as
 * JSON. onCreate binds the views, loads the session ids from shared preferences and wires up
 * validators and toggles. In Edit mode it then fills the form from the parcelled customer.
 * Background helpers (mobile-number lookup, pincode lookup, image upload, device location with
 * reverse geocoding, contact picker) write into the same fields and into shared state: cusData,
 * documentlink, creditdays, the flag codes, and state, district and city. The save button
 * validates, then calls updateCustomerData for Edit or addCustomerData otherwise, and each reads
 * that state at send time.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.apiNew.ImageAPIClient
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.CustomerMasterMainGetMobScreen
import com.example.retailapllication.bean.CustomerMasterResponseGetMobScreen
import com.example.retailapllication.bean.ImageResponse
import com.example.retailapllication.bean.StaticDataClassImgName
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.DateUtils
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.example.retailapllication.zipcode.PincodeResponseData
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for one customer record. The "ACTION" extra, "Add" or "Edit", decides three things:
 * whether typing a mobile number triggers a lookup or a clear, whether the form is prefilled, and
 * which payload the save sends. Any other action value gets no header text, no prefill and the add
 * payload on save.
 */
class CustomerMasterMainAddMobScreen : AppCompatActivity() {
    private lateinit var mainInfoOnCLick: LinearLayout
    private lateinit var mainInfoImg: ImageView
    private lateinit var mainInfoTxt: TextView
    private lateinit var moreInfoOpenLL: LinearLayout


    private lateinit var mi_IV: ImageView
    private lateinit var moreInfoOpenTV: TextView
    private lateinit var moreInfoChildLL: LinearLayout
    /**
     * Offer amount. Every payload reads it as text into OfferValue, and it is compared against 100
     * only while the spinner is on "%".
     */
    internal lateinit var offerValue: EditText
    /**
     * Chooses between the "₹" and "%" entries of discountModes, which its listener maps to
     * OfferType "F" and "P".
     */
    private lateinit var discountSpinner_disc: Spinner
    /**
     * Holds the credit-day chips, which createCreditView removes and re-inflates on every
     * selection.
     */
    private lateinit var creditcontainer: LinearLayout
    private lateinit var parentChildInfo: LinearLayout
    /**
     * Session ids read in getPrefAndIntent. The getInt default of 0 means each holds a number
     * rather than null once onCreate has run, and the !! uses in getCustomerMobileDetails rely on
     * that.
     */
    private var branchId: Int? = null
    private var compId: Int? = null
    private var appId: Int? = null
    private var UserId: Int? = null
    /**
     * UserId of a customer found by the mobile lookup. It is sent as UserId only in the
     * "DataFound" add payload.
     */
    private var customerUserId: Int? = null
    /**
     * UserId of the customer being edited, sent as UserId in the update payload. The session
     * UserId goes out there as CreatedBy and UpdatedBy instead.
     */
    private var UserIdCusUpdate: Int? = null
    /**
     * Outcome of the last mobile lookup: null before any lookup, then "DataFound" or
     * "NoDataFound". addCustomerData picks its payload on the exact value "DataFound", and
     * clearAllFields does not reset it.
     */
    private var cusData: String? = null
    private lateinit var prodImageView: ImageView
    /**
     * Decoded picked image. It is assigned in handleCroppedImage and drawn again by uploadImage
     * when an upload succeeds.
     */
    private lateinit var bitmap: Bitmap

    private lateinit var getAllGlobalValues: SharedPreferences


    /**
     * Spinner entries, replaced in onCreate by "₹" and "%". The selected position is read back
     * through this list, so the list order decides which position means "F" and which means "P".
     */
    private var discountModes: MutableList<String> = mutableListOf()

    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""

    private lateinit var marriedTV: TextView ;
    private lateinit var singleTV: TextView
    private lateinit var uploadLL : LinearLayout

    /**
     * Customer from the "CUSTOMER_DETAILS" extra. It is initialized only when the action is "Edit"
     * and read only under that same check.
     */
    private lateinit var customer: CustomerMasterResponseGetMobScreen
    /**
     * Flag fields hold single-letter codes and start at their defaults until a customer is loaded:
     * "N" for not married and offer inactive, "C" for amount type, "F" for offer type.
     *
     * The status and type flags hold single-letter codes sent unchanged in the payload; the
     * defaults apply when the user never changes them.
     */
    private var MarriedStatus=  "N";
    /**
     * "C" for the balanced radio and "D" for advanced. The Edit prefill does not set the radio
     * group, so an edited customer is saved with "C" unless the user changes the radio.
     */
    private var amountType =  "C"
    /**
     * Credit days is kept as text, starting at "0", not as a number.
     */
    // Default to zero days
    private var creditdays =  "0"
    /**
     * Image URL sent as Document. A successful upload or the edited customer's document sets it,
     * and the delete icon resets it to "". It is also the only source the view popup shows.
     */
    private var documentlink:String?=""
    /**
     * "Y" or "N", kept in step with switchActiveStatus by the switch listener and by both prefill
     * paths.
     */
    private var OfferActiveStatus =  "N"
    private var OfferType =  "F"
    /**
     * Customer id as text, from the Edit prefill or the mobile lookup. The update payload sends
     * it; neither add payload does.
     */
    private var CustId = ""
    /**
     * Address id from the Edit prefill, or "" when absent. It is sent in the update payload and in
     * the "DataFound" add payload, and the mobile lookup does not set it.
     */
    private var AddId = ""

    private lateinit var customerName: TextInputEditText
    private lateinit var customerAddress1: TextInputEditText
    private lateinit var customerAddress2: TextInputEditText
    private lateinit var zipCode: TextInputEditText
    private lateinit var customerMailid : TextInputEditText
    private lateinit var gst: TextInputEditText
    private lateinit var outstandingbalance: TextInputEditText
    private lateinit var creditLimits : TextInputEditText
    private lateinit var enterdays : TextInputEditText
    private lateinit var closeBT: LinearLayout
    private lateinit var save: LinearLayout
    /**
     * Location names sent as State, Dist and City, where the last writer wins. The Edit prefill
     * and the mobile lookup set them directly, and a successful pincode lookup answers later and
     * overwrites them. country is filled only by the pincode lookup, and no payload in this class
     * includes it.
     */
    var state =""
    var district=""
    var city =""
    var country=""
    private lateinit var flexlayoutcredit : FlexboxLayout
    /**
     * Index into getCreditdayValues. -1 highlights no chip and leaves creditdays at "0"; 0, 1 and
     * 2 are the 7, 30 and 90 day chips, and 3 is Others.
     */
    private var selectedCreditIndex = -1

    private lateinit var addCustomerFromContacts: LinearLayout
    private lateinit var viewIcon: ImageView
    private lateinit var married: LinearLayout
    private lateinit var single: LinearLayout
    private lateinit var radioGroup: RadioGroup
    private lateinit var deleteIcon: ImageView
    private lateinit var lattitude: TextInputEditText
    private lateinit var longtitude: TextInputEditText
    private lateinit var spouseDateOfBirth: TextInputEditText
    private lateinit var dob: TextInputEditText
    private lateinit var anniversyDate: TextInputEditText
    private lateinit var selectedImage: RelativeLayout
    private lateinit var parentoutstandingbal: TextInputLayout
    private lateinit var parentcreditlimits: TextInputLayout
    private lateinit var parententerdays: TextInputLayout
    private lateinit var phoneNumber_AC: EditText
    private lateinit var headerNameTV: TextView
    private lateinit var shortName: TextInputEditText
    private lateinit var STATECodee: TextInputEditText

    private lateinit var getCurrentLocation: LinearLayout

    private lateinit var marriedLL : LinearLayout

    /**
     * Request codes. onActivityResult matches CONTACT_PICK_REQUEST and PICK_IMAGE_REQUEST; the
     * other two are passed to requestPermissions for contacts and storage.
     */
    private val CONTACT_PERMISSION_REQUEST = 1001
    private val CONTACT_PICK_REQUEST = 1002

    val REQUEST_PERMISSIONS = 100
    val PICK_IMAGE_REQUEST = 1
    private lateinit var switchActiveStatus: Switch
    /**
     * Read only in the phone watcher's afterTextChanged. getCustomerMobileDetails raises it around
     * its setText calls, so writing the found number back neither restarts the lookup nor clears
     * the form.
     */
    private var isAutoFilling = false // True while fields are being auto-filled

    //Location variables
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    // Location permission launcher


    private val requestLocationPermission =   registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->

        if (isGranted) {
            // The launcher is created in a property initializer, so it is registered before the
            // activity starts, as registerForActivityResult requires. A grant follows the same
            // path as the granted branch of checkLocationPermission.
            Log.d("LocationDebug", "Permission granted, requesting fresh location...")

            if (isLocationEnabled()) {
                requestNewLocation() //  fresh location request
            } else {
                Toast.makeText(this, "Please enable location services", Toast.LENGTH_LONG).show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

        } else {
            Log.e("LocationDebug", "Location Permission Denied!")
            Toast.makeText(this, "Location Permission Denied!", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Built only in startLocationUpdates. The callback removes itself after its first non-empty
     * result.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    /**
     * Order matters here. Views are bound and getPrefAndIntent runs before any listener is wired.
     * The credit chips are built before the Edit prefill re-selects one. The prefill runs before
     * the zip, GST, state-code and email watchers are added, so its setText calls fire only the
     * phone, offer-value and credit-days watchers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_customer_master_main_add_mob_screen)
        CommonConstatnts.CrashHandler(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Read once. The phone watcher and the save listener capture it, so it stays fixed for the
        // activity's lifetime.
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

        getPrefAndIntent()



        // Accepts only digits and dots. A lone typed "." is dropped when the field already holds
        // one, so typing 1, 2, ., 5, . leaves "12.5". A deletion arrives with an empty source, and
        // returning that empty source lets the deletion go through.
        outstandingbalance.setFilters(arrayOf(InputFilter { source, _, _, dest, _, _ ->
            if (source.matches(Regex("[0-9.]+"))) {
                if (source == "." && dest.contains(".")) "" else source
            } else ""
        }))

        // Same filter for the Others credit days. It lets "." through, so "3.5" reaches creditdays
        // and then fails the integer parse at save with "Please enter valid numbers".
        enterdays.setFilters(arrayOf(InputFilter { source, _, _, dest, _, _ ->
            if (source.matches(Regex("[0-9.]+"))) {
                if (source == "." && dest.contains(".")) "" else source
            } else ""
        }))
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
                // "C" pairs with the "Outstanding Balance" hint and "D" with "Outstanding
                // Advance". The filter allows no minus sign, so the amount is sent without a sign
                // either way and AmountType alone carries the direction.
                amountType = "C"
            } else if (checkedId == R.id.advanced) {
                // Advanced button is selected
                parentoutstandingbal.setHint("Outstanding Advance")
                amountType = "D"
            }
        }
        uploadLL.setOnClickListener {
            // Opens the image chooser at once when the storage permission is already held;
            // otherwise askPermisson only asks for it.
            askPermisson()
        }

        deleteIcon.setOnClickListener {
            // Clears the preview and the link, so a later save sends Document as "". An upload
            // still in flight sets the link again when it answers.
            prodImageView.setImageDrawable(null)
            selectedImage.visibility=View.GONE
            uploadLL.visibility=View.VISIBLE
            documentlink=""

        }

        // The popup is inflated fresh on each tap and closed through its own close area or by
        // cancelling.
        viewIcon.setOnClickListener {
            val dialogView = LayoutInflater.from(this).inflate(R.layout.popup_image_layout, null)
            val imagePopupDialog = android.app.AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create()

            val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
            val imageView = dialogView.findViewById<ImageView>(R.id.popupImageView)
            val textView=dialogView.findViewById<TextView>(R.id.selectedprodlogotxt)
            textView.setText("Selected Document")


            // Shows the uploaded URL, not the local bitmap, so the popup shows the no_image
            // drawable until an upload succeeds or an edited customer's document is loaded.
            if (!documentlink.isNullOrEmpty()) {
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

            // s is not null when the field is emptied, so creditdays becomes "" rather than "0".
            // Integer.parseInt("") then fails at save and shows "Please enter valid numbers".
            override fun afterTextChanged(s: Editable?) {
                // This is where the user's input is processed
                creditdays = s?.toString() ?: "0" // Default to "0" if input is null
            }
        })

        // The main-info section starts hidden and toggles instantly by visibility, while
        // moreInfoChildLL below animates its height.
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
        // Visibility decides the direction. expandView first measures the natural height;
        // collapseView shrinks from the last measured height and hides the view at the end.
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

        // Built once and reused by every rebuild, including the one the Edit prefill triggers.
        val getCreditdata = getCreditdayValues()
        // First build, with selectedCreditIndex still -1: no chip is highlighted and the Others
        // days box stays hidden.
        createCreditView(getCreditdata)

        closeBT.setOnClickListener {
            // Starts the customer list screen with the slide transition without finishing this
            // activity.
            val intent = Intent(this, CustomerMasterMainMobScreen::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        addCustomerFromContacts.setOnClickListener {
            // With READ_CONTACTS already granted the picker opens at once; otherwise only the
            // permission request is made.
            checkAndRequestContactPermission()
        }
        // The three date fields share one picker, which writes dd-MM-yyyy text into whichever
        // field was tapped.
        spouseDateOfBirth.setOnClickListener {
            showDatePicker(spouseDateOfBirth)
        }

        dob.setOnClickListener {
            showDatePicker(dob)
        }
        anniversyDate.setOnClickListener {
            showDatePicker(anniversyDate)
        }


        // The two tiles work as a radio pair. Each click sets MarriedStatus and shows the spouse
        // section (marriedLL) only for "Y". Both payloads send SpouseDOB and AnniversaryDate only
        // for "Y", so dates left in a hidden section are not sent.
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
        // Also fires when the prefill sets isChecked, which keeps OfferActiveStatus in step with
        // the switch.
        switchActiveStatus.setOnCheckedChangeListener { _, isChecked ->
            OfferActiveStatus = if (isChecked) "Y" else "N"

        }

        // Entry point of the location chain: permission, then provider check, then last or live
        // location, then reverse geocoding into the address fields.
        getCurrentLocation.setOnClickListener {
            checkLocationPermission()
        }

        phoneNumber_AC.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Shows the first-digit rule while typing. A first character from 6 to 9 clears the
            // error; any other digit or a non-digit sets it, so "5" shows the error and "9" does
            // not.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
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
                // isAutoFilling is true only while getCustomerMobileDetails writes the fields, so
                // the number it sets back neither starts a second lookup nor clears the form.
                if (isAutoFilling) return  // Skip processing if auto-filling

                // In Add mode every edit that leaves fewer than 10 characters empties the form, so
                // deleting one digit of a looked-up number removes what the lookup filled. More
                // than 10 characters falls through with no action.
                if (s.length < 10) {
                    if (action == "Add") {
                        clearAllFields()
                    }
                }else  if (s.length == 10) {
                    // Exactly 10 characters with a first digit from 6 to 9 starts the lookup in
                    // Add mode. The result arrives later and fills the form.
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

        // Position 0 is "₹" and position 1 is "%". The listener below compares the text, so these
        // strings must match its checks exactly.
        discountModes = listOf("₹", "%").toMutableList()
        val adapter1 = object : ArrayAdapter<String>(
            this@CustomerMasterMainAddMobScreen,
            R.layout.sales_screen_spinner_item,
            discountModes
        ) {}
        discountSpinner_disc.adapter = adapter1


        // Local copy captured by the spinner listener and the offer watcher. The watcher reads
        // this variable, while the payloads read OfferType, which the listener sets to the same
        // value.
        var currentOfferType: String = "F" // Default offer type

        // Any entry other than "₹" counts as a percentage ("P"). The Edit prefill does not move
        // the spinner, so an edited customer keeps "F" unless "%" is picked.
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
                OfferType = currentOfferType


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Optional: Handle case when nothing is selected
            }
        }

        // Consumes every touch and opens the spinner through performClick.
        discountSpinner_disc.setOnTouchListener { _, _ ->
            discountSpinner_disc.performClick()  // Explicitly invoke click
            true
        }


        // Posted so the spinner has been laid out and has a height. The dropdown then opens just
        // below the spinner instead of over it.
        discountSpinner_disc.post {
            discountSpinner_disc.dropDownVerticalOffset = discountSpinner_disc.height
        }

        // Reapplied on every global layout pass so the dropdown width follows the spinner's
        // current width.
        discountSpinner_disc.viewTreeObserver.addOnGlobalLayoutListener {
            discountSpinner_disc.dropDownWidth = discountSpinner_disc.width
        }

        offerValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A percentage offer can't go above 100
                val value = s?.toString()?.toDoubleOrNull() ?: return
                // With "%" selected, 150 gets an error and 100 does not; with "₹" any amount
                // passes. Text that is not a number returns early and leaves the error as it was.
                if (currentOfferType == "P" && value > 100) {
                    offerValue.error = "Percentage cannot exceed 100"
                }
            }
        })

        if (action == "Add") {
            headerNameTV.setText("Add Customer")
        } else if(action == "Edit"){
            // The !! throws when an Edit launch carries no "CUSTOMER_DETAILS" extra.
            customer = intent.getParcelableExtra<CustomerMasterResponseGetMobScreen>("CUSTOMER_DETAILS")!!
            headerNameTV.setText("Edit Customer")
        }

        // Fills the form from the passed customer. Only non-null values overwrite the fields, so a
        // null leaves the layout's own text in place.
        if (action == "Edit") {
            customer.let { cust ->
                cust.custName?.let { customerName.setText(it) }
                cust.custShortName?.let { shortName.setText(it) }
                // This fires the phone watcher, but with action "Edit" it neither clears nor looks
                // up, so only the first-digit error can appear.
                cust.custMobile?.let { phoneNumber_AC.setText(it) }
                cust.custEmail?.let { customerMailid.setText(it) }
                cust.custGSTIN?.let { gst.setText(it) }
                cust.stateCode?.let { STATECodee.setText(it.toString()) }
                cust.address1?.let { customerAddress1.setText(it) }
                cust.address2?.let { customerAddress2.setText(it) }
                cust.longitude?.let { longtitude.setText(it.toString()) }
                cust.latitude?.let { lattitude.setText(it.toString()) }
                // The zip watcher is not registered yet at this point, so the pincode lookup is
                // started explicitly. Its answer arrives after this block and overwrites the
                // state, district and city set just below.
                cust.zip?.let {
                    zipCode.setText(it.toString())
                    callPincodeDetails(it.toString())
                }
                cust.offerValue?.let {
                    // A whole offer is shown without decimals: 15.0 as "15", 12.75 as "12.75".
                    offerValue.setText(if (it % 1 == 0.0) it.toInt().toString() else it.toBigDecimal().toPlainString())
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

                // Same two-tile styling as the click listeners, chosen from the stored code. Any
                // value other than exactly "Y", including lower-case "y", shows single.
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

                // The offer status matches "Y" in any case here, unlike the case-sensitive check
                // in getCustomerMobileDetails.
                switchActiveStatus.isChecked =
                    cust.offerActiveStatus?.equals("Y", ignoreCase = true) ?: false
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

                // CustId and AddId are stored as text and go out unchanged in the update payload.
                CustId = cust.custId.toString()
                AddId = if (cust.custAddId != null) cust.custAddId.toString() else ""

                UserIdCusUpdate = cust.userId
                // A non-empty stored document shows the preview and becomes documentlink, so an
                // edit that leaves the image alone sends the same link back.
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

                // Like the offer value, a whole amount is shown without decimals.
                cust.outStandingAmount?.let {
                    // Same display rule as the offer value: 2500.0 shows as "2500" and 2500.5 as
                    // "2500.5".
                    outstandingbalance.setText(if (it % 1 == 0.0) it.toInt().toString() else it.toBigDecimal().toPlainString())
                }

                cust.creditLimit?.let {
                    creditLimits.setText(if (it % 1 == 0.0) it.toInt().toString() else it.toBigDecimal().toPlainString())
                }

                cust.creditDays?.let {

                    creditdays = it.toString()

                    // Maps the stored days onto a chip. 7, 30 and 90 pick their own chips. Any
                    // other value, such as 45 or 0, picks Others and writes the number into the
                    // days box, whose watcher copies it into creditdays. For 30 the rebuild also
                    // sets creditdays to "30" from the chip name.
                    selectedCreditIndex = when (it) {
                        7 -> 0
                        30 -> 1
                        90 -> 2
                        else -> {
                            enterdays.setText(it.toString())
                            3
                        }
                    }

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
                    // Six characters start a lookup on every change that leaves six, including
                    // text written by the location, contact and mobile-lookup paths. The location
                    // fill relies on this watcher alone; the other two also call
                    // callPincodeDetails themselves.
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
                // The text is upper-cased before matching, so lower-case letters pass here, while
                // isValidGST at save matches the text as typed. Here the 13th character must be
                // 1–9 or A–Z; isValidGST also accepts 0. Any 1 to 14 characters fail the
                // 15-character pattern and show "Invalid GST format". Empty text clears the error.
                val gstNumber = s.toString().uppercase()
                val regex =
                    "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$".toRegex()

                when {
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
                // Checked only from two characters on: "07" passes, while "38" and "7a" fail. A
                // single character is not checked and keeps whatever error was last shown.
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
                // Checked from two characters on, after trimming, against the platform email
                // pattern. A single character shows no error and keeps the last one.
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

        // The checks run in this order and only the first failure is reported, as a field error
        // plus a popup. The mobile check covers presence and length only. Zip, email and GST may
        // be left empty but must be valid when filled.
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

            when {
                // An empty mobile is reported before the length check, so the user sees the
                // specific message.
                mobileNumbers.isEmpty() -> {
                    phoneNumber_AC.error = "Please Enter Mobile Number"
                    commonMessage(this@CustomerMasterMainAddMobScreen, "Please enter Mobile Number", R.drawable.sales_screen_check_mark_failed)
                }
                mobileNumbers.length != 10 -> {
                    phoneNumber_AC.error = "Mobile Number should be in 10 digits"
                    commonMessage(this, "Mobile Number should be in 10 digits", R.drawable.sales_screen_check_mark_failed)
                }
                // For example, a zip of "N/A" written by the geocoder fill fails here as not 6
                // characters.
                zipCodes.isNotEmpty() && zipCodes.length != 6 -> {
                    zipCode.error = "Zip Code should be exactly 6 characters"
                    commonMessage(this, "Zip Code should be exactly 6 characters", R.drawable.sales_screen_check_mark_failed)
                }
                emailIds.isNotEmpty() && !isValidEmail(emailIds) -> {
                    customerMailid.error = "Invalid email format"
                    commonMessage(this, "Invalid email format", R.drawable.sales_screen_check_mark_failed)
                }
                // isValidGST matches the text as typed, so lower-case letters that the live
                // watcher accepted are rejected here.
                gstNos.isNotEmpty() && !isValidGST(gstNos) -> {
                    gst.error = "Invalid GST format"
                    commonMessage(this, "Invalid GST format", R.drawable.sales_screen_check_mark_failed)
                }
                else -> {
                    // All validations passed
                    if (action == "Edit") {
                        // Edit updates the loaded customer. Add, and any other action, creates one
                        // through addCustomerData.
                        updateCustomerData()
                    }else {
                        addCustomerData()
                    }
                }
            }
        }

    }

    /**
     * Lets the date prefill skip a value the server sent as the text "null", as well as null and
     * "".
     */
    private fun String?.safeText(): String {
        // Return empty string if null, empty, or "null" (case-insensitive)
        return if (this.isNullOrEmpty() || this.equals("null", ignoreCase = true)) "" else this
    }




    /**
     * Picks the storage permission by API level: READ_MEDIA_IMAGES from Android 13,
     * READ_EXTERNAL_STORAGE below. A rationale dialog is offered first only below Android 10. When
     * the permission is missing, this tap does not open the chooser.
     */
    private fun askPermisson(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // Request the permission
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), REQUEST_PERMISSIONS)
            } else {
                // Permission granted
                showFileChooser()
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSIONS)
            } else {
                showFileChooser()
            }
        }else {
            // Check if the permission is already granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission not yet granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Show rationale or custom permission dialog
                    showPermissionExplanationDialog()
                } else {
                    // Directly request permission
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSIONS)
                }
            } else {
                // Permission already granted
                showFileChooser()
            }
        }
    }

    /**
     * Builds the rationale dialog from the shared confirm layout. "Grant Permission" asks again
     * but leaves the dialog open; only "Cancel" dismisses it.
     */
    private fun showPermissionExplanationDialog() {
        // Inflate the custom layout for the dialog
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null)




        // Initialize the AlertDialog with the custom layout
        val alertDialog = AlertDialog.Builder(this, R.style.CustomAlertDialog)
            .setView(dialogView)
            .create()

        val header = dialogView.findViewById<TextView>(R.id.headerMessage)
        header.apply { text = "Storage Permission Required" }

        val message = dialogView.findViewById<TextView>(R.id.confirmationMessage)
        message.apply {
            text =
                "This app needs access to your media to select an image."
        }


        val yes = dialogView.findViewById<TextView>(R.id.btnYes_txt)
        yes.apply { text = "Grant Permission" }

        val no = dialogView.findViewById<TextView>(R.id.btnNo_txt)
        no.apply { text = "Cancel" }

        // Find views and set click listeners
        val yesButton = dialogView.findViewById<LinearLayout>(R.id.btnYes)
        val noButton = dialogView.findViewById<LinearLayout>(R.id.btnNo)
        // Set click listener for the "Yes" button
        yesButton.setOnClickListener {

            // Ask for the storage permission again
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSIONS)
        }

        // Set click listener for the "Cancel" button
        noButton.setOnClickListener {

            alertDialog.dismiss() // Dismiss the dialog
        }

        // Show the AlertDialog
        alertDialog.show()

    }



    /**
     * Accepts any image type through the system chooser. The picked Uri comes back to
     * onActivityResult under PICK_IMAGE_REQUEST.
     */
    private fun showFileChooser() {
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST)
    }


    /**
     * Turns the picked Uri into a readable file, uploads it as the multipart part "file" and shows
     * the decoded bitmap. Only IOException and NumberFormatException are caught here; any other
     * exception leaves through onActivityResult.
     */
    private fun handleCroppedImage(croppedImageUri: Uri) {
        try {
            // Get the file path from the URI. A URI with no readable file path (a media or
            // downloads document, or a path that scoped storage denies) is copied to the cache.
            val imagePath = getPath(croppedImageUri)?.takeIf { File(it).canRead() } ?: copyUriToCache(croppedImageUri)?.path

            // Check if imagePath is not null or empty
            if (!imagePath.isNullOrEmpty()) {
                val file = File(imagePath)
                Log.d("fileFFF", file.toString())
                // Part built from the resolved file. The server's answer sets documentlink in
                // uploadImage.
                val requestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
                // This upload's callback reads bitmap, which is assigned a few lines below.
                // Retrofit delivers callbacks later on the main thread, so bitmap is already set
                // when onResponse runs.
                uploadImage(body)

                // Load the bitmap from the URI
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, croppedImageUri)

                // Update the UI elements
                selectedImage.visibility = View.VISIBLE
                prodImageView.setImageBitmap(bitmap)
                Log.d("bitmapimage", "onActivityResult: $prodImageView")

                // Upload the cropped image
                val croppedFile = File(imagePath)
                // A second part for the same file is posted. Each successful answer writes
                // documentlink, so the link kept is the one from the response that arrives last.
                val requestBodys = croppedFile.asRequestBody("image/*".toMediaTypeOrNull())
                val bodys = MultipartBody.Part.createFormData("file", croppedFile.name, requestBodys)
                uploadImage(bodys)
            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_LONG).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }


    /**
     * Copies the content into the app cache under a timestamped name. The extension comes from the
     * MIME type, or "jpg" when there is none, and both streams are closed by use. A provider that
     * gives no stream yields null, and handleCroppedImage then shows "No image selected".
     */
    private fun copyUriToCache(uri: Uri): File? {
        val input = contentResolver.openInputStream(uri) ?: return null
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"
        val file = File(cacheDir, "upload_image_${System.currentTimeMillis()}.$ext")
        input.use { src -> file.outputStream().use { src.copyTo(it) } }
        return file
    }

    /**
     * Resolves a Uri to a file-system path for three document providers and for plain content or
     * file Uris. Null means no path was found, and the caller falls back to copying the content.
     */
    private fun getPath(uri: Uri): String? {
        // Check if the URI is a DocumentUri
        if (DocumentsContract.isDocumentUri(this, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when {
                uri.authority == "com.android.externalstorage.documents" -> {
                    // An id such as "primary:DCIM/x.jpg" becomes the external storage root plus
                    // "/DCIM/x.jpg". The volume name before the colon is not used.
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size > 1) { // Ensure the split is valid
                        val type = split[0]
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }

                uri.authority == "com.android.providers.downloads.documents" -> {
                    // Only a numeric downloads document id is looked up; another ("msf:12",
                    // "raw:/...") gives no path, and the image is copied from the URI instead.
                    val downloadId = docId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId)
                    return getDataColumn(this, contentUri, null, null)
                }

                uri.authority == "com.android.providers.media.documents" -> {
                    // An id such as "image:42" is looked up as _id 42 in the external images
                    // table.
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(this, contentUri, selection, selectionArgs)
                }
            }
        } else {
            // Handle non-DocumentUri URIs
            val uriScheme = uri.scheme
            if ("content".equals(uriScheme, ignoreCase = true)) {
                return getDataColumn(this, uri, null, null)
            } else if ("file".equals(uriScheme, ignoreCase = true)) {
                return uri.path
            }
        }

        // URI not resolved, return null
        return null
    }


    /**
     * Runs the query, reads only the first row, and closes the cursor in finally on every return
     * path.
     */
    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        // Reads the legacy "_data" column holding a file system path; a provider that does not expose
        // it gives null.
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor == null) return null // Handle null cursor gracefully

            if (cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndex(column)
                // -1 means the provider's result has no such column.
                return if (column_index == -1) null else cursor.getString(column_index)
            }
            return null // Handle case where the cursor doesn't contain data

        } finally {
            cursor?.close()
        }
    }


    /**
     * Posts the part through ImageAPIClient. A successful HTTP status makes the response's image
     * URL the new documentlink and swaps the upload button for the preview. A failed status or a
     * transport error leaves documentlink and the screen as they were.
     */
    private fun uploadImage(body
                    :MultipartBody.Part){
        Log.d("uploadimage", "uploadimage: $body")
        val  apiClient = ImageAPIClient.getapiClient()
        val call:Call<ImageResponse> = apiClient.getapiInterface().imageUpload( body,"YOUR_SECRET_KEY")
        call.enqueue(object :Callback<ImageResponse>{
            override fun onResponse(
                call: Call<ImageResponse>,
                response: Response<ImageResponse>
            ) {
                if(response.isSuccessful){
                    // A successful status with no body sets documentlink to null, and
                    // JSONObject.put with a null value then removes the Document key from the
                    // payload.
                    documentlink =response?.body()?.image
                    documentlink?.let { Log.d("my_image", it) }
                    uploadLL.visibility=View.GONE
                    selectedImage.visibility=View.VISIBLE
                    prodImageView.setImageBitmap(bitmap)

                }
            }

            override fun onFailure(call: Call<ImageResponse>, t: Throwable) {
                Log.i("ErrorGetImages", "onFailure: ${t.message}")
            }

        })
    }

    /**
     * Rebuilds every chip from getCreditdata and selectedCreditIndex on each call. A chip click
     * sets the index and calls this again, so the highlight and the days box visibility come from
     * those two values alone. Only a selected fixed chip writes creditdays (its name, for example
     * "90"); Others leaves creditdays to the days box.
     */
    private fun createCreditView(getCreditdata: List<StaticDataClassImgName>) {




        creditcontainer.removeAllViews()
        getCreditdata.forEachIndexed { index, creditgroup ->
            val inflater = LayoutInflater.from(this)
            val creditview = inflater.inflate(R.layout.credit_rec, creditcontainer, false)
            val creditType = creditview.findViewById<TextView>(R.id.creditvalue)
            val imageview = creditview.findViewById<ImageView>(R.id.addlogo)
            val creditcheck = creditview.findViewById<LinearLayout>(R.id.creditcheck)

            creditType.text = creditgroup.name
            creditcheck.tag = index
            // Hidden on every pass and shown again only at the selected Others chip. Others is
            // last in the list, so no later pass hides it again.
            parententerdays.visibility=View.GONE
            if ("Others".equals(creditgroup.name, ignoreCase = true)) {
                imageview.visibility = View.VISIBLE
            } else {
                imageview.visibility = View.GONE
            }

            if (index == selectedCreditIndex) {
                if ("Others".equals(creditgroup.name, ignoreCase = true)) {
                    parententerdays.visibility=View.VISIBLE
                } else {
                    creditdays = creditgroup.name.toString()
                }
                // violet marks the selected chip and light_violet the others, with white and black
                // text to match.
                creditcheck.backgroundTintList = ContextCompat.getColorStateList(this, R.color.violet)
                creditType.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                creditcheck.backgroundTintList = ContextCompat.getColorStateList(this, R.color.light_violet)
                creditType.setTextColor(ContextCompat.getColor(this, R.color.black))
            }

            creditcheck.setOnClickListener {
                if ("Others".equals(creditgroup.name, ignoreCase = true)) {
                    // Tapping Others resets creditdays to "0" but keeps the days box text. Text
                    // typed there earlier stays visible but counts only once it is edited again.
                    creditdays = "0"
                }
                selectedCreditIndex = index
                createCreditView(getCreditdata)
            }

            creditcontainer.addView(creditview)
        }
    }


    /**
     * The four chips in display order. The Edit prefill's mapping of 7, 30 and 90 to indexes 0, 1
     * and 2 depends on this order. The name "Others" is matched case-insensitively to mark the
     * free-entry chip.
     */
    private fun getCreditdayValues(): List<StaticDataClassImgName> {
        val placeholderImage: Int = R.drawable.commonlogo
        val circleImage: Int = R.drawable.add_circle
        return listOf(
            StaticDataClassImgName("7",placeholderImage),
            StaticDataClassImgName("30",placeholderImage),
            StaticDataClassImgName("90",placeholderImage),
            StaticDataClassImgName("Others",circleImage)
        )
    }

    /**
     * Same platform email pattern as the live email watcher, applied to the untrimmed text at
     * save.
     */
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Full 15-character check at save: 2 digits, 5 letters, 4 digits, a letter, a letter or digit,
     * "Z", then a letter or digit. It is case-sensitive, so lower-case letters fail.
     */
    fun isValidGST(gst: String): Boolean {
        val gstRegex = Regex("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][A-Z0-9]Z[A-Z0-9]$")
        return gst.matches(gstRegex)
    }

    /**
     * Each group may be shorter or absent, so "" and "27AB" both match. Digits and letters must
     * still appear in the GST order.
     */
    fun isPartialValidGST(gst: String): Boolean {
        val partialPattern = Regex("^\\d{0,2}[A-Z]{0,5}\\d{0,4}[A-Z]{0,1}[0-9A-Z]{0,1}Z{0,1}[0-9A-Z]{0,1}$")
        return gst.matches(partialPattern)
    }

    /**
     * Accepts only the two-digit codes 01 to 37: "07" and "37" pass, while "7", "00" and "38"
     * fail.
     */
    fun isValidStateCode(code: String): Boolean {
        return code.matches(Regex("^(0[1-9]|1[0-9]|2[0-9]|3[0-7])$"))
    }

    // Customer master add screen: the pincode lookup that fills in state, district, city
    // and country, a shared popup message, and the fetch of customer details that fills the form.

    private fun callPincodeDetails(pincode: String)
    {
        // On status exactly "Success", copies the first post office's state, district, taluk (as
        // city) and country into the screen's fields. Nothing on screen changes; the values wait
        // for the next payload. A failed call, another status or an empty list leaves the old
        // values, and the empty list is caught by the try.
        Log.d("Pincode",pincode.toString())
        val Request =
            PincodeAPIClient.getapiClient()
        val call: Call<PincodeResponse> =
            Request.getapiInterface().getPincodeDetails(pincode)
        call.enqueue(object : Callback<PincodeResponse> {
            override fun onResponse(call: Call<PincodeResponse>, response: Response<PincodeResponse>) {
                if(response.isSuccessful){
                    Log.d("PincodeSuccess",response.body()!!.status)
                    // The status text is compared exactly, so a differently cased "success" is
                    // ignored.
                    if("Success"==response.body()!!.status)
                    {
                        var listData : List<PincodeResponseData> = response.body()!!.postOffice
                        try{
                            state = listData.get(0).state
                            district = listData.get(0).district
                            city = listData.get(0).taluk
                            country = listData.get(0).country
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                        }
                    }
                }

            }

            override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
                Log.d("PincodeonFailure",t.toString())
            }
        })
    }

    /**
     * Shows a bottom popup with the given text and icon. It is focusable, so it takes touches
     * while showing.
     */
    private fun commonMessage(activity: Activity, commonMessage: String, commonImage: Int) {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.sales_screen_common_message, null)

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val commonMessageTV: TextView= popupView.findViewById(R.id.commonMessageTV)
        val commonMessageIV = popupView.findViewById<ImageView>(R.id.commonMessageIV)

        commonMessageTV.text = commonMessage
        commonMessageIV.setImageResource(commonImage)

        // 150 dp converted to pixels, for example 300 px at density 2.0. It is used as the offset
        // from the bottom edge.
        val bottomMarginPx =   (150 * popupView.resources.displayMetrics.density).toInt()

        popupWindow.animationStyle= R.style.PopupAnimation
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomMarginPx)


        // Each call schedules dismissal of its own window 2000 ms later, and a popup already
        // closed is skipped.
        Handler(Looper.getMainLooper()).postDelayed({
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 2000)

    }


    /**
     * Fetches the customer stored for a 10-digit mobile and fills contact, address, location,
     * marital, offer-switch and date fields from the first record. It then records "DataFound"
     * along with CustId and customerUserId. Offer value, balances, credit days, document and AddId
     * are left alone. An empty result, a failed status or a transport error records "NoDataFound",
     * which makes addCustomerData send the plain new-customer payload.
     */
    private fun getCustomerMobileDetails(mobileNumber : String) {
        var request = APIClientNew.getapiClient()
        val api: APInterface = request.getapiInterface()
        val call: Call<CustomerMasterMainGetMobScreen> = api.getCustomerMobileDetailsMob(mobileNumber,appId!!,compId!!,branchId!!)

        call.enqueue(object : Callback<CustomerMasterMainGetMobScreen?> {
            override fun onResponse(
                call: Call<CustomerMasterMainGetMobScreen?>,
                response: Response<CustomerMasterMainGetMobScreen?>
            )
            {
                if (response.isSuccessful){
                    Log.d("is_SUCCESS", "onResponse: "+ response.raw())
                    val customerDetails = response.body()
                    // A null body or an empty data list is treated the same as no match.
                    if (customerDetails == null || customerDetails.data.isNullOrEmpty()) {
                        cusData = "NoDataFound"
                        return
                    }
                    val customer = customerDetails.data!![0]

                    // Raised around the setText calls so the phone watcher ignores the number
                    // written back. The other watchers still run, so a six-digit zip also starts
                    // the zip watcher's own lookup.
                    isAutoFilling = true
                    // Update UI fields
                    if (phoneNumber_AC.text.toString() != customer.custMobile)
                        phoneNumber_AC.setText(customer.custMobile)
                    customer.custName?.let { customerName.setText(it) }
                    customer.custShortName?.let { shortName.setText(it) }
                    customer.custEmail?.let { customerMailid.setText(it) }
                    customer.custGSTIN?.let { gst.setText(it) }
                    customer.address1?.let { customerAddress1.setText(it) }
                    customer.address2?.let { customerAddress2.setText(it) }

                    customer.zip?.let {
                        zipCode.setText(it.toInt().toString())
//If PIN code found then auto fill with PINCode Details
                        callPincodeDetails(customer.zip.toString())
                    }
                    customer.stateCode?.let { STATECodee.setText(it.toInt().toString()) }

                    customer.latitude?.let { lattitude.setText(it.toDouble().toString()) }
                    customer.longitude?.let { longtitude.setText(it.toDouble().toString()) }

                    isAutoFilling = false

                    // Set after the pincode lookup above was started. When that lookup succeeds,
                    // its later answer replaces these values.
                    state = customer.state
                    district = customer.dist
                    city = customer.city

                    // Case-sensitive: only "Y" shows married.
                    if ("Y".equals(customer.marriedStatus, ignoreCase = false)) {
                        married.setBackgroundResource(R.drawable.selected_marital_status)
                        marriedTV.setTextColor(ContextCompat.getColor(this@CustomerMasterMainAddMobScreen,
                            R.color.white
                        ))
                        MarriedStatus = "Y"
                        marriedLL.visibility = View.VISIBLE
                        single.setBackgroundResource(R.drawable.un_selected_marital_status)
                        singleTV.setTextColor(ContextCompat.getColor(this@CustomerMasterMainAddMobScreen,
                            R.color.black
                        ))
                    } else {
                        single.setBackgroundResource(R.drawable.selected_marital_status)
                        singleTV.setTextColor(ContextCompat.getColor(this@CustomerMasterMainAddMobScreen,
                            R.color.white
                        ))
                        MarriedStatus = "N"
                        marriedLL.visibility = View.GONE
                        married.setBackgroundResource(R.drawable.un_selected_marital_status)
                        marriedTV.setTextColor(ContextCompat.getColor(this@CustomerMasterMainAddMobScreen,
                            R.color.black
                        ))
                    }

                    if ("Y".equals(customer.offerActiveStatus, ignoreCase = false)) {
                        switchActiveStatus.isChecked = true
                        OfferActiveStatus = "Y"
                    } else {
                        switchActiveStatus.isChecked = false
                        OfferActiveStatus = "N"
                    }

                    // Empty or null dates leave the fields as they were. Unlike the Edit prefill,
                    // the text "null" is not filtered here.
                    if (!customer.spouseDOB.isNullOrEmpty()) {
                        val formattedDate = DateUtils.formatDateString(
                            customer.spouseDOB
                        )
                        spouseDateOfBirth.setText(formattedDate)
                    }

                    if (!customer.custDOB.isNullOrEmpty()) {
                        val formattedDate = DateUtils.formatDateString(
                            customer.custDOB
                        )
                        dob.setText(formattedDate)
                    }

                    if (!customer.anniversaryDate.isNullOrEmpty()) {
                        val formattedDate = DateUtils.formatDateString(
                            customer.anniversaryDate
                        )
                        anniversyDate.setText(formattedDate)
                    }



                    CustId = customer.custId.toString()
                    CustId = customer.custId.toString()
                    // A missing userId leaves customerUserId null.
                    customerUserId = customer.userId

                    // Set last, so a save pressed before the response arrives still uses the
                    // previous cusData value.
                    cusData = "DataFound"
                }
                else {
                    Log.d("is_SUCCESS", "on Response else: "+ response.raw())
                    cusData = "NoDataFound"
                }
            }

            override fun onFailure(call: Call<CustomerMasterMainGetMobScreen?>, t: Throwable) {
                Log.d("is_SUCCESS", "onResponse: "+ t.message)
                cusData = "NoDataFound"
            }
        })
    }


    /**
     * Empties the text fields the lookup fills and clears two field errors. cusData, CustId,
     * customerUserId, state, district, city, the marital and offer flags, the dates and the
     * document keep their values, so a later add still sends them.
     */
    private fun clearAllFields() {

        customerName.setText("")
        shortName.setText("")
        customerMailid.setText("")
        gst.setText("")


        customerAddress1.setText("")
        customerAddress2.setText("")
        zipCode.setText("")
        lattitude.setText("")
        longtitude.setText("")


        STATECodee.setText("")


        customerMailid.error = null
        STATECodee.error = null

    }


    /**
     * Requests fine location through the launcher when it is missing. Otherwise it checks that GPS
     * or network location is on, and sends the user to system settings when neither is.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d("LocationDebug", "Requesting location permission")
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            Log.d("LocationDebug", "Permission already granted, requesting fresh location...")
            if (isLocationEnabled()) {
                requestNewLocation()
            } else {
                Toast.makeText(this, "Please enable location services", Toast.LENGTH_LONG).show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Uses the cached last location when there is one, and that may be old. Live updates start
     * only when the last location is null.
     */
    private fun requestNewLocation() {
        Log.d("LocationDebug", "Requesting new location...")

        val lastLocation = fusedLocationClient.lastLocation
        lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                Log.d("LocationDebug", "Using last known location")
                updateLocationUI(location)
            } else {
                Log.d("LocationDebug", "Last location is null, requesting new updates...")
                startLocationUpdates()
            }
        }
    }

    /**
     * High-accuracy request with a 1000 ms interval and a 5000 ms minimum between updates, waiting
     * for an accurate reading. Results arrive on the main looper.
     */
    private fun startLocationUpdates() {
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
            .setWaitForAccurateLocation(true)
            .setMinUpdateIntervalMillis(5000)
            .build()

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.locations.isNotEmpty()) {
                    val location = locationResult.lastLocation
                    Log.d(
                        "LocationDebug",
                        "Location received: Lat=${location?.latitude}, Lon=${location?.longitude}"
                    )

                    // locations is non-empty on this branch, so lastLocation holds one of them.
                    updateLocationUI(location!!)

                    // One fix is enough; stop further updates
                    fusedLocationClient.removeLocationUpdates(this)
                } else {
                    Log.d("LocationDebug", "No location received")
                }
            }
        }

        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            mainLooper
        )
    }

    /**
     * Writes the coordinates as full Double text, then reverse-geocodes them to fill the address
     * and the zip.
     */
    private fun updateLocationUI(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude

        Log.d("LocationDebug", "Fresh Location: Lat=$latitude, Lon=$longitude")

        lattitude.setText(latitude.toString())
        longtitude.setText(longitude.toString())
        fetchAddress(latitude, longitude)
    }

    /**
     * From Android 13 the geocoder answers through a listener. Below that, getFromLocation blocks
     * the calling thread, which here is the main thread. Only IOException is caught, and it is
     * logged without telling the user.
     */
    private fun fetchAddress(latitude: Double, longitude: Double) {
        try {
            Log.d("LocationDebug", "Fetching address for Lat=$latitude, Lon=$longitude")

            val geocoder = Geocoder(this, Locale.getDefault())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            if (addresses.isNotEmpty()) {
                                updateAddressFields(addresses[0])
                            } else {
                                // The listener may run off the main thread
                                runOnUiThread {
                                    Toast.makeText(
                                        this@CustomerMasterMainAddMobScreen,
                                        "No address found!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                )
            } else {
                // At most one result is asked for, and only the first is used.
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)

                if (!addresses.isNullOrEmpty()) {
                    updateAddressFields(addresses[0])
                } else {
                    Toast.makeText(this, "No address found!", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: IOException) {
            Log.e("LocationDebug", "Error fetching address: ${e.message}")
        }
    }

    /**
     * Keeps the first four comma-separated parts of the first address line, so "A, B, C, D, E, F"
     * becomes "A, B, C, D". Missing values become "N/A": a missing postal code puts "N/A" in the
     * zip field, which the 6-character save check rejects. A 6-digit code starts the zip watcher's
     * pincode lookup.
     */
    private fun updateAddressFields(address: Address) {
        val fullAddress = address.getAddressLine(0) ?: "N/A"
        val subLocality = address.subLocality ?: "N/A"
        val postalCode = address.postalCode ?: "N/A"

        val parts = fullAddress.split(",").map { it.trim() }

        // Take the first 4 parts
        val desiredParts = parts.take(4)

        // Join them back
        val cleanedAddress = desiredParts.joinToString(", ")
        Log.d("fulladdresscheck", "updateAddressFields: $fullAddress$cleanedAddress")

        // Both geocoder paths end here. On the older path this already runs on the main thread,
        // and runOnUiThread runs the block right away.
        runOnUiThread {

            customerAddress1.setText(cleanedAddress)
            customerAddress2.setText(subLocality)
            zipCode.setText(postalCode)

            zipCode.error = null
            customerAddress2.error = null
            customerAddress1.error = null

        }
    }

    // Builds the customer JSON payload from the form fields and posts it to the server.
    fun addCustomerData() {
        // Dates are converted by DateUtils here, while updateCustomerData uses convertToIso8601.
        // The "DataFound" branch sends AddId, and customerUserId as UserId; the other branch sends
        // UserId as "" and no AddId. Neither branch sends CustId.
        var json = JSONObject()
        try {
            Log.d("cusDataa","addCustomerData: $cusData")
            var dobWithTime =  DateUtils.convertDateToYYYYMMDDTHHMMSS(dob.text.toString())
            var spouseDobWithTime = DateUtils.convertDateToYYYYMMDDTHHMMSS(spouseDateOfBirth.text.toString())
            var anniversyDateWithTime = DateUtils.convertDateToYYYYMMDDTHHMMSS(anniversyDate.text.toString())

            // Every form field is read and every key is put inside one try; a failure at any put
            // (for example a parse of non-numeric outstanding or credit text) leaves json
            // holding only the keys put before it, and nothing is posted.
            if (cusData == "DataFound") {
                // The key set is the same as the other branch's except for UserId and AddId, so a
                // change to one branch's keys usually needs the same change in the other.
                json.put("CustMobile", phoneNumber_AC.text.toString())
                json.put("CustName", customerName.text.toString())
                json.put("CustShortName", shortName.text.toString())
                json.put("CustEmail", customerMailid.text.toString())
                json.put("CustGSTIN", gst.text.toString())
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("CreatedBy", UserId)
                json.put("Address1", customerAddress1.text.toString())
                json.put("Address2", customerAddress2.text.toString())
                json.put("Zip", zipCode.text.toString())
                json.put("City", city)
                json.put("Dist", district)
                json.put("State", state)
                json.put("Latitude", lattitude.text.toString())
                json.put("Longitude", longtitude.text.toString())
                json.put("AppId", appId)
                // A null customerUserId makes JSONObject.put remove UserId, so the key is absent
                // rather than null.
                json.put("UserId", customerUserId)
                json.put("AddId", AddId)
                json.put("StateCode", STATECodee.text.toString())
                json.put("OfferValue", offerValue.text)
                json.put("OfferActiveStatus", OfferActiveStatus)
                json.put("OfferType", OfferType)
                json.put("MarriedStatus", MarriedStatus)
                json.put("CustDOB", dobWithTime)
                json.put(
                    "InitialOutStanding", if (outstandingbalance.text.isNullOrEmpty()) {
                        ""
                    } else {
                        // Empty outstanding text sends "" rather than a number; text that is no
                        // number (a lone ".") throws, and nothing is posted.
                        outstandingbalance.text.toString().toDouble()
                    }
                )
                json.put(
                    "OutStandingAmount", if (outstandingbalance.text.isNullOrEmpty()) {
                        ""
                    } else {
                        outstandingbalance.text.toString().toDouble()
                    }
                )
                // creditdays holds a chip name, "0", or the days box text. "" or "3.5" makes
                // parseInt throw, and the catch shows "Please enter valid numbers".
                json.put("CreditDays", Integer.parseInt(creditdays))
                json.put(
                    "CreditLimit", if (creditLimits.text.isNullOrEmpty()) {
                        ""
                    } else {
                        // An empty credit limit is sent as "", otherwise as a number.
                        creditLimits.text.toString().toDouble()
                    }
                )
                json.put("AmountType", amountType)
                // A null documentlink removes the Document key; after a delete, "" is sent as an
                // empty string.
                json.put("Document", documentlink)
                // Spouse and anniversary dates are sent only for married customers; single
                // customers omit both keys.
                if (MarriedStatus == "Y") {
                    json.put("SpouseDOB", spouseDobWithTime)
                    json.put("AnniversaryDate", anniversyDateWithTime)
                }
            } else {
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("CustName", customerName.text.toString())
                json.put("CustShortName", shortName.text.toString())
                json.put("CustGSTIN", gst.text.toString())
                json.put("CustEmail", customerMailid.text.toString())
                json.put("CustMobile", phoneNumber_AC.text.toString())
                json.put("CreatedBy", UserId)
                json.put("Address1", customerAddress1.text.toString())
                json.put("Address2", customerAddress2.text.toString())
                json.put("Zip", zipCode.text.toString())
                json.put("City", city)
                json.put("Dist", district)
                json.put("State", state)
                json.put("Latitude", lattitude.text.toString())
                json.put("Longitude", longtitude.text.toString())
                json.put("AppId", appId)
                json.put("OfferValue", offerValue.text.toString())
                json.put("OfferActiveStatus", OfferActiveStatus)
                json.put("OfferType", OfferType)
                json.put("MarriedStatus", MarriedStatus)
                json.put("CustDOB", dobWithTime)
                // Sent as an empty string in this payload, whereas the "DataFound" branch sends
                // the looked-up user id.
                json.put("UserId", "")
                json.put(
                    "InitialOutStanding", if (outstandingbalance.text.isNullOrEmpty()) {
                        ""
                    } else {
                        outstandingbalance.text.toString().toDouble()
                    }
                )
                json.put(
                    "OutStandingAmount", if (outstandingbalance.text.isNullOrEmpty()) {
                        ""
                    } else {
                        outstandingbalance.text.toString().toDouble()
                    }
                )
                json.put("CreditDays", Integer.parseInt(creditdays))
                json.put(
                    "CreditLimit", if (creditLimits.text.isNullOrEmpty()) {
                        ""
                    } else {
                        creditLimits.text.toString().toDouble()
                    }
                )
                json.put("AmountType", amountType)
                json.put("Document", documentlink)
                json.put("StateCode", STATECodee.text.toString())
                if (MarriedStatus == "Y") {
                    json.put("SpouseDOB", spouseDobWithTime)
                    json.put("AnniversaryDate", anniversyDateWithTime)
                }

            }

        } catch (e: Exception) {
            // The popup text is the same for every exception, whichever field caused it; only the
            // log line names the exception.
            Log.d("addPostData_ex", "addPostData: $e")
            commonMessage(this, "Please enter valid numbers", R.drawable.sales_screen_check_mark_failed)
            return
        }
        // Reached only when every key was put without error.
        Log.d("jsons", "addPostData: $json")
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().addCustomerData(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // On success the server's message is shown and the list screen is started. A
                // failed status or a transport error only logs and keeps the form open.
                if (response.isSuccessful) {
                    commonMessage(
                        this@CustomerMasterMainAddMobScreen,
                        response.body()!!.response.toString(),
                        R.drawable.sales_screen_check_mark_sucess
                    )
                    Log.d("RESPONSE_SCu","onResponse isSuccessful: ${response.raw()}~~~~${response.body()!!.response}")
                    var intent =
                        Intent(this@CustomerMasterMainAddMobScreen, CustomerMasterMainMobScreen::class.java)
                    startActivity(intent)
                }else{
                    Log.d("RESPONSE_SCu","onResponse is not Successful: ${response.raw()}~~~~${response.body()?.response}")
                }
            }

            // A transport error is logged with the request URL, and nothing is shown to the user.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("RESPONSE_SCu","onFailure: $t~~${call.request().url}")
            }

        })
    }

    // Reformats a date string as yyyy-MM-dd'T'HH:mm:ss; returns "" if it can't be parsed.
    fun convertToIso8601(inputDate: String, inputFormat: String = "dd-MM-yyyy"): String {
        return try {
            val inputFormatter = SimpleDateFormat(inputFormat, Locale.getDefault())
            val outputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

            // Text that cannot be parsed, including "", throws and gives "". A picker value
            // "05-03-" plus the year becomes that year followed by "-03-05T00:00:00". The
            // formatter is lenient by default, so day 31 of month 02 rolls over into March rather
            // than failing.
            val date = inputFormatter.parse(inputDate) ?: Date()
            outputFormatter.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Builds the full payload for the loaded customer, keyed by CustId and AddId, with dates from
     * convertToIso8601 (empty dates go as "") and posts it. On success it opens the list screen
     * with "ProductAdmin" set to "Admin". A failed status or a transport error leaves the screen
     * as it is, with no message.
     */
    fun updateCustomerData() {

        val json = JSONObject()

        // Convert the date format for DOB, SpouseDOB, and AnniversaryDate
        val dateOfBirth = dob.text.toString()
        val formattedDOB = convertToIso8601(dateOfBirth)

        val spouseDateOfBirthFormated = spouseDateOfBirth.text.toString()
        val  SpouseDOB = convertToIso8601(spouseDateOfBirthFormated)

        val anniversyDateFormated = anniversyDate.text.toString()
        val  AnniversaryDate = convertToIso8601(anniversyDateFormated)


        try {
            json.put("CustMobile", phoneNumber_AC.text.toString())
            json.put("CustName", customerName.text.toString())
            json.put("CustShortName", shortName.text.toString())
            json.put("CustEmail", customerMailid.text.toString())
            json.put("CustGSTIN", gst.text.toString())
            // StateCode
            json.put("StateCode", "")
            json.put("OfferValue", offerValue.text)
            json.put("OfferActiveStatus", OfferActiveStatus)
            json.put("Address1", customerAddress1.text.toString())
            json.put("Address2", customerAddress2.text.toString())
            json.put("Zip", zipCode.text.toString())
            json.put("Latitude", lattitude.text.toString())
            json.put("Longitude", longtitude.text.toString())
            json.put("CreatedBy",UserId)
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("CustId",CustId)
            json.put("AddId",AddId)
            json.put("AppId",appId)
            json.put("UpdatedBy",UserId)
            // A null UserIdCusUpdate removes the UserId key.
            json.put("UserId",UserIdCusUpdate)
            json.put("City",city)
            json.put("Dist",district)
            json.put("State",state)
            json.put("OfferType",OfferType)
            json.put("MarriedStatus", MarriedStatus)
            json.put("CustDOB", formattedDOB)
            if (outstandingbalance.text.isNullOrEmpty()) {
                json.put("InitialOutStanding", "")
            }else{
                json.put("InitialOutStanding",  outstandingbalance.text.toString().toDouble())
            }

            // Same field and same check as InitialOutStanding, so a new customer's outstanding
            // amount starts equal to the balance typed in. Empty text sends "" rather than 0, and
            // text that is no number (a lone ".") throws in toDouble and jumps to the catch.
            if (outstandingbalance.text.isNullOrEmpty()) {
                json.put("OutStandingAmount", "")
            }else{
                json.put("OutStandingAmount", outstandingbalance.text.toString().toDouble())
            }

             // toInt throws the same NumberFormatException as parseInt in addCustomerData for ""
             // or "3.5".
             json.put("CreditDays",creditdays.toInt())
            if (creditLimits.text.isNullOrEmpty()) {
                json.put("CreditLimit", "")
            }else{
                json.put("CreditLimit", creditLimits.text.toString().toDouble())
            }

            json.put("AmountType",amountType)
            json.put("Document",documentlink)
            json.put("StateCode", STATECodee.text.toString())


            if (MarriedStatus == "Y") {
                json.put("SpouseDOB",  SpouseDOB)
                json.put("AnniversaryDate", AnniversaryDate)
            }
        } catch (e: Exception) {
            Log.d("addPostData_ex", "addPostData: $e")
            commonMessage(this, "Please enter valid numbers", R.drawable.sales_screen_check_mark_failed)
            return
        }

        Log.d("jsonsedit", "addPostData: $json")

        val request = APIClientNew.getapiClient()

        val call: Call<CommonData> = request.getapiInterface().updateCustomerData(json.toString())

        call.enqueue(object : Callback<CommonData?> {

            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                Log.d("retun1222", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val responseData = response.body()

                    // Only the status code is logged; no message is shown before the screen
                    // changes.
                    Log.d("responseData", "onResponse: ${responseData!!.statusCode}")

                    val intent =
                        Intent(this@CustomerMasterMainAddMobScreen, CustomerMasterMainMobScreen::class.java)

                    intent.putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
            }
        })

    }


    /**
     * Opens at today and caps the picker at today, so no future date can be chosen. The text is
     * day-month-year with a two-digit day and month. The picker's month is zero-based, so +1 turns
     * index 2 into "03". This is the dd-MM-yyyy form convertToIso8601 expects.
     */
    private fun showDatePicker(editText: EditText) {
        val calendar = Calendar.getInstance()

        val datePickerDialog = DatePickerDialog(
            editText.context,
            { _, year, month, dayOfMonth ->
                // Handle the selected date here
                val selectedDate = String.format("%02d-%02d-%d", dayOfMonth, month + 1, year)
                editText.setText(selectedDate)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.datePicker.maxDate = calendar.timeInMillis

        // Show the date picker dialog
        datePickerDialog.show()
    }

    /**
     * Only the request is made here, under CONTACT_PERMISSION_REQUEST; onActivityResult handles
     * the picker's result only.
     */
    private fun checkAndRequestContactPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is granted, you can pick a contact
            pickContact()
        } else {
            // Request READ_CONTACTS permission
            ActivityCompat.requestPermissions(
                this, arrayOf(android.Manifest.permission.READ_CONTACTS),
                CONTACT_PERMISSION_REQUEST
            )
        }
    }

    /**
     * Picks from phone-number rows, so the returned Uri is one phone entry whose row also carries
     * the contact's display name and contact id.
     */
    private fun pickContact() {
        val contactPickerIntent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        startActivityForResult(contactPickerIntent, CONTACT_PICK_REQUEST)
    }

    /**
     * IntentIntegrator returns null for any request code other than its own scan code, so super
     * runs for the image and contact results handled below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result: IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode,resultCode, data)

        if (result == null) {
            super.onActivityResult(requestCode,resultCode, data)
        }

        // If the cropped image was received successfully, handle it accordingly
        if (requestCode == PICK_IMAGE_REQUEST) {
            val croppedImageUri = data?.data
            // A cancelled pick or an empty Uri does nothing.
            if (resultCode == Activity.RESULT_OK && croppedImageUri != null) {
                handleCroppedImage(croppedImageUri)
            }
        }
        else if (requestCode == CONTACT_PICK_REQUEST && data != null)
        {
            val contactUri: Uri? = data.data
            if (contactUri  != null)
            {
                // Get name and phone number
                val cursor: Cursor? = contentResolver.query(contactUri ,
                    null,
                    null,
                    null,
                    null)
                cursor?.use { c ->
                    if (c.moveToFirst()) {

                        val nameIndex = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        val phoneIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val contactIdIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)

                        val contactName = if (nameIndex >= 0 && !c.isNull(nameIndex)) c.getString(nameIndex) else null
                        val contactNumberRaw = if (phoneIndex >= 0 && !c.isNull(phoneIndex)) c.getString(phoneIndex) else null
                        val contactId = if (contactIdIndex >= 0 && !c.isNull(contactIdIndex)) c.getString(contactIdIndex) else null

                        // Keeps digits only, then drops a leading "91" when more than 10 digits
                        // remain, so "+91" followed by ten digits becomes those ten. Anything not
                        // exactly 10 digits, such as an 11-digit number with a leading 0, is
                        // discarded and the phone field is left as it was.
                        var contactNumber = contactNumberRaw?.replace("[^0-9]".toRegex(), "")
                        if (contactNumber != null && contactNumber.startsWith("91") && contactNumber.length > 10) {
                            contactNumber = contactNumber.substring(2)
                        }
                        if (contactNumber?.length != 10) {
                            contactNumber = null
                        }

                        // Keeps only ASCII letters and spaces. A name left empty by this still
                        // overwrites the field with "".
                        val cleanedName = contactName?.replace("[^a-zA-Z ]".toRegex(), "")?.trim()
                        if (cleanedName != null) {
                            customerName.setText(cleanedName)
                        }
                        if (contactNumber != null) {
                            // Setting the number fires the phone watcher. In Add mode a valid
                            // 10-digit number starts the mobile lookup, whose later answer can
                            // overwrite the name and address filled here.
                            phoneNumber_AC.setText(contactNumber)
                        }

                        if (contactId != null) {
                            // Reads the contact's first postal address: the formatted text and the
                            // postcode.
                            val addressCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                                arrayOf(
                                    ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, // Full address
                                    ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE  // Postal code
                                ),
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                                arrayOf(contactId), null
                            )
                            addressCursor?.use { ac ->
                                if (ac.moveToFirst()) {

                                    val streetIndex = ac.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)
                                    val postalIndex = ac.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)

                                    val street = if (streetIndex >= 0 && !ac.isNull(streetIndex)) ac.getString(streetIndex) else null
                                    val postalCode = if (postalIndex >= 0 && !ac.isNull(postalIndex)) ac.getString(postalIndex) else null

                                    Log.d("checkadddress", "onActivityResult: "+ street)

                                    if(street!=null){
                                        // The postcode is cut out of the formatted text when
                                        // present, since it goes to the zip field instead.
                                        if (postalCode != null && postalCode.isNotEmpty() && street.contains(postalCode)) {
                                            customerAddress1.setText(street.replace(postalCode, "").trim())
                                        } else {
                                            customerAddress1.setText(street)
                                        }
                                    }


                                    // Fields left from an earlier fill are cleared so they do not
                                    // mix with the contact's address. This happens only when the
                                    // contact has a postal row.
                                    customerAddress2.setText("")
                                    STATECodee.setText("")
                                    lattitude.setText("")
                                    longtitude.setText("")

                                    if (postalCode != null) {
                                        // Setting the zip also fires the zip watcher, which starts
                                        // its own lookup when the code has six characters.
                                        zipCode.setText(postalCode)
                                        callPincodeDetails(postalCode)
                                    }

                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Measures the view's natural height with unbounded specs, starts it at 0 and animates up to
     * that height over 300 ms. Afterwards the height stays fixed at that pixel value instead of
     * returning to wrap_content.
     */
    private fun expandView(view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        val height = view.measuredHeight

        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        // Animate the view's height
        val animator = ValueAnimator.ofInt(0, height)
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Animates from the last measured height down to 0. The end listener is added right after
     * start but before any frame runs, so it still receives the end and hides the view.
     */
    private fun collapseView(view: View) {
        // Current measured height of the view
        val height = view.measuredHeight

        // Animate the view's height to zero
        val animator = ValueAnimator.ofInt(height, 0)
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()

        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Hide the view after the animation ends
                view.visibility = View.GONE
            }

            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }


    /**
     * super finishes this activity, then the list screen is started with the same slide transition
     * closeBT uses.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, CustomerMasterMainMobScreen::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Reads the session ids (0 when missing) and names ("" when missing) from the POZO_RETAIL
     * preferences. onCreate calls it before any listener or request can use them.
     */
    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0)

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId)

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"") ?: ""



        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)

    }
}
