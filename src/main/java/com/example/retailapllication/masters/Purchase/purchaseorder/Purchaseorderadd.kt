/*
 * Runs the screen that composes a purchase order. It loads supplier and product choices from the
 * backend into two autocomplete fields, shows the order lines in a RecyclerView through
 * purchaseorderaddadapter, and posts the finished order as JSON. Startup order matters: views are
 * bound first, then the app, company and branch ids are read from shared preferences, and only
 * then are the supplier and product requests sent, because both requests carry those ids. The
 * adapter reports each line through onAmountChanged into parallel lists, and createJsonRequest
 * pairs those lists by index into OrderDetails. A dialog adds a supplier, with city, district and
 * state filled in from a 6-digit zip lookup.
 */
package com.example.retailapllication.masters.Purchase.purchaseorder

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.Addviewcardlist
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PostBookingMainPojo
import com.example.retailapllication.bean.PurchaseprodnameMain
import com.example.retailapllication.bean.PurchaseprodnameResponce
import com.example.retailapllication.bean.PurcheseorderaddsuppilerResponce
import com.example.retailapllication.bean.Purcheseorderaddsuppilermain
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own OnAmountChangeListener and passes itself to the adapter in that role, so
 * the adapter's line reports arrive in onAmountChanged below.
 */
class Purchaseorderadd : AppCompatActivity(), purchaseorderaddadapter.OnAmountChangeListener {
    lateinit var Purchaseorderaddadapter: purchaseorderaddadapter
    lateinit var Suplier_name: TextView
    lateinit var suppiermobileno: TextView
    lateinit var suppierAdd: LinearLayout
    lateinit var supplierdetail: LinearLayout
    lateinit var suppieraddress: TextView
    /**
     * Holds the index of the row being edited, set by the adapter's editCategory callback. It
     * stays null until a row is edited.
     */
    var editPosition: Int? = null
    private var deleteclick = "N"
    lateinit var toolbarbackPress: LinearLayout
    lateinit var suppliernamespinner: AutoCompleteTextView
    lateinit var varientname: AutoCompleteTextView
    lateinit var submit_btn: Button
    lateinit var Product_Name: AutoCompleteTextView
    lateinit var recyclerview: RecyclerView
    lateinit var quantity: TextInputEditText
    lateinit var btn_add: Button
    private lateinit var supplier_name: TextInputEditText
    private lateinit var supplier_address: TextInputEditText
    private lateinit var supplier_zipcode: TextInputEditText
    private lateinit var suppliercity: TextInputEditText
    private lateinit var citylayout: LinearLayout
    private lateinit var supplierdistrict: TextInputEditText
    private lateinit var supplierstate: TextInputEditText
    private lateinit var districtlayout: LinearLayout
    private lateinit var statelayout: LinearLayout
    lateinit var linearvarientname: TextInputLayout
    /**
     * The fixed creator id sent as CreatedBy in both the add-supplier request and the purchase
     * order request.
     */
    private val createdBy = 2
    private val updatedBy = 2
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var selectproductname = ""
    /**
     * Sent as SuppId in the order body. Nothing in this class assigns it, so its value comes from
     * whatever sets this public property.
     */
    var prodsubid: String? = null
    /**
     * Switched to "Y" by the editCategory callback when a row is loaded back into the input fields
     * for editing.
     */
    var editcheck = "N"
    /**
     * Passed to the adapter as its row list. A successful submit clears it.
     */
    var addviewcardlistadapter: MutableList<Addviewcardlist> = mutableListOf()
    var Selectordervariendlist: MutableList<selectordervariendlist> = mutableListOf()
    /**
     * These four lists are parallel: index i of each describes one order line. createJsonRequest
     * walks selectprodidlist and fills any missing entry in the other lists with "".
     */
    var selectprodidlist: MutableList<String> = mutableListOf()
    private var selectprodnamelist: MutableList<String> = mutableListOf()
    private var selectvarientlist: MutableList<String> = mutableListOf()
    private var selectqtylist: MutableList<String> = mutableListOf()
    /**
     * Product names already placed in the order. The delete callback removes the deleted row's
     * name from this list.
     */
    var filternamelist: MutableList<String> = mutableListOf()
    /**
     * Product records keyed by product name. The delete callback removes an entry from this map.
     */
    var templateProductInVoice: MutableMap<String, PurchaseprodnameResponce> = mutableMapOf()
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * The 'Z' is a quoted literal, so the pattern writes the device's default-zone time with a
     * fixed Z appended. It does not convert the time to UTC.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    /**
     * Computed once when the activity object is created. Every order posted from this instance
     * therefore carries that creation moment as PurOrderDate.
     */
    val currentDate: String = dateFormat.format(Date())
    /**
     * Read from preferences in getPrefAndIntent and handed to the adapter together with the access
     * fields below.
     */
    private var UserTypeName = ""
    /**
     * Filled from the "|"-separated fields of PURCHASEORDER_ACCESS in onCreate before the adapter
     * is built, so the adapter receives the parsed values.
     */
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""
    /**
     * Holds the key_name extra and hands it back when the back control returns to
     * Purchaseordermain.
     */
    var value = ""

