/*
 * Records a purchase return against a supplier invoice. On start it reads the app, company and
 * branch ids from shared preferences and uses them to load invoices and suppliers from the API.
 * Picking an invoice, or a row in the supplier popup through the chanchedadd callback, fills the
 * read-only header fields. Picking a product shows its received and issued quantities, and Add
 * appends a row keyed by prodId to ProductInVoiceAdapter. Submit turns the adapter rows into JSON,
 * adds header totals, posts them, and on success clears the form and opens PurchaseReturnMain.
 */
package com.example.retailapllication.masters.Purchase.PurchaseReturn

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
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ProdDetail
import com.example.retailapllication.bean.PurchaseRetungetinvoiceResponce
import com.example.retailapllication.bean.PurchaseReturnGetinvoiceMain
import com.example.retailapllication.bean.PurcheseorderaddsuppilerResponce
import com.example.retailapllication.bean.Purcheseorderaddsuppilermain
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements Returnsupplieradapter.Onchanelistener so the supplier popup's adapter can push a
 * chosen invoice's header values back into this screen through chanchedadd.
 */
class PurchaseReturnAdd : AppCompatActivity() , Returnsupplieradapter.Onchanelistener {


    lateinit var backbase : LinearLayout
    lateinit var selectinvoicespinner : AutoCompleteTextView
    lateinit var invocedate : TextInputEditText
    lateinit var paymenttype : TextInputEditText
    lateinit var selectsupplierspinner: AutoCompleteTextView
    lateinit var recyclerview : RecyclerView
    lateinit var supplierid : TextInputEditText

    lateinit var contactno : TextInputEditText
    lateinit var gstin: TextInputEditText


    lateinit var selectprodnamespinner : AutoCompleteTextView

    lateinit var purchaseqty : TextInputEditText
    lateinit var issuedqty : TextInputEditText
    lateinit var returnqty : TextInputEditText
    lateinit var submit_btn : Button
    lateinit var btn_add : Button
    lateinit var returnqtyparent : TextInputLayout
    lateinit var selectprodnamespinnerparent : TextInputLayout
    lateinit var selectinvoicespinnerparent : TextInputLayout
    /**
     * Sent as CreatedBy in the posted return; the value is fixed here rather than read from
     * preferences.
     */
    private val createdBy = 2
    private val updatedBy = 2

    /**
     * Hold the received and issued quantities of the last picked product, as truncated Ints, and
     * mirror what purchaseqty and issuedqty display.
     */
    private var issued  = 0
    /**
     * Copied from the picked invoice's paymentType and posted as PaymentMode; it stays 0 until an
     * invoice is picked from the dropdown.
     */
    private var paymentmode = 0
    private  var purchaceqty = 0
    /**
     * Set from the picked invoice's taxAmount, truncated toward zero, so 12.9 becomes 12.
     */
    private var taxamt = 0


    /**
     * Loaded by getPrefAndIntent with a default of 0, then passed to every API call, so they must
     * be set before any request is made.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0


    /**
     * Invoices from the last getInvoiceno response. It stays empty until that response arrives,
     * and btn_add searches it by product name.
     */
    private var originaldata : List<PurchaseRetungetinvoiceResponce> = ArrayList()
    private lateinit var productinvoiceadapter : ProductInVoiceAdapter
    // to prevent duplicate products in the list
    private val uniqueIdentifierInvoice = mutableSetOf<String>()
    /**
     * Maps the prodId string to the row added for it, and is kept in step with
     * uniqueIdentifierInvoice by addfunction and by the adapter's remove callback.
     */
    private val templateProductInVoice  =  HashMap<String, ProdDetail>()

    private lateinit var getAllGlobalValues: SharedPreferences
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""

    /**
     * Passed to ProductInVoiceAdapter together with the access strings parsed in onCreate.
     */
    private var UserTypeName = ""
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""

