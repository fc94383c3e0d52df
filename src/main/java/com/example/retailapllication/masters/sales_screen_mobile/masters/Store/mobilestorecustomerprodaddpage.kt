/*
 * Lets the user build a custom product from component products and saves it to the server, either
 * as a new record or as an edit of a record passed in by intent. onCreate binds the views, reads
 * ids from shared preferences, then fetches the product catalogue whose labels fill both
 * dropdowns. Picking in the first dropdown sets RecProdId and RecipeName, and picking in the
 * second sets seledprodid. The add button copies the chosen catalogue item into the adapter's
 * prodresponce list, which is the list the submit step turns into JSON. Submit calls
 * putcustomprodmaterial in "Edit" mode and postcustomprodmaterial otherwise, and on success clears
 * the fields and opens a list screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.Store

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PurchaseprodnameMain
import com.example.retailapllication.bean.PurchaseprodnameResponce
import com.example.retailapllication.bean.storecustomprodResponce
import com.example.retailapllication.masters.storecustomproduct.customproductmain
import com.example.retailapllication.masters.storecustomproduct.storecustomprodaddadapter
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class mobilestorecustomerprodaddpage : AppCompatActivity() {
    private lateinit var customprodspinner: AutoCompleteTextView
    private lateinit var productnamespinner: AutoCompleteTextView
    private lateinit var addimage: ImageView
    private lateinit var productrecycler: RecyclerView
    private lateinit var Storecustomprodaddadapter: storecustomprodaddadapter
    private lateinit var submitbottom: Button
    private lateinit var back: ImageView
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * appId, compId and branchId stay 0 until getPrefAndIntent runs; they are sent both as
     * catalogue query values and as JSON fields on save.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    /**
     * Starts at 2, but getPrefAndIntent overwrites it with the stored user id, or 0 when none is
     * stored.
     */
    private var userId = 2
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var product: storecustomprodResponce? = null
    private var isEditing = false
    /**
     * Holds the prodIds already added in add mode so addrecyclerdata can reject duplicates;
     * deleterecycle removes an id so that product can be added again.
     */
    private  var filteruniqueIdentifier:MutableSet<String> = mutableSetOf()
    /**
     * seledprodid comes from the product dropdown or from editproduct; RecProdId and RecipeName
     * come from the custom product dropdown or from the record being edited.
     */
    var seledprodid=""
    var RecProdId=""
    var RecipeName=""
    /**
     * Catalogue list replaced by getcustomprod; until that response arrives, addrecyclerdata finds
     * nothing and shows "Selected product not found".
     */
    private var originaldata: MutableList<PurchaseprodnameResponce> = mutableListOf()
    /**
     * -1 means no row is being replaced; it is set together with isEditing by editproduct and
     * reset after the replacement.
     */
    private var editingIndex = -1
    private var action = ""
    var UniqueId=""
    var value=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobilestorecustomerprodaddpage)
        initview()
        // Must run before getcustomprod, because the catalogue request reads compId, branchId and
        // appId.
        getPrefAndIntent()
        getcustomprod()
        // toString on a missing extra gives the text "null", which the back button then passes on
        // unchanged.
        value =intent.getStringExtra("key_name").toString()
        back.setOnClickListener {
            val intent=Intent(this,customproductmain::class.java)
            intent.putExtra("key_name",value)
            startActivity(intent)
        }
        customprodspinner.isFocusable=true
        customprodspinner.isFocusableInTouchMode=true
        customprodspinner.isClickable=true
        // The adapter starts empty; row delete and row edit callbacks are routed to deleterecycle
        // and editproduct.
        Storecustomprodaddadapter = storecustomprodaddadapter(
            this, mutableListOf(),
            listener = { deleterecycle(it) },
            editlistener = {
                editproduct(it)
            }

        )
        productrecycler.setHasFixedSize(true)
        productrecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        productrecycler.adapter = Storecustomprodaddadapter


        val prodData = intent.getParcelableExtra<storecustomprodResponce>("CUSTOMER_DETAILS")
         // The string template turns a missing extra into "null", so only an exact "Edit" value
         // enters edit mode and anything else saves as new.
         action = "${intent.getStringExtra("ACTION")}"
        // In edit mode the custom product field shows the first detail's name and is made
        // non-focusable and non-clickable, so only the component list can change.
        if (action == "Edit" && prodData != null) {
            val editprodname = prodData.productDetails!![0].prodName
            Log.d("editproname", "onCreate: " + editprodname)
            customprodspinner.setText(editprodname)
            customprodspinner.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                isClickable = false
            }
            // These ids are read back by putaddproduct, so an edit keeps the same record identity.
            RecProdId = prodData.recProdId.toString()
            RecipeName = prodData.recipeName.toString()
            UniqueId=prodData.uniqueId.toString()
            val initialproditem = if (prodData.productDetails == null) {
                mutableListOf()
            } else {
                prodData.productDetails
            }
            val newproditem = PurchaseprodnameResponce(prodData.productDetails!!)
            Storecustomprodaddadapter.prodresponce.add(newproditem)
            Storecustomprodaddadapter.notifyDataSetChanged()

        }
        addimage.setOnClickListener {

            // Both fields need visible text and a selected id; typing text without picking from
            // the dropdown leaves the id blank and fails here.
            val selectedcustomer = customprodspinner.text.toString()
            val selectedprod = productnamespinner.text.toString()
            // The custom product field sets RecProdId, the product field sets seledprodid
            if (selectedcustomer.isNullOrBlank() || RecProdId.isNullOrBlank()) {
                customprodspinner.setError("Please select a product")
                customprodspinner.requestFocus()
                return@setOnClickListener
            }
            if (selectedprod.isNullOrBlank() || seledprodid.isNullOrBlank()) {
                productnamespinner.setError("Please select a product")
                productnamespinner.requestFocus()
                return@setOnClickListener
            }
            productnamespinner.setError(null)
            customprodspinner.setError(null)


            // Clearing the text is harmless because addrecyclerdata reads seledprodid, not the
            // field text.
            productnamespinner.text.clear()

            addrecyclerdata()

        }
        submitbottom.setOnClickListener {
            val customerName =customprodspinner.text
            if(customerName.isEmpty()){
                Toast.makeText(this, "Please Select Custom Product", Toast.LENGTH_SHORT).show()
            }
            else {
                // childCount counts the row views currently attached to the RecyclerView, not the
                // size of the adapter's list.
                if (productrecycler.childCount == 0) {
                    Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT).show()
                } else {
                    if (action == "Edit") {
                        putaddproduct()
                    }else {
                        postaddproduct()
                    }


                }
            }
        }
    }

    /**
     * Sends the edited record: every adapter row becomes a ProdId plus display-name object,
     * wrapped with the company, branch, app and record ids.
     */
    private fun putaddproduct() {
        val proddetail = JSONArray()

        try {
            for (detail in Storecustomprodaddadapter.prodresponce) {
                val prodId = detail?.prodId ?: ""
                val prodname = detail?.prodName ?: ""
                val size = detail?.size?:""
                val uom = detail?.uomName?:""
                // With prodName "Rice", size "5" and uom "kg" the name is "Rice (5 kg)"; with an
                // empty uom it becomes "Rice (5)".
                val combinedname = if (uom?.isEmpty() == true) {
                    "$prodname ($size)"
                } else {
                    "$prodname ($size $uom)"
                }
                val prodjson = JSONObject().apply {
                    put("ProdId", prodId)
                    put("ProdName", combinedname)
                }
                proddetail.put(prodjson)
            }


        }catch (e:Exception){
            Log.d("failure", "postsupplierprod: " + e.message)
        }
        // Errors while building either JSON part are only logged, so the request still goes out
        // with whatever was filled in.
        val json = JSONObject()

        try {
            json.apply {
                put("CompId",compId)
                put("BranchId",branchId)
                put("AppId",appId)
                put("RecProdId",RecProdId)
                put("RecipeName",RecipeName)
                put("ProductDetails",proddetail)
                put("CreatedBy",userId)
                // UniqueId and UpdatedBy are sent only on this path; postaddproduct omits them.
                put("UniqueId",UniqueId)
                put("UpdatedBy",userId)


            }
        }catch (e: Exception){
            Log.d("failure", "postsupplierprod: " + e.message)
        }
        Log.d("jsondata", "postsupplierprod: " +json)


        val request= APIClientNew.getapiClient()
        val call=request.getapiInterface().putcustomprodmaterial(json.toString())
        // Only a successful HTTP response is acted on; a non-successful one does nothing and a
        // network failure is only logged.
        call.enqueue(object : Callback<CommonData?>{
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                if(response.isSuccessful){
                    val data = response.body()
                    Commonmethods.snackbarError(
                        data?.response,
                        this@mobilestorecustomerprodaddpage,
                        ContextCompat.getDrawable(this@mobilestorecustomerprodaddpage, R.drawable.noun_correct)
                    )
                    customprodspinner.text.clear()
                    productnamespinner.text.clear()
                    filteruniqueIdentifier.clear()
                    originaldata.clear()
                    // After an update the screen opens Mobilecustomproductmain, while a new record
                    // goes to customproductmain.
                    val intent=Intent(this@mobilestorecustomerprodaddpage, Mobilecustomproductmain::class.java)
                    startActivity(intent)

                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }

        })


    }

    /**
     * Loads a row into the product field for replacement: seledprodid gets the row's id and
     * editingIndex the position of the first row with that id.
     */
    private fun editproduct(editdata: PurchaseprodnameResponce) {
        seledprodid =editdata.prodId
        // Builds the same spaced label as the saved names, e.g. "Rice (5 kg)", which differs from
        // the dropdown's "Rice(5 kg)" format.
        val fullName = "${editdata.prodName} (${editdata.size} ${editdata.uomName})"

        productnamespinner.setText(fullName, false)
        // indexOfFirst returns -1 when no row matches, which leaves isEditing false so the next
        // add appends instead of replacing.
        editingIndex = Storecustomprodaddadapter.prodresponce.indexOfFirst { it.prodId == seledprodid }
        isEditing = editingIndex != -1
        // Replaces the add button's listener, so from now on it clears the field and calls
        // addrecyclerdata without the field checks from onCreate.
        addimage.setOnClickListener {
            productnamespinner.text.clear()
            addrecyclerdata()
        }

    }

    private fun deleterecycle(removedata: PurchaseprodnameResponce) {
        val removeitem=removedata.prodId
        // The adapter removes the row by prodId, and dropping the id from the set lets the same
        // product be added again.
        Storecustomprodaddadapter.deleteitem(removeitem!!)
        filteruniqueIdentifier.remove(removeitem)
    }

    /**
     * Creates a new record from the adapter rows; it is called from submit only when action is not
     * "Edit".
     */
    private fun postaddproduct() {
        val proddetail = JSONArray()
        try {
            for (detail in Storecustomprodaddadapter.prodresponce) {
                val prodId = detail?.prodId ?: ""
                val prodname = detail?.prodName ?: ""
                val size = detail?.size?:""
                val uom = detail?.uomName?:""
                // Always uses the spaced form, so prodName "Rice", size "5" and an empty uom give
                // "Rice (5 )".
                val combinedname = "$prodname ($size $uom)"

                val prodjson = JSONObject().apply {
                    put("ProdId", prodId)
                    put("ProdName",combinedname)
                }
                proddetail.put(prodjson)
            }


        }catch (e:Exception){
            Log.d("failure", "postsupplierprod: " + e.message)
        }
        val json = JSONObject()

        try {
            json.apply {
                put("CompId",compId)
                put("BranchId",branchId)
                put("AppId",appId)
                put("RecProdId",RecProdId)
                put("RecipeName",RecipeName)
                put("ProductDetails",proddetail)
                // No UniqueId is sent here, unlike putaddproduct.
                put("CreatedBy",userId)
            }
        }catch (e: Exception){
            Log.d("failure", "postsupplierprod: " + e.message)
        }
        Log.d("jsondata", "postsupplierprod: " +json)


        val request= APIClientNew.getapiClient()
        val call=request.getapiInterface().postcustomprodmaterial(json.toString())
        call.enqueue(object : Callback<CommonData?>{
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                if(response.isSuccessful){
                    val data = response.body()
                    Commonmethods.snackbarError(
                        data?.response,
                        this@mobilestorecustomerprodaddpage,
                        ContextCompat.getDrawable(this@mobilestorecustomerprodaddpage, R.drawable.noun_correct)
                    )
                    customprodspinner.text.clear()
                    productnamespinner.text.clear()
                    filteruniqueIdentifier.clear()
                    originaldata.clear()
                    val intent=Intent(this@mobilestorecustomerprodaddpage, customproductmain::class.java)
                    startActivity(intent)

                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }

        })

    }

    /**
     * Turns the current seledprodid into a list row, either replacing the row under edit or
     * appending a new one.
     */
    private fun addrecyclerdata() {

        Log.d("seledprodid", "addrecyclerdata: "+seledprodid)

        // Looks the id up in the fetched catalogue, so the row is rebuilt from server data rather
        // than from the field text.
        val nameFiltered = originaldata.firstOrNull { it.prodId == seledprodid }

        if (nameFiltered==null){
            Toast.makeText(this, "Selected product not found", Toast.LENGTH_SHORT).show()
            return
        }
        // A catalogue entry with a null prodId stops the add silently.
        val nameFilter = nameFiltered.prodId?: return

        val newproditem = PurchaseprodnameResponce(nameFiltered.prodName ?: "",
            nameFiltered.prodId ?: "",
            nameFiltered.size ?: "",
            nameFiltered.uomName ?: ""
        )



        // Replacing skips the duplicate check, so an edited row can take an id that is already in
        // the list.
        if (isEditing && editingIndex != -1) {
            Storecustomprodaddadapter.prodresponce[editingIndex] = newproditem
            isEditing = false
            editingIndex = -1

        } else {
            // Duplicate check by prodId: adding "P1" twice puts one row in the list and shows
            // "Product already added" on the second try.
            if (filteruniqueIdentifier.contains(nameFilter)) {
                Toast.makeText(this, "Product already added", Toast.LENGTH_SHORT).show()
                return
            }
            filteruniqueIdentifier.add(nameFilter)
            Storecustomprodaddadapter.prodresponce.add(newproditem)
        }

        Storecustomprodaddadapter.notifyDataSetChanged()
    }

    /**
     * Fetches the catalogue for the current company, branch and app and wires both dropdowns to it
     * once it arrives.
     */
    private fun getcustomprod() {
        val request= APIClientNew.getapiClient()
        val call=request.getapiInterface().getpurchaseprodname(compId,branchId,appId,"A")
        call.enqueue(object : Callback<PurchaseprodnameMain?>{
            override fun onResponse(
                call: Call<PurchaseprodnameMain?>,
                response: Response<PurchaseprodnameMain?>
            ) {
                Log.d("responceraw","onResponse: "+response.raw())

                if(response.isSuccessful){
                    originaldata.clear()
                    // The list object is replaced, so other references to the earlier originaldata
                    // list do not see the new data.
                    originaldata=response.body()?.data ?: mutableListOf()
                    // Labels look like "Rice(5 kg)"; associateBy keeps the last item when two
                    // items share a label, so both dropdowns resolve that label to the last one.
                    val map=originaldata.associateBy { "${it.prodName}(${it.size} ${it.uomName})" }
                    val productnames =originaldata.map {
                         "${it.prodName}(${it.size} ${it.uomName})"
                    }
                    // One adapter and one label map serve both dropdowns, so both offer the same
                    // catalogue.
                    val adapter = ArrayAdapter(this@mobilestorecustomerprodaddpage, R.layout.spinner_item, productnames)
                    customprodspinner.setAdapter(adapter)
                    productnamespinner.setAdapter(adapter)
                    customprodspinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            customprodspinner.showDropDown()
                        }
                    }
                    productnamespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            productnamespinner.showDropDown()
                        }
                    }
                    // Selecting a custom product sets RecProdId and RecipeName from the mapped
                    // item, or empty strings when the label is not in the map, then hides the
                    // keyboard.
                    customprodspinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedprod = adapter.getItem(position)
                        val selectmapprod = map[selectedprod]
                        RecProdId = selectmapprod?.prodId ?: ""
                        RecipeName = selectmapprod?.prodName ?: ""
                        customprodspinner.clearFocus()
                        productnamespinner.setError(null)
                        val inputMethodManager =
                            getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(
                            customprodspinner.windowToken,
                            0
                        )
                    }
                    // Selecting a component product sets seledprodid, which addrecyclerdata uses
                    // to find the item to add.
                    productnamespinner.setOnItemClickListener { _, _, position, _ ->
                      val selectedprod=adapter.getItem(position)
                        val selectmapprod=map[selectedprod]
                        seledprodid=selectmapprod?.prodId?:""
                        productnamespinner.clearFocus()
                        productnamespinner.setError(null)
                        val inputMethodManager =
                            getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(productnamespinner.windowToken, 0)
                    }

                }
            }

            override fun onFailure(call: Call<PurchaseprodnameMain?>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }

        })

    }
    /**
     * Reads the session ids and names from the app's private preferences, using 0 or empty text
     * when a key is absent.
     */
    private fun getPrefAndIntent(){
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId)
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails","onCreate: "+appId+"~"+compId+"~"+branchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)

    }

    /**
     * Binds the views used by the listeners; it must run before any of the fields above are
     * touched.
     */
    private fun initview() {
        customprodspinner=findViewById(R.id.customprodspinner)
        productnamespinner=findViewById(R.id.productnamespinner)
        addimage=findViewById(R.id.addimage)
        productrecycler=findViewById(R.id.productrecycler)
        submitbottom=findViewById(R.id.submitbottom)
        back=findViewById(R.id.back)
    }
}
