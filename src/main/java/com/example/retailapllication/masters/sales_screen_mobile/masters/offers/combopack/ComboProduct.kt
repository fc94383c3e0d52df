/*
 * Builds a combo pack in memory and posts it to the server. The user enters a combo name and set
 * count, picks products from a server list and, when a product has two or more variants, picks a
 * variant; each product is then added as a row in a RecyclerView. getProductData fills the product
 * dropdown. Picking an entry calls getProducNameBasedData, which loads that product into
 * ordinarydatapro and sets the shared flags checkVarient, stockAvailable, overallQtyValidate and
 * selectedproductNameOnly that the Add/Update button reads. Rows are keyed "prodId - variant" in
 * uniqueIdProduct and templateProductAdd, which the add, edit and delete paths keep in step with
 * the adapter, and Submit sends the adapter's rows as ProdDetails in a single JSON body.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.combopack

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.example.retailapllication.bean.BuyXProdVariantDetail
import com.example.retailapllication.bean.BuyXProductDetail
import com.example.retailapllication.bean.BuyXandGetXMain
import com.example.retailapllication.bean.BuyXandGetXRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen state lives in fields shared by the click handlers, the adapter lambdas and the Retrofit
 * callbacks. clearPreviousData is the full reset and runs after a successful submit. cleartext is
 * a partial reset that runs after each Add or Update.
 */
class ComboProduct : AppCompatActivity() {
    private lateinit var getAllGlobalValues: SharedPreferences
    private  var appId:Int =0
    private  var compId:Int =0
    /**
     * The starting value is replaced in getPrefAndIntent, which runs first in onCreate and reads
     * USER_ID_GLOBAl with a default of 0, so this initial value never reaches the submit body.
     */
    private  var userId:Int =2
    private var branchId:Int =0
    private var appNameGlobal: String =""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""

    private lateinit var backtohome: ImageView

    private lateinit var parentOnepiece : LinearLayout

    private lateinit var nodata : ImageView

    private lateinit var parentcombopackname : TextInputLayout
    private lateinit var combopackname : TextInputEditText
    private lateinit var comboqty : TextInputEditText
    private lateinit var parentComboqty : TextInputLayout
    private lateinit var parentProductName : TextInputLayout
    private lateinit var productName : AutoCompleteTextView
    private  var width:String=""

    private lateinit var parentVarientName : TextInputLayout
    private lateinit var varientName : AutoCompleteTextView

    private lateinit var parentdefaultqty : TextInputLayout
    private lateinit var defaultqty : TextInputEditText
    private lateinit var parentQrcode : TextInputLayout
    private lateinit var comboqrCode : TextInputEditText
    private lateinit var checkboxcombo : CheckBox

    private lateinit var btnAdd : Button
    private lateinit var recyclerAddcombo : RecyclerView
    private lateinit var btnSubmit : Button

    /**
     * Full product list from getProductData. It is used only to build the product dropdown and its
     * name lookup map.
     */
    private var ordinarydata: List<BuyXandGetXRes> = ArrayList()
    /**
     * Result of the single-product query in getProducNameBasedData, replaced on every call. The
     * Add handler looks up the chosen product here by selectedproductNameOnly.
     */
    private var ordinarydatapro: List<BuyXandGetXRes> = ArrayList()

