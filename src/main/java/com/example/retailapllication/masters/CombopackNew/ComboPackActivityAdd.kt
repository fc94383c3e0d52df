/*
 * Builds a new combo pack from a form. The user enters the combo name and set count, then picks
 * products, with a variant when a product has more than one, and a per-set quantity. Each accepted
 * pick goes into the RecyclerView adapter and into a map keyed "prodId - variant". A set of the
 * same keys blocks duplicates, and delete and edit rebuild those keys, so the adapter, map and set
 * must change together. Two asynchronous product calls set the stock limit, variant and one-piece
 * flags that the Add button checks. Submit posts the adapter rows as JSON.
 */
package com.example.retailapllication.masters.CombopackNew

import android.content.Context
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
import com.example.retailapllication.bean.BuyXProductDetail
import com.example.retailapllication.bean.BuyXandGetXMain
import com.example.retailapllication.bean.BuyXandGetXRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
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
 * Form state lives in fields that the click listeners and the network callbacks share. The Y/N
 * flags are compared as exact strings, except the access flags, which are compared ignoring case.
 */
class ComboPackActivityAdd : AppCompatActivity(){
    private lateinit var combopackname: TextInputEditText
    private lateinit var comboqty: TextInputEditText
    private lateinit var comboqrCode: TextInputEditText
    private lateinit var parentcombopackname: TextInputLayout
    private lateinit var parentQrcode: TextInputLayout
    private lateinit var parentComboqty: TextInputLayout
    private lateinit var parentProductName: TextInputLayout
    private lateinit var parentVarientName: TextInputLayout
    private lateinit var defaultqty: TextInputEditText
    private lateinit var parentdefaultqty: TextInputLayout
    private lateinit var productName: AutoCompleteTextView
    private lateinit var varientName: AutoCompleteTextView
    private lateinit var btnAdd: Button
    private lateinit var btnSubmit: LinearLayout
    private lateinit var comboAdapterAdd: ComboPackAdapterAdd
    private lateinit var backtohome: LinearLayout
    private lateinit var nodata: ImageView
    /**
     * These four values come from splitting the access string in onCreate. They are passed to the
     * adapter when it is built, so they must be set before setRecyclerviewdata runs.
     */
    var configname=""
    var addaccess=""
    var updateaccess=""
    var deleteaccess=""
    private lateinit var getAllGlobalValues: SharedPreferences
    var UserTypeName = ""
    private var appId = 0
    private var compId = 0
    /**
     * Starts at 2, but getPrefAndIntent runs first in onCreate and overwrites it with the stored
     * user id, or 0 if none is stored. Submit sends it as CreatedBy.
     */
    private var userId = 2
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private lateinit var recyclerAddcombo: RecyclerView
    /**
     * Full product list from getProductData. It only feeds the product dropdown and the
     * name-to-product map.
     */
    private var ordinarydata: MutableList<BuyXandGetXRes> = mutableListOf()
    /**
     * Replaced on every getProducNameBasedData response. The Add path searches it by
     * selectedproductNameOnly, so it always reflects the most recently fetched product.
     */
    private var ordinarydatapro: MutableList<BuyXandGetXRes> = mutableListOf()
    /**
     * Set only by the detail response. It is empty when no returned product's name exactly matches
     * the requested name, and then Add finds no product.
     */
    private var selectedproductNameOnly=""
    private lateinit var checkboxcombo: CheckBox
    /**
     * "Y" when the fetched product has two or more variants. Add then refuses an empty variant
     * field.
     */
    private var checkVarient="N"
    private var onePieceAvailable="N"
    /**
     * Taken from the first product detail's stockAvailable. When it is "Y", Add compares the total
     * units against overallQtyValidate.
     */
    private var stockAvailable="N"
    /**
     * Stock limit for the current pick. It starts as the product's overall quantity and is
     * replaced by a variant's quantity when that variant is chosen.
     */
    private var overallQtyValidate:Int=0
    /**
     * Second half of the duplicate key. It is reset to "Variant 1" on each product pick, so
     * single-variant products all key as "prodId - Variant 1".
     */
    private var selectedPrVarientName="Variant 1"
    /**
     * The old* fields and editPosition record the row being edited. They are filled by the
     * adapter's edit callback and read by the Add button only while editcheck is "Y".
     */
    private var oldUniqueIdentifier: String? = null
    private var oldprodId: String? = null
    private var oldprodName: String? = null
    private var oldprodconcatName: String? = null
    private var editPosition:Int?=null

