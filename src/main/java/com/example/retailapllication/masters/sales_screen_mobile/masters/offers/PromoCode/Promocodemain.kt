/*
 * Shows a searchable list of promo codes fetched from a remote API for the app, company and branch
 * ids kept in shared preferences. onCreate binds the views, reads the ids and only then starts the
 * request, because the request needs those ids. A successful response fills originalData and
 * copies it into filteredData, the list handed to the adapter. Each edit of the search box
 * rebuilds filteredData from originalData by a case-insensitive offer name match and passes it to
 * the adapter. Two buttons open the offers screen and the add page.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.bean.PromoCodeMainGet
import com.example.retailapllication.bean.PromoCodeMainRes
import com.example.retailapllication.masters.Offers.PromoCode.PromoCodeAddPage
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class Promocodemain : AppCompatActivity() {
    private lateinit var getAllGlobalValues: SharedPreferences

    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var UserId : Int? = null

    private lateinit var promocoderecycler: RecyclerView
    private lateinit var promoCodeMainAdapter: Promocodemainadapter
    /**
     * Full result of the last successful fetch, and the only source the search filter reads from.
     */
    private val originalData: MutableList<PromoCodeMainRes> = mutableListOf()
    /**
     * The visible subset; the adapter is built on this same list object, so it is refilled in
     * place with clear and addAll rather than replaced.
     */
    private val filteredData: MutableList<PromoCodeMainRes> = mutableListOf()

    private lateinit var searchEditText : TextInputEditText
    private lateinit var closeBT : LinearLayout
    private lateinit var addNew : LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promocodemain)
        CommonConstatnts.CrashHandler(this)

        initView()
        // Must run before getPromoCode, which reads appId, compId and branchId.
        getPrefAndIntent()
        getPromoCode()

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each keystroke filters the rows already loaded in memory and sends no new
                // request.
                val query = s.toString().trim()
                filterList(query)
            }
        })

        closeBT.setOnClickListener {
            val intent = Intent(this , OfferMainActivityMobScreen::class.java)
            startActivity(intent)
        }

        addNew.setOnClickListener {
            val intent = Intent(this , PromoCodeAddPage::class.java)
            startActivity(intent)
        }

    }

    private fun initView() {
        searchEditText = findViewById(R.id.Search)
        promocoderecycler = findViewById(R.id.promocoderecycler)
        closeBT = findViewById(R.id.closeBT)
        addNew = findViewById(R.id.addNew)
    }

    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(
            "POZO_RETAIL",
            Context.MODE_PRIVATE
        )
        // A key that was never stored reads as 0, so the ids are never null after this method
        // runs.
        appId = getAllGlobalValues.getInt("AppId_GLOBAL", 0)
        compId = getAllGlobalValues.getInt("CompId_GLOBAL", 0)
        branchId = getAllGlobalValues.getInt("BranchId_GLOBAL", 0)
        UserId = getAllGlobalValues.getInt("USER_ID_GLOBAl", 0)
    }

    private fun getPromoCode() {
        val api: APInterface = APIClientNew.getapiClient().getapiInterface()
        // The non-null assertions hold because getPrefAndIntent has already set all three ids from
        // getInt, which returns a plain Int.
        val call: Call<PromoCodeMainGet> = api.getPromoCode(appId!!  , compId!! ,branchId!! )

        call.enqueue(object : Callback<PromoCodeMainGet> {
            override fun onResponse(call: Call<PromoCodeMainGet>, response: Response<PromoCodeMainGet> ){
                if (response.isSuccessful) {
                    originalData.clear()
                    // A null body or null data list leaves originalData empty, so an empty list is
                    // shown.
                    val list = response.body()?.data
                    if (list != null) {
                        originalData.addAll(list)
                    }
                    filteredData.addAll(originalData)

                    // The layout manager and adapter are only set up here, after data arrives,
                    // which is why filterList checks that the adapter is initialized.
                    promocoderecycler.layoutManager = LinearLayoutManager(this@Promocodemain)
                    promoCodeMainAdapter = Promocodemainadapter(this@Promocodemain, filteredData,UserId)
                    promocoderecycler.adapter = promoCodeMainAdapter
                }
            }

            override fun onFailure(call: Call<PromoCodeMainGet>, t: Throwable) {
                // A failed request is only logged, so the list stays empty and the user sees no
                // error.
                Log.e("API_ERROR", "Failed to fetch data: ${t.message}")

            }
        })
    }

    private fun filterList(query: String) {
        // For example, a query of " Sale " becomes "sale" and matches an offer named "Summer
        // SALE".
        val searchText = query.trim().lowercase(Locale.getDefault())
        filteredData.clear()

        // An empty query restores every loaded row.
        if (searchText.isEmpty()) {
            filteredData.addAll(originalData)
        } else {
            // Rows whose offerName is null never match, because null compared with true is false.
            val filtered = originalData.filter { dataItem ->
                dataItem.offerName?.lowercase(Locale.getDefault())?.contains(searchText) == true
            }
            filteredData.addAll(filtered)
        }

        // promoCodeMainAdapter is assigned only after a successful response, so text typed into
        // the search box before then only updates filteredData and skips the adapter.
        if (::promoCodeMainAdapter.isInitialized) promoCodeMainAdapter.updateData(filteredData)
    }
}