    private lateinit var comboAdapterAdd: comboProductAdapter
    /**
     * Set only inside getProducNameBasedData's response. The item-click handler in getProductData
     * declares a local of the same name, which does not touch this field.
     */
    private var selectedproductNameOnly:String =""
    /**
     * "Y" when the loaded product has two or more variants. In that case Add refuses to proceed
     * while the variant field is empty.
     */
    private var checkVarient:String ="N"
    private var onePieceAvailable:String ="N"
    /**
     * Copied from the first product detail's stockAvailable. Only when this is "Y" does Add
     * compare comboQty × defaultQty against overallQtyValidate.
     */
    private var stockAvailable:String ="N"
    /**
     * Second half of every row key. A product with one or no variants keeps this default, so it
     * always gets the key "prodId - Variant 1".
     */
    private var selectedPrVarientName:String ="Variant 1"
    /**
     * Keys of the form "prodId - variant name", for example "P7 - Variant 1". A key already
     * present here blocks adding the same product and variant twice.
     */
    private val uniqueIdProduct = mutableSetOf<String>()
    /**
     * Maps the same keys as uniqueIdProduct to their rows. nodataset decides whether to show the
     * empty image from this map's size, not from the adapter.
     */
    private val templateProductAdd = mutableMapOf<String, BuyXProductDetail>()
    /**
     * "Y" only between an edit tap in the adapter and the next Add/Update press or delete. The
     * edit lambda sets it together with editPosition and the old* fields.
     */
    private var editcheck:String ="N"
    private var oldUniqueIdentifier:String? = null
    private var oldprodId:String? = null
    private var oldprodName:String? = null
    private var oldprodconcatName:String? = null
    /**
     * Adapter position of the row being edited. The Update path dereferences it with !!, and it is
     * set in the same lambda that sets editcheck to "Y".
     */
    private var editPosition: Int? = null
    /**
     * Stock ceiling for the combo. It takes the product-level overAllQty when there is at most one
     * variant, or the picked variant's overAllQty. Example: a set count of 3 and a default qty of
     * 2 give 6, which is rejected when this value is 5 and stockAvailable is "Y".
     */
    private var overallQtyValidate:Int =0
    var configname: String = ""
    var addaccess: String = ""
    var updateaccess: String = ""
    var deleteaccess: String = ""
    var UserTypeName:String=""
    /**
     * The call order matters. Preferences load first so that appId, compId and branchId are set
     * before getProductData. Views are bound before any listener is attached. The access string is
     * parsed before setRecyclerviewdata, because the adapter receives configname, updateaccess and
     * deleteaccess as values when it is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_combo_product)
        getPrefAndIntent()
        initView()
        CommonConstatnts.CrashHandler(this)

        // When offline, getProductData is not called, so the product dropdown stays without
        // entries.
        if (NetworkConnection.isNetworkAvailable(this@ComboProduct.baseContext)) {
            getProductData()
        } else {
            NetworkConnection.noNetworkError(this@ComboProduct, ComboProduct::class.java)
        }
        // Starts ComboPack on top. This activity is not finished here.
        backtohome.setOnClickListener{
            Log.d("backtohome", "onCreate clicked  : ")
            startActivity(Intent(this@ComboProduct,ComboPack::class.java))
        }

        // Keeps onePieceAvailable in step with the checkbox. The edit lambda and cleartext also
        // set the checkbox, and they assign the field directly as well.
        checkboxcombo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
              onePieceAvailable ="Y"
            }else{
                onePieceAvailable ="N"
            }
        }

        val accessreponse = CommonConstatnts.COMBOPRODUCT_ACCESS
        // Splits a pipe-separated access string. For example, "Combo Product|Y|N|Y" gives
        // configname "Combo Product", add "Y", update "N" and delete "Y". dropLastWhile drops
        // trailing empty pieces, and fewer than four pieces make the index reads below throw.
        val accessdata = accessreponse.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        configname = accessdata[0].trim { it <= ' ' }
        addaccess = accessdata[1].trim { it <= ' ' }
        updateaccess =accessdata[2].trim { it <= ' ' }
        deleteaccess = accessdata[3].trim { it <= ' ' }
        setRecyclerviewdata()
        nodataset()

        // Only Employee users on the "Combo Product" config are restricted. For every other user
        // type, the Add button keeps its layout state.
        if (UserTypeName.equals("Employee", ignoreCase = true) && configname.equals(
                "Combo Product",
                ignoreCase = true )  ) {
            btnAdd.isEnabled = addaccess.equals("Y", ignoreCase = true)
        }


         // One button does both Add and Update, chosen by editcheck. Both branches end in
         // cleartext, which locks the combo name and quantity so every row belongs to the same
         // combo.
         btnAdd.setOnClickListener{
            val comboName = combopackname.text?.toString()?.trim() ?: ""
            val comboQty = comboqty.text?.toString()?.trim() ?: ""
            val defaultQty = defaultqty.text?.toString()?.trim() ?: ""
            val qrCode = comboqrCode.text?.toString()?.trim() ?: ""
            val productNames: String = productName.text.toString()
            val varientNames: String = varientName.text.toString()

             // Non-numeric or blank text becomes 0. For example, a set count of "abc" gives
             // valuecheck 0, which never exceeds overallQtyValidate.
             val comboQtyInt = comboQty.toIntOrNull() ?: 0
             val defaultQtyInt = defaultQty.toIntOrNull() ?: 0
             val valuecheck = (comboQtyInt * defaultQtyInt)

             val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
             inputMethodManager.hideSoftInputFromWindow(btnAdd.windowToken , 0)
            // The combo name, set count, default qty and product are required. The QR code is
            // optional, and the variant is only checked in the next line.
            if (comboName.isNotEmpty() &&comboQty.isNotEmpty() && defaultQty.isNotEmpty() && productNames.isNotEmpty() ) {
                if(checkVarient=="Y" && varientNames.isEmpty()){
                    showError(parentVarientName, "Select Variant Name")
                }else if (stockAvailable=="Y" && valuecheck > overallQtyValidate){
               showAlert("Your Stock is Low.You Have 0 quantity Available")
                }else {
                    // This is null if the single-product response has not arrived yet or holds no
                    // product with that exact name. The add branch below then does nothing except
                    // clear the form.
                    val selectedProductData: BuyXandGetXRes? =
                        ordinarydatapro.find { it.prodName == selectedproductNameOnly }

                    // Update path. The row's old key is removed first so that saving the same
                    // product and variant again does not match itself as a duplicate.
                    if(editcheck == "Y"){
                        Log.d("oldUniqueIdentifier", "Removed old identifier: ${oldUniqueIdentifier}")
                        uniqueIdProduct.remove(oldUniqueIdentifier)
                       // Built from oldprodId because the product field is locked during an edit.
                       // Only the variant, quantities, QR code and one-piece flag can change.
                       val newUniqueIdentifier = "${oldprodId} - ${selectedPrVarientName}"
                        Log.d("newUniqueIdentifierpr", "Removed old identifier: ${newUniqueIdentifier}")

                        if(!uniqueIdProduct.contains(newUniqueIdentifier)) {
                            Log.d(
                                "dataonremove",
                                "Removed item with ID: ${oldUniqueIdentifier}"
                            )
                            if (templateProductAdd.containsKey(oldUniqueIdentifier)) {
                                templateProductAdd.remove(oldUniqueIdentifier)
                                Log.d(
                                    "dataonremove",
                                    "Removed item with ID: ${oldUniqueIdentifier}"
                                )
                                Log.d(
                                    "productList",
                                    "Removed item with ID: ${templateProductAdd.size}"
                                )
                            }
                            Log.d(
                                "editcheckejkfe",
                                "Size : ${uniqueIdProduct.size}"
                            )

                            uniqueIdProduct.add(newUniqueIdentifier)
                            Log.d("newUniqueIdentifier", "Added new identifier: ${newUniqueIdentifier}")

                            // Keeps the original product id and both names from the edited row,
                            // and takes the other fields from the current form and flags.
                            val updatedItem = BuyXProductDetail(
                                prodId = oldprodId,
                                prodName = oldprodName,
                                concatprodName = oldprodconcatName,
                                defaultQty = defaultQty,
                                qrCode = qrCode,
                                selectedPrVarientName = selectedPrVarientName,
                                onepieceavailable = onePieceAvailable,
                                stockavailable = stockAvailable,
                                checkVarient = checkVarient,
                                overallQty = overallQtyValidate
                            )
                            // The adapter row is replaced by position, while the map is updated by
                            // key. Both point at the same updatedItem.
                            comboAdapterAdd.updateItemAt(editPosition!!, updatedItem)
                            templateProductAdd[newUniqueIdentifier] = updatedItem
                            Log.d("templatedatasize", "Added item with ID: ${templateProductAdd.size}")
                        }else{
                            showAlert( " Product All Ready Added")
                        }
                        // Leaves update mode whether the save succeeded or hit a duplicate, so the
                        // next press adds.
                        editcheck ="N"
                    }else{
                        // productDataAdd dereferences selectedProductData with !!, so a null value
                        // here is skipped.
                        selectedProductData?.let {
                            productDataAdd(
                                selectedProductData,
                                defaultQty,
                                qrCode,
                                selectedPrVarientName,
                                onePieceAvailable,
                                stockAvailable,
                                overallQtyValidate,
                                checkVarient
                            )
                        }
                    }
                    // Runs after the add and update paths, including when a duplicate alert was
                    // shown.
                    cleartext()
                }
            } else {

                // Each missing field gets its own error, so several can show at once. The text
                // watchers clear them as the user types.
                if (comboName.isEmpty()) {
                    showError(parentcombopackname,"Enter Combo Name")
                }
                if (comboQty.isEmpty()) {
                    showError(parentComboqty,"Enter Quantity")
                }
                if (defaultQty.isEmpty()) {
                    showError(parentdefaultqty,"Enter Default Qty")
                }
                if (productNames.isEmpty()) {
                    showError(parentProductName,"Select Product Name")
                }
            }
        }

        // Sends the whole combo in one request. SetCount and ComboName are the raw text of the
        // locked fields, and ProdDetails comes from the adapter's current rows. A JSONException is
        // only printed, and the call is still made with the fields added before it.
        btnSubmit.setOnClickListener {
            Log.d(" submit button ", "onCreate:  click the submit ")
            val json = JSONObject()
            try {
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("SetCount", comboqty.text.toString())
                json.put("ComboName", combopackname.text.toString())
                val jsonDatanew = comboAdapterAdd.convertOfferListToJson()
                Log.d("jsonDatanew", "onCreate: " + jsonDatanew)
                // The adapter returns a JSON string. Parsing it back into a JSONArray makes
                // ProdDetails nest as an array rather than as a quoted string.
                val jsonData = JSONArray(jsonDatanew)  // Parse the jsonDatanew string into a JSONArray
                json.put("ProdDetails", jsonData)  // Add the JSONArray to the main JSONObject
                json.put("CreatedBy", userId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("jsondataCombo", "onCreate: " + json)
            val request = APIClientNew.getapiClient()
            val call = request.apiInterface.combopostData(json.toString())
            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    // On success, all rows, keys and fields are cleared, ComboPack is started, and
                    // the product list is requested again. The body is dereferenced with !!, so a
                    // successful response needs a body.
                    if (response.isSuccessful) {
                        val commonData = response.body()!!
                        Toast.makeText(this@ComboProduct, commonData.response, Toast.LENGTH_SHORT)
                            .show()
                        clearPreviousData()
                        startActivity(Intent(this@ComboProduct,ComboPack::class.java))
                        getProductData()
                        nodataset()
                    } else {
                        Toast.makeText(
                            this@ComboProduct,
                            "Response is Not Successful",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Toast.makeText(this@ComboProduct, "Response is On Failure", Toast.LENGTH_SHORT)
                        .show()
                    Log.e("comboPost", "Failed to make API call", t)
                }

            })

        }

       // Only these three fields get live error clearing. Product and variant errors are cleared
       // by their item-click handlers.
       texChangeLisiner(parentcombopackname, combopackname)
       texChangeLisiner(parentComboqty, comboqty)
       texChangeLisiner(parentdefaultqty, defaultqty)
    }

    /**
     * Full reset after a successful submit. It empties the key set, the map and the adapter, and
     * re-enables the combo name and quantity fields that cleartext locked.
     */
    private fun clearPreviousData() {
        uniqueIdProduct.clear()
        comboAdapterAdd.clearData()
        templateProductAdd.clear()
        editcheck ="N"
        parentcombopackname.isEnabled = true
        parentComboqty.isEnabled = true
        parentProductName.isEnabled = true
        productName.isEnabled = true
        productName.isClickable = true
        productName.isFocusable = true
        productName.text.clear()
        varientName.text?.clear()
        defaultqty.text?.clear()
        comboqrCode.text?.clear()
        combopackname.text?.clear()
        comboqty.text?.clear()
        btnAdd.text ="Add"
        parentVarientName.visibility = View.GONE
        parentOnepiece.visibility = View.GONE
        checkboxcombo.isChecked = false
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
    }