    /**
     * Builds the screen, starts both list downloads, parses the access string, creates the adapter
     * with its edit and delete callbacks, and wires the submit and add-supplier buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Picks the phone or the larger layout. initeview looks up the same ids whichever layout
        // is chosen, so both layouts must define them.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_purchaseorderadd_mobile)
        } else {
            setContentView(R.layout.activity_purchaseorderadd)
        }

        // Runs before anything touches the lateinit view fields.
        initeview()
        // Must come before the two requests below. Until this runs, appId, compId and branchId are
        // still 0 and would be sent as 0.
        getPrefAndIntent()
        getsuppliername()
        getproductname()
        // String interpolation turns a missing extra into the text "null", and that text is passed
        // on to Purchaseordermain.
        value = "${intent.getStringExtra("key_name")}"

        // Opens Purchaseordermain as a new activity with the same key_name value. It does not call
        // finish() on this one.
        toolbarbackPress.setOnClickListener {
            val intent = Intent(this, Purchaseordermain::class.java)
            intent.putExtra("key_name", value)
            startActivity(intent)

        }

        // Splits on a literal "|" and drops trailing empty pieces. For example, "X|Y|N|Y" gives
        // Configname X, Addaccess Y, Updateaccess N and Deleteaccess Y. Fewer than four pieces
        // makes the index reads below throw.
        val Accessdetails = CommonConstatnts.PURCHASEORDER_ACCESS.split("\\|".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        Configname = Accessdetails[0].trim()
        Addaccess = Accessdetails[1].trim()
        Updateaccess = Accessdetails[2].trim()
        Deleteaccess = Accessdetails[3].trim()

        // editCategory copies the row's product and quantity into the input fields and disables
        // the product field, so only the quantity can change. deletecategory removes the row
        // through the adapter and drops its name from filternamelist.
        Purchaseorderaddadapter = purchaseorderaddadapter(
            this,
            addviewcardlistadapter,
            Selectordervariendlist,
            this,
            UserTypeName,
            Configname,
            Updateaccess, Deleteaccess,
            editCategory = { it, pos ->
                editcheck = "Y"
                editPosition = pos
                Product_Name.setText(it.selectproductname)
                Product_Name.setFocusable(false)
                Product_Name.setFocusableInTouchMode(false)
                Product_Name.setEnabled(false)
                quantity.setText(it.selectqty)
                Log.d("edit", "onCreate: " + Product_Name + "~" + quantity + "~" + pos)
            },
            deletecategory = {
                Purchaseorderaddadapter.removeitems(it)
                val removeitems = it.selectproductname.toString()
                filternamelist.remove(it.selectproductname)
                if (templateProductInVoice.containsKey(selectproductname)) {
                    templateProductInVoice.remove(selectproductname)
                }

            })


        // Rows are stacked vertically in normal order.
        recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview.adapter = Purchaseorderaddadapter

        // Validation runs in this order: at least one row view, a supplier name, then the first
        // adapter entry's product name and quantity. The order is posted only when all of these
        // pass.
        submit_btn.setOnClickListener {
            // Counts the row views currently attached to the RecyclerView. Zero means no line is
            // on screen.
            val childCount = recyclerview.childCount
            if (childCount == 0) {
                val message = "Enter Product Details"
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                // Only element 0 of the adapter's list is checked below. Its product name and
                // quantity stand in for the whole order.
                val prodlist = Purchaseorderaddadapter.getadapterproductdetail()
                val lastItem = prodlist[0]
                Log.d("prodname", "onCreate: ${lastItem.selectproductname}")

                // These locals shadow the selectproductname and quantity fields inside this block.
                // Only suppliername is checked.
                var suppliername = suppliernamespinner.text.toString()
                var selectproductname = Product_Name.text.toString()
                var quantity = quantity.text.toString()
                if (suppliername.isEmpty()) {
                    val message = "Enter supplier name"
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                } else if (lastItem.selectproductname.isNullOrEmpty()) {
                    val message = "Enter product name"
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                } else if (prodlist.isNotEmpty()) {
                    val lastqty = prodlist[0]
                    if (lastqty.selectqty.isNullOrEmpty()) {
                        val message = "Enter Quantity"
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    } else {
                        // A quantity that does not parse becomes 0. For example, "abc" gives 0 and
                        // "-2" gives -2, and both fail the check below. "3" passes.
                        val lastqtyint = prodlist[0].selectqty!!.toIntOrNull() ?: 0
                        if (lastqtyint <= 0) {
                            val message = "Enter Quantity"
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        } else {
                            postpurchaseorder()
                        }
                    }
                }

            }

        }
        // Opens the dialog for creating a new supplier.
        suppierAdd.setOnClickListener {
            suppierAddpopup()
        }

    }

    /**
     * Inflates the add-supplier dialog and points the lateinit supplier fields at its views. Each
     * opening rebinds them, so postaddsupplier and zipcodegetfunction always read the most recent
     * dialog.
     */
    private fun suppierAddpopup() {
        val inflater = LayoutInflater.from(this)

        // Inflate the custom layout
        val dialogView: View = if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            inflater.inflate(R.layout.suppieradd_popup_mobile, null)
        } else {
            inflater.inflate(R.layout.suppieradd_popup, null)
        }

