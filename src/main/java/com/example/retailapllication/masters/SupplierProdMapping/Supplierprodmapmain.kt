/*
 * Runs a screen that lists rows pairing a supplier with a product, lets the user filter those rows
 * and flip a row's active status, and adds new pairings through a dialog. onCreate reads stored
 * ids and then fires independent network calls. getsupplier fills supplierdata for the main list
 * and its supplier filter, and getsupplierprod fills originaldata for the dialog's supplier
 * picker. recyclercalling is the one place the main list is rebuilt, and it reads the supplier
 * choice, activation choice and search text kept in fields. The add dialog picks a supplier, loads
 * that supplier's products, collects the chosen ones in a popup adapter, posts them and then
 * reloads both lists; nested dialogs add a new supplier or check a new product form.
 */
package com.example.retailapllication.masters.SupplierProdMapping

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.NewCricketTicketMain
import com.example.retailapllication.bean.SupplierMasterMainGet
import com.example.retailapllication.bean.SupplierMaterGetResponse
import com.example.retailapllication.bean.SuppliermappingMain
import com.example.retailapllication.bean.SuppliermappingResponce
import com.example.retailapllication.bean.supmappaddProductDetail
import com.example.retailapllication.bean.suppliermapaddprodMain
import com.example.retailapllication.bean.suppliermapaddprodResponce
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jaredrummler.materialspinner.MaterialSpinner

import java.io.IOException
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most view fields below are lateinit and bound inside a dialog, so code that touches one before
 * that dialog has been opened throws UninitializedPropertyAccessException.
 */
class Supplierprodmapmain : AppCompatActivity(), OnMapReadyCallback {
    //Add product and popup Dialog Views
    private lateinit var productName: TextInputEditText
    private lateinit var addquantity: TextInputEditText
    private lateinit var unit: MaterialSpinner
    private lateinit var mrp: TextInputEditText
    private lateinit var retail: TextInputEditText
    private lateinit var Taxlayout: LinearLayout
    private lateinit var taxMasterPopUp: LinearLayout
    private lateinit var taxSpinner: MaterialSpinner
    private lateinit var cess: TextInputEditText
    private lateinit var hsnCode: TextInputEditText
    private lateinit var wholesale: TextInputEditText
    private lateinit var ExtraDetails: LinearLayout
    private lateinit var additionalDetails: TextView
    private lateinit var submit: LinearLayout
    private lateinit var closePopUp: LinearLayout
    /**
     * Assigned in showpopup, and dismissed by that dialog's close button or by a successful
     * postsupplierprod.
     */
    lateinit var popupalertDialog: AlertDialog
    private lateinit var toolbarbackPress: LinearLayout
    /**
     * A new instance is made on every showpopup, so the products collected in one dialog never
     * carry over to the next; its productdetail list is exactly what postsupplierprod sends.
     */
    private lateinit var Popupsupplierprodadapter: popupsupplierprodadapter


    //Add supplier Dialog Views
    private lateinit var supplierName: TextInputEditText
    private lateinit var gstNo: TextInputEditText
    private lateinit var mobileNo: TextInputEditText
    private lateinit var mailId: TextInputEditText
    private lateinit var PoC: TextInputEditText
    private lateinit var PoCMobileNumber: TextInputEditText
    private lateinit var PoCMailId: TextInputEditText
    private lateinit var discountLevel: AutoCompleteTextView
    private lateinit var qualityOfSupplier: AutoCompleteTextView
    private lateinit var deliveryPerfomance: AutoCompleteTextView
    private lateinit var addressLine1EditText: TextInputEditText
    private lateinit var addressLine2EditText: TextInputEditText
    private lateinit var zipcodeEditText: TextInputEditText
    private lateinit var latitudeEditText: TextInputEditText
    private lateinit var longitudeEditText: TextInputEditText
    private lateinit var locationButton: Button
    private lateinit var pinCode: LinearLayout
    private lateinit var citys: TextInputEditText
    private lateinit var Dists: TextInputEditText
    private lateinit var States: TextInputEditText


    //supllier views
    private lateinit var supplyerrecycle: RecyclerView
    lateinit var supplierspinner: AutoCompleteTextView
    private lateinit var activationspinner: AutoCompleteTextView
    private lateinit var searchsupplier: TextInputEditText
    private lateinit var supplierpopupspinner: AutoCompleteTextView
    private lateinit var fab: LinearLayout
    private lateinit var nodata: ImageView
    private lateinit var nodataprod: ImageView
    private lateinit var back: ImageView
    private lateinit var prodsplinner: AutoCompleteTextView
    /**
     * Supplier records from getSupplierData; showpopup reads them to build the dialog's supplier
     * picker, so it is empty until that call returns.
     */
    private var originaldata: MutableList<SupplierMaterGetResponse> = ArrayList()
    /**
     * Rows for the main list; each getsupplier response replaces the whole list, and
     * recyclercalling filters from it without changing it.
     */
    private var supplierdata: MutableList<SuppliermappingResponce> = ArrayList()


    private lateinit var supplierprodmapAdapter: SupplierprodmapAdapter
    private lateinit var addsupprodrecycle: RecyclerView


    //Dyanamic Values
    private var appId = 0
    /**
     * The starting 2 holds only until getPrefAndIntent runs in onCreate, which overwrites it with
     * the stored user id, or 0 when none is stored.
     */
    private var userId = 2
    private var compId = 0
    private var branchId = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""


    /**
     * Keyed by supplier name; associateBy keeps the last row for a repeated name, so picking that
     * name in the filter resolves to that row's suppId.
     */
    lateinit var supplierdetail: Map<String, SuppliermappingResponce>

    /**
     * Filled by getsupplier with "All" at index 0, followed by one supplier name per row in
     * supplierdata.
     */
    private var suppnamelist: MutableList<String> = arrayListOf()
    private var popupspinsupname: MutableList<String> = arrayListOf()
    private var activationlist: MutableList<String> = arrayListOf()


    /**
     * Empty string means no single supplier is chosen; otherwise it holds the suppId compared in
     * recyclercalling.
     */
    var selectedSupplierId: String = ""
    var selectsupuniqid: String = ""
    /**
     * Set when a supplier is picked in the add dialog; it is used both to load that supplier's
     * products and as SuppId in the posted mapping.
     */
    var selectedpopupSupplierId: String = ""
    var selectactivename = ""

    var searchdata = ""

    //quick add spinners

    var discountConfigId = 0
    var discountTypeId = 0
    var discountName = ""

    var deliveryConfigId = 0
    var deliveryTypeId = 0
    var deliveryName = ""