    /**
     * Shows the empty-state image when templateProductAdd has no entries, and shows the list
     * otherwise.
     */
    fun nodataset() {
        if (templateProductAdd.isEmpty()) {
            nodata.visibility = View.VISIBLE
            recyclerAddcombo.visibility = View.GONE
        } else {
            nodata.visibility = View.GONE
            recyclerAddcombo.visibility = View.VISIBLE
        }
    }

    /**
     * Adds one new row unless its key is already taken. The key is prodId, " - ", then the variant
     * name; a null variant name is written as "null" by string concatenation. The caller passes
     * only a non-null selectedProductData, which the !! below relies on.
     */
    private fun productDataAdd(
        selectedProductData: BuyXandGetXRes?,
        defaultQty: String,
        qrCode: String,
        selectedPrVarientName: String?,
        onePieceAvailable: String,
        stockAvailable: String,
        overallQtyValidate: Int,
        checkVarient: String
    ) {
        // Extract the first product detail if available
        val productDetail: BuyXProductDetail? = selectedProductData?.productDetail?.firstOrNull()

        // Handle product size and unit of measure (UoM)

        val size = productDetail?.size ?: ""
        // Size and UoM come from the first product detail only, and are blank when the product has
        // no details.
        val uomName = productDetail?.uomName ?: ""
        // Determine product ID
        val prodId = selectedProductData?.prodId ?: productDetail?.prodId ?: ""

        // Create a unique identifier for the product based on product ID and variant name
        val uniqueIdentifier = prodId + " - " + selectedPrVarientName // Unique identifier for the product + variant

        Log.d("uniqueIdentifier", "productDataAdd: $uniqueIdentifier")

        // Check if the product is already added
        if (!uniqueIdProduct.contains(uniqueIdentifier)) {
            // Add the product to the unique set
            uniqueIdProduct.add(uniqueIdentifier)

            // Create a concatenated product name
            val productDescription =
                "${selectedProductData?.prodName} ( ${size} - ${uomName} )" // Concatenate for display

            // Create a new product detail object with all relevant information
            val newProductDetail = BuyXProductDetail(
                prodId = prodId,
                prodName = selectedProductData!!.prodName ?: "",
                concatprodName = productDescription, // Use concatenated name
                defaultQty = defaultQty, // Set default quantity
                qrCode = qrCode, // Set QR code
                selectedPrVarientName = selectedPrVarientName, // Set the variant name
                onepieceavailable = onePieceAvailable, // Indicate if one piece is available
                stockavailable = stockAvailable, // Indicate if stock is available
                checkVarient = checkVarient, // Set the check variant flag
                overallQty = overallQtyValidate // Set overall quantity for validation
            )

            // Add the new product detail to the template map
            templateProductAdd[uniqueIdentifier] = newProductDetail

            // Add the product to the adapter for display
            comboAdapterAdd.productdata.add(newProductDetail)

            comboAdapterAdd.notifyDataSetChanged()
        } else {
            // Show alert if the product is already added
            showAlert("Selected Product is Already Added")
        }

        // Update the UI
        nodataset()
    }

