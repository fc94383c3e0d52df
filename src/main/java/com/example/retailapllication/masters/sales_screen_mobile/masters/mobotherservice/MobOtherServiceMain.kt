/*
 * Manages other-service records for the app, company and branch ids read from shared preferences:
 * it lists them, adds or edits one in a form, and sends "D" or "A" status changes. The list panel
 * (otherServiceMain) and the form panel (otherServiceEditAdd) share the screen, and CheckIntent
 * records which one is shown so both back paths know whether to leave or go back to the list. Add
 * New runs clearAllFields and then Categoryget, which wires a submit that posts. The adapter's
 * edit call fills the form and wires a submit that puts. Both derive rate and tax from a
 * tax-inclusive total, and an uploaded gallery or online image becomes finalImageLink in the
 * payload.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.mobotherservice

import android.Manifest
import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.ImageAPIClient
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ExtraChargesTaxSpinMain
import com.example.retailapllication.bean.ExtraChargesTaxSpinRes
import com.example.retailapllication.bean.ImageResponse
import com.example.retailapllication.bean.ProductImageMainGet
import com.example.retailapllication.bean.ProductImageMainRes
import com.example.retailapllication.bean.ProductSpinnerMain
import com.example.retailapllication.bean.ProductSpinnerResponse
import com.example.retailapllication.bean.otherserviceRes
import com.example.retailapllication.bean.otherservicemain
import com.example.retailapllication.masters.productmaster.ProductOnlineImageAdapter
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.IOException
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The overrides of edit, delete, refresh, getUserId and onlineImageUploadInterface are how the
 * list adapter and the online image adapter call back into this screen, so their signatures must
 * stay in step with those interfaces.
 */
