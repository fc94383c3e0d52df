/*
 * Shows the combo packs for the stored app, company and branch, filters them by name prefix as the
 * user types, and sends a rename for one combo. onCreate binds the views, reads the ids from
 * shared preferences, starts an asynchronous fetch and builds an adapter; the fetch callback
 * replaces ordinarydata and rebuilds the adapter, while the search box feeds filteredData into it.
 * A rename takes two steps: onComboNameUpdated stores the id and new name and swaps the add button
 * for the update button, then tapping the update button runs editComboproduct, which checks the
 * name against the loaded list and posts the change.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.combopack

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
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.ComboPackMainIntent
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComboPack : AppCompatActivity() {
    private lateinit var getAllGlobalValues: SharedPreferences

    private lateinit var recyclercombo: RecyclerView
    private lateinit var combopackadapterMy: ComboPackAdapterMY

    private lateinit var backtohome: LinearLayout
    private lateinit var addnewcombo: LinearLayout
    private lateinit var updatemethod: LinearLayout
    private lateinit var nodata: ImageView
    private lateinit var search: TextInputEditText

    private var appId = 0
    private var compId = 0
    /**
     * Starts at 2, but getPrefAndIntent replaces it with the stored user id, or 0 if none is
     * stored.
     */
    private var userId: Int = 2
    private var branchId = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var width: String = ""

    private var editProdName: String = ""
    private var editProdId: String = ""

    /**
     * Holds the full list from the last successful fetch; every search filters this list, not
     * filteredData.
     */
    private var ordinarydata: List<ComboPackResponse> = ArrayList()
    private var filteredData: MutableList<ComboPackResponse> = ArrayList()

    /**
     * These four values are filled in onCreate from CommonConstatnts.COMBOPRODUCT_ACCESS and
     * handed to the adapter together with UserTypeName.
     */
    var configname: String = ""
    var addaccess: String = ""
    var updateaccess: String = ""
    var deleteaccess: String = ""
    var UserTypeName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_combo_pack2)
        CommonConstatnts.CrashHandler(this);

        // The views must be bound before anything touches them, and the preferences must be read
        // before the fetch, because the request sends appId, compId and branchId.
        initView()
        getPrefAndIntent()

        if (NetworkConnection.isNetworkAvailable(baseContext)) {
            getAllComboData()
        } else {
            NetworkConnection.noNetworkError(this@ComboPack, ComboPack::class.java)
        }

        // Gives the list an adapter before the response arrives, over the still empty
        // ordinarydata. It runs before the access fields are parsed, so this adapter gets empty
        // access strings; the rebuild in the fetch callback runs later and passes the parsed
        // values.
        setRecyclerviewdata()

        // The bar is escaped because split takes a regex here, and trailing empty fields are
        // dropped. At least four fields must remain, or the indexing below throws; for example
        // "Combo Product|Y|N|Y" gives configname "Combo Product", add "Y", update "N" and delete
        // "Y".
        val parts = CommonConstatnts.COMBOPRODUCT_ACCESS.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        configname = parts[0].trim()
        addaccess = parts[1].trim()
        updateaccess = parts[2].trim()
        deleteaccess = parts[3].trim()

        // The add button is toggled only for an Employee user whose config name matches; every
        // other user keeps the enabled state set by the layout.
        if (UserTypeName.equals("Employee", ignoreCase = true)) {
            if (configname.equals("Combo Product", ignoreCase = true)) {
                if (addaccess.equals("Y", ignoreCase = true)) {
                    addnewcombo.isEnabled = true
                } else {
                    addnewcombo.isEnabled = false
                }
            }
        }

        backtohome.setOnClickListener {
            val appMain = Intent(this@ComboPack, ComboPackMainIntent::class.java)
            startActivity(appMain)
        }

        addnewcombo.setOnClickListener {
            val appMain = Intent(this@ComboPack, ComboProduct::class.java)
            startActivity(appMain)
        }

        updatemethod.setOnClickListener {
            editComboproduct()
        }

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Resets the views on each change, so a previous empty result does not keep the list
            // hidden; afterTextChanged hides it again if nothing matches.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                nodata.visibility = View.GONE
                recyclercombo.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                filteredData.clear()
                if (s != null){
                    // Case-insensitive prefix match on comboName: typing "ch" keeps "Chicken
                    // Combo" but not "Rich Combo". Null names never match, and empty text matches
                    // every non-null name.
                    for (y in ordinarydata) {
                        if (y.comboName?.lowercase()
                                ?.startsWith(s.toString().lowercase()) == true
                        ) {
                            filteredData.add(y)
                        }
                    }
                }
                if (filteredData.isEmpty()) {
                    nodata.visibility = View.VISIBLE
                    recyclercombo.visibility = View.GONE
                }
                // The adapter receives filteredData itself, which is cleared and refilled on each
                // keystroke and again in editComboproduct.
                combopackadapterMy.updateData(filteredData)

            }
        })

    }

    private fun getAllComboData() {

        val apiInterface = APIClientNew.getapiClient()
        // Passes the stored ids and a fixed "A" argument. Retrofit runs these Android callbacks on
        // the main thread, so they can update the views directly.
        apiInterface.getapiInterface().getcombodetails(
            appId, compId, branchId, "A"
        ).enqueue(object : Callback<ComboPackMain?> {
            override fun onResponse(
                call: Call<ComboPackMain?>,
                response: Response<ComboPackMain?>
            ) {

                if (response.isSuccessful) {
                    // A missing body or a missing data list becomes an empty list, which shows the
                    // no-data image.
                    ordinarydata = response.body()?.data?.toMutableList() ?: ArrayList()
                    Log.d("responseCombo", "onResponse: " + response.raw() + ordinarydata.size)
                    // Rebuilding the adapter over the new full list also drops any search filter
                    // that was in place.
                    setRecyclerviewdata()

                    val Sizeofproduct = ordinarydata.size

                    if (Sizeofproduct == 0) {
                        nodata.visibility = View.VISIBLE
                        recyclercombo.visibility = View.GONE
                    } else {
                        nodata.visibility = View.GONE
                        recyclercombo.visibility = View.VISIBLE
                    }
                } else {
                    // A non-2xx response leaves the old list and views unchanged and is only
                    // logged.
                    Log.d("resnotsuccessfulC", "Response not successful ${response.code()}")
                }
            }

            override fun onFailure(call: Call<ComboPackMain?>, t: Throwable) {
                Toast.makeText(this@ComboPack, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setRecyclerviewdata() {
        // Each call creates a new layout manager and a new adapter over the current ordinarydata.
        recyclercombo.layoutManager = LinearLayoutManager(this@ComboPack)
        combopackadapterMy =
            ComboPackAdapterMY(
                ordinarydata,
                width,
                this@ComboPack,
                userId,
                this@ComboPack,
                configname,
                UserTypeName,
                updateaccess,
                deleteaccess
            )

        recyclercombo.adapter = combopackadapterMy

    }

    private fun editComboproduct() {
        filteredData.clear()

        // Check whether the new combo name is already used by another combo
        val namesWithId = ordinarydata.any {
            it.comboName?.lowercase() == editProdName.lowercase()
        }
        if (namesWithId) {
            showAlert("Combo Name is Already Added")
        } else {
            // Puts the add button back and hides the update button before the request is sent,
            // whatever the result turns out to be.
            addnewcombo.visibility = View.VISIBLE
            updatemethod.visibility = View.GONE
            val data = JSONObject()
            try {
                data.put("ComboId", editProdId)
                data.put("ComboName", editProdName)

                // ValidFrom and ValidTo both get today's local date, formatted as yyyy-MM-dd, with
                // the time fixed at midnight through the literal "T00:00:00".
                val currentDate = LocalDate.now()
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val formattedDate = currentDate.format(formatter)
                val finalFormattedDate = "${formattedDate}T00:00:00"

                data.put("ValidFrom", finalFormattedDate)
                data.put("ValidTo", finalFormattedDate)
                data.put("UpdatedBy", userId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("jsoneditnew", "deleteComboproduct: $data")

            val apiInterface = APIClientNew.getapiClient()
            apiInterface.getapiInterface().editComboData(data.toString())
                .enqueue(object : Callback<CommonData?> {
                    override fun onResponse(
                        call: Call<CommonData?>,
                        response: Response<CommonData?>
                    ) {
                        if (response.isSuccessful) {
                            Toast.makeText(
                                this@ComboPack,
                                response.body()!!.response,
                                Toast.LENGTH_SHORT
                            ).show()
                            // On success this opens a new ComboPack screen, which fetches the list
                            // again and so shows the renamed combo.
                            startActivity(Intent(this@ComboPack, ComboPack::class.java))

                        } else {
                            Toast.makeText(
                                this@ComboPack,
                                "Response is Not Successful",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // A network failure shows a toast and logs the throwable, and the list stays
                    // as it is.
                    override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                        Toast.makeText(
                            this@ComboPack,
                            "Response is On Failure",
                            Toast.LENGTH_SHORT
                        ).show()
                        Log.e("comboPost", "Failed to make API call", t)
                    }
                })
        }

    }

    /**
     * Shows the given message as a snackbar pinned to the top of the content view instead of its
     * default bottom position.
     */
    private fun showAlert(dataAlreadyExists: String) {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        // Margins are raw pixels. The cast needs the snackbar view's layout params to be
        // FrameLayout.LayoutParams.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.leftMargin = 10
        params.rightMargin = 10
        snackbarView.layoutParams = params
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)
        val textView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgreen))
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        // Tints the icon red and places it to the left of the message text.
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        textView.compoundDrawablePadding = this.resources.getDimensionPixelSize(R.dimen._20dp)

        snackbar.show()
    }

    private fun getPrefAndIntent() {
        // Keys that are missing fall back to 0 for the ids and to an empty string for the names.
        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d(
            "ALLDetails", "onCreate: $appId~$compId~$branchId"
        )

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Must run before any other method here, because every later step reads these lateinit views.
     */
    private fun initView() {
        backtohome = findViewById(R.id.backtohome)
        search = findViewById(R.id.search)
        addnewcombo = findViewById(R.id.addnewcombo)
        recyclercombo = findViewById(R.id.recyclercombo)
        nodata = findViewById(R.id.nodata)
        updatemethod = findViewById(R.id.updatemethod)

    }

    /**
     * After the default back handling, this also opens ComboPackMainIntent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val appMain = Intent(this@ComboPack, ComboPackMainIntent::class.java)
        startActivity(appMain)
    }

    /**
     * Public, so a caller that holds this activity can start a rename. The values stored here are
     * the ones editComboproduct later checks and sends, and the button swap makes the update
     * button the way to send them.
     */
    fun onComboNameUpdated(prodId: String, editTextcombo: String) {
        // Handle the combo name update here
        editProdId = prodId
        editProdName = editTextcombo
        addnewcombo.visibility = View.GONE
        updatemethod.visibility = View.VISIBLE
        Log.d("onComboNameUpdated", "msg send: $editTextcombo   $prodId")
    }
}
