/*
 * Builds a list of products under one chosen custom product and sends it to the server as a new
 * record or as an update. On start it reads the company, branch and app ids from shared
 * preferences, fetches the product list once, and gives the same labels to both dropdowns. Picking
 * from those dropdowns stores ids in RecProdId and seledprodid. The add button looks up
 * seledprodid in originaldata and appends or replaces a row in the adapter's prodresponce list.
 * Submit turns that list into JSON and uses PUT when the ACTION extra is "Edit" and POST
 * otherwise, then opens customproductmain on success.
 */
package com.example.retailapllication.masters.storecustomproduct

import android.annotation.SuppressLint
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
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class storecustomerprodaddpage : AppCompatActivity() {

    private lateinit var customprodspinner: AutoCompleteTextView
    private lateinit var productnamespinner: AutoCompleteTextView
    private lateinit var addimage: ImageView
    private lateinit var productrecycler: RecyclerView
    private lateinit var submitbottom: Button
    private lateinit var Storecustomprodaddadapter: storecustomprodaddadapter
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId = 0
    /**
     * The starting value is always overwritten in getPrefAndIntent by the stored user id, which
     * falls back to 0 when none is stored.
     */
    private var userId = 2
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * Holds the ids of rows appended by addrecyclerdata, so the same product cannot be appended
     * twice; deleterecycle removes an id so that product can be added again.
     */
    private val filteruniqueIdentifier = mutableSetOf<String>()
    private lateinit var back : ImageView
    /**
     * Id of the product picked in productnamespinner, or of the row opened by editproduct;
     * addrecyclerdata resolves it against originaldata.
     */
    var seledprodid = ""
    /**
     * Id and name of the product picked in customprodspinner, or taken from the intent in Edit
     * mode; both go into the request body.
     */
    var RecProdId =""
    var RecipeName =""
    /**
     * Full product list from the last successful getpurchaseprodname call; until it arrives every
     * add shows "Selected product not found".
     */
    private var originaldata: MutableList<PurchaseprodnameResponce> = mutableListOf()
    /**
     * When isEditing is true, the next addrecyclerdata overwrites the row at editingIndex instead
     * of appending; both are reset afterwards.
     */
    private var editingIndex = -1
    private var isEditing = false
    /**
     * Filled from the ACTION extra; only the exact value "Edit" selects the update path.
     */
    private var action: String = ""
    private var product: storecustomprodResponce? = null
    /**
     * Only sent in the PUT body.
     */
    var UniqueId = ""

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_storecustomerprodaddpage)
        // The views must be bound before the listeners below, and the ids from preferences must be
        // loaded before getcustomprod builds its request.
        initview()
        getPrefAndIntent()
        getcustomprod()


        back.setOnClickListener {
            val backpage = Intent(this@storecustomerprodaddpage,customproductmain::class.java)
            startActivity(backpage)
        }


        // The custom product field is editable by default; Edit mode below locks it to the record
        // being changed.
        customprodspinner.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = true
        }

        // The row delete and edit callbacks route to deleterecycle and editproduct, which both
        // work on the adapter's prodresponce list.
        Storecustomprodaddadapter = storecustomprodaddadapter(
            this,
            mutableListOf(),
            object : storecustomprodaddadapter.deleteclicklistener {
                override fun deleteprod(item: PurchaseprodnameResponce) {
                    deleterecycle(item)
                }
            },
            object : storecustomprodaddadapter.editclicklistener {
                override fun editprod(item: PurchaseprodnameResponce) {
                    editproduct(item)
                }
            }
        )

        productrecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@storecustomerprodaddpage, LinearLayoutManager.VERTICAL, false)
            adapter = Storecustomprodaddadapter
        }


        val intentData = intent.getParcelableExtra<storecustomprodResponce>("CUSTOMER_DETAILS")
        // The string template turns a missing extra into the text "null", so any intent without
        // ACTION takes the create path.
        action = "${intent.getStringExtra("ACTION")}"

        if (action == "Edit" && intentData != null) {
            // Edit mode expects productDetails to hold at least one entry; the first entry's name
            // is shown as the custom product.
            val editprod = intentData.productDetails!![0].prodName
            Log.d("editproname","onCreate: "+editprod)
            customprodspinner.setText(editprod)
            customprodspinner.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                isClickable = false
            }
            RecProdId = intentData.recProdId.toString()
            RecipeName = intentData.recipeName.toString()
            UniqueId = intentData.uniqueId.toString()
            // The record's productDetails are wrapped into one PurchaseprodnameResponce and shown
            // as a single row.
            val response = PurchaseprodnameResponce(intentData.productDetails!!)
            Storecustomprodaddadapter.prodresponce.add(response)
            Storecustomprodaddadapter.notifyDataSetChanged()
        }

        addimage.setOnClickListener {
            val selectedcustomer = customprodspinner.text.toString()
            val selectedprod = productnamespinner.text.toString()
            // The outer check pairs the custom product text with seledprodid, and the inner one
            // pairs the product text with RecProdId. With no product picked yet, the error
            // therefore appears on the custom product field.
            if (selectedcustomer.isNotBlank() && seledprodid.isNotBlank()) {
                if (selectedprod.isNotBlank() && RecProdId.isNotBlank()) {
                    productnamespinner.error = null
                    customprodspinner.error = null
                    // Clearing the text is harmless here because addrecyclerdata works from
                    // seledprodid, not from the field's text.
                    productnamespinner.text.clear()
                    addrecyclerdata()
                } else {
                    productnamespinner.error = "Please select a product"
                    productnamespinner.requestFocus()
                    return@setOnClickListener
                }
            } else {
                customprodspinner.error = "Please select a product"
                customprodspinner.requestFocus()
            }
        }

        submitbottom.setOnClickListener {
            val customerprod = customprodspinner.text
            if (customerprod.isEmpty()){
                Toast.makeText(this, "Please Select Custom Product", Toast.LENGTH_SHORT).show()
            }else if (productrecycler.childCount == 0) {
                Toast.makeText(this, "Please Select Product", Toast.LENGTH_SHORT).show()
            }else if (action == "Edit"){
                putaddproduct()
            }
            else{
                postaddproduct()
            }
        }
    }

    /**
     * Sends the same body as postaddproduct plus UniqueId and UpdatedBy, through
     * putcustomprodmaterial.
     */
    private fun putaddproduct() {
        val proddetail = JSONArray()
        try {
            for (items in Storecustomprodaddadapter.prodresponce){
                val obj = JSONObject().apply {
                    val prodId = items.prodId ?: ""
                    put("ProdId", prodId)
                    val prodName = items.prodName ?: ""
                    val size = items.size ?: ""
                    val uomName = items.uomName ?: ""
                    // The unit is left out when it is empty: "Milk", "500", "ml" gives "Milk (500
                    // ml)", while "Milk", "500", "" gives "Milk (500)".
                    val prodNameObj = if (uomName.isNotEmpty()) "$prodName ($size $uomName)" else "$prodName ($size)"
                    put("ProdName", prodNameObj)
                }
                proddetail.put(obj)
            }
        }catch (e: Exception){
            Log.d("failure","postsupplierprod: "+e.message)
        }

        val mainobject =JSONObject()
        try {
            mainobject.put("CompId",compId)
            mainobject.put("BranchId",branchId)
            mainobject.put("AppId",appId)
            mainobject.put("RecProdId",RecProdId)
            mainobject.put("RecipeName",RecipeName)
            mainobject.put("ProductDetails",proddetail)
            // CreatedBy and UpdatedBy both carry the current userId.
            mainobject.put("CreatedBy",userId)
            mainobject.put("UniqueId",UniqueId)
            mainobject.put("UpdatedBy",userId)
        }catch (e: Exception){
            Log.d("failure","postsupplierprod: "+e.message)
        }
        Log.d("jsondata","postsupplierprod: "+mainobject)

        val retrofitnew = APIClientNew.getapiClient()
        val postprod = retrofitnew.apiInterface.putcustomprodmaterial(mainobject.toString())

        postprod.enqueue(object : Callback<CommonData?>{
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                // Only a successful HTTP status is handled; other statuses do nothing visible, and
                // a null body shows a null message.
                if (response.isSuccessful){
                    val body = response.body()
                    // The server's response text is shown through snackbarError with the success
                    // icon.
                    Commonmethods.snackbarError(
                        body?.response,
                        this@storecustomerprodaddpage,
                        ContextCompat.getDrawable(this@storecustomerprodaddpage, R.drawable.noun_correct)
                    )
                    customprodspinner.text.clear()
                    productnamespinner.text.clear()
                    // Local selection state is cleared before customproductmain is started, but
                    // this activity is not finished.
                    filteruniqueIdentifier.clear()
                    originaldata.clear()
                    val backpage = Intent(this@storecustomerprodaddpage,customproductmain::class.java
                    )
                startActivity(backpage)
                }
            }

            override fun onFailure(
                call: Call<CommonData?>,
                t: Throwable
            ) {
                Log.d("onfailure","onFailure: "+t.message)
            }

        })
    }

    /**
     * Fills the product field from the tapped row and marks that row to be replaced by the next
     * add.
     */
    private fun editproduct(editdata: PurchaseprodnameResponce) {
        val editselectedid = editdata.prodId
        seledprodid = editselectedid
        // This label has a space before the parenthesis, unlike the dropdown labels, and setText
        // with false skips filtering, so no dropdown item is selected.
        val fullproduct = "${editdata.prodName} (${editdata.size} ${editdata.uomName})"
        productnamespinner.setText(fullproduct, false)
        // Finds the first row with the same prodId; if there is none, editingIndex stays at -1,
        // isEditing becomes false and the next add appends.
        editingIndex = Storecustomprodaddadapter.prodresponce.indexOfFirst {
            it.prodId == seledprodid
        }
        isEditing = editingIndex != -1
        // Replaces the add button's original listener for the rest of the activity's life, so
        // later adds skip the blank-field checks from onCreate.
        addimage.setOnClickListener {
            productnamespinner.text.clear()
            addrecyclerdata()
        }
    }


    private fun deleterecycle(removedata: PurchaseprodnameResponce) {
        val removeitem = removedata.prodId
        // The row is removed from the adapter by prodId, and the id is freed in the duplicate set.
        Storecustomprodaddadapter.deleteitem(removeitem!!)
        filteruniqueIdentifier.remove(removeitem)
    }

    /**
     * Builds the create body, which has no UniqueId or UpdatedBy, and posts it through
     * postcustomprodmaterial.
     */
    private fun postaddproduct() {

        val proddetail = JSONArray()
        try {
            for (items in Storecustomprodaddadapter.prodresponce){
                val obj = JSONObject().apply {
                    val prodId = items.prodId ?: ""
                    put("ProdId", prodId)
                    val prodName = items.prodName ?: ""
                    val size = items.size ?: ""
                    val uomName = items.uomName ?: ""
                    // The unit is always included here, so an empty uomName gives "Milk (500 )".
                    val prodNameObj = "$prodName ($size $uomName)"
                    put("ProdName", prodNameObj)
                }
                proddetail.put(obj)
            }
        }catch (e: Exception){
            Log.d("failure","postsupplierprod: "+e.message)
        }

        val mainobject =JSONObject()
        try {
            mainobject.put("CompId",compId)
            mainobject.put("BranchId",branchId)
            mainobject.put("AppId",appId)
            mainobject.put("RecProdId",RecProdId)
            mainobject.put("RecipeName",RecipeName)
            mainobject.put("ProductDetails",proddetail)
            mainobject.put("CreatedBy",userId)
        }catch (e: Exception){
            Log.d("failure","postsupplierprod: "+e.message)
        }
        Log.d("jsondata","postsupplierprod: "+mainobject)

        val retrofitnew = APIClientNew.getapiClient()
        val postprod = retrofitnew.apiInterface.postcustomprodmaterial(mainobject.toString())

        postprod.enqueue(object : Callback<CommonData?>{
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                // The success path matches putaddproduct: it shows the server message, clears
                // local state and starts customproductmain.
                if (response.isSuccessful){
                    val body = response.body()
                    Commonmethods.snackbarError(
                        body?.response,
                        this@storecustomerprodaddpage,
                        ContextCompat.getDrawable(this@storecustomerprodaddpage, R.drawable.noun_correct)
                    )
                    customprodspinner.text.clear()
                    productnamespinner.text.clear()
                    filteruniqueIdentifier.clear()
                    originaldata.clear()
                    val backpage = Intent(this@storecustomerprodaddpage,customproductmain::class.java
                    )
                    startActivity(backpage)
                }
            }

            override fun onFailure(
                call: Call<CommonData?>,
                t: Throwable
            ) {
                Log.d("onfailure","onFailure: "+t.message)
            }

        })
    }

    private fun addrecyclerdata() {
        Log.d("seledprodid","addrecyclerdata: $seledprodid")
        // The match is made on seledprodid, so the visible text of productnamespinner has no
        // effect on which product is added.
        val filteredname = originaldata.find { it.prodId == seledprodid }
        if (filteredname != null) {
            // A matched product without an id ends the add without any message.
            val id = filteredname.prodId ?: return
            // Copies the product with nulls replaced by empty strings, so later name formatting
            // never prints "null".
            val data = PurchaseprodnameResponce(
                filteredname.prodName ?:"",filteredname.prodId ?:"", filteredname.size?: "",filteredname.uomName ?: "")
            // A replacement skips the duplicate check and does not record the new id in
            // filteruniqueIdentifier.
            if (isEditing && editingIndex != -1) {
                Storecustomprodaddadapter.prodresponce[editingIndex] = data
                isEditing = false
                editingIndex = -1
            } else {
                // A duplicate append is refused with a toast before anything changes.
                if (filteruniqueIdentifier.contains(id)) {
                    Toast.makeText(this, "Product already added", Toast.LENGTH_SHORT).show()
                    return
                }
                filteruniqueIdentifier.add(id)
                Storecustomprodaddadapter.prodresponce.add(data)
            }
            // notifyDataSetChanged is needed because prodresponce is changed directly instead of
            // through adapter methods.
            Storecustomprodaddadapter.notifyDataSetChanged()
        } else {
            Toast.makeText(this, "Selected product not found", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Loads the product list and wires both dropdowns to it; the selection listeners exist only
     * after a successful response.
     */
    private fun getcustomprod() {
        val retrofitnew = APIClientNew.getapiClient()
        val prodname = retrofitnew.apiInterface.getpurchaseprodname(compId,branchId,appId,"A")

        prodname.enqueue(object : Callback<PurchaseprodnameMain?>{
            override fun onResponse(
                call: Call<PurchaseprodnameMain?>,
                response: Response<PurchaseprodnameMain?>
            ) {
                Log.d("responceraw","onResponse: "+response.raw())
                if (response.isSuccessful){
                    originaldata.clear()
                    val body = response.body()
                    // Replaces the list reference, so a null body or data field leaves an empty
                    // list rather than stale entries.
                    originaldata = body?.data ?: mutableListOf()

                    // Dropdown label -> product, used to resolve the selected entry
                    val map = originaldata.associateBy { "${it.prodName}(${it.size} ${it.uomName})" }
                    // Labels use the same format as the map keys, for example "Milk(500 ml)", so a
                    // chosen label finds its product. When two products share a label, associateBy
                    // keeps the last one.
                    val customname = originaldata.map { "${it.prodName}(${it.size} ${it.uomName})" }
                    // A single adapter serves both dropdowns, so both offer the same products.
                    val adapter = ArrayAdapter(this@storecustomerprodaddpage,R.layout.spinner_item,customname)
                    customprodspinner.setAdapter(adapter)
                    productnamespinner.setAdapter(adapter)

                    // Opening the list on focus lets a tap show every option without typing.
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


                    customprodspinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedprod = adapter.getItem(position)
                        val selectmapprod = map[selectedprod]
                        // An unmatched label leaves RecProdId empty, so the add button's checks
                        // refuse to add.
                        RecProdId = selectmapprod?.prodId?.toString() ?: ""
                        RecipeName = selectmapprod?.prodName?.toString() ?: ""
                        customprodspinner.clearFocus()
                        productnamespinner.error = null
                        // Hides the keyboard once an item is chosen; the safe cast means a missing
                        // service is skipped.
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(customprodspinner.windowToken, 0)

                    }
                    // Only stores the chosen product's id; the row is added later by the add
                    // button.
                    productnamespinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedprod = adapter.getItem(position)
                        val selectmapprod = map[selectedprod]
                        seledprodid = selectmapprod?.prodId?.toString() ?: ""
                        productnamespinner.clearFocus()
                        productnamespinner.error = null
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(productnamespinner.windowToken, 0)

                    }
                }
            }

            // On failure the dropdowns get no adapter and stay empty; the error is only logged.
            override fun onFailure(
                call: Call<PurchaseprodnameMain?>,
                t: Throwable
            ) {
                Log.d("onfailure","onFailure: "+t.message)
            }

        })
    }

    /**
     * Reads the global ids and names from the POZO_RETAIL preferences, using 0 or an empty string
     * when a key is missing. The names are only logged.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        Log.d(
            "ALLDetails", "onCreate: " +
                    "$appId~$compId~$branchId"
        )

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "").orEmpty()
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "").orEmpty()
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "").orEmpty()

        Log.d(
            "ALLDetails", "onCreate: " +
                    "$appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Binds the lateinit views; it must run before any listener or adapter touches them.
     */
    private fun initview() {
        customprodspinner = findViewById(R.id.customprodspinner)
        productnamespinner = findViewById(R.id.productnamespinner)
        addimage = findViewById(R.id.addimage)
        productrecycler = findViewById(R.id.productrecycler)
        submitbottom = findViewById(R.id.submitbottom)
        back = findViewById(R.id.back)
    }
}
