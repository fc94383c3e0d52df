/*
 * Builds a sales counter from product categories and their subcategories, shows the counters
 * already saved, and posts each new counter to the server. Every network call is an asynchronous
 * Retrofit enqueue, and its callback changes the shared counterGroupingMap and redraws the screen.
 * getCounterDataAPI fills the list of saved counters and stores their category and subcategory
 * pairs under "/ API" keys. getCategoryItem fills the category dropdown, and choosing a category
 * calls getSubCategory, which stores new picks under "/ Add" keys. createDynamicViews draws only
 * the "/ Add" entries, and the save button turns those entries into JSON, posts them, then clears
 * the map and fetches the saved counters again.
 */
package com.example.retailapllication.ab_Integration

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.CategoryMainGetSales
import com.example.retailapllication.bean.CategoryMainResSales
import com.example.retailapllication.bean.CounterCategoryMainGet
import com.example.retailapllication.bean.CounterCategoryMainRes
import com.example.retailapllication.bean.SubCategoryMainGet
import com.example.retailapllication.bean.SubCategoryMainRes
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The views, the session ids and the three data lists are kept as fields because the Retrofit
 * callbacks and the dropdown listeners read and change them after onCreate has returned.
 */
class CounterCategoryActivity : AppCompatActivity() {
    lateinit var categorydropdown: AutoCompleteTextView
    lateinit var parentCategory: TextInputLayout
    lateinit var parentSubCategory: TextInputLayout
    lateinit var subcatdropdown: AutoCompleteTextView
    private lateinit var backImage: ImageView
    private lateinit var backClick: LinearLayout
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var parentCounterName: TextInputLayout
    private lateinit var counterName: TextInputEditText
    private lateinit var savebtn: Button
    private lateinit var mainaddviewLayout: LinearLayout
    private lateinit var flexviewlayout: FlexboxLayout
    private lateinit var recParentLL: LinearLayout
    private lateinit var counterrecycler: RecyclerView
    private lateinit var counterAdapter: CounterAdapter
    /**
     * These ids are read from shared preferences in getPrefAndIntent and default to 0 when
     * missing; every request in this class sends them.
     */
    private var appId = 0
    private var compId = 0
    private var userId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var userTypeName = ""
    private var intentName = ""
    /**
     * Holds the most recent list of saved counters from the server; each successful fetch replaces
     * it.
     */
    private var fetchedoriginalData: MutableList<CounterCategoryMainRes> = mutableListOf()
    /**
     * Holds the server's category list, so a name picked in the category dropdown can be mapped
     * back to its category id.
     */
    var originalData: MutableList<CategoryMainResSales> = mutableListOf()
    /**
     * Holds the subcategories of the category picked last; the subcategory dropdown looks up picks
     * in this list.
     */
    var subcatoriginalData: MutableList<SubCategoryMainRes> = mutableListOf()
    // Keys are "prodCat/prodCatName/ Add" for entries added here and "prodCat/prodCatName/ API" for saved ones
    val counterGroupingMap = LinkedHashMap<String, MutableList<Pair<String, SubCategoryMainRes>>>()
    /**
     * Set from the "key_name" extra. A missing extra becomes the text "null" through toString, so
     * it never equals "Advance Pro" and the default screen is used.
     */
    var value = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counter_category_new)
        // Preferences are read first because every request needs the ids. initView has to run
        // before the theming below, since that code touches lateinit views.
        getPrefAndIntent()
        initView()
        // The "keyName" extra chooses the colours here and the screen that both back actions open.
        intentName = intent.getStringExtra("keyName")?:""
        if(intentName.equals("AdvancedScreen", ignoreCase = true)){
            backImage.setImageResource(R.drawable.sales_screen_back_icon)
            savebtn.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.primary_blue))

        }else{
            backImage.setImageResource(R.drawable.back)
            savebtn.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.violet))

        }
        value = getIntent().getStringExtra("key_name").toString()
        // The back icon chooses its screen from the "key_name" value, while backClick and
        // onBackPressed check "keyName" first.
        backImage.setOnClickListener{
        val intent= if(value== "Advance Pro")
            Intent(this, DashBoardScreenNewMobile::class.java)
        else {
            Intent(this, DashboardScreenMobile::class.java)
        }
            startActivity(intent)
        }

        // The adapter starts with an empty list; getCounterDataAPI fills it with updateList once
        // saved counters arrive.
        counterrecycler.layoutManager = LinearLayoutManager(this)
        counterAdapter = CounterAdapter(
            this,
            ArrayList(),
            this::deletecounter,
            this::editCounter
        )
        counterrecycler.adapter = counterAdapter

        // The two requests run at the same time and their replies can arrive in either order. The
        // counter fetch supplies the "/ API" keys that getSubCategory checks for duplicates.
        getCounterDataAPI()
        getCategoryItem()

        // The map is still empty at this point, so this call only hides flexviewlayout.
        createDynamicViews(counterGroupingMap)
        savebtn.setOnClickListener {
            val categorydetailsArray = JSONArray()
            // Only entries picked on this screen are sent; entries under "/ API" keys are already
            // saved and are left out.
            val filteredMap = counterGroupingMap.filterKeys { it.endsWith("/ Add") }
            for ((mainKey, subList) in filteredMap) {
                val jsonObjectcat = JSONObject()
                val subcatArray = JSONArray()

                // A key such as "12/Snacks/ Add" splits into "12", "Snacks" and " Add", which
                // gives the category id and its name.
                val parts = mainKey.split("/")
                val prodCat = parts.getOrNull(0)?.takeIf { it.isNotBlank() } ?: ""
                val prodCatName = parts.getOrNull(1)?.takeIf { it.isNotBlank() } ?: ""
                for ((_, res) in subList) {
                    val subObject = JSONObject()
                    // JSONObject.NULL writes an explicit JSON null; putting a plain Kotlin null
                    // would drop the key from the object.
                    subObject.put("ProdSubCat", res.prodSubCat ?: JSONObject.NULL)
                    subObject.put("ProdSubCatName", res.prodSubCatName ?: "")
                    subObject.put("ProdCat", res.prodCat ?: JSONObject.NULL)
                    // Each subcategory and each category is sent with ActiveStatus "A".
                    subObject.put("ActiveStatus", "A")
                    subcatArray.put(subObject)
                }
                jsonObjectcat.put("ProdCat", prodCat)
                jsonObjectcat.put("ProdCatName", prodCatName)
                jsonObjectcat.put("ActiveStatus", "A")
                jsonObjectcat.put("SubCategoryDetails", subcatArray)
                categorydetailsArray.put(jsonObjectcat)
            }
            val json = JSONObject()
            // put throws JSONException only for non-finite numbers, so none of these fields should
            // end up in the catch.
            try {
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("AppId", appId)
                json.put("CreatedBy", userId)
                json.put("CounterName", counterName.text.toString())
                json.put("ActiveStatus", "A")
                json.put("CategoryDetails", categorydetailsArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("storedcounterData", "post: $json")

            val request = APIClientNew.getapiClient()
            // The whole request body is passed to postcounterToken as a JSON string.
            val call = request.getapiInterface().postcounterToken(json.toString())
            call.enqueue(object : Callback<CommonData?> {
                override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                    if (response.isSuccessful) {
                        Log.d("mainResponse", "onResponse: " + response.raw())
                        if (response.isSuccessful && response.body() != null) {
                            Toast.makeText(
                                this@CounterCategoryActivity,
                                response.body()!!.response,
                                Toast.LENGTH_SHORT
                            ).show()
                            // After a successful save the map is emptied, which also drops the "/
                            // API" entries. The redraw hides the pending panel, and the fresh
                            // fetch rebuilds the "/ API" keys, now including the counter just
                            // saved.
                            counterGroupingMap.clear()
                            createDynamicViews(counterGroupingMap)
                            getCounterDataAPI()

                        }
                    } else {
                        Log.e(
                            "productcat",
                            "Response not successful Post Counter : " + response.message()
                        )

                    }
                }

                // A failure is only logged. The pending "/ Add" entries stay in the map, so
                // pressing save again sends the same data.
                override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                    Log.e("productcat", "Failure Post Counter: " + t.message)

                }
            })
        }

        // Unlike the back icon, this always finishes the activity after opening the target screen.
        backClick.setOnClickListener{
            if(intentName.equals("AdvancedScreen", ignoreCase = true)) {
                startActivity(Intent(this, DashboardScreenMobile::class.java))
            }
            else {
                startActivity(Intent(this, DashBoardReport::class.java))
            }
            finish()
        }

    }

    private fun editCounter(counteredit: CounterCategoryMainRes) {
    }

    private fun deletecounter(counterdelete: CounterCategoryMainRes?, status: String) {
        val counterId = counterdelete!!.counterId

    }

    /**
     * Rebuilds the whole panel of pending picks from the map each time it is called, with one
     * inflated block per "/ Add" key. The remove icons change the map that was passed in, which is
     * counterGroupingMap in every call here, and then call this method again to redraw.
     */
    fun createDynamicViews(
        newMap: LinkedHashMap<String, MutableList<Pair<String, SubCategoryMainRes>>>?,
    ) {
        // filterKeys returns a new map, but the subcategory lists inside it are still the lists
        // held by newMap.
        val filteredMap = newMap?.filterKeys { it.endsWith("/ Add") }
        // A null map, or one with no "/ Add" keys, hides the panel and leaves its old child views
        // in place.
        if (filteredMap.isNullOrEmpty()) {
            flexviewlayout.visibility = View.GONE
            return
        }
        flexviewlayout.visibility = View.VISIBLE
        // All earlier blocks are removed first, so a redraw never shows an entry twice.
        mainaddviewLayout.removeAllViews()

        for ((mainKey, subList) in filteredMap) {
            val dynamicView =
                LayoutInflater.from(this)
                    .inflate(R.layout.view_layout_counter_activity, mainaddviewLayout, false)
            val categoryContainer = dynamicView.findViewById<FlexboxLayout>(R.id.categoryContainer)
            val subcategoryContainer =
                dynamicView.findViewById<LinearLayout>(R.id.subcategoryContainer)
            val viewRecyclerLL = dynamicView.findViewById<LinearLayout>(R.id.viewRecyclerLL)
            val dynamicLL = dynamicView.findViewById<LinearLayout>(R.id.dynamicLL)
            // Each block shows only the chosen items; its recycler section stays hidden.
            dynamicLL.visibility = View.VISIBLE
            viewRecyclerLL.visibility = View.GONE
            val categoryItemView = LayoutInflater.from(this)
                .inflate(R.layout.selected_product_rec, categoryContainer, false)
            val categoryTextView = categoryItemView.findViewById<TextView>(R.id.productName)
            val removeProduct = categoryItemView.findViewById<ImageView>(R.id.removeProduct)
            categoryTextView.isSingleLine = true
            categoryTextView.ellipsize = TextUtils.TruncateAt.END
            removeProduct.setOnClickListener {
                // Removing a category drops its key and, with it, every subcategory chosen under
                // it.
                newMap?.remove(mainKey)
                createDynamicViews(newMap)
            }
            val parts = mainKey.split("/")
            // A blank or missing name is shown as a single space.
            val prodCatName = parts.getOrNull(1)?.takeIf { it.isNotBlank() } ?: " "
            categoryTextView.text = prodCatName
            categoryContainer.addView(categoryItemView)

            // Add subcategories or " - "
            if (subList.isEmpty()) {
                // A dash marks a category that was added as a whole, with no subcategory chosen.
                val dashTextView = TextView(this).apply {
                    text = " - "
                    textSize = 21f
                    setTextColor(ContextCompat.getColor(this@CounterCategoryActivity, R.color.black))
                    gravity = Gravity.CENTER
                    layoutParams = com.google.android.flexbox.FlexboxLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = 1
                        bottomMargin = 1
                    }
                }
                subcategoryContainer.addView(dashTextView)
            } else {
                // subKey has the form "prodCat-prodSubCat". It identifies the entry when it is
                // removed and when a new pick is checked for duplicates.
                for ((subKey, res) in subList) {
                    val subcategoryItemView = LayoutInflater.from(this)
                        .inflate(R.layout.selected_product_rec, subcategoryContainer, false)
                    val subcategoryTextView =
                        subcategoryItemView.findViewById<TextView>(R.id.productName)
                    val removeSubcategory =
                        subcategoryItemView.findViewById<ImageView>(R.id.removeProduct)
                    val subCatName = res.prodSubCatName?.takeIf { it.isNotBlank() } ?: ""
                    subcategoryTextView.text = subCatName
                    subcategoryTextView.isSingleLine = true
                    subcategoryTextView.ellipsize = TextUtils.TruncateAt.END
                    removeSubcategory.setOnClickListener {
                        // Only the matching subcategory is removed. If it was the last one, the
                        // category key stays with an empty list, so the next draw shows the dash,
                        // and a save sends the category with an empty SubCategoryDetails.
                        newMap?.get(mainKey)?.removeIf { it.first == subKey }
                        createDynamicViews(newMap)
                    }
                    subcategoryContainer.addView(subcategoryItemView)
                }
            }
            mainaddviewLayout.addView(dynamicView)
        }
    }

    /**
     * Fetches the saved counters, hands them to the adapter, and merges their category and
     * subcategory pairs into counterGroupingMap under "/ API" keys. getSubCategory uses these keys
     * to reject a category or subcategory that is already saved.
     */
    fun getCounterDataAPI() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().counterget(compId, branchId, appId)
        call.enqueue(object : Callback<CounterCategoryMainGet?> {
            override fun onResponse(
                call: Call<CounterCategoryMainGet?>,
                response: Response<CounterCategoryMainGet?>,
            ) {
                Log.d("productcat", "onResponse Counter API: ${response.raw()}")
                if (response.isSuccessful) {
                    // The old list object is emptied before the field is pointed at the new list
                    // from the response.
                    fetchedoriginalData.clear()
                    fetchedoriginalData = response.body()?.data?.toMutableList() ?: mutableListOf()
                    counterAdapter.updateList(fetchedoriginalData)
                    // The same category used by several counters merges into a single "/ API" key,
                    // because the key holds only the category id and name.
                    fetchedoriginalData.forEach {
                        val categoryDetails = it.categoryDetails ?: emptyList()
                        categoryDetails.forEach {
                            // A category with a null id is stored under id 0.
                            val prodCat1 = it.prodCat ?: 0
                            val prodCatName = it.prodCatName ?: ""
                            val catres = it.subCategoryDetails ?: emptyList()
                            val mapKey = "$prodCat1/$prodCatName/ API"
                            // A category saved without subcategories gets an empty list. This
                            // assignment replaces anything an earlier counter had already stored
                            // under the same key.
                            if (catres.isEmpty()) {
                                counterGroupingMap[mapKey] = mutableListOf()

                            } else {
                                catres.forEach { subCat->
                                    val subCatId=subCat.prodSubCat
                                    // Subcategory rows without an id are skipped.
                                    if (subCatId != null) {
                                        // Each saved row is copied into a SubCategoryMainRes, so
                                        // saved pairs and pairs picked on this screen have the
                                        // same type.
                                        val res1 = SubCategoryMainRes().apply {
                                            prodCat = subCat.prodCat
                                            prodSubCat = subCat.prodSubCat
                                            prodSubCatName = subCat.prodSubCatName
                                        }
                                        // The key uses the same "category-subcategory" form as the
                                        // one built when a subcategory is picked, for example
                                        // "12-34". This lets saved picks and new picks be matched
                                        // against each other.
                                        val key = "$prodCat1-$subCatId"
                                        val mapList = counterGroupingMap.getOrPut(mapKey) { mutableListOf() }
                                        // Skips a subcategory that another counter has already
                                        // added under this category.
                                        if (mapList.none { it.first == key }) {
                                            mapList.add(Pair(key, res1))
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Log.e(
                        "productcat",
                        "Response not successful Counter API: ${response.message()}",
                    )
                }
            }

            override fun onFailure(call: Call<CounterCategoryMainGet?>, t: Throwable) {
                Log.e("productcat", "Failure Counter API: ${t.message}")
            }
        })
    }

    /**
     * Loads the categories for the dropdown. Picking one clears the subcategory text and passes
     * the category's id and name to getSubCategory.
     */
    private fun getCategoryItem() {
        // The subcategory field stays hidden until a category that still has subcategories left to
        // choose is picked.
        parentSubCategory.visibility = View.GONE
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getProdCat2(appId, compId, branchId)
        call.enqueue(object : Callback<CategoryMainGetSales?> {
            override fun onResponse(
                call: Call<CategoryMainGetSales?>,
                response: Response<CategoryMainGetSales?>,
            ) {
                Log.d("productcat", "onResponse cat: ${response.raw()}")
                if (response.isSuccessful) {
                    originalData.clear()
                    originalData = response.body()?.data?.toMutableList() ?: mutableListOf()
                    // Entries with a null or empty name are left out. Dropdown positions therefore
                    // no longer match originalData, which is why a pick is found by name and not
                    // by position.
                    val dropdownItems =
                        originalData.filter { !it.prodCatName.isNullOrEmpty() }
                            .map { it.prodCatName }
                    val adapter = ArrayAdapter(
                        this@CounterCategoryActivity,
                        R.layout.spinner_item,
                        dropdownItems
                    )
                    categorydropdown.setAdapter(adapter)
                    // When the field gains focus, the full list is shown again. Filtering with
                    // null clears any filter left over from the typed text.
                    categorydropdown.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            if (categorydropdown.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            categorydropdown.showDropDown()
                        }
                    }
                    categorydropdown.onItemClickListener =
                        AdapterView.OnItemClickListener { parent, view, position, id ->
                            val selectedItem = originalData.find {
                                it.prodCatName == adapter.getItem(position)
                            }
                            subcatdropdown.text.clear()
                            if (selectedItem != null) {
                                Log.d(
                                    "productcat",
                                    "cat: ${selectedItem.prodCatName} ${selectedItem.prodCat}"
                                )
                                getSubCategory(
                                    selectedItem.prodCat.toString(),
                                    selectedItem.prodCatName
                                )
                            }
                            // Clears the focus, the error on the field and the soft keyboard once
                            // a choice is made.
                            categorydropdown.clearFocus()
                            Commonmethods.ErrorClear(parentCategory)
                            val imm =
                                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(categorydropdown.windowToken, 0)
                        }
                } else {
                    Log.e("productcat", "Response not successful cat: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<CategoryMainGetSales?>, t: Throwable) {
                Log.e("productcat", "Failure cat: ${t.message}")
            }
        })
    }

    /**
     * Fetches the subcategories of the chosen category. It compares their number with the
     * subcategories already held under both keys to decide one of three things: add the category
     * as a whole, report it as already added, or show the subcategory dropdown. It then sets up
     * that dropdown so each pick is added under the "/ Add" key unless it is already present.
     */
    fun getSubCategory(prodCatId: String, prodCatName: String) {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getproductSubCat(
            compId, branchId, prodCatId.toInt(), appId
        )
        call.enqueue(object : Callback<SubCategoryMainGet?> {
            override fun onResponse(
                call: Call<SubCategoryMainGet?>,
                response: Response<SubCategoryMainGet?>,
            ) {
                Log.d("productcat", "subcat: ${response.raw()}")
                if (response.isSuccessful) {
                    subcatoriginalData.clear()
                    subcatoriginalData = response.body()?.data?.toMutableList() ?: mutableListOf()
                    val dropdownItems = subcatoriginalData
                        .filter { it.prodSubCatName != null && it.prodSubCatName.toString().isNotEmpty() }
                        .map { it.prodSubCatName }
                    // These keys are built from the same id and name that the counter fetch used,
                    // so a match needs the category name to be exactly the same.
                    val keyMap = "$prodCatId/$prodCatName/ Add"
                    val keyapi = "$prodCatId/$prodCatName/ API"
                    val existingEntry = counterGroupingMap[keyMap]
                    val existingEntryapi = counterGroupingMap[keyapi]
                    // Counts the subcategories already held for this category, both saved and
                    // pending. For example, 1 under "/ API" and 2 under "/ Add" gives 3.
                    val count = (existingEntry?.size ?: 0) + (existingEntryapi?.size ?: 0)
                    Log.d("apidata", "onResponse: ${dropdownItems.size + count}")
                    // The counts are equal when every subcategory has been chosen already, or when
                    // the category has no subcategories and nothing is stored for it. For example,
                    // 3 from the server against 3 held means nothing is left to pick.
                    if (dropdownItems.size == count) {
                        parentSubCategory.visibility = View.GONE
                        // This branch is for a category with no subcategories where at least one
                        // of the two keys is missing. If either key exists, the category is
                        // already present; if neither does, it is added with an empty list and
                        // drawn with a dash.
                        if (dropdownItems.isEmpty() && (existingEntry == null || existingEntryapi == null)) {

                            if (counterGroupingMap.containsKey(keyMap) || counterGroupingMap.containsKey(
                                    keyapi
                                )
                            ) {
                                Toast.makeText(
                                    this@CounterCategoryActivity,
                                    "$prodCatName already added",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                counterGroupingMap[keyMap] = mutableListOf()
                            }

                            categorydropdown.text.clear()
                            Log.d(
                                "subcategory",
                                "Stored empty pair list for prodCatId: ${prodCatId.toInt()}"
                            )
                        } else {
                            // Reached when every subcategory is already held, or when both keys
                            // exist for a category that has no subcategories.
                            categorydropdown.text.clear()
                            Toast.makeText(
                                this@CounterCategoryActivity,
                                "$prodCatName already added",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // Subcategories are left to pick, so the field is shown. An empty "/ Add"
                        // entry is created at once, which makes the category appear with a dash
                        // even if no subcategory is picked afterwards.
                        parentSubCategory.visibility = View.VISIBLE
                        if (existingEntry == null) {
                            counterGroupingMap[keyMap] = mutableListOf()
                        }
                    }
                    createDynamicViews(counterGroupingMap)
                    // The dropdown lists every subcategory, including ones already chosen;
                    // duplicates are turned away when picked.
                    val adapter = ArrayAdapter(
                        this@CounterCategoryActivity,
                        R.layout.spinner_item,
                        dropdownItems
                    )
                    subcatdropdown.setAdapter(adapter)
                    subcatdropdown.setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            if (!subcatdropdown?.text.toString().isNullOrEmpty()) {
                                adapter.filter.filter(null)
                            }
                            subcatdropdown.showDropDown()

                        }
                    }

                    // This listener captures prodCatId and prodCatName from this reply, and the
                    // next category pick replaces it.
                    subcatdropdown.onItemClickListener =
                        AdapterView.OnItemClickListener { parent, view, position, id ->
                            val selectedItem = subcatoriginalData.find {
                                it.prodSubCatName == adapter.getItem(position)
                            }
                            if (selectedItem != null) {
                                Log.d(
                                    "productcat",
                                    "subcat: ${selectedItem.prodSubCat} ${selectedItem.prodSubCatName}"
                                )
                                // Built in the same form as the keys from the counter fetch, so a
                                // subcategory already saved is found in the "/ API" list.
                                val key = "${selectedItem.prodCat}-${selectedItem.prodSubCat}"
                                val keyMap = "$prodCatId/$prodCatName/ Add"
                                val keyapi = "$prodCatId/$prodCatName/ API"
                                // Both lists are only read here, so checking for duplicates does
                                // not create a key.
                                val mapList = counterGroupingMap[keyMap] ?: mutableListOf()
                                val mapListapi = counterGroupingMap[keyapi] ?: mutableListOf()
                                var exists = mapList.any { it.first == key }
                                var existsApi = mapListapi.any { it.first == key }

                                // getOrPut creates the "/ Add" list only when the pick is new.
                                if (!exists && !existsApi) {
                                    val mapList =
                                        counterGroupingMap.getOrPut(keyMap) { mutableListOf() }
                                    mapList.add(Pair(key, selectedItem))
                                } else {
                                    Toast.makeText(
                                        this@CounterCategoryActivity,
                                        "${selectedItem.prodSubCatName} already added",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            // After each pick the subcategory field is hidden and the category
                            // text is cleared, so adding another subcategory means picking the
                            // category again.
                            createDynamicViews(counterGroupingMap)
                            parentSubCategory.visibility = View.GONE
                            categorydropdown.text.clear()
                            subcatdropdown.clearFocus()
                            Commonmethods.ErrorClear(parentSubCategory)
                            val imm =
                                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(subcatdropdown.windowToken, 0)
                        }
                } else {
                    Log.e("productcat", "Response not successful subcat: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SubCategoryMainGet?>, t: Throwable) {
                Log.e("productcat", "Failure subcat : ${t.message}")
            }
        })
    }

    /**
     * Reads the session ids and names from shared preferences. Missing ints fall back to 0 and
     * missing strings to an empty string.
     */
    private fun getPrefAndIntent() {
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
            "cancel Unpaid : ${appId}~${compId}~${branchId}"
        )
    }

    /**
     * This must run before any view field is used; reading a lateinit field before it is set
     * throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        backImage = findViewById<ImageView>(R.id.backImage)
        backClick = findViewById<LinearLayout>(R.id.backClick)
        parentCounterName = findViewById<TextInputLayout>(R.id.parentCounterName)
        parentCategory = findViewById<TextInputLayout>(R.id.parentCategory)
        parentSubCategory = findViewById<TextInputLayout>(R.id.parentSubCategory)
        subcatdropdown = findViewById<AutoCompleteTextView>(R.id.subcatdropdown)
        categorydropdown = findViewById<AutoCompleteTextView>(R.id.categorydropdown)
        counterName = findViewById<TextInputEditText>(R.id.counterName)
        savebtn = findViewById<Button>(R.id.savebtn)
        mainaddviewLayout = findViewById<LinearLayout>(R.id.mainaddviewLayout)
        flexviewlayout = findViewById(R.id.flexviewlayout)
        recParentLL = findViewById(R.id.recParentLL)
        counterrecycler = findViewById(R.id.counterrecycler)
    }

    /**
     * super.onBackPressed runs first. Then "keyName" is checked before the "key_name" value, so
     * "AdvancedScreen" wins when both are set, and the chosen screen is started before finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(intentName.equals("AdvancedScreen", ignoreCase = true)) {
            val intent= Intent(this, DashboardScreenMobile::class.java)
            startActivity(intent)
        }
        else if(value.equals("Advance Pro", ignoreCase = true)){
            val intent= Intent(this, DashBoardScreenNewMobile::class.java)
            startActivity(intent)
        }
        else {
            val intent= Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        }
        finish()
    }
}