      /**
       * Holds the device type from ScreenUtils. Only the value "Mobile" selects the mobile layout.
       */
      private var width=""
    private lateinit var parentOnepiece: LinearLayout

    /**
     * Keys "prodId - variant" of every row in the list. Add, update and delete keep it in step
     * with templateProductAdd.
     */
    private val uniqueIdProduct = mutableSetOf<String>()
    /**
     * The same keys mapped to row data. nodataset reads only this map, not the adapter, to decide
     * between the empty image and the list.
     */
    private val templateProductAdd: MutableMap<String, BuyXProductDetail> = mutableMapOf()
/**
 * "Y" while a row is being edited. It switches the Add button to update-in-place, and any add,
 * update or delete resets it.
 */
private var editcheck="N"
    /**
     * Preferences are read before the layout so the ids exist for the first request. initView must
     * follow setContentView, or the lateinit views are never bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getPrefAndIntent()
        width = ScreenUtils.getDeviceType(applicationContext)
        if (width == "Mobile") {
            setContentView(R.layout.activity_combo_pack_add_mobile)
        }else {
            setContentView(R.layout.activity_combo_pack_add)
        }
        initView()
        // The product dropdown is filled only from this call. Without a network connection it
        // stays empty.
        if (NetworkConnection.isNetworkAvailable(baseContext)) {
            getProductData()
        } else {
            NetworkConnection.noNetworkError(this, ComboPackActivityAdd::class.java)
        }
        backtohome.setOnClickListener {
            startActivity(Intent(this,ComboPackActivity::class.java))
        }
        // Only records the choice. The value is copied into a row when Add is pressed, and
        // cleartext resets it to "N".
        checkboxcombo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                onePieceAvailable="Y"
            }else{
                onePieceAvailable="N"
            }
        }
        // dropLastWhile removes trailing empty pieces, and the four values are then taken by
        // position: name, add, update, delete.
        val parts = CommonConstatnts.COMBOPRODUCT_ACCESS.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        configname=parts[0].trim()
        addaccess=parts[1].trim()
        updateaccess=parts[2].trim()
        deleteaccess=parts[3].trim()
// Must come after the access values are parsed, since the adapter receives them at construction.
// nodataset then shows the empty image because the map starts empty.
setRecyclerviewdata()
nodataset()
        // Only employees are gated. The button follows the add flag only when the config name
        // matches, and other user types keep the layout's default state.
        if(UserTypeName.equals("Employee",true))
        {
            if(configname.equals("Combo Product",true)) {
                if (addaccess.equals("Y",true)) {
                    btnAdd.isEnabled=true
                }else{
                    btnAdd.isEnabled=false
                }

            }
        }

        // Validates the form, then either adds a new row or replaces the row being edited. In both
        // cases the duplicate key is checked against uniqueIdProduct.
        btnAdd.setOnClickListener {
            val comboName= combopackname.text?.toString()?.trim() ?: ""
            val comboQty= comboqty.text?.toString()?.trim() ?: ""
            val defaultQty= defaultqty.text?.toString()?.trim() ?: ""
            val qrCode= comboqrCode.text?.toString()?.trim() ?: ""
            val productNames= productName.text.toString()
            val varientNames= varientName.text.toString()
            // An empty or non-numeric entry parses to 0. An empty combo quantity therefore stops
            // at the "cannot be 0" check.
            val checkintegervalue=comboQty.toIntOrNull() ?: 0
            val checkintegerDefault=defaultQty.toIntOrNull() ?: 0
            // Total units the combo needs. For example, 3 sets with 2 per set gives 6, and with
            // stockAvailable "Y" and a limit of 5 the stock alert is shown.
            val valuecheck=checkintegervalue*checkintegerDefault
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(btnAdd.getWindowToken(), 0)
            if (checkintegervalue==0){
                showError(parentComboqty,"Combo Quantity cannot be 0")
            }else {


                // All four required fields must be non-blank before any product lookup. The QR
                // code is optional.
                if (comboName.isNotEmpty() && comboQty.isNotEmpty() && defaultQty.isNotEmpty() && productNames.isNotEmpty()) {
                    if (checkVarient == "Y" && varientNames.isEmpty()) {
                        showError(parentVarientName, "Select Variant Name")
                    } else {
                        if (stockAvailable == "Y" && valuecheck > overallQtyValidate) {
                            showAlert("Your Stock is Low. You Have 0 quantity Available")
                        } else {
                            // Matches by exact name against the latest detail response. It is null
                            // if the detail call failed or has not returned yet, and
                            // productDataAdd then reports the missing product.
                            val selectedProductData = ordinarydatapro.find { it.prodName == selectedproductNameOnly }
                            if (editcheck == "Y") {
                                Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifier")
                                // The old key is removed first so the row can keep its own product
                                // and variant without counting as a duplicate of itself.
                                uniqueIdProduct.remove(oldUniqueIdentifier)
                                val newUniqueIdentifier =
                                    oldprodId + " - " + selectedPrVarientName
                                Log.d("newUniqueIdentifierpr", "Removed old identifier: $newUniqueIdentifier")
                                // If the new key belongs to another row, the old key is put back
                                // and nothing changes. Either way, edit mode ends.
                                if (!uniqueIdProduct.contains(newUniqueIdentifier)) {
                                    if (templateProductAdd.containsKey(oldUniqueIdentifier)) {
                                        templateProductAdd.remove(oldUniqueIdentifier)
                                        Log.d("productList", "Removed item with ID: ${templateProductAdd.size}")
                                    }
                                    uniqueIdProduct.add(newUniqueIdentifier)  // Track unique ID
                                    val updatedItem = BuyXProductDetail(oldprodId, oldprodName, oldprodconcatName,defaultQty,qrCode,selectedPrVarientName,onePieceAvailable,stockAvailable,checkVarient,overallQtyValidate)
                                    // Replaces the adapter row in place at the stored position.
                                    // The map entry moves to the new key, so the row count stays
                                    // the same.
                                    comboAdapterAdd.updateItemAt(editPosition!!,updatedItem)
                                    templateProductAdd[newUniqueIdentifier] = updatedItem
                                    Log.d("templatedatasize", "Added item with ID: ${templateProductAdd.size}")
                                } else {
                                    oldUniqueIdentifier?.let { uniqueIdProduct.add(it) }
                                    showAlert("Product Already Added")
                                }
                                editcheck = "N"
                            } else {
                                // Add new product
                                productDataAdd(
                                    selectedProductData,
                                    defaultQty,qrCode,selectedPrVarientName,onePieceAvailable,stockAvailable,overallQtyValidate,checkVarient
                                )

                            }
                            // Runs after both add and update, including after a duplicate alert.
                            // It locks the combo name and quantity, so a combo's header is fixed
                            // once a product has been handled.
                            cleartext()
                        }
                    }

                } else {
                    // Each blank field gets its own error, so several layouts can show errors at
                    // once.
                    if (comboName.isEmpty()) {
                        showError(parentcombopackname, "Enter Combo Name")
                    }
                    if (comboQty.isEmpty()) {
                        showError(parentComboqty, "Enter Quantity")
                    }
                    if (defaultQty.isEmpty()) {
                        showError(parentdefaultqty, "Enter Default Qty")
                    }

                    if (productNames.isEmpty()) {
                        showError(parentProductName, "Select Product Name")
                    }


                }
            }
        }
        // Sends whatever is in the fields and adapter without checking for an empty list. SetCount
        // goes as the raw text of the quantity field.
        btnSubmit.setOnClickListener {
            val json = JSONObject()
            try {
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put(
                    "SetCount",
                    comboqty.text.toString()
                )
                json.put(
                    "ComboName",
                    combopackname.text.toString()
                )
                // The adapter returns a JSON string. It is parsed back into a JSONArray so it
                // nests as an array, not as a quoted string.
                val jsonDatanew = comboAdapterAdd.convertOfferListToJson()
                Log.d("jsonDatanew", "onCreate: "+jsonDatanew)
                val jsonData = JSONArray(jsonDatanew)
                json.put("ProdDetails", jsonData)
                json.put("CreatedBy", userId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("jsondataCombo", "onCreate: "+json)
            val request = APIClientNew.getapiClient()
            val call = request.getapiInterface().combopostData(json.toString())
            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(
                    call: Call<CommonData>,
                    response: Response<CommonData>
                ) {
                    // On success the list screen is started with the extra ComboName set to
                    // "AddSubmit", and this activity finishes.
                    if (response.isSuccessful) {
                        // The form resets only after the submit succeeds.
                        clearPreviousData()
                    val intent=Intent(this@ComboPackActivityAdd,ComboPackActivity::class.java)
                    intent.putExtra("ComboName","AddSubmit");
                        startActivity(intent)
                        finish()
                    } else {
                        // A non-success status is only logged. The form and list stay as they are,
                        // so the user can submit again.
                        Log.d("TAG", "Response not successful ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Toast.makeText(this@ComboPackActivityAdd, "Response On Failure", Toast.LENGTH_SHORT)
                        .show()
                }

            })
        }
        // The QR code field gets no watcher, which matches it being optional in the Add check.
        texChangeLisiner(parentcombopackname,combopackname)
        texChangeLisiner(parentComboqty,comboqty)

        texChangeLisiner(parentdefaultqty,defaultqty)

    }

    /**
     * Full reset after a successful submit. It empties the key set, map and adapter, re-enables
     * the header fields that cleartext locked, and hides the soft keyboard.
     */
    private fun clearPreviousData() {
        uniqueIdProduct.clear()
        comboAdapterAdd.clearData()
        templateProductAdd.clear()
        editcheck = "N"
        parentcombopackname.isEnabled = true
        parentComboqty.isEnabled = true
        parentProductName.isEnabled=true
        productName.isEnabled=true
        productName.isClickable=true
        productName.isFocusable=true
        productName.text.clear()
        varientName.text?.clear()
        defaultqty.text?.clear()
        comboqrCode.text?.clear()
        combopackname.text?.clear()
        comboqty.text?.clear()
        btnAdd.text="Add"
        parentVarientName.visibility = View.GONE
        parentOnepiece.visibility=View.GONE
        checkboxcombo.isChecked=false
        val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
    }

