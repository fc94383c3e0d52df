/*
 * Runs the "material issue to production" screen, which has two modes chosen by checkIntent: a
 * searchable list of existing issues and an add panel. On start it reads company and branch ids
 * from shared preferences, loads the issue list, and on the next frame requests the recipe and
 * employee dropdown data. Picking a recipe fetches its bill-of-materials details into the add
 * panel's list. The toolbar back button and the system back button share one rule: leave the add
 * panel first, and only then go to a dashboard chosen by the launch extras. Every network call is
 * enqueued, so each result is applied to the views inside its own callback.
 */
package com.example.retailapllication.ab_Integration

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.BillMaterialMain
import com.example.retailapllication.bean.BillMaterialRec
import com.example.retailapllication.bean.MaterialDetailsMain
import com.example.retailapllication.bean.MaterialDetailsRec
import com.example.retailapllication.bean.MaterialIssuseMain
import com.example.retailapllication.bean.MaterialIssuseRes
import com.example.retailapllication.bean.NewEmployeeMain
import com.example.retailapllication.bean.NewEmployeeRec
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity state comes from two places: the ids read once in getPrefAndIntent, and the checkIntent
 * mode flag. Every API request sends the appId, compId and branchId fields, so getPrefAndIntent
 * must run before any request is made.
 */
class MaterialIssuseProduction : AppCompatActivity() {

    /**
     * Each id defaults to 0 when its preference key is missing, and 0 is what gets sent to the API
     * in that case.
     */
    private var appId: Int = 0
    private var compId: Int = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    private var branchId: Int = 0
    private var userId: Int = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var userTypeName: String = ""

    private lateinit var backClick: LinearLayout
    private lateinit var horizonalLL: LinearLayout
    private lateinit var horizonalLLadd: LinearLayout
    private lateinit var horizontalonly: HorizontalScrollView
    private lateinit var horizontalonlyadd: HorizontalScrollView
    private lateinit var recyclerview: RecyclerView
    private lateinit var nodataImg: ImageView
    private lateinit var addnodataImg: ImageView
    private lateinit var backImage: ImageView
    private lateinit var searchData: TextInputEditText
    private lateinit var sellingPrice: TextInputEditText
    private lateinit var customQty: TextInputEditText
    private lateinit var addMaterialdata: Button
    private lateinit var postandUpdateData: Button
    private lateinit var mainViewPage: LinearLayout
    private lateinit var addViewParent: LinearLayout
    private lateinit var parentcustomProdName: TextInputLayout
    private lateinit var parentCustomQty: TextInputLayout
    private lateinit var parentsellingPrice: TextInputLayout
    private lateinit var parentEmployeeName: TextInputLayout
    private lateinit var employeeName: AutoCompleteTextView
    private lateinit var customProdName: AutoCompleteTextView
    private lateinit var materialAdapter: MaterialMainAdapter
    private lateinit var addmaterialAdapter: AddMaterialMainAdapter
    private lateinit var addrecyclerview: RecyclerView
    private lateinit var activityName: TextView

    /**
     * Holds the mode. "Add" shows the add panel and any other value shows the list. It is compared
     * ignoring case and is only ever set to "View" or "Add".
     */
    private var checkIntent = "View"