        // The view is inflated with a null parent and attached to the dialog through setView.
        val builder = AlertDialog.Builder(this).setView(dialogView)
        val dialog = builder.create()
        dialog.show()

        val closepopup = dialogView.findViewById<LinearLayout>(R.id.closepopup)
        supplier_name = dialogView.findViewById<TextInputEditText>(R.id.supplier_name)
        supplier_address = dialogView.findViewById<TextInputEditText>(R.id.supplier_address)
        supplier_zipcode = dialogView.findViewById<TextInputEditText>(R.id.supplier_zipcode)
        suppliercity = dialogView.findViewById<TextInputEditText>(R.id.suppliercity)
        supplierdistrict = dialogView.findViewById<TextInputEditText>(R.id.supplierdistrict)
        supplierstate = dialogView.findViewById<TextInputEditText>(R.id.supplierstate)
        citylayout = dialogView.findViewById<LinearLayout>(R.id.citylayout)
        districtlayout = dialogView.findViewById<LinearLayout>(R.id.districtlayout)
        statelayout = dialogView.findViewById<LinearLayout>(R.id.statelayout)
        val supplier_nameparent: TextInputLayout =
            dialogView.findViewById<TextInputLayout>(R.id.supplier_nameparent)
        val supplier_addressparent: TextInputLayout =
            dialogView.findViewById<TextInputLayout>(R.id.supplier_addressparent)
        val supplier_zipcodeparent: TextInputLayout =
            dialogView.findViewById<TextInputLayout>(R.id.supplier_zipcodeparent)

        val sbmitbtn = dialogView.findViewById<LinearLayout>(R.id.sbmitbtn)

        // Taps outside the dialog do not close it. Only closepopup or a successful add dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false)