    /**
     * Decides from templateProductAdd, so it is only correct while the map and adapter hold the
     * same rows.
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
     * Adds one new row when its "prodId - variant" key is unused. The arguments are snapshots of
     * the current form flags.
     */
    private fun productDataAdd(
        selectedProductData: BuyXandGetXRes?,
        defaultQty: String,
        qrCode: String,
        selectedPrVarientName: String,
        onePieceAvailable: String,
        stockAvailable: String,
        overallQtyValidate: Int,
        checkVarient: String
    ) {
        if (selectedProductData == null) {
            showError(parentProductName, "Select Product Name")
            return
        }
        val productDetail = selectedProductData?.productDetail?.firstOrNull()
        val sizeName=productDetail?.size ?: ""
        val uomName=productDetail?.uomName ?: ""
        // The id falls back from the product's own id to its first detail's id, then to an empty
        // string. The key becomes, for example, "12 - Variant 1".
        val id = selectedProductData?.prodId ?: productDetail?.prodId ?: ""
        val uniqueIdentifier = "${id} - ${selectedPrVarientName}"
        Log.d("uniqueIdentifier", "productDataAdd: $uniqueIdentifier")

        if (!uniqueIdProduct.contains(uniqueIdentifier)) {
            uniqueIdProduct.add(uniqueIdentifier)
            // Display name in the form "name ( size - uom )". For example, Soap with 100 and g
            // becomes "Soap ( 100 - g )".
            val concatprodName =selectedProductData?.prodName +" ( "+sizeName+" - "+uomName+" )"
            val product = BuyXProductDetail(
               prodId =  id,
               prodName = selectedProductData!!.prodName ?: "",
              concatprodName =  concatprodName,
                defaultQty=defaultQty,
                qrCode=qrCode,
               selectedPrVarientName= selectedPrVarientName,
                onepieceavailable =onePieceAvailable,
                stockavailable =stockAvailable,
                overallQty=overallQtyValidate,
                checkVarient=checkVarient
            )
            // The row is written to the map and appended to the adapter's list directly, then the
            // whole list is redrawn.
            templateProductAdd[uniqueIdentifier] = product
            comboAdapterAdd.productdata.add(product)
            comboAdapterAdd.notifyDataSetChanged()
        } else {
            showAlert("Selected Product is Already Added")
        }
        nodataset()
    }