    /**
     * The order of steps matters here. initView must assign the lateinit views before the styling
     * below touches backImage and the buttons. getMethodtoText then puts the screen into the
     * starting View mode before any data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_material_issuse_production)
        getPrefAndIntent()
        initView()

        // This reads the "keyName" extra, which picks the colour theme and the back target. The
        // separate "key_name" extra read further down is stored in value.
        intentName = intent.getStringExtra("keyName") ?: ""

        // For example, a launch with keyName "advancedscreen" matches here because case is
        // ignored, so it gets the sales back icon and the primary_blue buttons. Any other value,
        // or no extra at all, gets the violet theme.
        if (intentName.equals("AdvancedScreen", ignoreCase = true)) {
            backImage.setImageResource(R.drawable.sales_screen_back_icon)
            addMaterialdata.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.primary_blue)
            postandUpdateData.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.primary_blue)
        } else {
            backImage.setImageResource(R.drawable.back)
            addMaterialdata.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.violet)
            postandUpdateData.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.violet)
        }

        value = intent.getStringExtra("key_name").toString()
        // In Add mode, a tap only returns to the list. In View mode it opens the dashboard named
        // by intentName or value. If neither matches, nothing happens.
        backClick.setOnClickListener {
            if (checkIntent.equals("Add", ignoreCase = true)) {
                checkIntent = "View"
                getMethodtoText()
            } else {
                if (intentName.equals("AdvancedScreen", ignoreCase = true)) {
                    startActivity(Intent(this, DashboardScreenMobile::class.java))
                } else{
                    if (value.equals("Advance Pro", ignoreCase = true)) {
                        startActivity(Intent(this, DashBoardScreenNewMobile::class.java))
                    }
                }
            }
        }

        getMethodtoText()

        // This switches to the add panel. getMethodtoText also clears the search box, so the list
        // filter is reset when the user comes back.
        addMaterialdata.setOnClickListener {
            val receiptFlow = ReceiptFlow()
            receiptFlow.bumpView(it)
          checkIntent = "Add"
            getMethodtoText()
        }

        // The tap only runs the bump animation. No data is sent from this handler.
        postandUpdateData.setOnClickListener {
            val receiptFlow = ReceiptFlow()
            receiptFlow.bumpView(it)

        }

        // The filter lets through only characters from the set of digits and dots. A single "." is
        // blocked when the current text already has one. For example, with "12.5" in the field,
        // typing "." returns "" and the text stays "12.5", while typing "7" is kept. A backspace
        // passes an empty source, which fails the regex. Returning "" still lets the deletion
        // happen because the replacement was already empty.
        customQty.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val allowedCharacters = "[0-9.]+"  // Allow only numbers and a decimal point
            if (source.matches(allowedCharacters.toRegex())) {
                if (source == ".") {
                    // Allow decimal input once
                    if (dest.contains(".")) {
                        return@InputFilter ""  // block if already contains a decimal
                    }
                }
                source  // Allow the character
            } else {
                ""  // Block the character
            }
        })

        // This uses the same digits-and-single-dot rule as the quantity field. For example, "9.99"
        // refuses a second "." but accepts more digits.
        sellingPrice.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->

            val allowedCharacters = "[0-9.]+"  // Allow only numbers and a decimal point
            if (source.matches(allowedCharacters.toRegex())) {
                if (source == ".") {
                    // Allow decimal input once
                    if (dest.contains(".")) {
                        return@InputFilter ""  // block if already contains a decimal
                    }
                }
                source  // Allow the character
            } else {
                ""  // Block the character
            }
        })


        recyclerview.layoutManager = LinearLayoutManager(this)
        // The lambda sends each row's edit action to editdata, which opens the add panel.
        materialAdapter = MaterialMainAdapter(this, ArrayList()) { materialedit ->
            editdata(materialedit)
        }
        recyclerview.adapter = materialAdapter

        addrecyclerview.layoutManager = LinearLayoutManager(this)
        // The add list starts empty. It is filled only by getRecprodDetails after a recipe is
        // picked.
        addmaterialAdapter = AddMaterialMainAdapter(this, ArrayList())
        addrecyclerview.adapter = addmaterialAdapter

        // The issue list is requested right away rather than deferred. The no-data image or the
        // list is shown once the response arrives.
        getMaterialData()

        searchData.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            // The isInitialized guard protects against text changes that happen before the adapter
            // is created. The adapter's filter call returns how many rows stay visible, and that
            // count decides which view is shown. For example, a query that matches 0 rows hides
            // the list and shows nodataImg.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (::materialAdapter.isInitialized) {
                    val visibleCount = materialAdapter.filter(s.toString())
                    recyclerview.visibility =
                        if (visibleCount > 0) View.VISIBLE else View.GONE
                    nodataImg.visibility =
                        if (visibleCount == 0) View.VISIBLE else View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The dropdown requests start on the next frame callback, after this onCreate has
        // returned, so they do not delay it.
        Choreographer.getInstance().postFrameCallback {
            startHeavyLoading()
        }

        // Wait until the layout is measured
        horizonalLL.post {
            // Get the width of the LinearLayout child
            val linearLayoutWidth = horizonalLL.width

            // Compare widths and enable the scroll bar
            horizontalonly.isHorizontalScrollBarEnabled = linearLayoutWidth > horizontalonly.width
        }

        // This is the same width check as above, applied to the add panel's header row. For
        // example, content 900px wide inside a 600px scroll view turns the scroll bar on, and
        // content 500px wide leaves it off.
        horizonalLLadd.post {
            // Get the width of the LinearLayout child
            val linearLayoutWidth = horizonalLLadd.width

            // Compare widths and enable the scroll bar
            horizontalonlyadd.isHorizontalScrollBarEnabled = linearLayoutWidth > horizontalonlyadd.width
        }
    }

    /**
     * This is the single place that turns checkIntent into visible state: the title text, which
     * panel is visible, and whether the post button shows. Callers set checkIntent first and then
     * call this. Clearing the search text fires the TextWatcher with an empty query, so the list
     * filter resets.
     */
    private fun getMethodtoText() {
        if (checkIntent.equals("Add", ignoreCase = true)) {
            activityName.text = "Add Material Issue to Production"
            searchData.text?.clear()
            mainViewPage.visibility = View.GONE
            addViewParent.visibility = View.VISIBLE
            postandUpdateData.visibility = View.VISIBLE
        } else {
            activityName.text = "Material Issue to Production"
            mainViewPage.visibility = View.VISIBLE
            addViewParent.visibility = View.GONE
            postandUpdateData.visibility = View.GONE
        }
    }