        closepopup.setOnClickListener {
            dialog.dismiss()
        }
        // When the zip reaches exactly 6 characters, a lookup is sent and the city, district and
        // state rows are shown. Any other length hides them. Hiding does not clear their text, and
        // postaddsupplier sends whatever those fields hold.
        supplier_zipcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s?.length == 6) {
                    zipcodegetfunction(s.toString())
                    citylayout.visibility = View.VISIBLE
                    districtlayout.visibility = View.VISIBLE
                    statelayout.visibility = View.VISIBLE
                } else {
                    citylayout.visibility = View.GONE
                    districtlayout.visibility = View.GONE
                    statelayout.visibility = View.GONE
                }
            }
        })

        // Name, address and zip are all required. A filled zip of the wrong length, such as
        // "12345", gets a toast instead of a request. Each empty field gets its own error, so
        // several errors can show at once.
        sbmitbtn.setOnClickListener {
            if (supplier_name.text.toString().isNotEmpty() && supplier_address.text.toString()
                    .isNotEmpty() && supplier_zipcode.text.toString().isNotEmpty()
            ) {
                if (supplier_zipcode.text?.length != 6) {
                    Toast.makeText(
                        this,
                        "Zip Code should be exactly 6 characters",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    postaddsupplier(dialog)
                }
            } else {
                if (supplier_name.text.toString().isEmpty()) {
                    showError(supplier_nameparent, "Please Enter Supplier Name")
                }

                if (supplier_address.text.toString().isEmpty()) {
                    showError(supplier_addressparent, "Please Enter Address1")
                }

                if (supplier_zipcode.text.toString().isEmpty()) {
                    showError(supplier_zipcodeparent, "Please Enter Zipcode")
                }
            }
        }
        // The error under the name clears as soon as the field has any text. The address and zip
        // watchers below do the same for their fields.
        supplier_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (supplier_name.text!!.isNotEmpty()) {
                    errorClear(supplier_nameparent)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        supplier_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (supplier_address.text!!.isNotEmpty()) {
                    errorClear(supplier_addressparent)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // This is a second watcher on the zip field, separate from the lookup watcher above. Both
        // run on every change.
        supplier_zipcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (supplier_zipcode.text!!.isNotEmpty()) {
                    errorClear(supplier_zipcodeparent)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


    }

    /**
     * Shows the message under the field in red.
     */
    private fun showError(parent: TextInputLayout, errorMessage: String) {
        parent.setError(errorMessage)
        parent.setErrorTextColor(ColorStateList.valueOf(android.graphics.Color.RED))
    }

    /**
     * Removes the error and resets the error text color to black.
     */
    private fun errorClear(parent: TextInputLayout) {
        parent.setError(null)
        parent.setErrorTextColor(ColorStateList.valueOf(android.graphics.Color.BLACK))
    }


    /**
     * Sends the dialog's fields as a JSON string. On an HTTP success it shows the server's
     * message, reloads the supplier list so the new name appears, and closes the dialog. Any other
     * outcome leaves the dialog open, and a network failure is only logged.
     */
    private fun postaddsupplier(dialog: AlertDialog) {
        var jsonrequest = JSONObject()
        // If a put throws, the exception is logged and whatever was built up to that point is
        // still sent.
        try {
            jsonrequest.put("CompId", compId)
            jsonrequest.put("AppId", appId)
            jsonrequest.put("BranchId", branchId)
            jsonrequest.put("SuppName", supplier_name.text.toString())
            jsonrequest.put("Address1", supplier_address.text.toString())
            jsonrequest.put("Zip", supplier_zipcode.text.toString())
            jsonrequest.put("City", suppliercity.text.toString())
            jsonrequest.put("State", supplierstate.text.toString())
            jsonrequest.put("Dist", supplierdistrict.text.toString())
            jsonrequest.put("CreatedBy", createdBy)

        } catch (ex: Exception) {
            Log.d("Exception", "postaddsupplier: " + ex)
        }

        Log.d("zipcodejsonresponce", "postaddsupplier: " + jsonrequest)
        val responce = APIClientNew.getapiClient()
        val call: Call<CommonData> =
            responce.getapiInterface().addSupplierData(jsonrequest.toString())

        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@Purchaseorderadd, response.body()?.response, Toast.LENGTH_SHORT)
                        .show()
                    getsuppliername()
                    dialog.dismiss()
                }

            }

            override fun onFailure(call: Call<CommonData?>, failure: Throwable) {
                Log.d("onfailure", "onFailure: " + failure.message)
            }

        })
    }


    /**
     * Asks the pincode service for the zip. From the first post office entry it fills city (taken
     * from taluk), district and state, then makes those fields non-focusable. A status other than
     * "Success", or any exception while reading the entries, clears the three fields instead.
     */
    private fun zipcodegetfunction(zipcode: String) {
        val responce1 = PincodeAPIClient.getapiClient()
        val call1: Call<PincodeResponse> = responce1.getapiInterface().getPincodeDetails(zipcode)

        call1.enqueue(object : Callback<PincodeResponse?> {
            override fun onResponse(
                call: Call<PincodeResponse?>,
                response: Response<PincodeResponse?>
            ) {
                Log.d("zipcoderaw", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    // Success is decided by the status string matching "Success" exactly.
                    val isSuccess: Boolean = response.body()!!.status == "Success"
                    if (isSuccess) {
                        val listData = response.body()!!.postOffice

                        // An empty or missing postOffice list throws at the index read, which
                        // sends control to the catch below and blanks the fields.
                        try {
                            val state: String? = listData!![0].state
                            val district: String? = listData.get(0).district
                            val city: String? = listData.get(0).taluk
                            val country: String? = listData.get(0).country

                            suppliercity.setText(city)
                            supplierstate.setText(state)
                            supplierdistrict.setText(district)

                            // The fields stay non-focusable even after a later lookup clears them.
                            suppliercity.setFocusable(false);
                            supplierstate.setFocusable(false);
                            supplierdistrict.setFocusable(false);

                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                            // Handle potential exceptions
                            suppliercity.setText("")
                            supplierstate.setText("")
                            supplierdistrict.setText("")
                        }
                    } else {
                        suppliercity.setText("")
                        supplierstate.setText("")
                        supplierdistrict.setText("")
                    }
                }
            }

            // A network failure leaves any earlier city, district and state values in place.
            override fun onFailure(call: Call<PincodeResponse?>, t: Throwable) {
                Log.d("zopcode Responce Onfailure", "onFailure: " + t.message)
                Toast.makeText(
                    this@Purchaseorderadd,
                    "zopcode Responce Onfailure",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * Posts the order built by createJsonRequest. On an HTTP success it shows the server message,
     * clears the supplier, product and quantity inputs and the row list, then opens
     * purchaseorderemail with the returned orderId. A failure callback does nothing.
     */
    private fun postpurchaseorder() {
        val jsonRequest = createJsonRequest()
        val responce = APIClientNew.getapiClient()

        val call: Call<PostBookingMainPojo> =
            responce.getapiInterface().postpurchaseorder(jsonRequest.toString())
        call.enqueue(object : Callback<PostBookingMainPojo> {
            override fun onResponse(
                call: Call<PostBookingMainPojo>,
                response: Response<PostBookingMainPojo>
            ) {
                if (response.isSuccessful) {
                    Toast.makeText(
                        this@Purchaseorderadd,
                        response.body()!!.response,
                        Toast.LENGTH_SHORT
                    ).show()
                    suppliernamespinner.text.clear()
                    Product_Name.text.clear()
                    quantity.text!!.clear()
                    addviewcardlistadapter.clear()
                    val orderId = response.body()!!.orderId
                    val intent = Intent(this@Purchaseorderadd, purchaseorderemail::class.java)
                    intent.putExtra("orderId", orderId)
                    startActivity(intent)
                }
            }

            override fun onFailure(call: Call<PostBookingMainPojo>, t: Throwable) {
            }

        })
        // Runs right after enqueue, before any response arrives.
        Log.d("jsonRequest123", "postpurchaseorder: " + jsonRequest)
    }

    /**
     * Serializes the order with Gson as a map holding the ids, the date, the creator, the supplier
     * and a list of line maps. The result looks like
     * {"AppId":1,…,"OrderDetails":[{"ProdName":…,"OrderQty":"3"}]}.
     */
    private fun createJsonRequest(): String {

        // The number of lines equals the size of selectprodidlist, and the other lists are read by
        // the same index. For example, 2 ids with 1 quantity gives a second line whose OrderQty is
        // "". Entries beyond the id count are ignored.
        val orderDetailsList: List<Map<String, String>> = selectprodidlist.mapIndexed { i, it ->
            val prodName = selectprodnamelist.getOrNull(i) ?: ""
            val prodVariantName = selectvarientlist.getOrNull(i) ?: ""
            val prodId = selectprodidlist.getOrNull(i) ?: ""
            val qty = selectqtylist.getOrNull(i) ?: ""
            mapOf(
                "ProdName" to prodName,
                "ProdVariantName" to prodVariantName,
                "ProdId" to prodId,
                "OrderQty" to qty
            )
        }
        val requestBody = mapOf(
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "PurOrderDate" to currentDate,
            "CreatedBy" to createdBy,
            "SuppId" to prodsubid,
            "OrderDetails" to orderDetailsList
        )
        return Gson().toJson(requestBody)
    }


    /**
     * Loads the ids and names that this session stored in the private preferences file. Missing
     * ints default to 0 and missing strings to "".
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId)
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Fetches the products with flag "A" and shows each one as name(size uom). For example, name
     * Rice, size 5 and uom kg become "Rice(5 kg)". The click listener receives both the display
     * strings and a map keyed by the plain product name.
     */
    private fun getproductname() {
        val responce = APIClientNew.getapiClient()
        val call: Call<PurchaseprodnameMain> =
            responce.getapiInterface().getpurchaseprodname(compId, branchId, appId, "A")
        call.enqueue(object : Callback<PurchaseprodnameMain?> {
            override fun onResponse(
                call: Call<PurchaseprodnameMain?>,
                response: Response<PurchaseprodnameMain?>
            ) {
                if (response.isSuccessful) {
                    val originaldata: List<PurchaseprodnameResponce> = response.body()?.data ?: emptyList()

                    Log.d("originaldata32156", "onResponse: " + originaldata.size)

                     // A null name, size or uom appears as the text "null" in the display string.
                     val productList: MutableList<String> = mutableListOf()
                     for (item in originaldata) {
                        val productname=item.prodName
                         val size=item.size
                         val uomname=item.uomName
                         val concatenatedString = productname + "(" + size + " " + uomname + ")"
                            productList.add(concatenatedString)
                        Log.d("productname98765", "onResponse: $concatenatedString")
                    }

                    // Create a map for quick lookup of PurchaseprodnameResponce by prodName
                    val productNameMap = originaldata.associateBy { it.prodName ?: "Unknown" }

                    // Set adapter for AutoCompleteTextView
                    val adapter = ArrayAdapter(this@Purchaseorderadd, R.layout.spinner_item, productList)
                    Product_Name.setAdapter(adapter)

                    // Set the item click listener
                    val itemClickListener = ProductNameItemClickListener(productList, productNameMap, this@Purchaseorderadd)
                    Product_Name.setOnItemClickListener(itemClickListener)
                }
                else {
                    Log.e("API Error", "Response not successful: " + response.message())
                    Toast.makeText(this@Purchaseorderadd, "Something went wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<PurchaseprodnameMain?>, failure: Throwable) {
                Log.e("API Error", "Failure: " + failure.message)
                Toast.makeText(this@Purchaseorderadd, "Failed to load offers", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    /**
     * Shows a Snackbar pinned to the top centre with side margins, a custom background, green text
     * and a red icon on the left. A null str throws at the !! below.
     */
    internal fun showAlert(str: String?) {
        val window = this.window
        val rootView = window.decorView.findViewById<View?>(android.R.id.content)

        val snackbar = Snackbar.make(rootView, str!!, Snackbar.LENGTH_SHORT)

        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.leftMargin = 10
        params.rightMargin = 10
        snackbarView.layoutParams = params

        snackbarView.background =
            ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)

        val snackbarTextView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        snackbarTextView.setTextColor(ContextCompat.getColor(this, R.color.lightgreen))


        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        val padding = resources.getDimensionPixelSize(R.dimen._20dp)
        snackbarTextView.setCompoundDrawablePadding(padding)
        snackbar.show()
    }

    /**
     * Fetches the suppliers with flag "A", fills the supplier dropdown with their names, and
     * installs a click listener that gets the names plus a name-to-record map. It runs at startup
     * and again after each successful supplier add, replacing the adapter and listener each time.
     */
    private fun getsuppliername() {
        val responce = APIClientNew.getapiClient()
        val call: Call<Purcheseorderaddsuppilermain> =
            responce.getapiInterface().getordersuppliername(compId, branchId, appId, "A")
        call.enqueue(object : Callback<Purcheseorderaddsuppilermain?> {

            override fun onResponse(
                call: Call<Purcheseorderaddsuppilermain?>,
                response: Response<Purcheseorderaddsuppilermain?>
            ) {
                Log.d("09uijnkl876", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    val originalData: List<PurcheseorderaddsuppilerResponce> = response.body()?.data ?: emptyList()
                    Log.d("originalData321", "onResponse: ${originalData.size}")

                    val suppliername = originalData.map { it.suppName }
                    // A null supplier name is keyed as "Unknown". When names repeat, the map keeps
                    // the last record.
                    val suppliernameMap = originalData.associateBy { it.suppName ?: "Unknown" }
                    Log.d("", "onResponse: $suppliername")

                    val adapter = ArrayAdapter(this@Purchaseorderadd, R.layout.spinner_item, suppliername)
                    Log.d("adapter87", "onResponse: $adapter")

                    suppliernamespinner.setAdapter(adapter)

                    val itemClickListener = SupplierNameItemClickListener(suppliername, suppliernameMap, this@Purchaseorderadd)
                    suppliernamespinner.setOnItemClickListener(itemClickListener)


                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@Purchaseorderadd, "Something went wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<Purcheseorderaddsuppilermain?>, failure: Throwable) {
                Log.e("API Error", "Failure: ${failure.message}")
                Toast.makeText(this@Purchaseorderadd, "Failed to load offers", Toast.LENGTH_SHORT)
                    .show()

            }
        })
    }

    /**
     * Clears focus from the field and hides the soft keyboard attached to its window.
     */
    internal fun disableKeyboard(disabledkey: AutoCompleteTextView) {
        disabledkey.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }

    /**
     * Binds every screen view used elsewhere. It must run before any listener or request callback
     * touches these lateinit fields.
     */
    private fun initeview() {
        suppliernamespinner = findViewById<AutoCompleteTextView>(R.id.suppliernamespinner)
        Product_Name = findViewById<AutoCompleteTextView>(R.id.Product_Name)
        recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        quantity = findViewById<TextInputEditText>(R.id.quantity)
        btn_add = findViewById<Button>(R.id.btn_add)
        varientname = findViewById<AutoCompleteTextView>(R.id.varientname)
        linearvarientname = findViewById<TextInputLayout>(R.id.linearvarientname)
        submit_btn = findViewById<Button>(R.id.submit_btn)
        toolbarbackPress = findViewById<LinearLayout>(R.id.toolbarbackPress)
        suppierAdd = findViewById<LinearLayout>(R.id.suppierAdd)
        supplierdetail = findViewById<LinearLayout>(R.id.supplierdetail)
        Suplier_name = findViewById<TextView>(R.id.Suplier_name)
        suppieraddress = findViewById<TextView>(R.id.suppieraddress)
        suppiermobileno = findViewById<TextView>(R.id.suppiermobileno)
    }

    /**
     * Each call appends to the name, variant and quantity lists and never replaces an entry.
     * Reporting the same product twice leaves two entries at the next two indices.
     */
    override fun onAmountChanged(prodname: String, varientname: String, qty: String) {
        selectprodnamelist.add(prodname)
        Log.d("selectprodnamelist12", "onAmountChanged: " + selectprodnamelist)
        selectvarientlist.add(varientname)
        Log.d("selectvarientlist12", "onAmountChanged: " + selectvarientlist)
        selectqtylist.add(qty)
        Log.d("selectqtylist12", "onAmountChanged: " + selectqtylist)
    }

}