    private fun setRecyclerviewdata() {
        recyclerAddcombo.layoutManager = LinearLayoutManager(this)
        // Two callbacks wire the adapter back into this activity's key set and map: the first
        // deletes a row, the second loads a row into the form.
        comboAdapterAdd = ComboPackAdapterAdd(
            mutableListOf(),
            this,
            UserTypeName,
            configname,
            updateaccess,
            deleteaccess,
            { deletecombo ->
                comboAdapterAdd.removeItem(deletecombo)
                Log.d("deletedData", "setRecyclerviewdata: "+deletecombo.prodId)
                // Rebuilds the key the same way it was built on add, with a blank variant treated
                // as "Variant 1". This lets the set and map entries be found and removed.
                val selectedVariantName = if (!deletecombo.selectedPrVarientName.isNullOrEmpty()) {
                    deletecombo.selectedPrVarientName!!  // Use the variant name if available
                } else {
                    "Variant 1"
                }
                var removeID = "${deletecombo.prodId ?: ""} - ${selectedVariantName}"

                Log.d("removeID", "setupRecyclerView: $removeID")
                uniqueIdProduct.remove(removeID)

                Log.d("dataonrerfmofrdve", "Removed item with ID: ${templateProductAdd.size}")
                if (templateProductAdd.containsKey(removeID)) {
                    templateProductAdd.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${templateProductAdd.size}")
                }
                // Deleting any row, including the one being edited, ends edit mode. The next Add
                // then creates a new row.
                editcheck="N"
                nodataset()
            },
            { editcombo, position->
                Log.d("editedData", "setRecyclerviewdata: "+position+editcombo.prodId)
                productName.isEnabled=false
                productName.isFocusable=false
                productName.isClickable=false
                parentProductName.isEnabled=false
                parentcombopackname.isEnabled = true
                parentComboqty.isEnabled = true
                combopackname.setFocusableInTouchMode(true)
                comboqty.setFocusableInTouchMode(true)
                productName.setText(editcombo.concatprodName)
                productName.setTextColor(Color.BLACK)
                defaultqty.setText(editcombo.defaultQty.toString())
                comboqrCode.setText(editcombo.qrCode.toString())
                btnAdd.text="Update"
                editcheck="Y"
                var productName5=editcombo.prodName ?: ""
                var vatientName=editcombo.selectedPrVarientName ?: ""
                // These are local copies. stockAvailable here does not touch the field, which is
                // set later by the detail response.
                val stockAvailable=editcombo.stockavailablenew ?: "N"
                val onPiecePrice=editcombo.onePcsAvailable ?: "N"
                val checkvarient=editcombo.checkVarient?: "N"
                val checkOveralQty=editcombo.overallQty?: 0
                Log.d("vatientNamecheck", "setRecyclerviewdata: "+vatientName)
                varientName.setText(vatientName)
                // The saved variant and stock limit are restored first. The detail call below then
                // resets overallQtyValidate to the product's overall quantity when it returns.
                selectedPrVarientName=vatientName
                overallQtyValidate=checkOveralQty
                if (checkvarient=="Y") {
                    checkVarient = "Y"
                    parentVarientName.visibility=View.VISIBLE
                }else{
                    checkVarient = "N"
                    parentVarientName.visibility=View.GONE
                }
                Log.d("onepiecData", "setRecyclerviewdata: "+productName5+stockAvailable+onPiecePrice)
                if (onPiecePrice=="Y") {
                    parentOnepiece.visibility=View.VISIBLE
                    onePieceAvailable = "Y"
                    checkboxcombo.isChecked=true
                }else{
                    parentOnepiece.visibility=View.GONE
                    onePieceAvailable = "N"
                    checkboxcombo.isChecked=false

                }
                val selectedVariantName = if (!editcombo.selectedPrVarientName.isNullOrEmpty()) {
                    editcombo.selectedPrVarientName!!  // Use the variant name if available
                } else {
                    "Variant 1"
                }
                // The local oldprodId shadows the field, so it is assigned to this.oldprodId
                // explicitly. The key uses the same "Variant 1" fallback as the delete callback.
                var oldprodId=editcombo.prodId ?: ""
                oldprodName=editcombo.prodName ?: ""
                oldprodconcatName=editcombo.concatprodName ?: ""
                var oldUniqueIdentifier ="${editcombo.prodId ?: ""} - ${selectedVariantName}"

                Log.d("removeID", "setupRecyclerView: $oldUniqueIdentifier    $oldprodId")
                this.oldprodId=oldprodId
                this.oldUniqueIdentifier=oldUniqueIdentifier
                this.editPosition=position
                // Refetches the product so the variant dropdown, variant requirement and stock
                // flag are available for the update.
                getProducNameBasedData(productName5)
            }
        )
        recyclerAddcombo.adapter = comboAdapterAdd
    }