    /**
     * Any edit action switches to the add panel. The MaterialIssuseRes row is not read here.
     */
    private fun editdata(materialedit: MaterialIssuseRes) {
        checkIntent = "Add"
        getMethodtoText()
    }

    /**
     * These lists cache the last responses. The item-click handlers look back into them to map a
     * selected display string to its record.
     */
    private var originalData: List<BillMaterialRec> = mutableListOf()
    private var selectedCustomNameList: List<MaterialDetailsRec> = mutableListOf()
    private var employeeoriginalData: List<NewEmployeeRec> = mutableListOf()

    /**
     * Both requests are enqueued one after the other without waiting for each other. Their
     * callbacks can arrive in either order, and each one only touches its own dropdown.
     */
    private fun startHeavyLoading() {
        lifecycleScope.launch (Dispatchers.IO){
            getCustProductdropdown()
            getEmployeedropdown()
        }

    }

    /**
     * This loads the bill-of-materials headers, caches them in originalData, and shows their
     * recipe names in customProdName. A missing body or missing data gives an empty dropdown.
     */
    private fun getCustProductdropdown() {
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().getProductBillOfMaterialsnew(appId, compId, branchId)

        call.enqueue(object : Callback<BillMaterialMain> {
            override fun onResponse(
                call: Call<BillMaterialMain>,
                response: Response<BillMaterialMain>
            ) {
                Log.d("materiallbillres", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val response = response.body()
                    originalData = response?.data?.toMutableList() ?: mutableListOf()

                    // Map the full data to recipe names
                    val customNames = originalData.map { it.recipeName ?: "" }

                    val adapter = ArrayAdapter(
                        this@MaterialIssuseProduction,
                        R.layout.spinner_item,
                        customNames
                    )
                    customProdName.setAdapter(adapter)

                    // Show dropdown on focus
                    customProdName.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (customProdName.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            customProdName.showDropDown()

                        }
                    }

                    // Handle item selection
                    customProdName.setOnItemClickListener { parent, view, position, id ->
                        val selectedItem =
                            originalData.firstOrNull { it.recipeName == adapter.getItem(position) }
                        selectedItem?.let { selectedProdRecipe ->
                            Log.d("productId", "onItemClick: ${selectedProdRecipe}")
                            // The detail request is keyed by recProdId as a string. Its result
                            // replaces the add panel's list.
                            getRecprodDetails(selectedProdRecipe.recProdId.toString())
                        }


                        // Dropping focus, clearing the field error and hiding the keyboard leave
                        // the field ready after a selection. These steps run even when no record
                        // matched.
                        customProdName.clearFocus()
                        Commonmethods.ErrorClear(parentcustomProdName)
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(customProdName.windowToken, 0)

                    }


                } else {
                    // A non-success response only logs. The previous dropdown contents and
                    // listeners stay in place.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<BillMaterialMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }


    /**
     * This fetches the detail rows for one recipe and shows them in the add list. Its argument is
     * the recProdId passed in from the recipe dropdown's click handler.
     */
    fun getRecprodDetails(Proddetails: String) {
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().getProductBillOfMaterialsDetails(
            appId, compId, branchId, Proddetails
        )

        call.enqueue(object : Callback<MaterialDetailsMain> {
            override fun onResponse(
                call: Call<MaterialDetailsMain>,
                response: Response<MaterialDetailsMain>
            ) {
                Log.d("materiallbillres", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val response = response.body()

                    selectedCustomNameList = response?.data?.toMutableList() ?: mutableListOf()

                    // Each detail record can hold several product rows, and this flattens them all
                    // into one list. A null productDetail adds nothing. For example, records
                    // holding 3 and 2 rows give 5 list rows.
                    val adapterList = selectedCustomNameList.flatMap { detailRec ->
                        detailRec.productDetail ?: emptyList()
                    }
                    // The adapter is updated before the visibility switch, so the list is already
                    // filled when it becomes visible.
                    addmaterialAdapter.updateList(adapterList)

                    if (adapterList.isEmpty()) {
                        addnodataImg.visibility = View.VISIBLE
                        addrecyclerview.visibility = View.GONE
                    } else {
                        addnodataImg.visibility = View.GONE
                        addrecyclerview.visibility = View.VISIBLE
                    }


                } else {
                    // On failure the last shown detail list stays as it was.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<MaterialDetailsMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }



    /**
     * This loads the employees for the company and branch, caches them, and fills employeeName
     * with display names built from first and last name.
     */
    private fun getEmployeedropdown() {
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().getNewEmployeedata(compId, branchId)
        call.enqueue(object : Callback<NewEmployeeMain> {
            override fun onResponse(
                call: Call<NewEmployeeMain>,
                response: Response<NewEmployeeMain>
            ) {
                Log.d("employeeres", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val response = response.body()
                    employeeoriginalData = response?.data?.toMutableList() ?: mutableListOf()

                    // Names are trimmed, nulls are dropped, and the parts are joined with one
                    // space. For example, first "Jo " with a null last name gives "Jo". When both
                    // are null the list is empty, so the entry reads "Unnamed".
                    val fullNames = employeeoriginalData.map { item ->
                        listOfNotNull(
                            item.empFirstName?.trim(),
                            item.empLastName?.trim()
                        ).joinToString(" ").ifEmpty { "Unnamed" }
                    }

                    val adapter =
                        ArrayAdapter(
                            this@MaterialIssuseProduction,
                            R.layout.spinner_item,
                            fullNames
                        )
                    employeeName.setAdapter(adapter)

                    // As with the recipe field, a non-empty field resets the filter so focus shows
                    // every employee.
                    employeeName.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (employeeName.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null) // Show all items
                            }
                            employeeName.showDropDown()
                        }
                    }

                    // The record is found by rebuilding the same trimmed first-and-last key,
                    // without the "Unnamed" fallback, and comparing it to the tapped text. With
                    // duplicate names the first record matches. The match is only logged here.
                    employeeName.setOnItemClickListener { parent, view, position, id ->
                        val selectedName = adapter.getItem(position)
                        val employeeRec =
                            employeeoriginalData.firstOrNull {
                                listOfNotNull(
                                    it.empFirstName?.trim(),
                                    it.empLastName?.trim()
                                ).joinToString(" ") == selectedName
                            }

                        employeeRec?.let {
                            Log.d(
                                "employeeId",
                                "onItemClick: ${it.empFirstName}${it.empLastName}${it.uniqueId}"
                            )
                        }

                        // Focus, error and keyboard are cleared after a pick, the same as for the
                        // recipe field.
                        employeeName.clearFocus()
                        Commonmethods.ErrorClear(parentEmployeeName)
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(employeeName.windowToken, 0)
                    }

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<NewEmployeeMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * This loads the existing issues into the main list. It sets the list and no-data image
     * visibility from the result size.
     */
    private fun getMaterialData() {
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().getMaterialIssuseProduction(appId, compId, branchId)

        call.enqueue(object : Callback<MaterialIssuseMain> {
            override fun onResponse(
                call: Call<MaterialIssuseMain>,
                response: Response<MaterialIssuseMain>
            ) {
                Log.d("materialdata", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val responseData = response.body()

                    // A successful response with no body changes nothing on screen.
                    if (responseData != null) {

                        // Missing data is treated as an empty list. That shows nodataImg and hides
                        // the list.
                        val materialList = responseData.data ?: emptyList()
                        materialAdapter.updateList(materialList)

                        if (materialList.isEmpty()) {
                            nodataImg.visibility = View.VISIBLE
                            recyclerview.visibility = View.GONE
                        } else {
                            nodataImg.visibility = View.GONE
                            recyclerview.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Both the error path and the failure path only log, so the screen keeps
                    // whatever it showed before.
                    Log.d(
                        "onResponse",
                        "Response failed: ${response.errorBody()}"
                    )
                }
            }

            override fun onFailure(call: Call<MaterialIssuseMain>, t: Throwable) {
                Log.d(
                    "onFailure",
                    "onFailure: ${t.message}"
                )
            }
        })
    }

    /**
     * This reads the session values saved under CommonConstatnts.POZO_RETAIL. Missing numbers
     * become 0 and missing strings become "".
     */
    private fun getPrefAndIntent(){
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "preferenceIntent",
            "cancel Unpaid : " + appId + "~" + compId + "~" + branchId
        )
    }

    /**
     * This binds every lateinit view. It must run before any listener, adapter or visibility code
     * that uses them.
     */
    private fun initView(){
        backClick = findViewById(R.id.backClick)
        horizonalLL = findViewById(R.id.horizonalLL)
        horizonalLLadd = findViewById(R.id.horizonalLLadd)
        horizontalonly = findViewById(R.id.horizontalonly)
        horizontalonlyadd = findViewById(R.id.horizontalonlyadd)
        searchData = findViewById(R.id.searchData)

        recyclerview = findViewById(R.id.recyclerview)
        nodataImg = findViewById(R.id.nodataImg)
        addnodataImg = findViewById(R.id.addnodataImg)

        backImage = findViewById(R.id.backImage)
        addMaterialdata = findViewById(R.id.addMaterialdata)
        postandUpdateData = findViewById(R.id.postandUpdateData)
        mainViewPage = findViewById(R.id.mainViewPage)
        addViewParent = findViewById(R.id.addViewParent)
        parentcustomProdName = findViewById(R.id.parentcustomProdName)
        parentCustomQty = findViewById(R.id.parentCustomQty)
        parentsellingPrice = findViewById(R.id.parentsellingPrice)
        parentEmployeeName = findViewById(R.id.parentEmployeeName)
        employeeName = findViewById(R.id.employeeName)
        customProdName = findViewById(R.id.customProdName)
        customQty = findViewById(R.id.customQty)
        sellingPrice = findViewById(R.id.sellingPrice)
        addrecyclerview = findViewById(R.id.addrecyclerview)
        activityName = findViewById(R.id.activityName)
    }

    /**
     * Set in onCreate from the "keyName" extra. Both back handlers read it.
     */
    private var intentName: String = ""
    /**
     * Holds the "key_name" extra as a string. It is compared to "Advance Pro", ignoring case, to
     * choose the dashboard when intentName does not match.
     */
    var value: String = ""
    /**
     * This follows the same rule as the toolbar back button. In Add mode, back returns to the
     * list. Otherwise it starts a dashboard. super.onBackPressed is not called, so the activity
     * itself is never finished here. When neither extra matches, pressing back does nothing.
     */
    override fun onBackPressed() {
        if (checkIntent.equals("Add", ignoreCase = true)) {
            checkIntent = "View"
            getMethodtoText()
        } else {
            if (intentName.equals("AdvancedScreen", ignoreCase = true)){
                startActivity(Intent(this,DashboardScreenMobile::class.java))
            }else{
                if(value.equals("Advance Pro", ignoreCase = true)){
                    startActivity(Intent(this, DashBoardScreenNewMobile::class.java))
                }
            }
        }
    }
}