    /**
     * Builds the adapter with the access values and two callbacks, one for delete and one for
     * edit. Each callback mirrors its change into uniqueIdProduct and templateProductAdd, because
     * the adapter holds only the rows.
     */
    private fun setRecyclerviewdata(){
        recyclerAddcombo.layoutManager = LinearLayoutManager(this)

        comboAdapterAdd = comboProductAdapter(
            mutableListOf(), this,UserTypeName, configname, updateaccess, deleteaccess,
            { deletecombo ->
                comboAdapterAdd.removeItem(deletecombo)
                Log.d("deletedData", "setRecyclerviewdata: ${deletecombo.prodId}")
                // The key is rebuilt with the same "Variant 1" fallback used when adding, so rows
                // without a variant name still match their stored key.
                val selectedVariantName = deletecombo.selectedPrVarientName.takeIf { !it.isNullOrEmpty() } ?: "Variant 1"
                val removeID = (deletecombo.prodId ?: "") + " - " + selectedVariantName
                Log.d("removeID", "setupRecyclerView: ${removeID}")
                uniqueIdProduct.remove(removeID)
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${templateProductAdd.size}")
                if (templateProductAdd.containsKey(removeID)) {
                    templateProductAdd.remove(removeID)
                    Log.d(
                        "dataonremove",
                        "Removed item with ID: ${removeID}"
                    )
                    Log.d("dataonrerfmove", "Removed item with ID: ${templateProductAdd.size}")
                }
                // Deleting drops any pending edit. The next Add press takes the add path even if
                // the form still shows the edited row.
                editcheck ="N"
                nodataset()
            },
            { editcombo, position ->
                Log.d("editedData", "setRecyclerviewdata: $position${editcombo.prodId}")
                // The product cannot be changed while editing, because the update path keeps
                // oldprodId and the old names. Combo name and quantity are re-enabled after
                // cleartext locked them.
                productName.isEnabled = false
                productName.isFocusable = false
                productName.isClickable = false
                parentProductName.isEnabled = false
                parentcombopackname.isEnabled= true
                parentComboqty.isEnabled= true
                combopackname.isFocusableInTouchMode = true
                comboqty.isFocusableInTouchMode = true
                productName.setText(editcombo.concatprodName)
                productName.setTextColor(Color.BLACK)
                defaultqty.setText(editcombo.defaultQty.toString())
                comboqrCode.setText(editcombo.qrCode.toString())
                btnAdd.text ="Update"
               editcheck ="Y"

                // The local productName shadows the view field from here on. It holds the plain
                // product name that is passed to getProducNameBasedData.
                val productName = editcombo.prodName ?: ""
                val vatientName = editcombo.selectedPrVarientName ?: ""
                val stockAvailable = editcombo.stockavailablenew ?: "N"
                val onPiecePrice = editcombo.onePcsAvailable ?: "N"
                val checkvarient = editcombo.checkVarient ?: "N"
                val checkOveralQty = editcombo.overallQty ?: 0
                Log.d("vatientNamecheck", "setRecyclerviewdata: $vatientName")
                varientName.setText(vatientName)
                // Restores the row's variant so that an unchanged update rebuilds the same key.
                this.selectedPrVarientName = vatientName
                this.overallQtyValidate = checkOveralQty
                if (checkvarient =="Y"){
                    this.checkVarient= "Y"
                    parentVarientName.visibility =View.VISIBLE
                }else{
                    this.checkVarient= "N"
                    parentVarientName.visibility =View.GONE
                }
                Log.d("onepiecData", "setRecyclerviewdata: $productName$stockAvailable$onPiecePrice")
                if (onPiecePrice =="Y"){
                    parentOnepiece.visibility =View.VISIBLE
                    this.onePieceAvailable  = "Y"
                    checkboxcombo.isChecked = true;
                }else{
                    parentOnepiece.visibility =View.GONE
                    this.onePieceAvailable  = "N"
                    checkboxcombo.isChecked = false
                }
                // Same "Variant 1" fallback as in the delete path, so oldUniqueIdentifier matches
                // the key the row was stored under.
                val selectedVariantName = editcombo.selectedPrVarientName.takeIf { !it.isNullOrEmpty() } ?: "Variant 1"
                oldprodId = editcombo.prodId ?:""
                 oldprodName = editcombo.prodName ?:""
                 oldprodconcatName = editcombo.concatprodName ?:""
                 oldUniqueIdentifier = (editcombo.prodId ?: "") + " - " + selectedVariantName
                Log.d("removeID", "setupRecyclerView: ${oldUniqueIdentifier}"+ "    "+ oldprodId)

                editPosition = position
                // Reloads the product so the variant picker and stock flags are rebuilt. This is
                // asynchronous, so its response overwrites checkVarient and overallQtyValidate
                // after the values restored above.
                getProducNameBasedData(productName)
            }
        )        // Attach the adapter to the RecyclerView
        recyclerAddcombo.adapter = comboAdapterAdd
    }