    /**
     * Loads all products for the branch. It fills the product dropdown and wires each pick to the
     * per-product detail call.
     */
    fun getProductData() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getComboProductName(appId, compId, branchId)
        call.enqueue(object : Callback<BuyXandGetXMain?> {
            override fun onResponse(
                call: Call<BuyXandGetXMain?>,
                response: Response<BuyXandGetXMain?>
            ) {
                if (response.isSuccessful) {
                    // A missing body or data list becomes an empty list, which leaves the dropdown
                    // empty.
                    ordinarydata = response.body()?.data?.toMutableList() ?: mutableListOf()
                    Log.d("responseCombAdd", "onResponse: " + response.raw() + ordinarydata.size)

                    // Keyed by product name, with null names becoming "Unknown". If two products
                    // share a name, the later one wins.
                    val productMap = ordinarydata.associateBy { it.prodName ?: "Unknown" }
                    val productdetailslist=mutableListOf<String>()
                    ordinarydata.forEach { prList ->
                        val productname=prList.prodName?:"unknown"
                        val productdetail=prList.productDetail?:emptyList()
                        if(productdetail.isNotEmpty()){
                            val size=productdetail[0].size ?:""
                            val uom=productdetail[0].uomName?:""
                            // Dropdown label "name (size uom)", for example "Soap (100 g)".
                            // Products without details show the bare name.
                            val productsizename="$productname ($size $uom)"
                            productdetailslist.add(productsizename)
                        }else{
                            productdetailslist.add(productname)
                        }

                    }
                    val adapter = ArrayAdapter(
                        this@ComboPackActivityAdd,
                        R.layout.spinner_item,
                         productdetailslist
                    )
                    productName.setAdapter(adapter)
                    productName.setOnItemClickListener { _, _, position, _ ->
                        val selectedProduct = adapter.getItem(position)
                        // Strips the label back to the name by cutting at the first "(". For
                        // example, "Soap (100 g)" becomes "Soap", which is then looked up in
                        // productMap.
                        val getProductNameOnly = selectedProduct?.substringBefore("(")?.trim()
                    val selectedPrname = productMap[getProductNameOnly]
                        // This local shadows the field. The field is set only when the detail
                        // response arrives.
                        val selectedproductNameOnly= selectedPrname?.prodName ?: ""
                        getProducNameBasedData(selectedproductNameOnly)
                        varientName.text.clear()
                        // A new product clears the variant text and resets the key's variant to
                        // "Variant 1" before its own variants load.
                        selectedPrVarientName="Variant 1"
                        errorClear(parentProductName)
                        Log.d("getproductName", "onResponse: " +getProductNameOnly+" "+selectedproductNameOnly)
                        disableKeyboard(productName)
                    }
                } else {
                    Log.d("resnotsuccessfulAdd", "Response not successful ${response.code()}")
                }
            }

            override fun onFailure(call: Call<BuyXandGetXMain?>, t: Throwable) {
                Toast.makeText(this@ComboPackActivityAdd, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Fetches one product by name and sets the flags Add relies on: the matched name, one-piece
     * visibility, stock flag, variant requirement and stock limit.
     */
    private fun getProducNameBasedData(productName: String){
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getComboProductNameOnly(appId, compId, branchId,productName)
        call.enqueue(object : Callback<BuyXandGetXMain?> {
            override fun onResponse(
                call: Call<BuyXandGetXMain?>,
                response: Response<BuyXandGetXMain?>
            ) {
                if (response.isSuccessful) {
                    ordinarydatapro = response.body()?.data?.toMutableList() ?: mutableListOf()
                    Log.d("responseCombAddvf", "onResponse: " + response.raw() + ordinarydatapro.size)
                    // Requires an exact name match. With no match, the selected name becomes
                    // empty, stockAvailable becomes "N" and the limit becomes 0.
                    val selectedProductData = ordinarydatapro.find { it.prodName == productName }

                    selectedproductNameOnly= selectedProductData?.prodName ?: ""
                    if (selectedProductData?.onePcsAvailable=="Y"){
                        parentOnepiece.visibility=View.VISIBLE
                    }else{
                        parentOnepiece.visibility=View.GONE

                    }
                   val overallqty=selectedProductData?.overAllQty?:0
                    val productvarientName=selectedProductData?.productDetail
                    Log.d("onepieceAvailable", "onResponse: " + selectedProductData?.onePcsAvailable)
                    Log.d("stockAvailable","onResponse: "+overallqty+productvarientName?.firstOrNull()?.stockAvailable)
                    // Stock flag and variant list are read only from the first product detail.
                    // Later details are ignored.
                    stockAvailable=productvarientName?.firstOrNull()?.stockAvailable ?: "N"
                    val prodVariantDetails = productvarientName?.firstOrNull()?.prodVariantDetails
                    val productvarientlist=mutableListOf<String>()
                    prodVariantDetails?.forEach {variantdetails->
                        val varientName=variantdetails.prodVariantName?:""
                        productvarientlist.add(varientName)
                        Log.d("varinetgfda", "onResponse: "+varientName)
                    }
                    Log.d("fsajkfsd", "onResponse: "+productvarientlist.size)
                    // The product's overall quantity becomes the stock limit, and a variant must be
                    // chosen when there are two or more. Picking a specific variant below can
                    // replace the limit.
                    if (productvarientlist.size>1){
                        checkVarient="Y"
                    }else{
                        checkVarient="N"
                    }
                    overallQtyValidate=overallqty

                    if (productvarientlist.size>1){
                        parentVarientName.visibility = View.VISIBLE
                      val adaptervarient=ArrayAdapter(this@ComboPackActivityAdd,R.layout.spinner_item,productvarientlist)
                        varientName.setAdapter(adaptervarient)
                        // Choosing a variant sets the key's variant name. It also replaces the
                        // stock limit with that variant's quantity, or 0 if that quantity is
                        // missing.
                        varientName.setOnItemClickListener { _, _, position, _ ->
                            val selectedVarient = adaptervarient.getItem(position)
                            // Find the matching variant details
                            val checkdata = prodVariantDetails?.find { it.prodVariantName == selectedVarient }
                            if (checkdata != null) {
                                Log.d("CheckData", "Variant Details: ${checkdata.overAllQty ?: 0}")
                                overallQtyValidate=checkdata.overAllQty ?:0
                            } else {
                                Log.d("CheckData", "No matching variant found")
                            }
                            Log.d("selectedVarient", "onResponse: "+selectedVarient)
                            if (selectedVarient != null) {
                                selectedPrVarientName = selectedVarient
                            }
                            errorClear(parentVarientName)
                            disableKeyboard(varientName)
                        }
                    }else{
                        // With zero or one variant the field is hidden and checkVarient is "N".
                        // The key keeps whatever variant name is already set.
                        parentVarientName.visibility = View.GONE
                    }

                } else {
                    Log.d("resnotsuccessfulAdd", "Response not successful ${response.code()}")
                }
            }

            override fun onFailure(call: Call<BuyXandGetXMain?>, t: Throwable) {
                Toast.makeText(this@ComboPackActivityAdd, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Drops focus and hides the soft keyboard after a dropdown pick, so the list does not reopen
     * over the form.
     */
    private fun disableKeyboard(disabledkey:AutoCompleteTextView) {
        disabledkey.clearFocus()
        val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }
    /**
     * Sets the message and paints it red. Passing an empty message keeps the error state without
     * showing any text.
     */
    private fun showError(bordercheck:TextInputLayout,errorname:String) {

        bordercheck.error=errorname
        bordercheck.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }
    private fun errorClear(bordercheckClear: TextInputLayout) {
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
        bordercheckClear.setError(null)
    }
    /**
     * Watches a required field. Any non-blank text clears its error, and blanking the field again
     * puts back an empty red error.
     */
    private fun texChangeLisiner(inputlayout: TextInputLayout,edittext:TextInputEditText) {
        edittext.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if ((s?.trim()?.length ?: 0)>=1){
                    errorClear(inputlayout)
                }
                if ((s?.trim()?.length ?: 0)==0){
                    showError(inputlayout,"")
                }

            }

        })
    }
    /**
     * Partial reset after each add or update. It clears the product inputs and unlocks the product
     * field, but locks the combo name and quantity layouts, unlike clearPreviousData.
     */
    private fun cleartext(){
        parentcombopackname.isEnabled = false
        parentComboqty.isEnabled = false
        parentProductName.isEnabled=true
        productName.isEnabled=true
        productName.isClickable=true
        productName.isFocusable=true
        combopackname.setTextColor(Color.BLACK)
        comboqty.setTextColor(Color.BLACK)
        productName.text.clear()
        varientName.text?.clear()
        defaultqty.text?.clear()
        comboqrCode.text?.clear()
        btnAdd.setText("Add")
        parentVarientName.visibility = View.GONE
        parentOnepiece.visibility=View.GONE
        checkboxcombo.isChecked=false
        onePieceAvailable="N"
    }
    /**
     * Shows a short message at the top of the screen as a Snackbar, with a red-tinted icon beside
     * the text.
     */
    private fun showAlert(dataAlreadyExists: String) {

        val contentView = findViewById<View>(android.R.id.content)

        val snackbar = Snackbar.make(contentView, dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view

        // The cast assumes the Snackbar view sits in a FrameLayout. The margins are raw pixel
        // values, not dp.
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 50
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        val margin = 10
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        snackbarView.layoutParams = layoutParams
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)

        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val textColor = ContextCompat.getColor(this, R.color.lightgreen)
        textView.setTextColor(textColor)

        val icon = ContextCompat.getDrawable(this, R.drawable.remove)!!
        DrawableCompat.setTint(icon, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        textView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._20dp)

        snackbar.show()
    }
    /**
     * Reads only shared preferences. Missing ids default to 0 and missing names default to empty
     * strings.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues =
            this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }
    /**
     * Binds every lateinit view. The ids must exist in both the mobile and the tablet layout,
     * because either layout can be loaded.
     */
    private fun initView() {
        backtohome=findViewById(R.id.backtohome)
        parentOnepiece=findViewById(R.id.parentOnepiece)
        parentcombopackname=findViewById(R.id.parentcombopackname)
        combopackname=findViewById(R.id.combopackname)
        comboqty=findViewById(R.id.comboqty)
        parentComboqty=findViewById(R.id.parentComboqty)
        parentProductName=findViewById(R.id.parentProductName)
        parentVarientName=findViewById(R.id.parentVarientName)
        productName=findViewById(R.id.productName)
        varientName=findViewById(R.id.varientName)
        parentdefaultqty=findViewById(R.id.parentdefaultqty)
        defaultqty=findViewById(R.id.defaultqty)
        parentQrcode=findViewById(R.id.parentQrcode)
        comboqrCode=findViewById(R.id.comboqrCode)
        checkboxcombo=findViewById(R.id.checkboxcombo)
        btnAdd=findViewById(R.id.btn_add)
        nodata=findViewById(R.id.nodata)
        recyclerAddcombo=findViewById(R.id.recyclerAddcombo)
        btnSubmit=findViewById(R.id.btn_submit)
    }

    /**
     * super finishes this activity, and the combo list is then started as a new activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, ComboPackActivity::class.java))
    }

}