    var qualityConfigId = 0
    var qualityTypeId = 0
    var qualityName = ""
    /**
     * Compared in onRequestPermissionsResult to recognise the answer to the requests made by
     * onMapReady and getCurrentLocationAndUpdateUI.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1
    var latitude = 0.0
    var longitude = 0.0
    private lateinit var googleMap: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var currentLocation: LatLng
    /**
     * Holds the one marker on the map so that a map tap can remove it before placing the next.
     */
    private var selectedMarker: Marker? = null
    private lateinit var locationCallback: LocationCallback

    //dyanamic
    var selectproddetail = ""
    /**
     * Response of getSupplierProducts for the supplier chosen in the dialog; each entry carries a
     * productDetails list that addproductrecycler flattens.
     */
    private var originalsupprod: MutableList<suppliermapaddprodResponce> = arrayListOf()
    /**
     * prodIds already added in the current dialog; it blocks duplicates and is emptied when the
     * dialog closes or posts.
     */
    private var filteruniqueIdentifier = mutableSetOf<String>()
    /**
     * prodId to added detail, written each time addproductrecycler accepts a product.
     */
    private var templateProductInVoice = mutableMapOf<String, supmappaddProductDetail>()

    /**
     * Order matters: views are bound before any listener or filter touches them, and stored ids
     * are read before the network calls that send them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplierprodmapmain)
        initview()
        // compId, branchId and appId are read here; the calls below would otherwise go out with
        // the initial zeros.
        getPrefAndIntent()
        // Both loads are asynchronous and their responses can arrive in either order; neither one
        // depends on the other.
        getsupplierprod()
        getsupplier()
        // Runs synchronously, so its recyclercalling happens before getsupplier answers. At that
        // moment selectnamepostion is "", the supplier branch filters an empty supplierdata, and
        // the no-data image shows until the response redraws the list.
        getactivation()
        back.setOnClickListener {
            // Starts a new dashboard screen without finishing this one, so this activity stays on
            // the back stack.
            val new = Intent(this@Supplierprodmapmain, DashBoardReport::class.java)
            startActivity(new)
        }
        fab.setOnClickListener {
            showpopup()
        }
        searchsupplier.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit rebuilds the list; the trimmed text is also kept in searchdata so that
            // later spinner picks filter with the same search.
            override fun afterTextChanged(s: Editable?) {
                val search = s.toString().trim()
                searchdata = search
                recyclercalling(search)
            }
        })
    }

    private fun getactivation() {
        // The three labels must match the strings recyclercalling compares against; any other
        // value falls through to showing all statuses.
        activationlist = mutableListOf("Activate", "All", "Deactivate")
        val getactiadapter = ArrayAdapter(
            this@Supplierprodmapmain, R.layout.spinner_item, activationlist
        )
        activationspinner.setAdapter(getactiadapter)
        // Passing false to setText stops the dropdown from being filtered down to the single entry
        // "All".
        activationspinner.setText("All", false)
        selectactivename = "All"
        recyclercalling(searchdata)
        // The field acts as a picker: gaining focus opens the full dropdown instead of waiting for
        // typed text.
        activationspinner.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activationspinner.showDropDown()
            }
        }
        activationspinner.setOnItemClickListener { parent, view, position, id ->
            selectactivename = getactiadapter.getItem(position).toString()
            if (selectactivename == "Activate") {
                recyclercalling(searchdata)
            } else if (selectactivename == "All") {
                recyclercalling(searchdata)
            } else if (selectactivename == "Deactivate") {
                recyclercalling(searchdata)
            }
            // Dropping focus lets the focus listener fire again on the next tap, so the dropdown
            // reopens; hiding the keyboard keeps the list visible.
            activationspinner.clearFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(activationspinner.windowToken, 0)
        }
    }

    /**
     * Loads the rows for the main list and rebuilds the supplier filter from them; it also runs
     * after the add dialog closes or posts and after a supplier is added.
     */
    private fun getsupplier() {
        val api = APIClientNew.getapiClient()
        val getsupmap = api.getapiInterface().getsuppiermap(compId, branchId, appId)
        getsupmap.enqueue(object : Callback<SuppliermappingMain> {
            override fun onResponse(
                call: Call<SuppliermappingMain>, response: Response<SuppliermappingMain>
            ) {
                if (response.isSuccessful) {
                    supplierdata.clear()
                    // The list object is swapped for the response data, so the clear above acts
                    // only on the previous list.
                    supplierdata = response.body()!!.data as MutableList<SuppliermappingResponce>
                    supplierdetail = supplierdata.associateBy { it.suppName.toString() }
                    suppnamelist.clear()
                    // "All" is always first, so position 0 of the filter means every supplier.
                    suppnamelist.add("All")
                    supplierdata.forEach {
                        suppnamelist.add(it.suppName.toString())
                    }
                    val getproadapter =
                        ArrayAdapter(this@Supplierprodmapmain, R.layout.spinner_item, suppnamelist)
                    supplierspinner.setAdapter(getproadapter)
                    // Each reload resets the filter to "All", so a supplier chosen earlier is
                    // dropped once the add dialog closes.
                    supplierspinner.setText("All", false)
                    selectnamepostion = "All"
                    recyclercalling(searchdata)
                    supplierspinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            supplierspinner.showDropDown()
                        }
                    }
                    // Listeners are set again on every response, replacing the ones tied to the
                    // previous adapter.
                    supplierspinner.setOnItemClickListener { parent, view, position, id ->
                        selectnamepostion = getproadapter.getItem(position).toString()

                        if (selectnamepostion == "All") {
                            // Choosing "All" clears both ids so recyclercalling takes its
                            // all-suppliers branch.
                            selectsupuniqid = ""
                            selectnamepostion = "All"
                            selectedSupplierId = ""
                        } else {
                            // The picked name is looked up in supplierdetail to get its suppId as
                            // a string; recyclercalling compares that string with each row's
                            // suppId.
                            selectedSupplierId =
                                supplierdetail[selectnamepostion]?.suppId?.toString()!!
                        }

                        if (selectedSupplierId == "" && selectnamepostion == "All") {
                            recyclercalling(searchdata)
                        } else {
                            recyclercalling(searchdata)
                        }
                        supplierspinner.clearFocus()
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                        imm!!.hideSoftInputFromWindow(supplierspinner.windowToken, 0)
                    }
                }
            }

            override fun onFailure(call: Call<SuppliermappingMain>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })

    }

    /**
     * Loads supplier records into originaldata only; nothing is drawn until showpopup builds its
     * picker from them.
     */
    private fun getsupplierprod() {
        val api = APIClientNew.getapiClient()
        val getsupprod = api.getapiInterface().getSupplierData(compId, branchId, appId)
        getsupprod.enqueue(object : Callback<SupplierMasterMainGet> {
            override fun onResponse(
                call: Call<SupplierMasterMainGet>, response: Response<SupplierMasterMainGet>
            ) {

                if (response.isSuccessful) {
                    originaldata.clear()
                    // The response list replaces the old one, so a dialog opened before this
                    // returns shows an empty supplier picker.
                    originaldata = response.body()!!.data as MutableList<SupplierMaterGetResponse>


                }
            }

            override fun onFailure(call: Call<SupplierMasterMainGet>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * "" before the first supplier response, "All" for every supplier, or the picked supplier
     * name; recyclercalling branches on it.
     */
    var selectnamepostion = ""
    /**
     * Filters supplierdata by supplier, then activation status, then search text, and redraws the
     * list. Example: with "All", "Deactivate" and search "rice", only rows whose activeStatus is
     * "D" and whose product or supplier name contains "rice" in any case are kept.
     */
    internal fun recyclercalling(searchdata: String) {
        Log.d("selectactivename123", "recyclercalling: $selectnamepostion~~$selectactivename")

        var finalFiltered: List<SuppliermappingResponce>

        if (selectnamepostion == "All") {
            // All suppliers
            finalFiltered = when (selectactivename) {
                "Activate" -> supplierdata.filter { it.activeStatus == "A" }
                "Deactivate" -> supplierdata.filter { it.activeStatus == "D" }
                else -> supplierdata // "All"
            }
        } else {
            // Specific supplier
            finalFiltered = supplierdata.filter { it.suppId == selectedSupplierId }

            // Activation filter again for specific supplier
            finalFiltered = when (selectactivename) {
                "Activate" -> finalFiltered.filter { it.activeStatus == "A" }
                "Deactivate" -> finalFiltered.filter { it.activeStatus == "D" }
                else -> finalFiltered // "All"
            }
        }

        // Search filter support
        if (searchdata.isNotEmpty()) {
            // Matching ignores case and looks at both names, so "RICE" finds a product named
            // "Basmati Rice".
            finalFiltered = finalFiltered.filter {
                it.prodName!!.contains(searchdata, true) || it.suppName!!.contains(searchdata, true)
            }
        }

        // Final display
        if (finalFiltered.isNotEmpty()) {
            supplyerrecycle.visibility = View.VISIBLE
            nodata.visibility = View.GONE
            // A new adapter is built on every call, and its delete callback sends the tapped row
            // and a status string to deleterecycledata.
            supplierprodmapAdapter = SupplierprodmapAdapter(
                this@Supplierprodmapmain,
                finalFiltered,
                SupplierprodmapAdapter.deleteitemclick { deleteresponce, activestatus ->
                    deleterecycledata(deleteresponce, activestatus)
                })

            // The layout manager is reassigned on every call together with the new adapter.
            supplyerrecycle.setHasFixedSize(true)
            supplyerrecycle.layoutManager =
                LinearLayoutManager(this@Supplierprodmapmain, RecyclerView.VERTICAL, false)
            supplyerrecycle.adapter = supplierprodmapAdapter
        } else {
            // An empty result, including an empty supplierdata, hides the list and shows the
            // no-data image.
            supplyerrecycle.visibility = View.GONE
            nodata.visibility = View.VISIBLE
        }
    }


    /**
     * Sends the opposite of the row's current status to the server; supplierdata is not updated
     * here, so the list keeps the old status until getsupplier runs again.
     */
    private fun deleterecycledata(deleteresponce: SuppliermappingResponce, activestatus: String) {
        // Toggles the status: a row with "A" is sent as "D", and any other value, including null,
        // is sent as "A".
        val updatestatus = if (deleteresponce.activeStatus == "A") "D" else "A"
        val uniqid = deleteresponce.uniqueId
        val api = APIClientNew.getapiClient()
        val delsupmap =
            api.getapiInterface().deletesupmapprod(uniqid.toString(), userId, updatestatus)
        delsupmap.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                Log.d("responce", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        // The message comes from the activestatus argument passed by the adapter,
                        // not from updatestatus computed above.
                        Toast.makeText(
                            this@Supplierprodmapmain,
                            if (activestatus.equals("A", ignoreCase = true)) "Activated Successfully"
                            else "Deactivated Successfully",
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        Toast.makeText(
                            this@Supplierprodmapmain,
                            "Response is Not Successful",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * Builds the add-mapping dialog; it cannot be dismissed by tapping outside or pressing back,
     * so only its close button or a successful submit closes it.
     */
    private fun showpopup() {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.suppliermappopup, null)
        builder.setView(dialogView)
        popupalertDialog = builder.create()
        popupalertDialog.show()
        popupalertDialog.setCanceledOnTouchOutside(false)
        popupalertDialog.setCancelable(false)
        val addsupplier =
            dialogView.findViewById<LinearLayout>(R.id.addsupplier)
        val close = dialogView.findViewById<ImageView>(R.id.close)
        val addproduct =
            dialogView.findViewById<LinearLayout>(R.id.addproduct)
        supplierpopupspinner =
            dialogView.findViewById<AutoCompleteTextView>(R.id.supplierpopupspinner)
        prodsplinner =
            dialogView.findViewById<AutoCompleteTextView>(R.id.prodsplinner)
        val prodsplinnerparent =
            dialogView.findViewById<TextInputLayout>(R.id.prodsplinnerparent)
        val submitbutton =
            dialogView.findViewById<LinearLayout>(R.id.submitbutton)
        val supplinnerparent =
            dialogView.findViewById<TextInputLayout>(R.id.suppnameparent)
        nodataprod =
            dialogView.findViewById<ImageView>(R.id.nodataprod)
        addsupprodrecycle =
            dialogView.findViewById<RecyclerView>(R.id.addsupprodrecycle)
        // The product picker and the add-product button stay hidden until a supplier has been
        // picked.
        prodsplinnerparent.visibility = View.GONE
        addproduct.visibility = View.GONE
        // Closing resets the dialog's text and the duplicate guard, then reloads the main list,
        // which also resets its supplier filter to "All".
        close.setOnClickListener {
            supplierpopupspinner.text.clear()
            prodsplinner.text.clear()
            filteruniqueIdentifier.clear()
            popupalertDialog.dismiss()
            getsupplier()
        }
        // Built from originaldata at the moment the dialog opens, so it reflects the last
        // getsupplierprod response.
        selectsupplierdetail = originaldata.associateBy { it.suppName.toString() }

        popupspinsupname.clear()
        originaldata.forEach { it1 -> popupspinsupname.add(it1.suppName.toString()) }
        val popupspinner =
            ArrayAdapter(this@Supplierprodmapmain, R.layout.spinner_item, popupspinsupname)
        supplierpopupspinner.setAdapter(popupspinner)
        supplierpopupspinner.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // When the field already holds text, filtering with null restores the full
                // supplier list before the dropdown opens.
                if (supplierpopupspinner.text.toString().isNotEmpty()) {
                    popupspinner.filter.filter(null)
                }
                supplierpopupspinner.showDropDown()
            }
        }

        // A pick reveals the product controls, resolves the suppId by name ("" when the name is
        // not found) and loads that supplier's products.
        supplierpopupspinner.setOnItemClickListener { parent, view, position, id ->
            val selectedsupplier = popupspinner.getItem(position)
            if (selectedsupplier != null) {
                prodsplinnerparent.visibility = View.VISIBLE
                addproduct.visibility = View.VISIBLE
                val selectedSupplierDetails = selectsupplierdetail[selectedsupplier]
                selectedpopupSupplierId = selectedSupplierDetails?.suppId?.toString() ?: ""
                getpopupsupplierprod(prodsplinner)
            } else {
                Log.d("SelectedSupplier", "Selected item is null at position $position")
            }
            supplierpopupspinner.clearFocus()
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(supplierpopupspinner.windowToken, 0)
        }
        addsupplier?.setOnClickListener {
            newsupplieradd()
        }
        addproduct.setOnClickListener {
            newproductadd()
        }
        // Starts with an empty list; each row's delete action goes to recycledeleteproduct.
        Popupsupplierprodadapter = popupsupplierprodadapter(
            this@Supplierprodmapmain,
            arrayListOf<supmappaddProductDetail>(),
            popupsupplierprodadapter.itemclicklistener { deleteprod ->
                recycledeleteproduct(
                    deleteprod,
                )
            })
        addsupprodrecycle.setHasFixedSize(true)
        addsupprodrecycle.layoutManager =
            LinearLayoutManager(this@Supplierprodmapmain, RecyclerView.VERTICAL, false)
        addsupprodrecycle.adapter = Popupsupplierprodadapter

        // A supplier must be typed or picked, and at least one product row must be laid out in the
        // recycler, before anything is posted.
        submitbutton.setOnClickListener {
            if (supplierpopupspinner.text.isEmpty()) {
                Toast.makeText(this, "Please select a supplier", Toast.LENGTH_SHORT).show()
            } else {
                // Check if there are any child views (items) added to the addsupprodrecycle
                if (addsupprodrecycle.childCount == 0) {
                    Toast.makeText(this, "Please select a product", Toast.LENGTH_SHORT).show()
                } else {
                    // If everything is fine, proceed with posting the supplier product
                    postsupplierprod()
                }
            }
        }
    }

    /**
     * Sends the chosen supplier and product ids in one request. Example: two added products with
     * ids P1 and P2 give ProductDetails [{"ProdId":"P1"},{"ProdId":"P2"}] together with CompId,
     * BranchId, AppId and SuppId.
     */
    private fun postsupplierprod() {
        val proddetail = JSONArray()
        try {
            Popupsupplierprodadapter.productdetail.forEach { detail ->
                val prodjson = JSONObject()
                // A null prodId is sent as an empty string rather than left out.
                prodjson.put("ProdId", detail.prodId ?: "")
                proddetail.put(prodjson)
            }
        } catch (Ex: Exception) {
            Log.d("failure", "postsupplierprod: ${Ex.message}")
        }

        val json = JSONObject().apply {
            try {
                put("CompId", compId)
                put("BranchId", branchId)
                put("AppId", appId)

                // SuppId goes out as a string, taken from the supplier picked in this dialog.
                put("SuppId", selectedpopupSupplierId)
                put("ProductDetails", proddetail)
            } catch (Ex: Exception) {
                Log.d("failure", "postsupplierprod: ${Ex.message}")
            }
        }
        Log.d("jsondata", "postsupplierprod: $json")
        val api = APIClientNew.getapiClient()
        val postcall = api.getapiInterface().postSupplierProductMapping(json.toString())
        postcall.enqueue(object : Callback<CommonData> {
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                // On success the server's message is shown, the dialog state is reset, the dialog
                // is closed and both lists are loaded again.
                if (response.isSuccessful) {
                    val data = response.body()
                    Commonmethods.snackbarError(
                        data?.response,
                        this@Supplierprodmapmain,
                        ContextCompat.getDrawable(
                            this@Supplierprodmapmain,
                            R.drawable.noun_correct
                        )
                    )
                    // Clearing the duplicate guard and the product source means the next dialog
                    // starts with nothing added and no products loaded.
                    supplierpopupspinner.text.clear()
                    prodsplinner.text.clear()
                    filteruniqueIdentifier.clear()
                    originalsupprod.clear()
                    // Clearing this empties the supplier dropdown for the next dialog until
                    // getsupplierprod runs again; it is called below to reload the list.
                    originaldata.clear()
                    popupalertDialog.dismiss()
                    getsupplier()
                    getsupplierprod()
                }
            }

            // A failure is only logged; the dialog stays open with its products still listed.
            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })


    }

    /**
     * Supplier name to record for the dialog picker; rebuilt on each showpopup.
     */
    lateinit var selectsupplierdetail: Map<String, SupplierMaterGetResponse>

    /**
     * Loads the products offered by selectedpopupSupplierId and turns them into a pickable list on
     * the passed field.
     */
    private fun getpopupsupplierprod(prodsplinner: AutoCompleteTextView) {
        val api = APIClientNew.getapiClient()
        val getsupprod = api.getapiInterface()
            .getSupplierProducts(compId, branchId, appId, selectedpopupSupplierId)
        getsupprod.enqueue(object : Callback<suppliermapaddprodMain> {
            override fun onResponse(
                call: Call<suppliermapaddprodMain>,
                response: Response<suppliermapaddprodMain>
            ) {
                if (response.isSuccessful) {
                    originalsupprod.clear()
                    // A missing body or data list becomes an empty list, which leaves the product
                    // picker empty.
                    originalsupprod = response.body()?.data?.toMutableList() ?: mutableListOf()
                    val popupproductlist = mutableListOf<String>()
                    val popupProductDetailMap =
                        mutableMapOf<String, supmappaddProductDetail>()

                    originalsupprod.forEach { it ->
                        it.productDetails?.forEach { productDetail ->
                            val prodName = productDetail.prodName ?: ""
                            val size = productDetail.size ?: ""
                            val uomName = productDetail.uomName ?: ""
                            // Example: prodName "Sugar", size "1" and uomName "kg" display as
                            // "Sugar - 1 kg"; null parts become empty text inside the same
                            // pattern.
                            val displayName = "$prodName - $size $uomName"
                            popupproductlist.add(displayName)
                            // Map key = displayName, value = full productDetail object
                            popupProductDetailMap[displayName] = productDetail
                        }
                    }
                    val prodadapter = ArrayAdapter(
                        this@Supplierprodmapmain,
                        R.layout.spinner_item,
                        popupproductlist
                    )
                    prodsplinner.setAdapter(prodadapter)
                    prodsplinner.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            if (prodsplinner.text.toString().isNotEmpty()) {
                                // Clears any earlier filtering so the full product list shows when
                                // the field regains focus.
                                prodadapter.filter.filter(null)
                            }
                            prodsplinner.showDropDown()
                        }
                    }

                    // A pick is mapped back to its detail by display name; when two products share
                    // a display name, the later one in the map wins.
                    prodsplinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedProdName = prodadapter.getItem(position)
                        val selectedProdMap =
                            if (!selectedProdName.isNullOrEmpty()) {
                                // Retrieve the full productDetail object using the selected displayName (key)
                                popupProductDetailMap[selectedProdName]
                            } else {
                                null
                            }
                        if (selectedProdMap != null) {
                            selectproddetail = selectedProdMap.prodId ?: ""
                            addproductrecycler()
                        }
                        prodsplinner.clearFocus()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(prodsplinner.windowToken, 0)
                    }
                }
            }

            override fun onFailure(call: Call<suppliermapaddprodMain>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })
    }


    /**
     * Adds the product whose prodId equals selectproddetail to the dialog's list unless it was
     * added already.
     */
    private fun addproductrecycler() {
        // Flattens every response entry's productDetails into one list; a null list counts as
        // empty.
        val allowedsupprod = originalsupprod.flatMap { it.productDetails ?: emptyList() }
        val details = allowedsupprod.filter { it.prodId == selectproddetail }

        if (details.isNotEmpty()) {
            // Only the first detail with a matching prodId is used.
            details[0]?.prodId?.let { nameFilter ->
                if (!filteruniqueIdentifier.contains(nameFilter)) {
                    filteruniqueIdentifier.add(nameFilter)
                    // The field is emptied so the next pick starts from a blank picker.
                    prodsplinner.text.clear()
                    val detail = supmappaddProductDetail(
                        prodName = details[0].prodName ?: "",
                        prodId = details[0].prodId ?: ""
                    )
                    templateProductInVoice[nameFilter] = detail
                    Popupsupplierprodadapter.productdetail.add(detail)
                    // The whole list is redrawn after each append.
                    addsupprodrecycle.adapter?.notifyDataSetChanged()
                } else {
                    Toast.makeText(
                        this@Supplierprodmapmain,
                        "Product already added",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Removes the row from the dialog's adapter and drops its prodId from the guard, so the same
     * product can be added again.
     */
    private fun recycledeleteproduct(deleteprod: supmappaddProductDetail) {
        val deletedetail = deleteprod.prodId
        Popupsupplierprodadapter.removitem(deleteprod)
        filteruniqueIdentifier.remove(deletedetail)
        if (templateProductInVoice.containsKey("deletedetail")) {
            templateProductInVoice.remove(deletedetail)
        }
    }


    /**
     * Opens the product form; devices whose smallest width is under 600dp, such as a 411dp phone,
     * get the mobile layout, while an 800dp tablet gets the full one.
     */
    private fun newproductadd() {

        val builder = AlertDialog.Builder(this@Supplierprodmapmain)
        val dialogview: View = if (resources.configuration.smallestScreenWidthDp < 600) {
            layoutInflater.inflate(R.layout.activity_quick_add_main_mobile_screen, null)
        } else {
            layoutInflater.inflate(R.layout.activity_quick_add_main, null)
        }

        builder.setView(dialogview)
        val alertDialog = builder.create()
        alertDialog.show()

        productName = dialogview.findViewById<TextInputEditText>(R.id.productName)
        addquantity = dialogview.findViewById<TextInputEditText>(R.id.addquantity)
        unit = dialogview.findViewById<MaterialSpinner>(R.id.unit)
        mrp = dialogview.findViewById<TextInputEditText>(R.id.mrp)
        retail = dialogview.findViewById<TextInputEditText>(R.id.retail)
        Taxlayout = dialogview.findViewById<LinearLayout>(R.id.Taxlayout)
        taxMasterPopUp = dialogview.findViewById<LinearLayout>(R.id.taxMasterPopUp)
        cess = dialogview.findViewById<TextInputEditText>(R.id.cess)
        hsnCode = dialogview.findViewById<TextInputEditText>(R.id.hsnCode)
        wholesale = dialogview.findViewById<TextInputEditText>(R.id.wholesale)

        taxSpinner = dialogview.findViewById<MaterialSpinner>(R.id.taxSpinner)
        ExtraDetails = dialogview.findViewById<LinearLayout>(R.id.ExtraDetails)
        additionalDetails = dialogview.findViewById<TextView>(R.id.additionalDetails)
        submit = dialogview.findViewById<LinearLayout>(R.id.submit)
        closePopUp = dialogview.findViewById<LinearLayout>(R.id.closePopUp)
        // Both the tax and unit pickers are hidden in this form.
        taxSpinner.visibility = View.GONE
        unit.visibility = View.GONE

        // Watching both price fields means the check runs whichever one is edited last.
        mrp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateRetailPrice()
            }
        })

        retail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateRetailPrice()
            }
        })

        // Handle close popup
        closePopUp.setOnClickListener {
            alertDialog.dismiss()
        }

        // Additional details toggle logic
        additionalDetails.setOnClickListener {
            if (ExtraDetails.visibility == View.VISIBLE) {
                ExtraDetails.visibility = View.GONE
                Taxlayout.visibility = View.GONE
                taxMasterPopUp.visibility = View.GONE
            } else {
                Log.d("addetails", "onClick:")
                ExtraDetails.visibility = View.VISIBLE
                Taxlayout.visibility = View.VISIBLE
                taxMasterPopUp.visibility = View.VISIBLE
            }
        }

        taxMasterPopUp.setOnClickListener {
        }


        //Submit button action (validation only)
        submit.setOnClickListener {
            val productName = productName.text.toString()
            if (productName.isEmpty()) {
                Toast.makeText(
                    this@Supplierprodmapmain, "Please Enter Product Name", Toast.LENGTH_SHORT
                ).show()
            } else if (addquantity.text.toString().isEmpty()) {
                Toast.makeText(this@Supplierprodmapmain, "Please Enter Quantity", Toast.LENGTH_SHORT)
                    .show()
            } else if (mrp.text.toString().isEmpty()) {
                Toast.makeText(this@Supplierprodmapmain, "Please Enter MRP", Toast.LENGTH_SHORT)
                    .show()
            } else if (retail.text.toString().isEmpty()) {
                Toast.makeText(
                    this@Supplierprodmapmain, "Please Enter Retail", Toast.LENGTH_SHORT
                ).show()
            } else if (mrp.text.toString().toDoubleOrNull() == 0.0) {
                Toast.makeText(this@Supplierprodmapmain, "MRP should not be 0", Toast.LENGTH_SHORT)
                    .show()
            } else if (retail.text.toString().toDoubleOrNull() == 0.0) {
                Toast.makeText(this@Supplierprodmapmain, "Retail should not be 0", Toast.LENGTH_SHORT)
                    .show()
            }

        }
    }

    private fun postquickaddpost(alertDialog: AlertDialog) {

    }

    /**
     * Marks the retail field when retail exceeds MRP. Example: MRP 100 with retail 120 sets the
     * error, while equal values pass because the comparison is strict.
     */
    private fun validateRetailPrice() {
        val mrpText = mrp.text.toString()
        val retailText = retail.text.toString()

        if (mrpText.isNotEmpty() && retailText.isNotEmpty()) {
            // Text that is not a number ends the check quietly.
            val mrpValue = mrpText.toDoubleOrNull() ?: return
            val retailValue = retailText.toDoubleOrNull() ?: return

            if (retailValue > mrpValue) {
                retail.error = "Retail price must be less than MRP"
            }
        }
    }

    /**
     * Opens the new-supplier form and binds the shared supplier fields used by the location and
     * pincode callbacks.
     */
    private fun newsupplieradd() {
        val builder = AlertDialog.Builder(this@Supplierprodmapmain)
        val inflater = LayoutInflater.from(this@Supplierprodmapmain)
        val dialogview = inflater.inflate(R.layout.activity_supplier_add_master_mobile_screen, null)
        builder.setView(dialogview)
        val popupview = builder.create()
        popupview.show()

        toolbarbackPress =
            dialogview.findViewById<LinearLayout>(R.id.toolbarbackPress)
        supplierName = dialogview.findViewById<TextInputEditText>(R.id.supplierName)
        gstNo = dialogview.findViewById<TextInputEditText>(R.id.gstNo)
        mobileNo = dialogview.findViewById<TextInputEditText>(R.id.mobileNo)
        mailId = dialogview.findViewById<TextInputEditText>(R.id.mailId)
        PoC = dialogview.findViewById<TextInputEditText>(R.id.PoC)
        PoCMobileNumber =
            dialogview.findViewById<TextInputEditText>(R.id.PoCMobileNumber)
        PoCMailId = dialogview.findViewById<TextInputEditText>(R.id.PoCMailId)
        discountLevel = dialogview.findViewById<AutoCompleteTextView>(R.id.discountLevel)
        qualityOfSupplier =
            dialogview.findViewById<AutoCompleteTextView>(R.id.qualityOfSupplier)
        deliveryPerfomance =
            dialogview.findViewById<AutoCompleteTextView>(R.id.deliveryPerfomance)
        addressLine1EditText =
            dialogview.findViewById<TextInputEditText>(R.id.addressline1)
        addressLine2EditText =
            dialogview.findViewById<TextInputEditText>(R.id.addressline2)
        zipcodeEditText = dialogview.findViewById<TextInputEditText>(R.id.zipcode)
        latitudeEditText = dialogview.findViewById<TextInputEditText>(R.id.latitude)
        longitudeEditText = dialogview.findViewById<TextInputEditText>(R.id.longitude)
        locationButton = dialogview.findViewById<Button>(R.id.location)
        pinCode = dialogview.findViewById<LinearLayout>(R.id.pinCode)
        citys = dialogview.findViewById<TextInputEditText>(R.id.city)
        Dists = dialogview.findViewById<TextInputEditText>(R.id.Dist)
        States = dialogview.findViewById<TextInputEditText>(R.id.state)
        // Reuses the same submit field as the product form, so it always points at the button of
        // whichever form was opened last.
        submit = dialogview.findViewById<LinearLayout>(R.id.submit)
        // The three dropdowns fill asynchronously; if one of them fails, its config id stays at
        // the previous value or 0.
        fetchDiscountLevel()
        fetchDeliveryPerformance()
        fetchQualityOfSupplier()
        // Created here, so the location button and requestLocationUpdates depend on this dialog
        // having been opened.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        toolbarbackPress.setOnClickListener {
            popupview.dismiss()
        }

        zipcodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A lookup runs only when the text is exactly six characters long; any other
                // length hides the city, district and state section.
                if (s?.length == 6) {
                    callPincodeDetails(s.toString())
                    pinCode.setVisibility(View.VISIBLE)
                } else {
                    pinCode.setVisibility(View.GONE)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        locationButton.setOnClickListener {
            getCurrentLocationAndUpdateUI()

        }

        // Only the supplier name is required; every other field is checked only when it is
        // non-empty, and the first failing check marks its field and stops.
        submit.setOnClickListener {
            val SupplierName = supplierName.text.toString()
            val GST = gstNo.text.toString()
            val MobileNo = mobileNo.text.toString()
            val MailId = mailId.text.toString()
            val POC = PoC.text.toString()
            val pocMobile = PoCMobileNumber.text.toString()
            val pocMail = PoCMailId.text.toString()
            val addressLine1 = addressLine1EditText.text.toString()
            val zipCode = zipcodeEditText.text.toString()
            val latitude = latitudeEditText.text.toString()
            val longitude = longitudeEditText.text.toString()


            if (SupplierName.isEmpty()) {
                Toast.makeText(this, "Please enter Supplier Name", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (MailId.isNotEmpty() && !isValidEmail(MailId)) {
                mailId.error = "Invalid email address"
                return@setOnClickListener
            } else if (GST.isNotEmpty() && !isValidGSTNumber(GST)) {
                gstNo.error = "Invalid GST number"
                return@setOnClickListener
            } else if (MobileNo.isNotEmpty() && MobileNo.length != 10) {

                mobileNo.error = "Mobile Number should be 10 digits"
                return@setOnClickListener
            } else if (pocMobile.isNotEmpty() && pocMobile.length != 10) {
                PoCMobileNumber.error = "POC Mobile Number should be 10 digits"
                return@setOnClickListener
            } else if (pocMail.isNotEmpty() && !isValidEmail(pocMail)) {
                PoCMailId.error = "Invalid POC Email"
                return@setOnClickListener
            }
            else if (zipCode.isNotEmpty() && zipCode.length != 6) {
                zipcodeEditText.error = "Zip Code should be 6 digits"
                return@setOnClickListener
            } else {
                // All checks passed, so the form is posted and the dialog is handed over to be
                // closed on success.
                addSupplierData(popupview)
            }
        }
    }

    private fun isValidEmail(email: String): Boolean {
        val emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"
        return email.matches(emailPattern.toRegex())
    }

    /**
     * Fifteen characters: two digits, five capital letters, four digits, a capital letter, a
     * character from 1-9 or A-Z, a literal Z, and a digit or capital letter; lowercase input
     * fails.
     */
    private fun isValidGSTNumber(gstNumber: String): Boolean {
        val pattern = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$".toRegex()
        return pattern.matches(gstNumber)
    }

    /**
     * Posts the new supplier built from the dialog fields, with the city, district and state
     * filled by the pincode lookup and the three config ids picked from the dropdowns.
     */
    fun addSupplierData(popupview: AlertDialog) {
        val json = JSONObject().apply {
            try {
                put("CompId", compId)
                put("BranchId", branchId)
                put("SuppName", supplierName.text.toString())
                put("SuppGSTIN", gstNo.text.toString())
                put("SuppPOC", PoC.text.toString())
                put("SuppMobile", mobileNo.text.toString())
                put("SuppEmail", mailId.text.toString())
                put("Address1", addressLine1EditText.text.toString())
                put("Address2", addressLine2EditText.text.toString())
                put("Zip", zipcodeEditText.text.toString())
                put("City", citys.text.toString())
                put("Dist", Dists.text.toString())
                put("State", States.text.toString())
                put("Latitude", latitudeEditText.text.toString())
                put("Longitude", longitudeEditText.text.toString())
                put("AppId", appId)
                put(
                    "SuppPOCMobile", PoCMobileNumber.text.toString()
                )
                put("SuppPOCEmail", PoCMailId.text.toString())
                // A dropdown that was never picked sends 0 here.
                put("DeliveryPerformance", deliveryConfigId)
                put("DiscountLevel", discountConfigId)
                put("QualityofSupp", qualityConfigId)
                put("CreatedBy", userId)
            } catch (Ex: Exception) {
                Log.d("addPostData_ex", "addPostData: $Ex")
            }
        }
        Log.d("jsons", "addPostData: $json")

        val api = APIClientNew.getapiClient()
        val call = api.getapiInterface().addSupplierData(json.toString())

        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // Only a statusCode of 1 counts as success; any other code leaves the dialog
                    // open and shows the server's message.
                    if (response.body()?.statusCode == 1) {
                        Toast.makeText(
                            this@Supplierprodmapmain, response.body()?.response, Toast.LENGTH_SHORT
                        ).show()
                        popupview.dismiss()
                        // Both lists are reloaded so the new supplier appears in the filter and in
                        // the next add dialog's picker.
                        getsupplier()
                        getsupplierprod()

                    } else {
                        Toast.makeText(
                            this@Supplierprodmapmain, response.body()?.response, Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@Supplierprodmapmain, response.body()?.response, Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("addPostData_fail", "onFailure: ${t.message}", t)
            }
        })
    }

    /**
     * Asks for fine location when it is missing; once granted, the map is centred by
     * requestLocationUpdates, and a map tap drops a marker and fills the coordinate and address
     * fields.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        } else {
            requestLocationUpdates()
        }

        googleMap.setOnMapClickListener { latLng ->
            // Remove the previous marker
            selectedMarker?.remove()

            // Add a new marker at the clicked location
            selectedMarker = googleMap.addMarker(
                MarkerOptions().position(latLng).title("Selected Location")
            )

            // Update TextInputEditText fields with the selected location details
            latitudeEditText.setText(latLng.latitude.toString())
            longitudeEditText.setText(latLng.longitude.toString())

            // Retrieve and update the address
            getAddressFromLocation(latLng.latitude, latLng.longitude)
        }
    }

    /**
     * Fills the first address line and the zip field from the first Geocoder result for the
     * coordinates; the lookup blocks the calling thread.
     */
    private fun getAddressFromLocation(latitude: Double, longitude: Double) {
        val geocoder = Geocoder(this@Supplierprodmapmain, Locale.getDefault())
        try {
            val addresses: MutableList<Address>? = geocoder.getFromLocation(latitude, longitude, 1)
            if (!addresses.isNullOrEmpty()) {
                val addressLine1 = addresses[0].getAddressLine(0)
                addressLine1EditText.setText(addressLine1)

                // A missing or non-numeric postal code becomes 0, so the zip field then shows "0".
                val postalCode = addresses[0].postalCode?.toIntOrNull() ?: 0
                // Writing the zip text fires the zip watcher, so a six-character code here also
                // starts callPincodeDetails.
                zipcodeEditText.setText(postalCode.toString())
            } else {
                Toast.makeText(this@Supplierprodmapmain, "Address not found", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            Toast.makeText(
                this@Supplierprodmapmain, "Error: ${ex.message}", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Uses the last known location when permission is held; without it, only the permission
     * request is made and the fields stay unchanged.
     */
    private fun getCurrentLocationAndUpdateUI() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        } else {
            fusedLocationClient.lastLocation.addOnSuccessListener(
                this@Supplierprodmapmain, OnSuccessListener { location ->
                    if (location != null) {
                        latitude = location.latitude
                        longitude = location.longitude

                        // Update your TextInputEditText fields
                        latitudeEditText.setText(latitude.toString())
                        longitudeEditText.setText(longitude.toString())

                        // Move camera to current location
                        currentLocation = LatLng(latitude, longitude)
                        // No map view asks for onMapReady here, so the map is marked only once
                        // one has been handed over.
                        if (::googleMap.isInitialized) {
                        // clear removes every marker, so exactly one remains after the addMarker
                        // call below.
                        googleMap.clear()
                        selectedMarker =
                            googleMap.addMarker(
                                MarkerOptions().position(currentLocation)
                                    .title("Selected Location")
                            )
                        googleMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(currentLocation, 15f)
                        )
                        }

                        // Fetch and update address from latitude and longitude
                        getAddressFromLocation(latitude, longitude)
                    } else {
                        Toast.makeText(
                            this@Supplierprodmapmain,
                            "Current location not found",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant only starts the one-shot update in requestLocationUpdates; it does not fill the
        // coordinate fields itself.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates()
            } else {
                Toast.makeText(this@Supplierprodmapmain, "Location permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Asks for a single high-accuracy fix: the first result recentres the map if there is one, and
     * then the updates are removed.
     */
    private fun requestLocationUpdates() {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                locationResult.lastLocation?.let {
                    val currentLatLng = LatLng(it.latitude, it.longitude)
                    if (::googleMap.isInitialized) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f))
                    }
                    // Removing the callback right after the first fix stops further updates from
                    // arriving.
                    fusedLocationClient.removeLocationUpdates(locationCallback)
                }
            }
        }

        // The permission is checked again because requesting updates without it throws a
        // SecurityException.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.requestLocationUpdates(
                locationRequest, locationCallback, null
            )
        }
    }

    /**
     * Fills city, district and state from the pincode service and locks those fields; a failed or
     * unsuccessful lookup empties them.
     */
    private fun callPincodeDetails(pincode: String) {
        Log.d("Pincode", pincode)
        val api = PincodeAPIClient.getapiClient()
        val callPincode = api.getapiInterface().getPincodeDetails(pincode)
        callPincode.enqueue(object : Callback<PincodeResponse> {
            override fun onResponse(call: Call<PincodeResponse>, response: Response<PincodeResponse>) {
                Log.d("PincodeSuccess", response.body()?.status ?: "null")
                if (response.isSuccessful) {
                    if (response.body()?.status == "Success") {
                        val postOfficelist = response.body()?.postOffice
                        if (postOfficelist != null) {
                            try {
                                // Only the first post office is used; an empty list throws here
                                // and is caught below, which empties the three fields.
                                postOfficelist[0]?.let {
                                    val state = it.state
                                    val district = it.district
                                    // The taluk of the post office goes into the city field.
                                    val city = it.taluk
                                    val country = it.country
                                    citys.setText(city)
                                    States.setText(state)
                                    Dists.setText(district)

                                    // These fields stay non-focusable afterwards, even if a later
                                    // lookup empties them.
                                    citys.isFocusable = false

                                    States.isFocusable = false

                                    Dists.isFocusable = false
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                citys.setText("")
                                States.setText("")
                                Dists.setText("")
                            }
                        }
                    } else {
                        // A status other than "Success" empties the three fields but leaves them
                        // focusable or not as before.
                        citys.setText("")
                        States.setText("")
                        Dists.setText("")
                    }
                }
            }

            override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
                Log.d("PincodeonFailure", t.toString())
                citys.setText("")
                States.setText("")
                Dists.setText("")
            }
        })
    }

    // Discount Level


    private fun fetchDiscountLevel() {
        val typeName = "Discount Level"
        Log.d("API_CALL", "Calling API: getNewTicket?TypeName=$typeName")
        val call = APIClientNew.getapiClient().getapiInterface().getNewTicket(typeName)
        call.enqueue(object : Callback<NewCricketTicketMain> {
            override fun onResponse(
                call: Call<NewCricketTicketMain>, response: Response<NewCricketTicketMain>
            ) {
                Log.d("API_RESPONSE", "Status Code: ${response.code()}")

                if (response.isSuccessful && response.body() != null) {
                    val list = response.body()!!.data!!
                    val nameList = list.map { it.configName }
                    // associateBy keeps the last entry for a repeated configName, so a picked name
                    // always maps to that entry.
                    val dataMap = list.associateBy { it.configName }
                    val adapter = ArrayAdapter(
                        this@Supplierprodmapmain, android.R.layout.simple_dropdown_item_1line, nameList
                    )
                    discountLevel.setAdapter(adapter)
                    // No input type and no key listener means the field cannot be typed into, so
                    // its value always comes from the list.
                    discountLevel.inputType = InputType.TYPE_NULL
                    discountLevel.keyListener = null
                    discountLevel.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            discountLevel.showDropDown()
                        }
                    }
                    // Only a pick changes the stored values; clearing or leaving the field keeps
                    // the earlier selection.
                    discountLevel.setOnItemClickListener { _, _, position, _ ->
                        val selected = adapter.getItem(position)
                        val selectedItem = dataMap[selected]
                        if (selectedItem != null) {
                            discountConfigId = selectedItem.configId
                            discountTypeId = selectedItem.typeId
                            discountName = selectedItem.configName
                        }
                    }
                }
            }

            override fun onFailure(call: Call<NewCricketTicketMain>, t: Throwable) {
                Log.e("API_FAILURE", "Discount Level API failed", t)
            }
        })
    }

    // Delivery

    private fun fetchDeliveryPerformance() {
        val typeName = "Delivery Performance"
        Log.d("API_CALL", "Calling API: getNewTicket?TypeName=$typeName")
        val call = APIClientNew.getapiClient().getapiInterface().getNewTicket(typeName)
        call.enqueue(object : Callback<NewCricketTicketMain> {
            override fun onResponse(
                call: Call<NewCricketTicketMain>, response: Response<NewCricketTicketMain>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val list = response.body()!!.data!!
                    val nameList = list.map { it.configName }
                    val dataMap = list.associateBy { it.configName }
                    val adapter = ArrayAdapter(
                        this@Supplierprodmapmain, android.R.layout.simple_dropdown_item_1line, nameList
                    )
                    deliveryPerfomance.setAdapter(adapter)
                    deliveryPerfomance.inputType = InputType.TYPE_NULL
                    deliveryPerfomance.keyListener = null
                    deliveryPerfomance.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            deliveryPerfomance.showDropDown()
                        }
                    }
                    deliveryPerfomance.setOnItemClickListener { _, _, position, _ ->
                        val selected = adapter.getItem(position)
                        val selectedItem = dataMap[selected]
                        if (selectedItem != null) {
                            deliveryConfigId = selectedItem.configId
                            deliveryTypeId = selectedItem.typeId
                            deliveryName = selectedItem.configName
                        }
                    }
                }
            }

            override fun onFailure(call: Call<NewCricketTicketMain>, t: Throwable) {
                Log.e("API_FAILURE", "Delivery API failed", t)
            }
        })
    }

    // Quality of supplier

    private fun fetchQualityOfSupplier() {
        val typeName = "Quality of Supplier"
        Log.d("API_CALL", "Calling API: getNewTicket?TypeName=$typeName")
        val call = APIClientNew.getapiClient().getapiInterface().getNewTicket(typeName)
        call.enqueue(object : Callback<NewCricketTicketMain> {
            override fun onResponse(
                call: Call<NewCricketTicketMain>, response: Response<NewCricketTicketMain>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val list = response.body()!!.data!!
                    val nameList = list.map { it.configName }
                    val dataMap = list.associateBy { it.configName }
                    val adapter = ArrayAdapter(
                        this@Supplierprodmapmain, android.R.layout.simple_dropdown_item_1line, nameList
                    )
                    qualityOfSupplier.setAdapter(adapter)
                    qualityOfSupplier.inputType = InputType.TYPE_NULL
                    qualityOfSupplier.keyListener = null
                    qualityOfSupplier.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            qualityOfSupplier.showDropDown()
                        }
                    }
                    qualityOfSupplier.setOnItemClickListener { _, _, position, _ ->
                        val selected = adapter.getItem(position)
                        val selectedItem = dataMap[selected]
                        if (selectedItem != null) {
                            qualityConfigId = selectedItem.configId
                            qualityTypeId = selectedItem.typeId
                            qualityName = selectedItem.configName
                        }
                    }
                }
            }

            override fun onFailure(call: Call<NewCricketTicketMain>, t: Throwable) {
                Log.e("API_FAILURE", "Quality API failed", t)
            }
        })
    }

    /**
     * Reads the ids and names saved in the shared preference file; missing ints become 0 and
     * missing strings become empty.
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
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )

    }


    /**
     * Binds the views of the main layout; it must run before anything that touches them.
     */
    private fun initview() {
        fab = findViewById<LinearLayout>(R.id.fab)
        supplyerrecycle = findViewById<RecyclerView>(R.id.supplyerrecycle)
        nodata = findViewById<ImageView>(R.id.nodata)
        supplierspinner = findViewById<AutoCompleteTextView>(R.id.supplierspinner)
        activationspinner = findViewById<AutoCompleteTextView>(R.id.activationspinner)
        searchsupplier = findViewById<TextInputEditText>(R.id.searchsupplier)
        back = findViewById<ImageView>(R.id.back)

    }
}