    /**
     * Loads every product for the branch into the dropdown. Each entry is shown as "name (size
     * uom)" from the first detail, or as the bare name when there is no detail.
     */
    fun getProductData() {
        val request = APIClientNew.getapiClient()
        val call = request.apiInterface.getComboProductName(appId,compId,branchId)
        call.enqueue(object : Callback<BuyXandGetXMain> {
            override fun onResponse(call: Call<BuyXandGetXMain>, response: Response<BuyXandGetXMain>) {
                if (response.isSuccessful) {
                    val combodata = response.body()
                    ordinarydata = combodata?.data?.toMutableList() ?: mutableListOf()
                    Log.d(
                        "responseCombAdd",
                        "onResponse: ${response.raw()}" + ordinarydata.size
                    )
                    // Lookup from plain name to product. associateBy keeps the last entry when a
                    // name repeats.
                    val prodNameToProductMap = ordinarydata.associateBy { it.prodName ?: "Unknown" }
                    val productdetailslist: MutableList<String> = mutableListOf()
                    ordinarydata.forEach {
                        val productname = it.prodName ?: "unknown"
                        val productDetailList = it.productDetail ?: emptyList()
                        if (productDetailList.isNotEmpty()) {
                            val size = productDetailList[0].size ?: ""
                            val uomname = productDetailList[0].uomName ?: ""
                            val formattedName = "$productname ($size $uomname)"
                            productdetailslist.add(formattedName)
                        } else { productdetailslist.add(productname) }
                    }
                    val adapter = ArrayAdapter(this@ComboProduct, R.layout.spinner_item, productdetailslist)
                    productName.setAdapter(adapter)
                    productName.setOnItemClickListener { _, _, position, _ ->
                        val selectedProduct = adapter.getItem(position) as String?
                        val getProductNameOnly = selectedProduct?.substringBefore("(")?.trim()
                        val selectedPrname = getProductNameOnly?.let { prodNameToProductMap[it] }
                        val selectedproductNameOnly  = selectedPrname?.prodName ?: ""
                        // Reset before loading so that a product with one or no variants is keyed
                        // with the default name.
                        selectedPrVarientName = "Variant 1"
                        getProducNameBasedData(selectedproductNameOnly)
                        // Clears the previous product's variant text.
                        varientName.text.clear()
                        errorClear(parentProductName)
                        Log.d("getproductName", "onResponse: ${getProductNameOnly} ${selectedproductNameOnly}")
                        disableKeyboard(productName)
                    }
                } else {
                    Log.d("resnotsuccessfulAdd", "Response not successful ${response.code()}")
                }
            }

            override fun onFailure(call: Call<BuyXandGetXMain>, t: Throwable) {
                Toast.makeText(this@ComboProduct, "Response On Failure", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Fetches one product by name and derives the flags the Add button reads:
     * selectedproductNameOnly, stockAvailable, checkVarient, overallQtyValidate and the variant
     * picker. The call is asynchronous, so pressing Add before the response arrives uses the
     * values from the previous pick.
     */
    private fun getProducNameBasedData(productName: String) {
        val request = APIClientNew.getapiClient()
        val call = request.apiInterface.getComboProductNameOnly(appId,compId,branchId,productName)
        call.enqueue(object : Callback<BuyXandGetXMain> {
            override fun onResponse(call: Call<BuyXandGetXMain>, response: Response<BuyXandGetXMain>) {
                if (response.isSuccessful) {
                    val combodatapro = response.body()
                    ordinarydatapro = combodatapro?.data?.toMutableList() ?: mutableListOf()
                    Log.d(
                        "responseCombAddvf",
                        "onResponse: ${response.raw()}" + ordinarydatapro.size
                    )

                    val selectedProductData: BuyXandGetXRes? =
                        ordinarydatapro.find { it.prodName == productName }
                    // Becomes empty when no returned product matches the requested name exactly.
                    // Add then finds nothing in ordinarydatapro.
                    selectedproductNameOnly = selectedProductData?.prodName ?: ""
                    val onePiece = selectedProductData?.onePcsAvailable ?: "N"
                    // The one-piece checkbox row is shown only for products marked "Y". The
                    // checkbox value itself is left as it was.
                    if (onePiece== "Y" ) {parentOnepiece.visibility = View.VISIBLE} else{ parentOnepiece.visibility = View.GONE}
                    val overallqty= selectedProductData?.overAllQty ?: 0
                    val productvarientName = selectedProductData?.productDetail
                    Log.d("onepieceAvailable", "onResponse: ${selectedProductData?.onePcsAvailable}")

                    var stockAvailable = productvarientName?.firstOrNull ()?.stockAvailable
                    Log.d("stockAvailable", "onResponse: $overallqty$stockAvailable")
                    // The stock flag comes from the first product detail only, with "N" when there
                    // is none.
                    this@ComboProduct.stockAvailable = productvarientName?.firstOrNull ()?.stockAvailable?: "N"

                    var prodVariantDetails: List<BuyXProdVariantDetail>? = productvarientName?.firstOrNull ()?.prodVariantDetails
                    val productvarientlist = mutableListOf<String>()
                    // A product with no detail entry or no variant list leaves the list empty.
                    prodVariantDetails?.forEach {
                        val varientName = it.prodVariantName ?: ""
                        productvarientlist.add(varientName)
                        Log.d("varinetgfda", "onResponse: $varientName")
                    }
                    Log.d("fsajkfsd", "onResponse: " + productvarientlist.size)

                    // With at most one variant, checkVarient is "N" and the product-level stock
                    // limit applies. Two or more variants set "Y", which makes a variant name
                    // required.
                    if (productvarientlist.size <= 1){
                        checkVarient = "N"
                        overallQtyValidate = overallqty
                    }else{
                        checkVarient = "Y"
                    }
                    // The variant picker appears only when there are two or more variants. With
                    // one or none, selectedPrVarientName keeps its earlier value: "Variant 1" for a
                    // newly picked product, or the edited row's variant.
                    if (productvarientlist.size > 1){
                        parentVarientName.visibility = View.VISIBLE

                        // Variant names are listed in server order. Picking one looks its details
                        // up by name in prodVariantDetails.
                        val adaptervarient = ArrayAdapter(this@ComboProduct, R.layout.spinner_item, productvarientlist)
                        varientName.setAdapter(adaptervarient)
                        varientName.setOnItemClickListener { _, _, position, _ ->
                            val selectedVarient = adaptervarient.getItem(position) as String?
                            val checkdata = prodVariantDetails?.find { it.prodVariantName == selectedVarient }
                            if (checkdata != null) {
                                Log.d("CheckData", "Variant Details: ${checkdata.overAllQty?:0}")
                                // The stock ceiling switches to the picked variant's own quantity,
                                // with 0 when it is missing.
                                overallQtyValidate = checkdata.overAllQty ?: 0
                            } else {
                                Log.d("CheckData", "No matching variant found")
                            }
                            Log.d("selectedVarient", "onResponse: $selectedVarient")
                            // A new key is only formed after a variant is picked. Until then the
                            // name set when the product or row was loaded stays in use.
                            if (selectedVarient != null) { selectedPrVarientName = selectedVarient }
                            errorClear(parentVarientName)
                            disableKeyboard(varientName)
                        }
                    }else{
                        parentVarientName.visibility = View.GONE
                    }
                } else {
                    Log.d("resnotsuccessfulAdd", "Response not successful ${response.code()}")
                }
            }

            override fun onFailure(call: Call<BuyXandGetXMain>, t: Throwable) {
                Toast.makeText(this@ComboProduct, "Response On Failure", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Clears focus and hides the keyboard after a dropdown choice.
     */
    private fun disableKeyboard(disabledkey : AutoCompleteTextView) {
        disabledkey.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }

    /**
     * Sets the message and colours the error text red.
     */
    private fun showError(bordercheck : TextInputLayout, errorname: String) {
        bordercheck.error = errorname
        bordercheck.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }

    /**
     * The colour is reset before the message is removed.
     */
    private fun errorClear(bordercheckClear : TextInputLayout){
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
        bordercheckClear.error = null
    }

    /**
     * Watches one text field. Non-blank text clears the layout's error. Blank or whitespace-only
     * text calls showError with an empty message.
     */
    private fun texChangeLisiner(inputlayout :TextInputLayout, edittext : TextInputEditText){
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not used
            }

            override fun afterTextChanged(s: Editable?) {
                if ((s?.trim()?.length ?: 0) >= 1) {
                    errorClear(inputlayout)
                }
                if ((s?.trim()?.length ?: 0) == 0) {
                    showError(inputlayout,"")
                }
            }
        })
    }

    /**
     * Partial reset after each Add or Update. It locks the combo name and quantity and leaves the
     * rows and keys intact. checkVarient, stockAvailable and overallQtyValidate are not reset
     * here, and the next product pick sets them again.
     */
    private fun cleartext() {
            parentcombopackname.isEnabled = false
            parentComboqty.isEnabled = false
            parentProductName.isEnabled = true
            productName.isEnabled = true
            productName.isClickable = true
            productName.isFocusable = true
            combopackname.setTextColor(Color.BLACK)
            comboqty.setTextColor(Color.BLACK)
            productName.text.clear()
            varientName.text?.clear()
            defaultqty.text?.clear()
            comboqrCode.text?.clear()
            btnAdd.text ="Add"
            parentVarientName.visibility = View.GONE
            parentOnepiece.visibility = View.GONE
            checkboxcombo.isChecked = false
            onePieceAvailable =  "N"

    }

    /**
     * Shows a message at the top of the screen with a red-tinted icon. The cast needs the snackbar
     * view's layout params to be FrameLayout.LayoutParams, or it throws ClassCastException.
     */
    private fun showAlert(dataAlreadyExists: String) {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView,  dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50  // Set the margin as per your requirement
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.leftMargin = 10
        params.rightMargin = 10
        snackbarView.layoutParams = params
        // Set the background drawable
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)

        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgreen)) // You can change this color as needed

        // Load the icon drawable
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)!!
        DrawableCompat.setTint(iconDrawable, Color.RED)

        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        val iconTextPadding = resources.getDimensionPixelSize(R.dimen._20dp) // Define padding in dimens.xml
        textView.compoundDrawablePadding = iconTextPadding

        snackbar.show()
    }


    /**
     * Reads session values only from SharedPreferences. Missing ints become 0 and missing strings
     * become empty, and those values then go into every API call.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName =getAllGlobalValues.getString( CommonConstatnts.USER_TYPE,"").toString()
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
     * Must run before any listener or adapter setup in onCreate, because every view field is
     * lateinit.
     */
    private fun initView() {
        backtohome = findViewById(R.id.backtohome)
        parentOnepiece= findViewById(R.id.parentOnepiece)
        parentcombopackname = findViewById(R.id.parentcombopackname)
        combopackname = findViewById(R.id.combopackname)
        comboqty  = findViewById(R.id.comboqty )
        parentComboqty  = findViewById(R.id.parentComboqty )
        parentProductName  = findViewById(R.id.parentProductName )
        parentVarientName  = findViewById(R.id.parentVarientName)
        productName = findViewById(R.id.productName)
        varientName = findViewById(R.id.varientName)
        parentdefaultqty  = findViewById(R.id.parentdefaultqty )
        defaultqty  = findViewById(R.id.defaultqty )
        parentQrcode  = findViewById(R.id.parentQrcode )
        comboqrCode  = findViewById(R.id.comboqrCode )
        checkboxcombo  = findViewById(R.id.checkboxcombo )
        btnAdd  = findViewById(R.id.btn_add )
        nodata  = findViewById(R.id.nodata )
        recyclerAddcombo  = findViewById(R.id.recyclerAddcombo )
        btnSubmit  = findViewById(R.id.btn_submit )

    }

    /**
     * Runs the default back handling and then starts ComboPack.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this@ComboProduct,ComboPack::class.java))
    }
}
