/*
 * Shows the combo packs returned by the server in a list, filters them by name prefix as the user
 * types, and sends a rename for one selected combo. onCreate picks a layout by device type, binds
 * the views, loads ids from shared preferences, starts the fetch when a network is available,
 * builds the adapter, and then applies access flags for employees. The full fetched list lives in
 * ordinarydata, and search results are gathered in filteredData. onComboNameUpdated must run
 * before the update button is pressed, because it stores the id, the new name and the selected row
 * that editComboproduct sends.
 */
package com.example.retailapllication.masters.CombopackNew

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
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
import com.example.retailapllication.bean.ComboPackMain
import com.example.retailapllication.bean.ComboPackResponse
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComboPackActivity : AppCompatActivity() {
    private lateinit var recyclercombo: RecyclerView
    private lateinit var combopackadapter: ComboPackAdapter
    private lateinit var backtohome : LinearLayout
    private lateinit var search: TextInputEditText
    private lateinit var addnewcombo : LinearLayout
    private lateinit var nodata : ImageView

    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    private var userId: Int = 0
    /**
     * Holds the device type string; "Mobile" (any case) selects the mobile layout, and the value
     * is also passed to the adapter.
     */
    private var width = ""

    /**
     * Set only by onComboNameUpdated and read by editComboproduct as the name to send and to check
     * for duplicates.
     */
    private var editProdName: String = ""

    private var editProdId: String = ""
    private lateinit var updatemethod : LinearLayout
    /**
     * Assigned only in onComboNameUpdated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selecteddatanew : ComboPackResponse

    /**
     * Replaced with a new list on each successful fetch, which is why the fetch rebuilds the
     * adapter rather than reusing the old one.
     */
    private var ordinarydata: MutableList<ComboPackResponse> = mutableListOf()
    private val filteredData: MutableList<ComboPackResponse> = mutableListOf()

    /**
     * These four are filled from the access string in onCreate and passed to the adapter when it
     * is built.
     */
    var configname = ""
    var addaccess=""
    var updateaccess=""
    var deleteaccess=""

    var  userTypeName=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        width = ScreenUtils.getDeviceType(applicationContext)
        if (width.equals("Mobile", ignoreCase = true)) {
            setContentView(R.layout.activity_combo_pack_mobile)
        } else {
            setContentView(R.layout.activity_combo_pack)
        }
        CommonConstatnts.CrashHandler(this)
        // Views must be bound before anything touches them, and the preference ids must be loaded
        // before getAllComboData uses them in the request.
        initView()
        getPrefAndIntent()

        // When offline no fetch is made, so ordinarydata stays empty and the list shows nothing.
        if (NetworkConnection.isNetworkAvailable(baseContext)) {
            getAllComboData()

        } else {
            NetworkConnection.noNetworkError(this, ComboPackActivity::class.java)
        }

        // Gives the RecyclerView an adapter at once, over the still empty list. At this point the
        // access fields are still empty, so only the adapter rebuilt after the response gets the
        // parsed values.
        setRecyclerviewdata()

        // Access string layout: config name | add | update | delete
        val parts = CommonConstatnts.COMBOPRODUCT_ACCESS.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
         // For example, "Combo Product | Y | N | Y" gives configname "Combo Product", addaccess
         // "Y", updateaccess "N" and deleteaccess "Y". A string with fewer than four pieces would
         // throw here.
         configname = parts[0].trim { it <= ' ' }
         addaccess = parts[1].trim { it <= ' ' }
         updateaccess = parts[2].trim { it <= ' ' }
         deleteaccess = parts[3].trim { it <= ' ' }

        // Only employees under the "Combo Product" config are restricted; other user types keep
        // both buttons enabled.
        var  employee = userTypeName.equals("Employee", ignoreCase = true);
        if((employee) && (configname.equals("Combo Product",ignoreCase = true))) {
            addnewcombo.isEnabled = addaccess.equals("Y",ignoreCase = true)
            updatemethod.isEnabled = updateaccess.equals("Y",ignoreCase = true)
        }

        backtohome.setOnClickListener{
            startActivity(Intent(this,DashBoardReport::class.java))
        }

        addnewcombo.setOnClickListener {
            startActivity(Intent(this,ComboPackActivityAdd::class.java))
        }

        updatemethod.setOnClickListener {
            editComboproduct()
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Resets to the list view on every change; afterTextChanged hides it again if nothing
            // matches.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                nodata.visibility = View.GONE
                recyclercombo.visibility = View.VISIBLE

            }

            override fun afterTextChanged(s: Editable?) {
                // filteredData is reused across keystrokes, so it must be emptied first or earlier
                // matches would pile up with the new ones.
                filteredData.clear() // clear old data before filtering

                s?.let {
                    for (i in ordinarydata) {
                        // Matching is a case-insensitive prefix test, so "ch" matches "Chips
                        // Combo" but not "Rich Combo". Empty text matches every row, and a row
                        // with a null name never matches.
                        if (i.comboName?.lowercase()?.startsWith(it.toString().lowercase()) == true) {
                            filteredData.add(i)
                        }
                    }
                }

                // show "no data" if no results
                if (filteredData.isEmpty()) {
                    nodata.visibility = View.VISIBLE
                    recyclercombo.visibility = View.GONE
                }

                // update adapter
                combopackadapter.updateData(filteredData)
            }
        })

    }

    fun getAllComboData() {
        val call = APIClientNew.getapiClient().getapiInterface().getcombodetails(appId, compId, branchId, "A")
        call.enqueue(object : Callback<ComboPackMain> {
            override fun onResponse(
                call: Call<ComboPackMain>,
                response: Response<ComboPackMain>
            ) {
                if (response.isSuccessful) {
                    val data = response.body()
                    // A null body or null data list becomes an empty list, which then shows the
                    // no-data image.
                    ordinarydata = data?.data?.toMutableList() ?: mutableListOf()
                    Log.d("responseCombo","onResponse: "+response.raw()+ordinarydata.size)
                   // Builds a fresh adapter over the new ordinarydata list, and this time the
                   // parsed access values are included.
                   setRecyclerviewdata()
                   val sizeofproduct = ordinarydata.size

                   if (sizeofproduct == 0 ){
                       nodata.visibility = View.VISIBLE
                       recyclercombo.visibility = View.GONE
                   }else{
                       nodata.visibility = View.GONE
                       recyclercombo.visibility = View.VISIBLE
                   }
                }else{
                    Log.d("resnotsuccessfulC" ,"Response not successful " + response.code())
                }
            }

            override fun onFailure(call: Call<ComboPackMain>, t: Throwable) {
                // On failure the current list and visibility are left unchanged.
                Toast.makeText(this@ComboPackActivity,"Response On Failure",Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun setRecyclerviewdata() {
        // Each call creates a new layout manager and a new adapter.
        recyclercombo.layoutManager = LinearLayoutManager(this)
        combopackadapter = ComboPackAdapter(ordinarydata,width,this,userId,this,configname,userTypeName,updateaccess,deleteaccess)
        recyclercombo.adapter = combopackadapter
    }

    private fun editComboproduct() {
        // Drops any search results; the list shown is not refreshed here.
        filteredData.clear()
        val name = editProdName.lowercase()

        // Checked against every loaded row, including the one being edited. Renaming "Chips Combo"
        // to "chips combo" is therefore rejected, and so is leaving the name unchanged.
        val isDuplicate = ordinarydata.any { it.comboName?.lowercase() == name }
        if (isDuplicate) {
            showAlert("Combo Name is Already Added")
        } else {
            // Swaps the buttons back before the request is sent, so the update button is hidden
            // whether or not the call succeeds.
            addnewcombo.visibility = View.VISIBLE
            updatemethod.visibility = View.GONE

            // The valid dates are copied unchanged from the selected row; only the name changes.
            val jsonObject = JSONObject()
            try {
                jsonObject.put("ComboId", editProdId)
                jsonObject.put("ComboName", editProdName)
                jsonObject.put("ValidFrom", selecteddatanew.validFrom)
                jsonObject.put("ValidTo", selecteddatanew.validTo)
                jsonObject.put("UpdatedBy",userId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("jsoneditnew", "deleteComboproduct: $jsonObject")
            val call = APIClientNew.getapiClient().getapiInterface().editComboData(jsonObject.toString())
            call.enqueue(object :Callback<CommonData>{
                override fun onResponse(
                    call: Call<CommonData>,
                    response: Response<CommonData>
                ) {
                    Log.d("editresponse","onResponse: "+response.raw())

                    if (response.isSuccessful) {
                        // The !! throws if a successful response has no body.
                        Toast.makeText(this@ComboPackActivity,response.body()!!.response,Toast.LENGTH_SHORT).show()
                        // Reloads the list so it shows the renamed combo.
                        getAllComboData()
                    } else {

                        Toast.makeText(this@ComboPackActivity,"Response is Not Successful",Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Toast.makeText(this@ComboPackActivity,"Response is On Failure",Toast.LENGTH_SHORT).show()
                    Log.e("comboPost", "Failed to make API call", t)
                }

            })
        }
    }

    private fun showAlert(dataAlreadyExists: String) {
        val parentLayout = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(parentLayout, dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view

        // The cast assumes the snackbar sits in a FrameLayout; the margins and gravity move it to
        // the top centre.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.leftMargin = 10
        params.rightMargin = 10
        snackbarView.layoutParams = params

        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)

        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val greenColor = ContextCompat.getColor(this, R.color.lightgreen)
        textView.setTextColor(greenColor)

        // The !! throws if the drawable cannot be loaded.
        val crossIcon = ContextCompat.getDrawable(this, R.drawable.remove)!!
        DrawableCompat.setTint(crossIcon, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(crossIcon, null, null, null)

        val iconTextPadding = this.resources.getDimensionPixelSize(R.dimen._20dp)
        textView.compoundDrawablePadding = iconTextPadding

        snackbar.show()
    }

    private fun getPrefAndIntent() {
        // Each missing id defaults to 0 and each missing name to an empty string.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").toString()
        Log.d("ALLDetails" , "onCreate: "+appId+"~"+compId+"~"+branchId)

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails" , "onCreate: "+appId+"~"+compId+"~"+branchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)
    }

    private fun initView() {
        backtohome = findViewById(R.id.backtohome)
        search = findViewById(R.id.search)
        addnewcombo =findViewById(R.id.addnewcombo)
        recyclercombo = findViewById(R.id.recyclercombo)
        nodata = findViewById(R.id.nodata)
        updatemethod = findViewById(R.id.updatemethod)
    }

    /**
     * super finishes this activity, and the dashboard is then started as a new screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this,DashBoardReport::class.java))
    }

    /**
     * Stores what editComboproduct needs and shows the update button in place of the add button;
     * nothing is sent until the update button is clicked.
     */
    fun onComboNameUpdated(prodId: String, editTextcombo: String,selecteddata : ComboPackResponse) {
        editProdId = prodId
        editProdName = editTextcombo
        selecteddatanew = selecteddata
        addnewcombo.visibility = View.GONE
        updatemethod.visibility = View.VISIBLE
        Log.d("onComboNameUpdated", "msg send: $editTextcombo   $prodId")
    }
}
