/*
 * Builds and submits a purchase quotation on one screen. Customer, purchase tax type and product
 * lists are fetched from the server into dropdowns, and each pick stores an id in a field. Picking
 * a product, plus a variant when it has any, adds one row per product id to the RecyclerView
 * adapter. The adapter reports row changes back so the shown totals are recomputed, and removals
 * also clear this class's bookkeeping. Submit validates the picks and quantities, gathers rows and
 * totals from the adapter into one JSON body, posts it, and on success resets the form and
 * rebuilds an empty adapter.
 */
package com.example.retailapllication.masters.Purchase.purchasemaster

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.kotlinfirstproject.adapters.purchasequotationaddadapter
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.Purchasecustomermain
import com.example.retailapllication.bean.PurchaseprodnameMain
import com.example.retailapllication.bean.PurchaseprodnameResponce
import com.example.retailapllication.bean.PurchasetaxMain
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Purchasequotationmain : AppCompatActivity() {
        lateinit var toolbar: Toolbar
        private lateinit var selectcustomerspinner: AutoCompleteTextView
        private lateinit var selecttaxspinner: AutoCompleteTextView
        lateinit var selectproductnamespinner: AutoCompleteTextView
        private lateinit var recyclerviewadd:RecyclerView
        private lateinit var btn_submit:Button

        private lateinit var grasstotal:TextView
        private lateinit var totalamountrount:TextView

    private lateinit var customerparent:TextInputLayout
    private lateinit var taxparent:TextInputLayout
    private lateinit var productparent:TextInputLayout

    private lateinit var selectvarientname: AutoCompleteTextView
    private lateinit var linearvarientname: TextInputLayout
    private lateinit var calculation:LinearLayout
    private lateinit var recycle:LinearLayout

    private lateinit var nodata: ImageView

    private lateinit var  Purchasequotationaddadapter: com.example.kotlinfirstproject.adapters.purchasequotationaddadapter

    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    /**
     * Full product list from the last successful product fetch; addfunction looks the picked
     * product up here by name, so it must be filled before any product is picked.
     */
    private var originaldata: MutableList<PurchaseprodnameResponce> = mutableListOf()
    /**
     * Product ids already in the table, used to keep one row per product and to decide whether the
     * totals panel is shown.
     */
    private val filteruniqueIdentifier: MutableSet<String> = mutableSetOf()
    /**
     * Rows built by addfunction, keyed by the same product id as the set above; entries are
     * dropped when their row is removed.
     */
    private val templateProductInVoice = HashMap<String, PurchaseprodnameResponce>()
    /**
     * Name and id of the product last picked in the product dropdown, written by its item click
     * handler and read by addfunction and postquotation.
     */
    private var prodname=""
    private var prodId=""
    var Varientname:String = ""
    /**
     * Ids set by the customer and tax dropdown click handlers; they stay 0 until a pick is made
     * and go into the posted JSON as CustId and TaxType.
     */
    var customerid =0
    var taxtype =0
    var finalqty = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var UserTypeName: String = ""
    private var Configname:String=""
    private var Addaccess:String=""
    private var Updateaccess:String=""
    private var Deleteaccess:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device type chooses between two layouts, and both must define every view id that
        // initeview looks up.
        val deviceType = ScreenUtils.getDeviceType(applicationContext)
        if(deviceType =="Mobile"){
            setContentView(R.layout.activity_purchasequotationmain_mobilescreen)
        }
        else{
            setContentView(R.layout.activity_purchasequotationmain)
        }
        CommonConstatnts. CrashHandler(this)
        // Views must be bound before prefs and network calls, because the callbacks and the click
        // handlers below write into them.
        initeview()
        // Prefs load appId, compId and branchId before the fetches below, which send those ids
        // with their requests.
        getPrefAndIntent()
        toolbar.setOnClickListener {
            val intent = Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        }


        // The three fetches run in parallel, and their callbacks come back later on the main
        // thread. Without a network, none of the dropdowns get data.
        if (NetworkConnection.isNetworkAvailable(baseContext)) {
            getcustomerMainSearchspinner()
            getpurchasetaxspinner()
            getpurchaseprodname()
        } else {
            NetworkConnection.noNetworkError(this@Purchasequotationmain, Purchasequotationmain::class.java)
        }
        // The adapter is created here, after the fetches are only enqueued. It therefore exists
        // before any dropdown callback can let the user add a row.
        setrecyclerdatas()

        val accessString = CommonConstatnts.PURCHASEQUOTATION_ACCESS
        // Destructuring needs at least four "|"-separated parts in the access string; fewer parts
        // throw when the component is read.
        val (moduleName, addAccess, editAccess, deleteAccess) = accessString.split("|")
        val Configname = moduleName.trim()
        val Addaccess = addAccess.trim()
        val Updateaccess = editAccess.trim()
        val Deleteaccess = deleteAccess.trim()
        Log.d("useradddelete","onCreate: "+UserTypeName+"  " +Configname+"  "+Addaccess+"  "+Updateaccess+"  "+Deleteaccess )
        btn_submit.setOnClickListener {
            // All empty pickers are flagged in one pass, so the user sees every missing field at
            // once before the handler returns.
            if (selectcustomerspinner.text.toString().isEmpty()
                || selecttaxspinner.text.toString().isEmpty()
                || selectproductnamespinner.text.toString().isEmpty()) {
                if (selectcustomerspinner.text.toString().isEmpty()) {
                    showError(customerparent,"Please Select Customer")
                }
                if (selecttaxspinner.text.toString().isEmpty()) {
                    showError(taxparent,"Please Select Purchase Tax Type")
                }
                if (selectproductnamespinner.text.toString().isEmpty()) {
                    showError(productparent,"Please selectproduct Name")
                }
                return@setOnClickListener
            }
            // Each row the adapter exports must have a quantity other than empty or "0". For
            // example, rows with quantities "2" and "" stop at the second row and show the toast
            // instead of posting.
            val getdata = Purchasequotationaddadapter.jsonarrayconvert()
            Log.d("jsonlength", "onCreate: "+getdata.length())
            var hasEmptyQty = false
            for (i in 0 until getdata.length()) {
                val item = getdata.getJSONObject(i)
                val qty = item.optString("quantity")
                Log.d("getqty", "onCreate: "+qty)
                if (qty.isEmpty() || qty == "0") {
                    hasEmptyQty = true
                    break
                }
            }

            if (hasEmptyQty) {
                Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            postquotation()
        }

    }


    /**
     * Builds a new adapter with an empty list and attaches it. It runs once at start and again
     * after a successful post, which discards every row on screen.
     */
    private fun setrecyclerdatas() {
        Purchasequotationaddadapter = purchasequotationaddadapter(
            this,
            mutableListOf(),
            UserTypeName,
            Configname,
            Deleteaccess,
            object : purchasequotationaddadapter.Itemonclicklistener {
                override fun onclickdatachange(itemTransferEntries: List<PurchaseprodnameResponce>) {
                    // The adapter passes back its current rows whenever they change, so the totals
                    // are recomputed from the full list each time.
                    selectdata(itemTransferEntries)
                }
            },
            { data ->
                Purchasequotationaddadapter.removeitem(data)
                val uniqueIdentifier = "${data.prodId}"
                Log.d("removedprodname", "setrecyclerdatas: " + data.prodName)
                filteruniqueIdentifier.remove(uniqueIdentifier)
                if (filteruniqueIdentifier.isEmpty()) {
                    calculation.visibility = View.GONE
                } else {
                    calculation.visibility = View.VISIBLE
                    Log.d("uniqueIdentifier21", "addfunction: " + uniqueIdentifier)
                }
                if (templateProductInVoice.containsKey(uniqueIdentifier)) {
                    templateProductInVoice.remove(uniqueIdentifier)
                }
            }
        )
        recyclerviewadd.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerviewadd.adapter= Purchasequotationaddadapter
    }

    /**
     * Sums each row's amount text as a double, counting null or non-numeric text as 0. For
     * example, amounts "120.5", "abc" and "30" give 150.5, and both total views show the same
     * figure.
     */
    private fun selectdata(itemTransferEntries: List<PurchaseprodnameResponce>) {
        Log.d("prodname12", "selectdata: "+itemTransferEntries[0].prodName)
        var totalamt =0.0
        for(getamount in itemTransferEntries){
            val getfinalamount = getamount.amount
            val amntt = getfinalamount?.toDoubleOrNull() ?: 0.0
            totalamt+=amntt
        }
        Log.d("totalamt23324", "selectdata: "+totalamt)
        grasstotal.text = totalamt.toString()
        totalamountrount.text = totalamt.toString()
        for(qty in itemTransferEntries){
            Log.d("prodqty", "selectdata: "+qty.quantity)
        }
    }

    /**
     * Shows the message as a red error under the given input layout.
     */
    private fun showError(parent: TextInputLayout, s: String) {
        parent.error = s
        parent.setErrorTextColor(ColorStateList.valueOf(Color.RED))

    }

    /**
     * Builds the quotation body from this screen's picked ids and the adapter's rows and totals,
     * then posts it.
     */
    private fun postquotation() {
        var json = JSONObject()

        val productDetailsArray = JSONArray()
        val jsonDataGet = Purchasequotationaddadapter.convertprodlistToJson()

        // convertprodlistToJson returns JSON array text, which is parsed and copied element by
        // element into the ProductDetails array.
        val jsonArray = JSONArray(jsonDataGet)
        for(i in 0 until jsonArray.length()){
            val qty = jsonArray.get(i)
            productDetailsArray.put(qty)

        }
        val totaloftaxamt= Purchasequotationaddadapter.sumoftaxamt()
        // The adapter's sums come back as text, and toIntOrNull yields null for text that is not a
        // whole number; "250" gives 250, while "250.75" gives null.
        val getfinaltaxamt = totaloftaxamt?.toIntOrNull()
        val totalsumofbillamt=Purchasequotationaddadapter.sumofbillamt()
        val getfinalbillamt = totalsumofbillamt?.toIntOrNull()
        val totalsumofnetamt=Purchasequotationaddadapter.sumofnetamt()
        val getfinalnetamt = totalsumofnetamt?.toIntOrNull()
        Log.d("totaloftaxamt", "postquotation: "+getfinaltaxamt)
        Log.d("totalsumofbillamt", "postquotation: "+getfinalbillamt)
        Log.d("totalsumofnetamt", "postquotation: "+getfinalnetamt)
        Log.d("jsonDataGet33", "postquotation: "+jsonDataGet)


        // Any exception from building the body is only logged, and the request is still sent with
        // whatever keys were put.
        try {
            json.put("CustId",customerid)
            json.put("TaxType",taxtype)
            json.put("ProdId",prodId)
            json.put("ProductDetails",productDetailsArray)
            json.put("BillAmount",getfinalbillamt)
            json.put("NetAmount",getfinalnetamt)
            json.put("TaxAmount",getfinaltaxamt)
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("AppId",appId)
        }catch (e:Exception){
            Log.d("exception", "postquotation: "+e)
        }
        Log.d("js54ataGet33", "postquotation: "+json)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().postquotation(json.toString())
        call.enqueue(object : Callback<CommonData>{
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    // On success, the server's response text is shown and the form is reset.
                    // Pickers are cleared, the variant field is hidden, the totals go back to
                    // "0.00", and a fresh empty adapter replaces the rows. A non-successful HTTP
                    // status changes nothing on screen.
                    if (response.isSuccessful) {
                        Toast.makeText(this@Purchasequotationmain,response.body()?.response,Toast.LENGTH_SHORT).show()
                        selectcustomerspinner.text.clear()
                        selecttaxspinner.text.clear()
                        selectproductnamespinner.text.clear()
                        selectvarientname.text.clear()
                        linearvarientname.visibility = View.GONE
                        filteruniqueIdentifier.clear()
                        grasstotal.text = "0.00"
                        totalamountrount.text = "0.00"
                        calculation.visibility = View.GONE
                        originaldata.clear()
                        setrecyclerdatas()
                    }
            }
            // A transport failure is only logged, and the form keeps its rows so the user can
            // submit again.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: "+t.message)
            }

        })
    }

    /**
     * Reads the shared global preferences. Missing ints default to 0 and missing strings to "", so
     * requests made before setup still send ids of 0.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(
            CommonConstatnts.POZO_RETAIL,
            Context.MODE_PRIVATE
        )
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").toString()
        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId )

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId+"~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal)


    }

    /**
     * Fetches the product list, fills the product dropdown, and wires the product and variant pick
     * handlers that end in addfunction.
     */
    private fun getpurchaseprodname() {

        val responce = APIClientNew.getapiClient()
        val call = responce.getapiInterface().getpurchaseprodname(compId,branchId,appId,"A")
        call.enqueue(object : Callback<PurchaseprodnameMain>{
            override fun onResponse(
                call: Call<PurchaseprodnameMain>,
                response: Response<PurchaseprodnameMain>
            ) {
                Log.d("responcecall", "onResponse: "+response.raw())
                if (response.isSuccessful) {
                    // The list is replaced on every successful fetch, so lookups by name always
                    // use the latest response.
                    originaldata.clear()

                    originaldata = response.body()?.data ?: mutableListOf()
                    // The map is keyed by product name, and associateBy keeps the last product
                    // when two share a name.
                    val productdetails = originaldata.associateBy { it.prodName }
                    var productnames = mutableListOf<String>()
                    productnames.clear()
                    for(getpurchaseprod in originaldata) {
                        val productname = getpurchaseprod.prodName
                        val size = getpurchaseprod.size
                        val uomname = getpurchaseprod.uomName
                        val varient = getpurchaseprod.prodVariantPriceDetails
                        Log.d("varientname", "onResponse: " + varient.size + "~" + varient)
                        // Each label is the name followed by size and unit, for example "Rice(5
                        // kg)". The click handler cuts the label back to the text before "(" to
                        // find the product.
                        val concat = "$productname($size $uomname)"
                        productnames.add(concat)
                        Log.d("productname98765", "onResponse: " + concat)


                    }

                    val adapter = ArrayAdapter(
                        this@Purchasequotationmain,
                        R.layout.spinner_item,
                        productnames
                    )
                    selectproductnamespinner.setAdapter(adapter)
                    // A pick records prodname and prodId. When the product has variants, the row
                    // is added only once a variant is picked; otherwise it is added right away.
                    selectproductnamespinner.setOnItemClickListener { parent, view, position, id ->
                        val selectnameposition = adapter.getItem(position)
                        val selectedProductName = selectnameposition?.substringBefore("(")
                        val selectedCategoryname = productdetails[selectedProductName]
                        prodname ="${selectedCategoryname?.prodName}"
                        prodId ="${selectedCategoryname?.prodId}"
                        val productvarientdetails = selectedCategoryname?.prodVariantPriceDetails
                        Log.d("productvarientdetailssize", "onResponse: "+productvarientdetails?.size)
                        if (productvarientdetails != null && productvarientdetails.size >= 1) {
                            linearvarientname.visibility = View.VISIBLE
                            // The first entry stands for the base product without a variant
                            val productnamespinner = ArrayList<String>()
                            // Dropdown position 0 is the base entry, so variant i sits at position
                            // i+1.
                            productnamespinner.add(0, "Varient 1")

                            for (variantDetail in productvarientdetails) {
                                val variantName = variantDetail.prodVariantName
                                productnamespinner.add(variantName!!)
                                Log.d("variantName1266", "onResponse: " + variantName)

                            }
                            Log.d("variantName123", "onResponse: " + productnamespinner)
                            val adapter1 = ArrayAdapter(
                                this@Purchasequotationmain,
                                R.layout.spinner_item,
                                productnamespinner
                            )
                            Log.d("adapter87", "onResponse: " + adapter1)
                            selectvarientname.setAdapter(adapter1)
                            // Position 0 stores "Variant 1"; any other position p takes the name
                            // of variant p-1. For example, position 2 uses the second variant.
                            selectvarientname.setOnItemClickListener { parent, view, position, id ->
                                val varientname = productnamespinner[position]
                                Log.d("varientname12", "onItemClick: " + varientname)
                                if (varientname == "Varient 1") {
                                    Varientname = "Variant 1"
                                    addfunction(Varientname)
                                    disableKeyboard(selectproductnamespinner)
                                }
                                else if (position >= 1) {
                                    val selectedVariantDetail = productvarientdetails[position-1]
                                    Log.d("selectedVariantDetail643", "onItemClick: " + productvarientdetails)
                                    Varientname = selectedVariantDetail.prodVariantName
                                    addfunction(Varientname)
                                    disableKeyboard(selectproductnamespinner)
                                }
                            }
                        } else {
                            linearvarientname.visibility = View.GONE
                            Varientname = "Variant 1"
                        }

                        // This condition is the exact complement of the variant branch above, so a
                        // row is added immediately only for products without variants.
                        if (productvarientdetails == null || productvarientdetails.size < 1){
                            addfunction(Varientname)

                            disableKeyboard(selectproductnamespinner)

                        }


                    }

                } else {
                    // A non-successful HTTP status leaves the product dropdown unfilled and shows
                    // a generic toast.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@Purchasequotationmain,
                        "Something went wrong",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onFailure(call: Call<PurchaseprodnameMain>, t: Throwable) {
                Log.e("API Failure", "onFailure: ${t.message}")
                Toast.makeText(
                    this@Purchasequotationmain,
                    "Failed to fetch data",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Clears focus and hides the soft keyboard using the window token of the given field, which
     * closes the keyboard after a product is added.
     */
    fun disableKeyboard(disabledkey:AutoCompleteTextView) {
        disabledkey.clearFocus()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }

    /**
     * Adds one table row for the product named by prodname, using the given variant name. It
     * expects prodname to match an entry in originaldata, because the lookup result is
     * force-unwrapped.
     */
    fun addfunction(Varientname:String){
        val selectproddetails = originaldata.firstOrNull { it.prodName == prodname }
        val prodId = selectproddetails!!.prodId
        // Rows are deduplicated by product id alone. Picking the same product again, even with
        // another variant, adds no second row.
        val uniqueIdentifier = prodId?:""
        Log.d("uniqueIdentifier10", "addfunction: "+uniqueIdentifier)

        if(!filteruniqueIdentifier.contains(uniqueIdentifier)){
            filteruniqueIdentifier.add(uniqueIdentifier)
            calculation.visibility = View.VISIBLE
            // The row copies fields from the fetched product in constructor order. Missing texts
            // become "", and the remaining positions get fixed literal values.
            val purchaseproddetails = PurchaseprodnameResponce(
                selectproddetails.prodName?:"",
                selectproddetails.getHSNCode()?:"",
                selectproddetails.uomName?:"",
                selectproddetails.sellPrice?.toString()?:"",
                selectproddetails.taxPercentage?.toString()?:"",
                selectproddetails.taxName,
                "1",
                selectproddetails.offerPrice.toString(),
                "",
                "P",
                "",
                0,
                "",
                selectproddetails.taxId?:"",
                selectproddetails.prodId?:"",
                Varientname,
                selectproddetails.mrp,
                selectproddetails.whSalePrice,
                selectproddetails.batchRef,
                selectproddetails.mrp.toInt(),
                selectproddetails.inwardDtlId,

                )
            templateProductInVoice[uniqueIdentifier] =purchaseproddetails
            // The row is appended straight to the adapter's list, and the whole list is redrawn.
            Purchasequotationaddadapter.selectdata.add(purchaseproddetails)
            Purchasequotationaddadapter.notifyDataSetChanged()


        }
        // The totals panel follows whether any product id is held. After an add, the set is never
        // empty, so the panel shows.
        if (filteruniqueIdentifier.isEmpty()) {
            Log.d("uniqueIdentifier12", "addfunction: " + uniqueIdentifier)
            calculation.visibility = View.GONE
        }  else {
            calculation.visibility = View.VISIBLE

            Log.d("uniqueIdentifier1", "addfunction: " + uniqueIdentifier)
        }
    }

    /**
     * Fetches the purchase tax types and stores the picked type's configId in taxtype.
     */
    private fun getpurchasetaxspinner() {
        val response = APIClientNew.getapiClient()
        val call = response.getapiInterface().getputchasetex("Purchase Tax Type")
        call.enqueue(object : Callback<PurchasetaxMain>{
            override fun onResponse(call: Call<PurchasetaxMain>, response: Response<PurchasetaxMain>) {
                if (response.isSuccessful) {
                    val originalData = response.body()?.data ?: mutableListOf()
                    Log.d("originalData321", "onResponse: " + originalData.size)
                    val Taxconfigname = originalData.map { it.configName }
                    // Tax types are looked up by display name, so two types with the same
                    // configName both resolve to the last one in the response.
                    val Taxdetails = originalData.associateBy { it.configName }
                    Log.d("configname321", "onResponse: " + Taxconfigname)
                    val adapter = ArrayAdapter(
                        this@Purchasequotationmain,
                        R.layout.spinner_item,
                        Taxconfigname
                    )
                    Log.d("adapter87", "onResponse: " + adapter)
                    selecttaxspinner.setAdapter(adapter)
                    // The configId is force-unwrapped, so a picked tax type must carry a config
                    // entry and id.
                    selecttaxspinner.setOnItemClickListener { parent, view, position, id ->
                        val tax = Taxconfigname[position]
                        val details = Taxdetails[tax]
                        val selectTax = details?.configName
                        taxtype = details?.configId!!
                        Log.d("selectTax1", "onItemClick: "+selectTax)
                    }
                } else {
                        Log.e("API Error", "Response not successful: ${response.message()}")
                        Toast.makeText(this@Purchasequotationmain, "Something went wrong", Toast.LENGTH_SHORT).show()
                    }
            }

            override fun onFailure(call: Call<PurchasetaxMain>, t: Throwable) {
                Log.d("msg", "onFailure: "+t.message)
                Toast.makeText(this@Purchasequotationmain, "", Toast.LENGTH_SHORT).show()            }

        })
    }

    /**
     * Fetches the customers and stores the picked customer's userId in customerid.
     */
    private fun getcustomerMainSearchspinner() {
        val request = APIClientCommonNew.getapiClient()
        val call = request.getapiInterface().getpurchasecustomer("A")
        call.enqueue(object  : Callback<Purchasecustomermain>{
            override fun onResponse(call: Call<Purchasecustomermain>, response: Response<Purchasecustomermain>) {
                if (response.isSuccessful) {
                    val originalData = response.body()?.data ?: mutableListOf()
                    Log.d("GetOfferSearchDrop","onResponse: "+originalData.size +"~"+response.body()?.data)
                    // Customers are listed and looked up by mobile number, with "Unknown" standing
                    // in for a missing one. Customers sharing a number all resolve to the last
                    // such entry.
                    val customername = originalData.map { it.mobileNo?:"Unknown"}
                    Log.d("customername987", "onResponse: "+customername)
                    val customernamedetails = originalData.associateBy { it.mobileNo?:"Unknown"}
                    Log.d("customernamedetail432", "onResponse: "+customernamedetails)
                    val adapter = ArrayAdapter(this@Purchasequotationmain,R.layout.spinner_item,customername)
                    Log.d("adapter098", "onResponse: "+adapter)
                    selectcustomerspinner.setAdapter(adapter)
                    Log.d("selectcustomerspinner321", "onResponse: "+selectcustomerspinner.layout)
                    selectcustomerspinner.setOnItemClickListener { parent, view, position, id ->
                        val selectcustomer = customername[position]
                        val selectcustomerdetails = customernamedetails[selectcustomer]
                        val selectcustomermobno = selectcustomerdetails?.mobileNo
                        // The userId is force-unwrapped, so a picked customer must have an entry
                        // in the map and a user id.
                        customerid = selectcustomerdetails?.userId!!
                        Log.d("customer5756", "onItemClick: "+selectcustomermobno)
                    }
                }
                    else
                {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                        Toast.makeText(this@Purchasequotationmain, "Something went wrong", Toast.LENGTH_SHORT).show()
                    }
                }


            override fun onFailure(call: Call<Purchasecustomermain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@Purchasequotationmain, "Failed to load purchase", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Binds every view this screen uses, and it must run after setContentView, because each
     * lateinit view field throws if it is read before it is assigned.
     */
    private fun initeview() {
        toolbar=findViewById(R.id.toolbar)
        selectcustomerspinner = findViewById(R.id.selectcustomerspinner)
        selecttaxspinner =findViewById(R.id.selecttaxspinner)
        selectproductnamespinner = findViewById(R.id.selectproductnamespinner)
        recyclerviewadd =findViewById(R.id.recyclerviewadd)
        selectvarientname = findViewById(R.id.selectvarientname)
        linearvarientname = findViewById(R.id.linearvarientname)
        calculation = findViewById(R.id.calculation)
        recycle =findViewById(R.id.recycle)
        btn_submit = findViewById(R.id.btn_submit)
        grasstotal = findViewById(R.id.grasstotal)
        totalamountrount = findViewById(R.id.totalamountrount)
        customerparent = findViewById(R.id.customerparent)
        taxparent = findViewById(R.id.taxparent)
        productparent = findViewById(R.id.productparent)
        nodata =findViewById(R.id.nodata)

    }
}