class MobOtherServiceMain: AppCompatActivity(), MobOtherServiceAdapter.Others
    , ProductOnlineImageAdapter.onlineImageUploadInterface {

    private lateinit var search: TextInputEditText
    private lateinit var addNew: Button
    private lateinit var back: ImageView
    // Shown while CheckIntent is "Main" and hidden while the form is open; every switch between
    // panels sets both visibilities together.
    lateinit var otherServiceMain: LinearLayout
    // The add/edit form. The same views serve both modes, and which submit runs depends on whether
    // Categoryget or edit last set the click listener.
    lateinit var otherServiceEditAdd: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var categoryAutoComplete: AutoCompleteTextView
    private lateinit var vehicleNumber: CheckBox
    private lateinit var serviceName: TextInputEditText
    private lateinit var shortName: TextInputEditText
    private lateinit var serviceSwitch: Switch
    private lateinit var taxAutoComplete: AutoCompleteTextView
    private lateinit var serviceTotal: TextInputEditText
    private lateinit var chargePer: TextInputEditText
    private lateinit var serviceTax: TextInputEditText
    private lateinit var submit: Button
    private lateinit var individual: TextView
    private lateinit var group: TextView

    var list: MutableList<String> = ArrayList()
    var taxList: MutableList<String> = ArrayList()
    // Categories from the last Categoryget response. Names typed or picked in categoryAutoComplete
    // are matched against it, ignoring case, to get configId and typeId. It stays empty until that
    // response arrives, so lookups before then find nothing.
    var catauto: MutableList<ProductSpinnerResponse> = ArrayList()
    // Tax options from the last taxGet response. taxIdName is the text shown in the dropdown, and
    // taxId and taxPercentage are looked up by that name when a tax is picked, typed or already
    // shown.
    var psr: MutableList<ExtraChargesTaxSpinRes> = ArrayList()
    // Request code passed to requestPermissions and checked in onRequestPermissionsResult.
    val REQUEST_PERMISSIONS = 100
    // Request code for the image chooser. onActivityResult only handles results that carry this
    // code.
    val PICK_IMAGE_REQUEST = 1
    // Bitmap decoded from the last gallery pick. handleCroppedImage shows it at once, and
    // uploadimage shows it again when the upload succeeds.
    var bitmap: Bitmap? = null
    // Image URL sent as ImageUrl. It is filled by a successful upload or by the record being
    // edited, and emptied by delete and clearAllFields. When it is empty, the preview popup shows
    // the no_image drawable.
    var finalImageLink = ""
    private lateinit var uploadLL: LinearLayout
    private lateinit var browseOnlineImage: LinearLayout
    private lateinit var dialogOnlineImage: AlertDialog
    private lateinit var getAllGlobalValues: SharedPreferences
    // appId, compId and branchId come from shared preferences in onCreate and default to 0 when
    // missing. They scope the list, tax and payload requests.
    var appId = 0
    var compId = 0
    var branchId = 0
    // typeId is set together with selectedCatId from the chosen category. The add payload sends it
    // as TypeId, and it is passed to each new list adapter.
    var typeId = 0
    // Percentage of the selected tax, for example 18.0. Every split uses it as rate = total * 100
    // / (100 + taxPercent). At 0.0 the whole total becomes the rate and the tax is 0.00.
    var taxPercent = 0.0
    private var userId = 0
    // configId of the chosen category, sent as ServiceCategory on add. It is 0 until a category is
    // resolved and after clearAllFields.
    var selectedCatId : Int = 0
    private var userTypeName = ""
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    // taxId of the chosen tax. It is empty until a tax is picked or resolved. On edit, empty means
    // the record's own taxId is sent.
    var selectedId = ""

    // Returns the id loaded from shared preferences in onCreate. It is the same value passed to
    // each list adapter and sent as CreatedBy or UpdatedBy.
    override fun getUserId(): Int {
        return userId
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    private lateinit var viewIcon: ImageView
    private lateinit var deleteIcon: ImageView
    private lateinit var prodImageView: ImageView
    private var width: String? = null
    // Holds the "key_name" extra from the launching intent. When it is "Advance Pro", leaving goes
    // to DashBoardScreenNewMobile; any other value goes to DashboardScreenMobile.
    var value = ""
    // The image preview dialog that is currently open, or null. showCustomerImagePopup checks it
    // so that repeated taps on viewIcon do not stack dialogs.
    var viewDialog: AlertDialog? = null
    // URL of the image last chosen in the online picker. It is passed to each new
    // ProductOnlineImageAdapter and reloaded by onlineImageUploadInterface when the callback gives
    // null.
    private var getOnlineImageUrl: String = ""
    /** The online image's download target, held here since Picasso holds a Target only weakly. */
    private var onlineImageTarget: Target? = null
    // Reads the global ids and names first, because otherServicemain and the listeners use them.
    // It then binds every view before any listener or request can touch them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mob_other_service_main)
        width = ScreenUtils.getDeviceType(applicationContext)
        // Every global value is read from the CommonConstatnts.POZO_RETAIL preferences file in
        // private mode. Missing ints read as 0 and missing strings as "".
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "") ?: ""
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        search = findViewById(R.id.Search)
        addNew = findViewById(R.id.Addnew)
        back = findViewById(R.id.back)
        recyclerView = findViewById(R.id.recyclerView)
        otherServiceMain = findViewById(R.id.otherServiceMain)
        otherServiceEditAdd = findViewById(R.id.otherserviceeditadd)
        categoryAutoComplete = findViewById(R.id.CategoryAutoComplete)
        vehicleNumber = findViewById(R.id.vehicleNumber)
        serviceName = findViewById(R.id.ServiceName)
        shortName = findViewById(R.id.shortName)
        serviceSwitch = findViewById(R.id.serviceSwitch)
        taxAutoComplete = findViewById(R.id.TaxAutocomplete)
        serviceTotal = findViewById(R.id.ServiceTotal)
        chargePer = findViewById(R.id.ChargePer)
        serviceTax = findViewById(R.id.ServiceTax)
        group = findViewById(R.id.Group)
        individual = findViewById(R.id.Individual)
        submit = findViewById(R.id.submit)
        uploadLL = findViewById(R.id.uploadLL)
        browseOnlineImage = findViewById(R.id.browseOnlineImage)
        viewIcon = findViewById(R.id.viewIcon)
        deleteIcon = findViewById(R.id.deleteIcon)
        prodImageView = findViewById(R.id.prodImageView)
        // Excludes the whole window and all its descendants from autofill, so the system does not
        // offer suggestions in the form fields.
        window.decorView.importantForAutofill =
            View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        // Starts the asynchronous list load. The RecyclerView stays empty until the response
        // arrives.
        otherServicemain()
        // Clearing first makes sure a previous edit's ids, tax percent and image do not carry into
        // a new record. "newMain" makes back return to the list. Categoryget then loads both
        // dropdowns and attaches the add-mode listeners, including the posting submit.
        addNew.setOnClickListener {
            clearAllFields()
            CheckIntent = "newMain"
            otherServiceMain.visibility = View.GONE
            otherServiceEditAdd.visibility = View.VISIBLE
            // Makes the category field typeable again, since edit sets isFocusable to false to
            // lock the record's category.
            categoryAutoComplete.isFocusable = true
            Categoryget()
        }
        // If the extra is missing, toString on the null value gives "null", which falls through to
        // DashboardScreenMobile.
        value = intent.getStringExtra("key_name").toString();

        // Mirrors onBackPressed. On the list it opens the matching dashboard. On the form it goes
        // back to the list and resets the fields and CheckIntent.
        back.setOnClickListener {
            if (CheckIntent.equals("Main", ignoreCase = true)) {
                val intent: Intent
                if (value == "Advance Pro") {
                    intent = Intent(this@MobOtherServiceMain, DashBoardScreenNewMobile::class.java)
                } else {
                    intent = Intent(this@MobOtherServiceMain, DashboardScreenMobile::class.java)
                }
                startActivity(intent)
            }
            else {
                otherServiceMain.visibility = View.VISIBLE
                otherServiceEditAdd.visibility = View.GONE
                clearAllFields()
                CheckIntent = "Main"
            }
        }
    }
    // Fetches the records for appId, compId and branchId and builds a new MobOtherServiceAdapter
    // from the values these fields hold at that moment. It runs on start and again after each
    // successful add or edit and each delete or status response.
    fun otherServicemain() {
        var api = APIClientNew.getapiClient().getapiInterface()
        var call = api.getOthers(appId,compId,branchId)
        call.enqueue(object :
            Callback<otherservicemain>{
            override fun onResponse(
                call: Call<otherservicemain>,
                response: Response<otherservicemain>
            ) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // Covers a null body as well as a null or empty list. In that case the
                    // RecyclerView keeps whatever adapter it already had.
                    if (data?.data.isNullOrEmpty()){
                          } else {
                        // A new layout manager and adapter are set on every load, so the list
                        // always reflects the latest response, and the search field is handed to
                        // the adapter each time.
                        recyclerView.layoutManager = LinearLayoutManager(this@MobOtherServiceMain)
                        recyclerView.adapter = MobOtherServiceAdapter(
                            this@MobOtherServiceMain,
                            data!!.data,
                            this@MobOtherServiceMain,
                            userId,
                            typeId,
                            selectedCatId,
                            search
                        )
                    }
                } else {
                    // Handle unsuccessful response
                    Log.d("OtherService", "Response not successful")
                }
            }
            override fun onFailure(call: Call<otherservicemain>, t: Throwable) {
                // Handle network or conversion failure
                Log.e("OtherService", "API call failed: ${t.message}")
            }
        })
    }
    // Starts the category request and, without waiting for it, runs taxGet and attaches the
    // add-mode listeners: the initials watcher, the total split watcher, the image handlers and
    // the submit that posts a new record. Only Add New calls it.
    private fun Categoryget () {
        var api = APIClientNew.getapiClient().getapiInterface()
        var call = api.getProductSpinnerData("Other Services")
        call.enqueue(object : Callback<ProductSpinnerMain> {
            override fun onResponse(
                call: Call<ProductSpinnerMain>,
                response: Response<ProductSpinnerMain>
            ) {
                if (response.isSuccessful) {
                    // A null body or null data gives an empty list, so no adapter is attached and
                    // later name lookups find no match.
                    catauto = response.body()?.data?.toMutableList() ?: mutableListOf()
                    if (catauto.isNotEmpty()) {
                        // Only the names are shown. Picks are mapped back to ids by name, so two
                        // configs with the same name resolve to the first one.
                        val list = catauto.map { it.configName }
                        val adapter = ArrayAdapter(
                            this@MobOtherServiceMain,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            list
                        )
                        categoryAutoComplete.setAdapter(adapter) // Attach adapter
                        // Show dropdown when AutoCompleteTextView is clicked
                        categoryAutoComplete.setOnClickListener {
                            // A threshold of 1 together with showDropDown lists every category on
                            // tap, even before anything is typed.
                            categoryAutoComplete.threshold = 1
                            categoryAutoComplete.showDropDown()
                        }
                        // Fetch IDs from selected item
                        categoryAutoComplete.setOnItemClickListener { parent, _, position, _ ->
                            val selectedItem = parent.getItemAtPosition(position) as String
                            // Name match ignores case, and find returns the first category with
                            // that name.
                            val selectedConfig =
                                catauto.find { it.configName.equals(selectedItem, ignoreCase = true) }
                            selectedConfig?.let {
                                selectedCatId = it.configId
                                typeId = it.typeId
                                Log.d("homeComponentId", "Selected Component ID: $selectedCatId")
                                // The check is case-sensitive and exact. Hiding the checkbox for
                                // other categories does not change its checked state, which submit
                                // sends either way.
                                if (selectedItem == "Parking") {
                                    vehicleNumber.visibility = View.VISIBLE
                                }else{
                                    vehicleNumber.visibility = View.GONE
                                }
                            }
                        }
                        // Validate manual entry when focus is lost
                        categoryAutoComplete.setOnFocusChangeListener { _, hasFocus ->
                            if (!hasFocus) {
                                // When focus leaves with text that names no category, the text is
                                // cleared, so submit's empty-category check stops the save.
                                val enteredText = categoryAutoComplete.text.toString().trim()
                                if (catauto.none {
                                        it.configName.equals(
                                            enteredText,
                                            ignoreCase = true
                                        )
                                    }) {
                                    categoryAutoComplete.setText("") // Clear invalid input
                                }
                            }
                        }
                    }
                }
            }
            override fun onFailure(call: Call<ProductSpinnerMain>, t: Throwable) {
                // Handle network or conversion failure
                Log.e("CategoryGet", "Failed: ${t.message}")
            }
        })
        // The tax request runs in parallel with the category request, so either dropdown may fill
        // first.
        taxGet()
        // Builds the short name from the first letter of each whitespace-separated word,
        // upper-cased. For example, "car  wash service" gives "CWS", because \s+ treats a run of
        // spaces as one break. Each change to the service name overwrites any short name typed by
        // hand.
        serviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val fullText = s.toString().trim()
                val initials = fullText.split("\\s+".toRegex())
                    .mapNotNull { it.firstOrNull()?.uppercaseChar()?.toString() }
                    .joinToString("")
                shortName.setText(initials)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Treats the entered total as tax-inclusive. With a total of 118 and taxPercent 18, the
        // rate is 11800 / 118 = 100.00 and the tax is 118 - 100 = 18.00. An empty or unparsable
        // total blanks both fields. Locale.US keeps a dot as the decimal separator so submit can
        // parse the text back.
        serviceTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString()?.trim()
                if (!input.isNullOrEmpty()) {
                    try {
                        val total = input.toDouble()
                        val chargePrice = (total * 100.0) / (100.0 + taxPercent)
                        val taxAmount = total - chargePrice
                        chargePer.setText(String.format(Locale.US, "%.2f", chargePrice))
                        serviceTax.setText(String.format(Locale.US, "%.2f", taxAmount))
                    } catch (e: NumberFormatException) {
                        chargePer.setText("")
                        serviceTax.setText("")
                    }
                } else {
                    chargePer.setText("")
                    serviceTax.setText("")
                }
            }
        })
        uploadLL.setOnClickListener {
            // Both storage permissions are asked for before the picker opens. The picker opens once
            // the request is answered (onRequestPermissionsResult), as it needs no permission.
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this@MobOtherServiceMain,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_PERMISSIONS
                )
            } else {
                showFileChooser()
            }
        }
        // Only the local link and preview are reset. Submit then sends an empty ImageUrl, and the
        // upload button comes back for a new pick.
        deleteIcon.setOnClickListener {
            prodImageView.setImageBitmap(null)  // Clear the ImageView
            prodImageView.visibility = View.GONE
            viewIcon.visibility = View.GONE
            deleteIcon.visibility = View.GONE
            uploadLL.visibility = View.VISIBLE
            // Clear the final image link
            finalImageLink = ""
            Toast.makeText(this@MobOtherServiceMain, "Image deleted", Toast.LENGTH_SHORT).show()
        }
        // Opens the online image search, which is keyed on the current service name text.
        browseOnlineImage.setOnClickListener {
            onlineImageAdd()
        }
        // Previews the current finalImageLink, or the no_image drawable when it is empty.
        viewIcon.setOnClickListener {
            showCustomerImagePopup(finalImageLink)
        }
        // Add-mode submit. resolveTypedSelections runs first so typed category and tax names get
        // their ids, and the split is recomputed before the fields are read.
        submit.setOnClickListener {
            resolveTypedSelections()
            val category = categoryAutoComplete.text.toString().trim()
            val serviceNames = serviceName.text.toString().trim()
            val shortnameStr = shortName.text.toString().trim()
            val tax = taxAutoComplete.text.toString().trim()
            val total = serviceTotal.text.toString().trim()
            val chargeper = chargePer.text.toString().trim()
            // From here on inside this lambda, serviceTax names this string and not the EditText
            // field.
            val serviceTax = serviceTax.text.toString().trim()
            // Validate Category
            if (category.isEmpty()) {
                categoryAutoComplete.error = "Select a category"
                categoryAutoComplete.requestFocus()
                return@setOnClickListener
            }
            // Validate Service Name
            if (serviceNames.isEmpty()) {
                serviceName.error = "Enter service name"
                serviceName.requestFocus()
                return@setOnClickListener
            }
            // Validate Short Name
            if (shortnameStr.isEmpty()) {
                shortName.error = "Enter short name"
                shortName.requestFocus()
                return@setOnClickListener
            }
            // Validate Tax
            if (tax.isEmpty()) {
                taxAutoComplete.error = "Select tax"
                taxAutoComplete.requestFocus()
                return@setOnClickListener
            }
            // Validate Total
            if (total.isEmpty()) {
                serviceTotal.error = "Enter total amount"
                serviceTotal.requestFocus()
                return@setOnClickListener
            }
            // Build JSON Payload
            val jsonObject = JSONObject().apply {
                put("AppId", appId)
                put("CompId", compId)
                put("BranchId", branchId)
                put("TypeId", typeId)
                // selectedCatId and typeId are set by a dropdown pick or a typed name that
                // matches a category, and clearAllFields resets them.
                put("ServiceCategory", selectedCatId)
                put("ServiceName", serviceNames)
                put("ServiceShortName", shortnameStr)
                // A checked switch sends "I" and an unchecked one sends "G". edit maps the stored
                // value back the same way.
                put("ServiceType", if (serviceSwitch.isChecked) "I" else "G")
                // selectedId is set by picking from the tax dropdown or by a typed name that
                // matches a tax.
                put("TaxId", selectedId)
                // These strings were just written by resolveTypedSelections with Locale.US, so
                // they hold values such as "100.00".
                put("TaxAmt", serviceTax.toDouble())
                put("Rate", chargeper.toDouble())
                put("TotalAmt", total.toDouble())
                put("VehicleNumberAllowed", if (vehicleNumber.isChecked) "Y" else "N")
                put("ImageUrl", finalImageLink)
                put("CreatedBy", userId)
            }
            // Log JSON for Debugging
            Log.d("postOther", "onClick: $jsonObject")
            // API Call
            val api = APIClientNew.getapiClient().getapiInterface()
            // The JSON is sent as a string body to the add endpoint.
            val call = api.PostOther(jsonObject.toString())
            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    // Only a successful response resets the form, returns to the list and reloads
                    // it. Any other status leaves the form open with nothing shown.
                    if (response.isSuccessful) {
                        Toast.makeText(this@MobOtherServiceMain, response.body()?.response, Toast.LENGTH_SHORT).show()
                        otherServiceMain.visibility = View.VISIBLE
                        otherServiceEditAdd.visibility = View.GONE
                        clearAllFields()
                        CheckIntent = "Main"
                        otherServicemain()
                    }
                }
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Toast.makeText(this@MobOtherServiceMain, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    // Called from the list adapter with the record to change. It switches to the form, clears it,
    // starts taxGet, and fills the fields from the record. It then attaches its own watchers and
    // image handlers, and replaces the submit listener with one that sends an update.
    override fun edit(
         adapt: otherserviceRes,
        typeID: Int,
        selectedcatid: Int
    ) {
        CheckIntent = "newMain"
        otherServiceMain.visibility = View.GONE
        otherServiceEditAdd.visibility = View.VISIBLE
        clearAllFields()
        // Run after clearAllFields and before the tax text is set. taxGet's response then finds
        // this record's tax name in the field and sets taxPercent from it.
        taxGet()
        categoryAutoComplete.setText(adapt.serviceCategoryName)
        // The category cannot be typed over in edit mode, because the update payload uses the
        // record's own category and type ids.
        categoryAutoComplete.isFocusable = false
        // Only "Y" shows and checks the vehicle checkbox. Otherwise it stays hidden and unchecked
        // from clearAllFields.
        if (adapt.vehicleNumberAllowed.equals("Y", ignoreCase = true)) {
            vehicleNumber.visibility = View.VISIBLE
            vehicleNumber.isChecked = true
        }
        // "I" in any case turns the switch on and any other value turns it off. Both labels are
        // made visible either way.
        if (adapt.serviceType.equals("I", ignoreCase = true)) {
            serviceSwitch.isChecked = true
            individual.visibility = View.VISIBLE
            group.visibility = View.VISIBLE
        } else {
            serviceSwitch.isChecked = false
            group.visibility = View.VISIBLE
            individual.visibility = View.VISIBLE
        }
        serviceName.setText(adapt.serviceName)
        shortName.setText(adapt.serviceShortName)
        // Setting this text is what taxGet's response later matches to set taxPercent for the
        // record.
        taxAutoComplete.setText(adapt.taxName)
        // Setting the total before this watcher is attached means the split is not recomputed
        // here; the stored taxAmt and rate from the record are written below instead. taxPercent
        // is set to this record's tax once taxGet has loaded the taxes.
        serviceTotal.setText(adapt.totalAmt.toString())
        serviceTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()
                if (input.isNotEmpty()) {
                    try {
                        val total = input.toDouble()
                        val chargePrice = (total * 100.0) / (100.0 + taxPercent)
                        val taxAmount = total - chargePrice
                        chargePer.setText(String.format(Locale.US, "%.2f", chargePrice))
                        serviceTax.setText(String.format(Locale.US, "%.2f", taxAmount))
                    } catch (e: NumberFormatException) {
                        chargePer.setText("")
                        serviceTax.setText("")
                    }
                } else {
                    chargePer.setText("")
                    serviceTax.setText("")
                }
            }
        })
        deleteIcon.setOnClickListener {
            prodImageView.setImageBitmap(null)
            prodImageView.visibility = View.GONE
            viewIcon.visibility = View.GONE
            deleteIcon.visibility = View.GONE
            uploadLL.visibility = View.VISIBLE
            finalImageLink = ""
            Toast.makeText(this, "Image deleted", Toast.LENGTH_SHORT).show()
        }
        uploadLL.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_PERMISSIONS
                )
            } else {
                showFileChooser()
            }
        }
        browseOnlineImage.setOnClickListener {
            onlineImageAdd()
        }
        viewIcon.setOnClickListener {
            showCustomerImagePopup(finalImageLink)
        }
        // The edit-mode initials watcher splits on single spaces. Empty pieces from repeated
        // spaces have no first character and drop out, so "car  wash" still gives "CW". Since it
        // is attached after the short name is set, the stored short name stays until the service
        // name is edited.
        serviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString().trim()

                // Generate initials from each word in the service name
                val initials = input.split(" ")
                    .mapNotNull { it.firstOrNull()?.uppercaseChar() }
                    .joinToString("")

                // Set to Short Name field
                shortName.setText(initials)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // The record's stored tax amount and rate are shown as saved. They are only recomputed
        // when the total is edited or a tax is picked.
        serviceTax.setText(adapt.taxAmt.toString())
        chargePer.setText(adapt.rate.toString())
        val imageUrl = adapt.imageUrl
        // With no stored image, the icons stay hidden and uploadLL shown from clearAllFields.
        if (!imageUrl.isNullOrEmpty()) {
            // Image exists: kept as the link to send, show ImageView, hide Upload Layout
            finalImageLink = imageUrl
            prodImageView.visibility = View.VISIBLE
            uploadLL.visibility = View.GONE
            viewIcon.visibility = View.VISIBLE
            deleteIcon.visibility = View.VISIBLE
            // Loads the stored image into the preview asynchronously. finalImageLink already holds
            // the URL, so submit sends it unchanged unless it is deleted or replaced.
            Picasso.get()
                .load(imageUrl)
                .into(prodImageView)

        }
        // Edit-mode submit. It runs the same checks in the same order as the add form, but sends
        // the record's ids and its ServiceId so the server updates that record.
        submit.setOnClickListener {
            val category = categoryAutoComplete.text.toString().trim()
            val serviceNames = serviceName.text.toString().trim()
            val shortname = shortName.text.toString().trim()
            val tax = taxAutoComplete.text.toString().trim()
            val total = serviceTotal.text.toString().trim()
            val chargeper = chargePer.text.toString().trim()
            // As in the add form, serviceTax names this string for the rest of the lambda.
            val serviceTax = serviceTax.text.toString().trim()

            // Validate Category
            if (category.isEmpty()) {
                categoryAutoComplete.error = "Select a category"
                categoryAutoComplete.requestFocus()
                return@setOnClickListener
            }
            // Validate Service Name
            if (serviceNames.isEmpty()) {
                serviceName.error = "Enter service name"
                serviceName.requestFocus()
                return@setOnClickListener
            }
            // Validate Short Name
            if (shortname.isEmpty()) {
                shortName.error = "Enter short name"
                shortName.requestFocus()
                return@setOnClickListener
            }
            // Validate Tax
            if (tax.isEmpty()) {
                taxAutoComplete.error = "Select tax"
                taxAutoComplete.requestFocus()
                return@setOnClickListener
            }
            // Validate Total
            if (total.isEmpty()) {
                serviceTotal.error = "Enter total amount"
                serviceTotal.requestFocus()
                return@setOnClickListener
            }
            val jsonObject = JSONObject().apply {
                put("AppId", appId)
                put("CompId", compId)
                put("BranchId", branchId)
                // Edit sends the record's own category and type ids, and its tax id unless a new
                // tax was picked from the dropdown.
                put("TypeId", adapt.configTypeId)
                put("ServiceCategory", adapt.serviceCategory)
                put("ServiceName", serviceNames)
                put("ServiceShortName", shortname)
                put("ServiceType", if (serviceSwitch.isChecked) "I" else "G") // Toggle state
                put("TaxId", if (selectedId.isEmpty()) adapt.taxId else selectedId)
                // A comma is turned into a dot before parsing, so "12,50" becomes 12.5. Text that
                // still cannot be parsed is sent as 0.0.
                put("TaxAmt", serviceTax.replace(',', '.').toDoubleOrNull() ?: 0.0) // Convert to Double
                put("Rate", chargeper.replace(',', '.').toDoubleOrNull() ?: 0.0) // Convert to Double
                put("TotalAmt", total.toDouble()) // Convert to Double
                // ServiceId identifies the record being updated. ConfigTypeId repeats the record's
                // type id alongside TypeId.
                put("ServiceId", adapt.serviceId)
                put("ConfigTypeId", adapt.configTypeId)
                put("VehicleNumberAllowed", if (vehicleNumber.isChecked) "Y" else "N")
                // finalImageLink holds adapt.imageUrl unless the image was deleted or replaced.
                put("ImageUrl", finalImageLink)
                put("UpdatedBy", userId)
            }
            // Log payload (for debugging)
            Log.d("PutOtherService", "Request JSON: $jsonObject")
            // API Call
            val api = APIClientNew.getapiClient().getapiInterface()
            // The JSON is sent as a string body to the update endpoint.
            val call = api.putothers(jsonObject.toString())
            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    // As with add, only a successful response resets the form, returns to the list
                    // and reloads it.
                    if (response.isSuccessful) {
                        Toast.makeText(this@MobOtherServiceMain, response.body()?.response, Toast.LENGTH_SHORT).show()
                        otherServiceMain.visibility = View.VISIBLE
                        otherServiceEditAdd.visibility = View.GONE
                        clearAllFields()
                        CheckIntent = "Main"
                        otherServicemain()
                    }
                }
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Toast.makeText(this@MobOtherServiceMain, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    // Sends status "D" for the service through deleteothers. The list reloads on any response,
    // whatever its status, and the server's message is shown when the body has one.
    override fun delete(serviceId: String, userId: Int) {
        var doc = APIClientNew.getapiClient().getapiInterface()
        var app = doc.deleteothers(serviceId, "D", userId)
        app.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                otherServicemain()
                response.body()?.response?.let {
                    Toast.makeText(this@MobOtherServiceMain, it, Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@MobOtherServiceMain, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
    // Uses the same deleteothers call with status "A". It reloads the list on any response and
    // shows the body's message when present.
    override fun refresh(serviceId: String, userId: Int) {
        var doc = APIClientNew.getapiClient().getapiInterface()
        var app = doc.deleteothers(serviceId, "A", userId)
        app.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                otherServicemain()
                response.body()?.response?.let {
                    Toast.makeText(this@MobOtherServiceMain, it, Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@MobOtherServiceMain, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
    // Loads taxes with status "A" and the company and app ids, fills psr and the dropdown, and
    // wires the tap, pick and focus listeners. A null or empty result leaves psr and any earlier
    // adapter as they were.
    private fun taxGet() {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getextrachargestaxspin("A", compId, appId)
        call.enqueue(object : Callback<ExtraChargesTaxSpinMain> {
            override fun onResponse(call: Call<ExtraChargesTaxSpinMain>, response: Response<ExtraChargesTaxSpinMain>) {
                if (response.isSuccessful) {
                    val tax = response.body()?.data
                    if (!tax.isNullOrEmpty()) {
                        // Store the full list of ExtraChargesTaxSpinRes objects
                        psr = tax.toMutableList()
                        // Extract only taxIdName for display
                        val taxList = psr.map { it.taxIdName }
                        // Initialize adapter properly
                        val adapter = ArrayAdapter(
                            this@MobOtherServiceMain,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            taxList
                        )
                        taxAutoComplete.setAdapter(adapter) // Attach adapter
                        // In edit mode the tax name is already in the field when the response
                        // arrives, so taxPercent is set for the record's tax. In add mode the
                        // field is empty, nothing matches, and taxPercent stays at 0.0 from
                        // clearAllFields.
                        val shownTax = taxAutoComplete.text.toString().trim()
                        psr.find { it.taxIdName.equals(shownTax, ignoreCase = true) }?.let {
                            taxPercent = it.taxPercentage
                        }
                        // Show dropdown when AutoCompleteTextView is clicked
                        taxAutoComplete.setOnClickListener {
                            // As with categories, threshold 1 plus showDropDown lists every tax on
                            // tap.
                            taxAutoComplete.threshold = 1
                            taxAutoComplete.showDropDown()
                        }
                        // Fetch IDs from selected item
                        taxAutoComplete.setOnItemClickListener { parent, _, position, _ ->
                            val selectedItem = parent.getItemAtPosition(position) as String
                            // A pick sets the tax id and percent and recomputes the split from the
                            // current total right away. For example, a total of 590 at 18% gives a
                            // rate of 500.00 and a tax of 90.00. With no total entered, both
                            // fields are blanked.
                            val selectedComp = psr.find { it.taxIdName.equals(selectedItem, ignoreCase = true) }
                            selectedComp?.let {
                                selectedId  = it.taxId
                                taxPercent = it.taxPercentage
                                val totalStr = serviceTotal.text.toString().trim()
                                if (totalStr.isNotEmpty()) {
                                    try {
                                        val total = totalStr.toDouble()
                                        val basePrice = (total * 100.0) / (100.0 + taxPercent)
                                        val taxAmount = total - basePrice
                                        chargePer.setText(String.format(Locale.US, "%.2f", basePrice))
                                        serviceTax.setText(String.format(Locale.US, "%.2f", taxAmount))
                                    } catch (e: NumberFormatException) {
                                        // Handle invalid input
                                        chargePer.setText("")
                                        serviceTax.setText("")
                                        e.printStackTrace()
                                    }
                                } else {
                                    chargePer.setText("")
                                    serviceTax.setText("")
                                }
                            }
                        }
                        // Validate manual entry when focus is lost
                        taxAutoComplete.setOnFocusChangeListener { _, hasFocus ->
                            if (!hasFocus) {
                                // On focus loss, text that names no tax is cleared, so submit's
                                // "Select tax" check stops the save.
                                val enteredText = taxAutoComplete.text.toString().trim()
                                if (psr.none { it.taxIdName.equals(enteredText, ignoreCase = true) }) {
                                    taxAutoComplete.setText("") // Clear invalid input
                                }
                            }
                        }
                    }
                }
            }
            override fun onFailure(call: Call<ExtraChargesTaxSpinMain>, t: Throwable) {
                // Handle network or conversion failure
                Toast.makeText(this@MobOtherServiceMain, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
    // Resets the form, including the selected ids, taxPercent, finalImageLink and the upload
    // button's visibility; prodImageView's visibility is left unchanged.
    fun clearAllFields() {
        selectedCatId = 0
        typeId = 0
        selectedId = ""
        taxPercent = 0.0
        finalImageLink = ""
        uploadLL.visibility = View.VISIBLE
        // Clearing these texts does not fire the dropdown item listeners, so the ids are reset
        // explicitly above.
        categoryAutoComplete.setText("")
        taxAutoComplete.setText("")
        vehicleNumber.isChecked = false
        vehicleNumber.visibility = View.GONE
        // Clearing the service name fires any attached initials watchers, which write an empty
        // short name. The explicit clear below covers the case where none are attached.
        serviceName.setText("")
        shortName.setText("")
        // Clearing the total fires any attached split watchers, which blank the rate and tax as
        // well.
        serviceTotal.setText("")
        chargePer.setText("")
        serviceTax.setText("")
        serviceSwitch.isChecked = false
        deleteIcon.visibility = View.GONE
        viewIcon.visibility = View.GONE
        // Removes the preview image even though the ImageView itself is left visible.
        prodImageView.setImageDrawable(null)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any answer to REQUEST_PERMISSIONS, granted or denied, leads to the chooser. Other
        // request codes are left to the superclass.
        if (requestCode == REQUEST_PERMISSIONS) {
            showFileChooser()
        }
    }
    // Maps category and tax names that were typed rather than picked onto their ids and percent,
    // matching case-insensitively. A name with no match leaves the earlier ids unchanged. The
    // split is then recomputed with the current percent. For example, a total of 105 at 5% gives
    // 100.00 and 5.00. An empty total leaves both fields untouched.
    private fun resolveTypedSelections() {
        val category = categoryAutoComplete.text.toString().trim()
        catauto.find { it.configName.equals(category, ignoreCase = true) }?.let {
            selectedCatId = it.configId
            typeId = it.typeId
        }
        val tax = taxAutoComplete.text.toString().trim()
        psr.find { it.taxIdName.equals(tax, ignoreCase = true) }?.let {
            selectedId = it.taxId
            taxPercent = it.taxPercentage
        }
        val total = serviceTotal.text.toString().trim()
        if (total.isNotEmpty()) {
            try {
                val chargePrice = (total.toDouble() * 100.0) / (100.0 + taxPercent)
                chargePer.setText(String.format(Locale.US, "%.2f", chargePrice))
                serviceTax.setText(String.format(Locale.US, "%.2f", total.toDouble() - chargePrice))
            } catch (e: NumberFormatException) {
                chargePer.setText("")
                serviceTax.setText("")
            }
        }
    }
    // Asks any app that provides images for one. The result comes back to onActivityResult under
    // PICK_IMAGE_REQUEST.
    private fun showFileChooser() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without a Uri is ignored, so the form keeps its current
        // image.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data?.data != null) {

            val picUri = data.data
            handleCroppedImage(picUri!!)
        }
    }
    private fun handleCroppedImage(croppedImageUri: Uri) {
        try {
            val filePath = getPath(croppedImageUri)
            if (filePath != null) {
                val file = File(filePath)
                Log.d("fileFFF", file.toString())
                val requestFile = file.asRequestBody("image/*".toMediaType())
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                uploadimage(body) // Upload the image to the API
                Log.d("filePath", filePath)
                // getBitmap can throw IOException, and a non-numeric download id in getPath throws
                // NumberFormatException. Both are caught below, which leaves the preview
                // unchanged.
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, croppedImageUri)
                uploadLL.visibility = View.GONE
                prodImageView.visibility = View.VISIBLE
                prodImageView.setImageBitmap(bitmap)
                viewIcon.visibility = View.VISIBLE // Show "view" icon after upload
                deleteIcon.visibility = View.VISIBLE // Show "delete" icon after upload
            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_LONG).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }
    // Turns a picked Uri into a filesystem path. It handles three document providers, plus plain
    // content and file Uris. Any other authority or scheme gives null.
    private fun getPath(uri: Uri): String? {
        var path: String? = null
        if (DocumentsContract.isDocumentUri(this, uri)) {
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    // The document id has the form "volume:relative/path". Only the part after the
                    // colon is appended to the external storage directory, for example
                    // "vol:Pictures/a.jpg" becomes "<external>/Pictures/a.jpg".
                    val split = DocumentsContract.getDocumentId(uri).split(":")
                    if (split.size > 1) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
                "com.android.providers.downloads.documents" -> {
                    // The id is parsed with toLong and appended to the public downloads content
                    // Uri before querying its data column.
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        id.toLong()
                    )
                    path = getDataColumn(this, contentUri, null, null)
                }
                "com.android.providers.media.documents" -> {
                    // A media document id such as "image:42" is split on the colon, and the number
                    // after it is looked up by _id in the external images table.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val type = split[0]
                    val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    path = getDataColumn(this, contentUri, "_id=?", arrayOf(split[1]))
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Other content Uris are queried directly for their data column.
            path = getDataColumn(this, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            path = uri.path
        }
        return path
    }
    // Queries a single "_data" column and returns the first row's value. It returns null when the
    // cursor is null or empty. The cursor is closed in the finally block whether the query returns
    // or throws.
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }
    // Uploads the part through ImageAPIClient. On success, the returned image URL replaces
    // finalImageLink, becoming empty if the body has none, and the preview and icons are shown
    // again. A non-success status shows nothing, and a network failure shows a toast.
    private fun uploadimage(file: MultipartBody.Part?) {
        val api = ImageAPIClient.getapiClient().getapiInterface()
        val call = api.imageUpload(file, "YOUR_IMAGE_UPLOAD_KEY")
        call.enqueue(object : Callback<ImageResponse> {
            override fun onResponse(call: Call<ImageResponse?>, response: Response<ImageResponse?>) {
                if (response.isSuccessful) {
                    finalImageLink = response.body()?.image ?: ""
                    uploadLL.visibility = View.GONE
                    prodImageView.visibility = View.VISIBLE
                    prodImageView.setImageBitmap(bitmap)
                    viewIcon.visibility = View.VISIBLE // Show "view" icon after upload
                    deleteIcon.visibility = View.VISIBLE // Show "delete" icon after upload
                }
            }
            override fun onFailure(call: Call<ImageResponse?>, t: Throwable) {
                Toast.makeText(this@MobOtherServiceMain, "Unable to submit post", Toast.LENGTH_SHORT).show()
            }
        })
    }
    // Builds the online image dialog and shows it at once. It then fills the dialog when the
    // search, keyed on the current service name, returns. dialogOnlineImage is replaced on every
    // call, and uploadimageS dismisses the latest one.
    private fun onlineImageAdd() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.image_pop_up, null)
        builder.setView(dialogView)
        dialogOnlineImage = builder.create()
        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val recyclerImage = dialogView.findViewById<RecyclerView>(R.id.recylerImage)
        val search = serviceName.text.toString().trim()
        var api = APIClientNew.getapiClient().getapiInterface()
        var call = api.getProductImageData(search)
        call.enqueue(object : Callback<ProductImageMainGet> {
            override fun onResponse(
                call: Call<ProductImageMainGet>,
                response: Response<ProductImageMainGet>
            ) {
                if (response.isSuccessful) {
                    // Thumbnails are laid out in rows that wrap onto new lines, starting from the
                    // left.
                    val flexboxLayoutManager = FlexboxLayoutManager(this@MobOtherServiceMain).apply {
                        flexDirection = FlexDirection.ROW  // Set the layout direction to row
                        flexWrap = FlexWrap.WRAP  // Allow wrapping of items
                        justifyContent = JustifyContent.FLEX_START
                    }
                    recyclerImage.layoutManager = flexboxLayoutManager
                    // A null body or null data gives an empty grid. The last chosen URL is passed
                    // in with the list.
                    recyclerImage.adapter = ProductOnlineImageAdapter(
                        this@MobOtherServiceMain,
                        response.body()?.data ?: emptyList(),
                        (this@MobOtherServiceMain),
                        getOnlineImageUrl
                    )
                } else {
                    Toast.makeText(
                        this@MobOtherServiceMain,
                        "Something went wrong",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ProductImageMainGet>, t: Throwable) {
                Toast.makeText(
                    this@MobOtherServiceMain,
                    "Something went wrong",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        // The dialog is cancelable by its close control. Nothing else is changed when it closes.
        closePopUp.setOnClickListener {
            dialogOnlineImage.dismiss()
        }
        dialogOnlineImage.show()
    }

    // Called when an image is chosen in the online picker. A null choice keeps the previous URL.
    // The image is downloaded, saved as a local PNG, passed through handleCroppedImage (which
    // uploads it with uploadimage), and then uploaded again through uploadimageS. Both uploads set
    // finalImageLink, so whichever response arrives later decides the value.
    override fun onlineImageUploadInterface(getImageUrl: ProductImageMainRes?) {
        if (getImageUrl != null) {
            getOnlineImageUrl = getImageUrl.image
        }
        Log.d("getOnlineImageUrl", "onlineImageUploadInterface: $getOnlineImageUrl")
        Picasso.get()
            .load(getOnlineImageUrl)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // The bitmap is written to a local file because both uploads send a file part,
                    // not a remote URL.
                    val imageFile = saveImageLocally(bitmap)
                    val requestFile = imageFile.asRequestBody("image/*".toMediaType())
                    val body = MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
                    handleCroppedImage(Uri.fromFile(imageFile))
                    val croppedImageFile =
                        getPath(Uri.fromFile(imageFile))?.let { File(it) } ?: return
                    val croppedImageRequestFile =
                        croppedImageFile.asRequestBody("image/*".toMediaType())
                    val croppedImageMultipartBody = MultipartBody.Part.createFormData(
                        "file",
                        croppedImageFile.name, croppedImageRequestFile
                    )
                    // Upload the cropped image
                    uploadimageS(croppedImageMultipartBody)
                }
                // A failed download does nothing, so the dialog stays open and finalImageLink
                // keeps its earlier value.
                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }.also { onlineImageTarget = it })
    }

    // Always writes to local_image.png in the app's private files directory, overwriting the
    // previous image. PNG is lossless, so the quality value has no effect.
    private fun saveImageLocally(bitmap: Bitmap): File {
        val imageFile = File(filesDir, "local_image.png")
        imageFile.outputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }
        return imageFile
    }

    // Uploads through the imageUploadS endpoint. On success it stores the returned URL, closes the
    // online image dialog, shows the icons, and loads the uploaded URL into the preview. A failure
    // shows a toast and leaves the dialog open.
    private fun uploadimageS(file: MultipartBody.Part?) {
        val api = ImageAPIClient.getapiClient().getapiInterface()
        val call = api.imageUploadS(file)
        call.enqueue(object : Callback<ImageResponse> {
            override fun onResponse(
                call: Call<ImageResponse?>,
                response: Response<ImageResponse?>
            ) {
                if (response.isSuccessful) {
                    finalImageLink = response.body()?.image ?: ""
                   dialogOnlineImage.dismiss()
                    uploadLL.visibility = View.GONE
                    viewIcon.visibility = View.VISIBLE // Show "view" icon after upload
                    deleteIcon.visibility = View.VISIBLE // Show "delete" icon after upload
                    prodImageView.visibility = View.VISIBLE
                    Picasso.get()
                        .load(finalImageLink)
                        .into(prodImageView)
                }
            }
            override fun onFailure(call: Call<ImageResponse?>, t: Throwable) {
                Toast.makeText(this@MobOtherServiceMain, "Unable to submit post", Toast.LENGTH_SHORT).show()
            }
        })
    }
    // Shows the given link in a cancelable popup. The parameter shadows the field of the same
    // name. If a popup is already open it returns at once. The dismiss listener clears viewDialog
    // so the next tap builds a new one.
    fun showCustomerImagePopup(finalImageLink: String) {
        if (viewDialog?.isShowing == true) {
            return // Do nothing if already showing
        }
        val dialogView = layoutInflater.inflate(R.layout.popup_image_layout, null)
        viewDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val imageView = dialogView.findViewById<ImageView>(R.id.popupImageView)
        // Load image using Picasso
        if (finalImageLink.isNotEmpty()) {
            Picasso.get()
                .load(finalImageLink)
                .into(imageView)
        } else {
            // An empty link shows the bundled no_image drawable instead of loading anything.
            imageView.setImageResource(R.drawable.no_image)
        }
        closeRlt.setOnClickListener {
            if (viewDialog?.isShowing == true) { // Add null safety check
                viewDialog?.dismiss()
            }
        }
        // Clear reference when dialog is dismissed
        viewDialog?.setOnDismissListener {
            viewDialog = null
        }

        viewDialog?.show()
    }
    // Tracks the visible panel: "Main" for the list and "newMain" for the add or edit form. It is
    // compared ignoring case by the back button and onBackPressed.
    var CheckIntent = "Main"
    // On the list it runs the default back handling, clears the form and opens the dashboard
    // chosen by value. On the form it returns to the list and resets the form, staying in this
    // activity.
    override fun onBackPressed() {
        if (CheckIntent.equals("Main", ignoreCase = true)) {
            super.onBackPressed()
            clearAllFields()
            val intent: Intent
            if (value == "Advance Pro") {
                intent = Intent(this@MobOtherServiceMain, DashBoardScreenNewMobile::class.java)
            } else {
                intent = Intent(this@MobOtherServiceMain, DashboardScreenMobile::class.java)
            }
            startActivity(intent)
        } else {
            otherServiceMain.visibility = View.VISIBLE
            otherServiceEditAdd.visibility = View.GONE
            clearAllFields()
            CheckIntent = "Main"
        }
    }
}
