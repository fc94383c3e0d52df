/*
 * Shows the store's custom products in a list fetched from the server for the app, company and
 * branch ids kept in shared preferences. It also lets the user filter the list by product name and
 * toggle a product's active status. onCreate binds the views, loads the ids, then starts the
 * fetch, whose callback fills originaldata; the search watcher filters originaldata and the
 * adapter displays the result. The adapter gets deletedprod as a row callback, which sends the
 * opposite status for the first product detail of that row. Each list refresh builds a new adapter
 * rather than updating the old one.
 */
package com.example.retailapllication.masters.storecustomproduct

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.storecustomprodMain
import com.example.retailapllication.bean.storecustomprodResponce
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class customproductmain : AppCompatActivity() {
    private lateinit var back: ImageView
    private lateinit var nodata: ImageView
    private lateinit var searchcustomprod: TextInputEditText
    private lateinit var customerrecycler: RecyclerView
    private lateinit var Storecustomprodadapter: storecustomprodadapter
    private lateinit var fab: LinearLayout
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * These starting values are replaced in getPrefAndIntent, where a missing preference key
     * yields 0.
     */
    private var appId = 0
    private var userId = 2
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * This holds the full server list, and the search filter reads from here rather than from what
     * is on screen, so deleting search text brings hidden rows back.
     */
    private var originaldata: MutableList<storecustomprodResponce> = mutableListOf()
    var searchdata = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customproductmain)
        // The order matters because the views must be bound before any callback touches them, and
        // the ids must be loaded before getcustomprod sends them in the request.
        initview()
        getPrefAndIntent()
        getcustomprod()

        back.setOnClickListener {
            val i = Intent(this, DashBoardReport::class.java)
            startActivity(i)
        }
        fab.setOnClickListener {
            val intent = Intent(this, storecustomerprodaddpage::class.java)
            startActivity(intent)
        }

        //------------text watcher
        searchcustomprod.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The query is trimmed and matched case-insensitively, and an empty query matches
                // every row because contains of an empty string is true; for example "  mil "
                // becomes "mil" and matches "Milk".
                val query = s.toString().trim()
                val filteredList = mutableListOf<storecustomprodResponce>()
                for (i in originaldata) {
                    // Only the first product detail's name is searched, so each row needs a
                    // non-empty productDetails with a non-null name or the !! throws.
                    val prodName = i.productDetails!![0].prodName!!
                    if (prodName.contains(query, ignoreCase = true)) {
                        filteredList.add(i)
                    }
                }
                // Until the fetch returns, originaldata is empty, so typing before then shows the
                // no-data image.
                if (filteredList.isNotEmpty()) {
                    customerrecycler.visibility = View.VISIBLE
                    nodata.visibility = View.GONE
                    // A new adapter is built on every text change with the filtered list, keeping
                    // deletedprod as the row callback.
                    Storecustomprodadapter = storecustomprodadapter(
                        this@customproductmain,
                        filteredList,
                        ::deletedprod
                    )
                    customerrecycler.setHasFixedSize(true)
                    customerrecycler.layoutManager = LinearLayoutManager(this@customproductmain)
                    customerrecycler.adapter = Storecustomprodadapter
                } else {
                    customerrecycler.visibility = View.GONE
                    nodata.visibility = View.VISIBLE
                }
            }

        })
        //---------- search function end

    }

    //-------------getcustomerprod
    private fun getcustomprod() {
        val retIn = APIClientNew.getapiClient()
        val call = retIn.getapiInterface()
            .getstorecustomerprod(appId, compId, branchId)
        call.enqueue(object : Callback<storecustomprodMain?> {
            override fun onResponse(
                call: Call<storecustomprodMain?>,
                response: Response<storecustomprodMain?>
            ) {
                // A non-success response leaves the list and no-data views as they were.
                if (response.isSuccessful) {
                    val customerProdMain = response.body()
                    // The body must be non-null here, and the cast needs data to be a mutable list
                    // at runtime; it replaces originaldata for later searches.
                    originaldata = customerProdMain!!.data as MutableList<storecustomprodResponce>
                    val size = originaldata.size
                    // An empty result hides the list and shows the no-data image instead.
                    if (size > 0) {
                        customerrecycler.visibility = View.VISIBLE
                        nodata.visibility = View.GONE
                        val addresList = originaldata
                        Storecustomprodadapter = storecustomprodadapter(
                            this@customproductmain,
                            addresList,
                            ::deletedprod
                        )
                        customerrecycler.setHasFixedSize(true)
                        customerrecycler.layoutManager = LinearLayoutManager(
                            this@customproductmain,
                            RecyclerView.VERTICAL,
                            false
                        )
                        customerrecycler.adapter = Storecustomprodadapter
                    } else {
                        customerrecycler.visibility = View.GONE
                        nodata.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<storecustomprodMain?>, t: Throwable) {
            }

        })

    }

    //--------------- toggle product active status
    fun deletedprod(
        deletedata: storecustomprodResponce,
        activestatus: String
    ) {
        // The status sent comes from deletedata's own activeStatus, while the activestatus
        // argument is used only for logging and the toast wording.
        val toggleiswitch = deletedata
        // the status sent to the server is the opposite of the current one
        var newActiveStatus = "A"
        // For example, "A" sends "D", while "D", any other value or null sends "A".
        if (toggleiswitch.activeStatus == "A") {
            newActiveStatus = "D"
        }
        Log.d("activestatus12", "deletedprod: $activestatus")
        // The product id comes only from the first product detail, and concatenating it with an
        // empty string makes it a String, so a null id is sent as "null".
        val RecProdId = toggleiswitch.productDetails!![0].prodId

        val retrofit_Interface = APIClientNew.getapiClient()
        val call = retrofit_Interface.getapiInterface()
            .deleteProductBillOfMaterials(
                "" + RecProdId,
                newActiveStatus,
                userId
            )
        // This method does not change originaldata or fetch the list again.
        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                Log.d("responce", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        Toast.makeText(
                            this@customproductmain,
                            if (activestatus.equals(
                                    "A",
                                    ignoreCase = true
                                )
                            ) "Activated Successfully" else "Deactivated Successfully",
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        Toast.makeText(
                            this@customproductmain,
                            "Response is Not Successful",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                // A network failure is only logged, and the user sees no message.
                Log.d("onfailure", "onFailure: " + t.message)
            }

        })

    }

    //--------------get Shared prefrences and details
    private fun getPrefAndIntent() {
        // All ids and names come from the private app-wide preferences file, with ints defaulting
        // to 0 and strings to empty.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        // The ?: guard keeps these fields non-null even if getString returns null.
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )

    }

    // ---------------initview
    private fun initview() {
        // This must run before any listener or callback uses the lateinit views, or that access
        // throws.
        searchcustomprod = findViewById(R.id.searchcustomprod)
        fab = findViewById(R.id.fab)
        customerrecycler = findViewById(R.id.customerrecycler)
        nodata = findViewById(R.id.nodata)
        back = findViewById(R.id.back)
    }
}