    /**
     * prodname is set when a product is picked and drives the btn_add lookup; invoicenumber is
     * posted as InvoiceNo; subid is the supplier id sent to supplierpopup.
     */
    private var suppliername = ""
    private var prodname = ""
    private var invoicenumber = ""
    private var subid = ""




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Picks the mobile or the larger layout; both must define every id that initeview looks
        // up.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_purchase_return_add_mobile)
        }
        else{
            setContentView(R.layout.activity_purchase_return_add)
        }

         // Must run first, because every lateinit view used below is bound here and reading one
         // earlier throws.
         initeview()

        // Has to come before getInvoiceno and getsuppliername, which send appId, compId and
        // branchId; otherwise they would send the default 0s.
        getPrefAndIntent()

        // Split with "|"
        val sections = CommonConstatnts.PURCHASERETURN_ACCESS.split(Regex("\\|")).dropLastWhile { it.isEmpty() }.toTypedArray()

        // The constant must split into at least four parts or indexing throws. dropLastWhile
        // removes only trailing empty parts, so "A|B|C|D|" still gives four.
        Configname = sections[0].trim()
        Addaccess = sections[1].trim()
        Updateaccess = sections[2].trim()
        Deleteaccess = sections[3].trim()


        // Header and quantity fields take no keyboard focus, so they only show values filled in
        // from selections.
        invocedate.isFocusable = false
        invocedate.isFocusableInTouchMode = false

        paymenttype.isFocusable = false
        paymenttype.isFocusableInTouchMode = false

        supplierid.isFocusable = false
        supplierid.isFocusableInTouchMode = false

        contactno.isFocusable = false
        contactno.isFocusableInTouchMode = false

        gstin.isFocusable = false
        gstin.isFocusableInTouchMode = false

        purchaseqty.isFocusable = false
        purchaseqty.isFocusableInTouchMode = false

        issuedqty.isFocusable = false
        issuedqty.isFocusableInTouchMode = false

        // Opens the list screen without calling finish, so this screen stays on the back stack.
        backbase.setOnClickListener {
            val intent = Intent(this@PurchaseReturnAdd , PurchaseReturnMain::class.java)
            startActivity(intent)
        }

        // Both loads are asynchronous and their responses can arrive in either order; each one
        // sets up its own dropdown independently.
        getInvoiceno()

        getsuppliername()

        recyclerview.layoutManager = LinearLayoutManager(this)
        // The adapter starts with no rows; the trailing lambda is its remove callback.
        productinvoiceadapter = ProductInVoiceAdapter(  ArrayList(),
            this,
            UserTypeName,
            Configname,
            Updateaccess,
            Deleteaccess)


        {
                // Removes the row and both prodId entries, so the same product can be added again
                // later.
                item: ProdDetail ->
            // Remove item from adapter

            productinvoiceadapter.removeItem(item)
                // Built the same way as the key in addfunction, the prodId as a string, so the
                // entries added there are found here.
                val removeID = "${item.prodId}"
                uniqueIdentifierInvoice.remove(removeID)

            if (templateProductInVoice?.containsKey(removeID) == true) {
                templateProductInVoice?.remove(removeID)
                Log.d("dataonremove", "Removed item with ID: $removeID")
                Log.d("dataonrerfmove", "Removed item with ID: ${templateProductInVoice?.size}")
            }
        }
        recyclerview.adapter = productinvoiceadapter

        // Checks the product first and the return quantity second, and shows only the first
        // missing one; a ProdDetail is looked up only when both are filled.
        btn_add.setOnClickListener {
            selectinvoicespinnerparent.isFocusable = false
            selectinvoicespinnerparent.isFocusableInTouchMode = false

            if(selectprodnamespinner.text.isNullOrEmpty()){
                showError1(selectprodnamespinnerparent, "Please Select ProductName")
            }
            else if(returnqty.text.isNullOrEmpty()){
                showError(returnqtyparent, "less than purchased qty" )
            }


            else{
                // Searches every loaded invoice, not only the selected one, for a product named
                // prodname. The first invoice in response order that holds that name supplies the
                // ProdDetail.
                val productDetails = originaldata.firstOrNull { originaldata ->
                    originaldata.prodDetails.any { it.prodName == prodname }
                }?.prodDetails?.firstOrNull { it.prodName == prodname }
                Log.d("proddetails123", "onCreate: ${productDetails?.prodName}")
                // This local shadows the returnqty field and holds the trimmed text, which
                // addfunction stores unchanged as the row's return quantity.
                val returnqty = returnqty?.text?.toString()?.trim() ?: ""
                Log.d("returnqty13", "onCreate: ${returnqty}")
                // addfunction dereferences productDetails with !!, so a name that matches no
                // product in originaldata stops there.
                addfunction(productDetails,returnqty)
            }
        }

        // Any text change in the return quantity clears its error as soon as the field is
        // non-empty.
        returnqty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(returnqty.text.toString().length > 0){
                    errorClear(returnqtyparent)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        // The length check reads the layout's toString, not the typed text, so any change to the
        // product text clears the product error.
        selectprodnamespinner.addTextChangedListener(object  : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val selectprodnamespinnerparent = selectprodnamespinnerparent.toString()
                if(selectprodnamespinnerparent.length > 0){
                    errorClear1(selectprodnamespinnerparent1 = this@PurchaseReturnAdd.selectprodnamespinnerparent)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        // Counts the row views attached to the RecyclerView; submit is refused while it shows
        // none.
        submit_btn.setOnClickListener {
            if(recyclerview.childCount == 0){
                showAlert("please add the product before submit")
            }
            else{
                postpurchasereturn()
            }
        }

    }

    /**
     * Missing keys fall back to 0 for the ids and an empty string for the names and user type.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(
            CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails", "onCreate: ${appId}~${compId}~${branchId}")


        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "")?:""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "")?:""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "")?:""

        Log.d("ALLDetails", "onCreate: ${appId}~${compId}~${branchId}~${appNameGlobal}~${compNameGlobal}~${branchNameGlobal}")

    }

    private fun errorClear1(selectprodnamespinnerparent1: TextInputLayout) {
        selectprodnamespinnerparent.setErrorTextColor(ColorStateList.valueOf(Color.BLACK));
        selectprodnamespinnerparent.error=null;
    }

    /**
     * showError1 and errorClear1 act on selectprodnamespinnerparent: red error text while shown,
     * then null and black when cleared. showError and errorClear do the same for returnqtyparent.
     */
    private fun showError1(selectprodnamespinnerparent1: TextInputLayout, errorname: String) {
        selectprodnamespinnerparent.error= errorname ;
        selectprodnamespinnerparent.setErrorTextColor(ColorStateList.valueOf(Color.RED));
    }

    private fun errorClear(returnqtyparent1: TextInputLayout) {
        returnqtyparent.setErrorTextColor(ColorStateList.valueOf(Color.BLACK));
        returnqtyparent.error=null;
    }

    private fun showError(returnqtyparent1: TextInputLayout, errorname: String) {
        returnqtyparent.error= errorname ;
        returnqtyparent.setErrorTextColor(ColorStateList.valueOf(Color.RED));
    }

    /**
     * The header comes from screen state and the line items from the adapter, so everything the
     * user sees is posted as is.
     */
    private fun postpurchasereturn() {
        val json = JSONObject()
        val jsonDataGet: String = productinvoiceadapter.convertprodlistToJson()
        // The adapter must return a JSON array string in which every element has numeric NetAmount
        // and TaxAmount keys, which the loop below reads.
        val jsonArray2 = JSONArray(jsonDataGet)

        Log.d("jsonDataGet21", "postpurchasereturn: $jsonDataGet")
        try {
            json.put("CompId", compId)
            json.put("AppId", appId)
            json.put("BranchId", branchId)

            // CustSuppId and SuppId both take the supplierid field, which an invoice pick or
            // chanchedadd fills in.
            json.put("CustSuppId",supplierid.text.toString())
            json.put("InvoiceNo",invoicenumber)
            json.put("SuppId",supplierid.text.toString())
            // The header sums its lines: BillAmt their amounts, TaxAmt their tax, TotalAmount both.
            var billAmt = 0
            var returnTax = 0
            // getInt truncates decimals. Rows with NetAmount 100 and 250 and TaxAmount 18 and 45
            // give BillAmt 350, TaxAmt 63 and TotalAmount 413.
            for (i in 0 until jsonArray2.length()) {
                billAmt += jsonArray2.getJSONObject(i).getInt("NetAmount")
                returnTax += jsonArray2.getJSONObject(i).getInt("TaxAmount")
            }
            json.put("BillAmt",billAmt)
            json.put("TaxAmt",returnTax)
            json.put("TotalAmount",billAmt + returnTax)
            json.put("PaymentMode",paymentmode)
            // The status is sent as the fixed code "p" whatever the payment type.
            json.put("PaymentStatus","p")
            json.put("CreatedBy",createdBy)
            json.put("ReturnDetails",jsonArray2)
        }
        catch (e:Exception){
            // An exception is only logged; the request is still sent with whatever keys were put
            // before it occurred.
            Log.d("request go catch", "postpurchasereturn: $e")
        }

        Log.d("jsonDataGet2", "postpurchasereturn: $json")

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().postpurchasereturn(json.toString())
        // Retrofit runs these callbacks on the Android main thread, so views can be touched
        // directly. A non-success response shows nothing, and a failure is only logged.
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful){
                    Toast.makeText(
                        this@PurchaseReturnAdd,
                        response.body()?.response,
                        Toast.LENGTH_SHORT
                    ).show()

                    // Clears every field, then opens the list screen and finishes this one, so
                    // Back does not return to the submitted form.
                    selectinvoicespinner.text.clear()
                    invocedate.text?.clear()

                    paymenttype.text?.clear()
                    selectsupplierspinner.text.clear()
                    supplierid.text?.clear()
                    contactno.text?.clear()
                    gstin.text?.clear()
                    selectprodnamespinner.text?.clear()
                    purchaseqty.text?.clear()
                    issuedqty.text?.clear()
                    returnqty.text?.clear()

                    val intent = Intent(this@PurchaseReturnAdd , PurchaseReturnMain::class.java)
                    startActivity(intent)
                    finish()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * Builds a row from the picked product and the typed quantity, unless that prodId is already
     * in the list.
     */
    private fun addfunction(productDataX: ProdDetail?, returnqty: String) {

        // This longer identifier is only logged; duplicate checks use the prodId string built on
        // the next line.
        val uniqueIdentifiers = "${productDataX!!.prodId ?: ""}   ${productDataX?.prodName ?: ""}  ${productDataX?.taxId ?: ""}  ${productDataX?.mrp ?: ""}"

        Log.d("uniqueIdentifier", "addfunction: ${uniqueIdentifiers}")
        val uniqueIdentifier = "${productDataX?.prodId ?: ""}"
        Log.d("buyXYprouctdataadd", "textchange: $uniqueIdentifier")
        // With prodId 12 the key is "12"; a second Add of product 12 hits the else branch and
        // shows an alert instead of a second row.
        if (!uniqueIdentifierInvoice.contains(uniqueIdentifier)) {
            uniqueIdentifierInvoice.add(uniqueIdentifier)
            // Copies the product's fields in the constructor's order and puts the typed text in
            // the return-quantity slot.
            val templatedatainvoice = ProdDetail(
                productDataX?.prodId?:"",
                productDataX?.prodName ?: "",
                productDataX?.mrp ?: "" as Double,
                productDataX?.taxId ?: "",
                productDataX?.inwardDtlId ?: "",
                productDataX?.issuedQty ?: "" as Double,
                productDataX?.receivedQty ?: "" as Double,
                returnqty,
                productDataX?.inwardId?:"",
                productDataX?.taxAmt ?: "" as Double,
                productDataX?.amount ?: "" as Double
            )
            // inwardPrice is not a constructor argument, so it is copied onto the row after
            // construction.
            templatedatainvoice.inwardPrice = productDataX.inwardPrice
            Log.d("jsonout", "addfunction: ${productDataX?.inwardId}~${productDataX?.amount}")
            // The map and the adapter list get the same object, so a later removal by prodId
            // matches the row being shown.
            templateProductInVoice!![uniqueIdentifier] = templatedatainvoice

            productinvoiceadapter.productXYdata.add(templatedatainvoice)
            // Redraws the whole list; the adapter is not told the position of the new row.
            productinvoiceadapter.notifyDataSetChanged()

        } else {
            showAlert("Selected Product is Already Added")
        }

    }

    /**
     * Shows a short Snackbar near the top of the content view, with a red-tinted icon placed left
     * of the text.
     */
    private fun showAlert(message: String) {

        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)

        val snackbarView = snackbar.view
        // The cast assumes the Snackbar view's layout params are FrameLayout.LayoutParams; the
        // margins below are raw pixels, not dp.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50 // Distance from top in pixels
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

        val sideMargin = 10 // Set margin in pixels
        params.leftMargin = sideMargin
        params.rightMargin = sideMargin

        snackbarView.layoutParams = params

        // Change background of the Snackbar
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)

        // Change text color
        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val color = ContextCompat.getColor(this, R.color.lightgreen)
        textView.setTextColor(color)  // Change text color here

        // !! requires the drawable to resolve; a null result stops here before the Snackbar is
        // shown.
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)!!
        DrawableCompat.setTint(iconDrawable, Color.RED)

        // Set icon to the left of text
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)

        // Adjust spacing between the icon and text
        val iconTextPadding = resources.getDimensionPixelSize(R.dimen._20dp)
        textView.compoundDrawablePadding = iconTextPadding

        snackbar.show()

    }

    /**
     * Loads suppliers into the supplier dropdown. Choosing one opens a popup listing that
     * supplier's invoices.
     */
    private fun getsuppliername() {

        val responce = APIClientNew.getapiClient()
        val call = responce.getapiInterface().getordersuppliername(compId, branchId, appId, "A")
        call.enqueue(object : Callback<Purcheseorderaddsuppilermain> {
            override fun onResponse(
                call: Call<Purcheseorderaddsuppilermain>,
                response: Response<Purcheseorderaddsuppilermain>
            ) {

                Log.d("responserow", "onResponse: ${response.raw()}")
                val purcheseorderaddsuppilermain = response.body()
                val originaldata = purcheseorderaddsuppilermain?.data ?: emptyList()
                val supname = originaldata?.map { it.suppName?:"" }
                // Keyed by supplier name, so when two suppliers share a name the later one wins
                // the lookup, though both names stay in the dropdown.
                val map = originaldata.associateBy { it.suppName?:"" }
                val adapter = ArrayAdapter(this@PurchaseReturnAdd,R.layout.spinner_item,
                    supname!!)
                selectsupplierspinner.setAdapter(adapter)

                // A tap clears the text and resets the adapter, so the dropdown again offers the
                // full unfiltered list.
                selectsupplierspinner.setOnClickListener {
                    selectsupplierspinner.text.clear()
                    selectsupplierspinner.setAdapter(adapter)
                }
                selectsupplierspinner.setOnItemClickListener { parent, view,position, id ->

                    val selectposition = adapter.getItem(position)

                    // The chosen name is looked up in the map to get the supplier id that
                    // supplierpopup needs.
                    val supplierdetails = map[selectposition]
                    suppliername = supplierdetails?.suppName.toString()
                    subid = supplierdetails?.suppId.toString()

                    Log.d("suppliername13", "onResponse: $suppliername")

                    val inflater = LayoutInflater.from(this@PurchaseReturnAdd)
                    // The popup uses the mobile or larger card layout, by the same device check as
                    // onCreate.
                    val dialogView = if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
                        inflater.inflate(R.layout.returnaddpopup_card_mobile, null)
                    }
                    else{
                        inflater.inflate(R.layout.returnaddpopup_card, null)
                    }
                    val closepopup: LinearLayout = dialogView.findViewById(R.id.closepopup)
                    val recyclerviewpopup: RecyclerView = dialogView.findViewById(R.id.recyclerviewpopup)

                    val dialog = AlertDialog.Builder(this@PurchaseReturnAdd)
                        .setView(dialogView)
                        .create()

                    dialog.show()
                    // The dialog is shown before its list loads; the rows appear when
                    // supplierpopup's response arrives.
                    supplierpopup(subid,recyclerviewpopup,dialog)
                    closepopup.setOnClickListener {
                        dialog.dismiss()
                    }
                    // Touches outside do not close the popup; closepopup or Back must be used.
                    dialog.setCanceledOnTouchOutside(false)
                }
            }

            override fun onFailure(call: Call<Purcheseorderaddsuppilermain>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t?.message}")
            }

        })

    }

    /**
     * Fills the popup with that supplier's invoices. Returnsupplieradapter gets this activity as
     * its listener and the dialog, and a non-success response leaves the popup empty.
     */
    private fun supplierpopup(subid: String, recyclerviewpopup: RecyclerView, dialog: AlertDialog) {
        val responce = APIClientNew.getapiClient()
        val call = responce.getapiInterface().getinvoicenumbersub(compId, branchId, appId,subid)
        call.enqueue(object : Callback<PurchaseReturnGetinvoiceMain> {
            override fun onResponse(
                call: Call<PurchaseReturnGetinvoiceMain>,
                response: Response<PurchaseReturnGetinvoiceMain>
            ) {
                if (response.isSuccessful){
                    val main = response.body()
                    val originaldatas = main?.data?: ArrayList()
                    val adapter = Returnsupplieradapter(this@PurchaseReturnAdd,originaldatas
                    ,this@PurchaseReturnAdd,dialog)
                    recyclerviewpopup?.setHasFixedSize(true)
                    recyclerviewpopup?.layoutManager = LinearLayoutManager(this@PurchaseReturnAdd)
                    recyclerviewpopup?.adapter = adapter
                }
            }

            override fun onFailure(
                call: Call<PurchaseReturnGetinvoiceMain>,
                t: Throwable
            ) {
                Log.d("onfailure", "onFailure: ${t?.message}")
            }

        })
    }

    /**
     * Loads all invoices into originaldata and the invoice dropdown, then wires the cascade from
     * invoice to header fields to product dropdown.
     */
    private fun getInvoiceno() {

        val responce = APIClientNew.getapiClient()
        val call = responce.getapiInterface().getinvoicenumber(compId, branchId, appId)
        call.enqueue(object : Callback<PurchaseReturnGetinvoiceMain> {
            override fun onResponse(
                call: Call<PurchaseReturnGetinvoiceMain>,
                response: Response<PurchaseReturnGetinvoiceMain>
            ) {
                Log.d("response21", "onResponse: ${response.raw()}")
                if (response.isSuccessful){
                    val main = response.body()
                    // Replaces the whole list, so btn_add searches only the latest response.
                    originaldata = main?.data?.toMutableList() ?: mutableListOf()

                    val invoiceno = originaldata?.map { it.invoiceNo?:""}
                    val map = originaldata.associateBy { it.invoiceNo?:"" }
                    val adapter = ArrayAdapter(this@PurchaseReturnAdd,R.layout.spinner_item,
                        invoiceno!!)
                    selectinvoicespinner.setAdapter(adapter)

                    // invoiceDate and invoiceNo use !!, so an invoice missing either stops on
                    // selection.
                    selectinvoicespinner.setOnItemClickListener { parent, view, position, id ->
                        val selectposition = adapter.getItem(position)
                        val itemdetails = map[selectposition]
                        invocedate.setText(formatDate(itemdetails?.invoiceDate!!))
                        invoicenumber = itemdetails?.invoiceNo!!

                        taxamt = itemdetails?.taxAmount?.toInt() ?: 0
                        paymentmode = itemdetails?.paymentType ?: 0

                        Log.d("invocedate123", "onResponse: ${invocedate}")

                        paymenttype.setText(itemdetails?.paymentTypeName)
                        selectsupplierspinner.setText(itemdetails?.custSuppName)
                        supplierid.setText(itemdetails?.custSuppId)
                        contactno.setText(itemdetails?.custSuppMobile)
                        gstin.setText(itemdetails?.suppGSTIN)
                        val prodnamedetails = itemdetails?.prodDetails
                        // Keyed by product name, so when an invoice repeats a name the last entry
                        // is the one picked, though both names are listed.
                        val details = prodnamedetails?.associateBy { it.prodName }
                        val prodnamedetailslist = mutableListOf<String>()
                        prodnamedetails?.forEach { prodnamedetailslist.add(it.prodName!!) }
                        val adapter = ArrayAdapter(
                            this@PurchaseReturnAdd,R.layout.spinner_item,
                            prodnamedetailslist)
                        Log.d("adapter87", "onResponse: $adapter")
                        selectprodnamespinner.setAdapter(adapter)
                        // receivedQty and issuedQty are truncated to Int, so 4.7 shows as 4; both
                        // use !! and must be present.
                        selectprodnamespinner.setOnItemClickListener { _, _, position, _ ->
                            val selectnameposition = adapter.getItem(position)
                            val pronamedetail = details?.get(selectnameposition)
                            prodname = pronamedetail?.prodName.toString()
                            Log.d("prodname123", "onResponse: $prodname")
                            purchaceqty = pronamedetail?.receivedQty!!.toInt()
                            Log.d("purchaceqty34", "onResponse: $purchaceqty")
                            purchaseqty.setText(purchaceqty.toString())
                            issued  = pronamedetail?.issuedQty?.toInt()!!
                            issuedqty.setText(issued.toString())
                        }
                    }

                }
            }

            override fun onFailure(call: Call<PurchaseReturnGetinvoiceMain>, t: Throwable) {
                Log.d("responce is onfailure", "onFailure: ${t?.message}")
            }

        })

    }

    /**
     * Keeps only the year-month-day part of an ISO-style timestamp. parse reads from the start and
     * ignores trailing text such as fractional seconds; unparseable input returns the catch value.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            val date   = inputFormat.parse(dateString)
            outputFormat.format(date ?: Date())
        } catch (e: Exception) {
            "43"
        }
    }

    /**
     * Binds every lateinit view; every id here must exist in whichever layout onCreate chose.
     */
    private fun initeview() {
        backbase = findViewById(R.id.backbase)
        selectinvoicespinner = findViewById(R.id.selectinvoicespinner)
        invocedate = findViewById(R.id.invocedate)
        paymenttype = findViewById(R.id.paymenttype)
        selectsupplierspinner = findViewById(R.id.selectsupplierspinner)
        recyclerview = findViewById(R.id.recyclerview)
        supplierid = findViewById(R.id.supplierid)
        contactno = findViewById(R.id.contactno)
        gstin = findViewById(R.id.gstin)
        selectprodnamespinner = findViewById(R.id.selectprodnamespinner)
        purchaseqty = findViewById(R.id.purchaseqty)
        issuedqty = findViewById(R.id.issuedqty)
        returnqty = findViewById(R.id.returnqty)
        submit_btn = findViewById(R.id.submit_btn)

        btn_add = findViewById(R.id.btn_add)
        returnqtyparent = findViewById(R.id.returnqtyparent)
        selectprodnamespinnerparent = findViewById(R.id.selectprodnamespinnerparent)
        selectinvoicespinnerparent = findViewById(R.id.selectinvoicespinnerparent)
    }

    /**
     * Called from the supplier popup's adapter. It sets the visible header fields but leaves
     * invoicenumber, paymentmode and the product dropdown as they were.
     */
    override fun chanchedadd(  paymenttypename: String, invoiceno: String, invoiceamount: String, invoicedate: String, phoneNo: String, supplierids: String) {
        paymenttype.setText(paymenttypename)
        selectinvoicespinner.setText(invoiceno)
        val invoiceDAte = formatDate(invoicedate)
        invocedate.setText(invoiceDAte)

        contactno.setText(phoneNo)
        supplierid.setText(supplierids)

    }
}
