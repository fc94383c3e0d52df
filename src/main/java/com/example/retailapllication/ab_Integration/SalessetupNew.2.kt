package com.example.retailapllication.ab_Integration

import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.LoginPreferenceCheckMainGet
import com.example.retailapllication.bean.LoginPreferenceCheckMainRes
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalessetupNew : AppCompatActivity() {

    private lateinit var setupFullScreen: FlexboxLayout

    //layout//
    private lateinit var layoutTop: LinearLayout

    //navbar//
    private lateinit var navbarTop: LinearLayout

    //Cat//
    private lateinit var categoryTop: LinearLayout
    private lateinit var catFontMain: LinearLayout
    private lateinit var catbgMain: LinearLayout
    private lateinit var catoverallbgMain: LinearLayout
    private lateinit var catsetupFullScreen: FlexboxLayout

    //subcat//
    private lateinit var subcatTop: LinearLayout
    private lateinit var subcatbgMain: LinearLayout
    private lateinit var subcatFontMain: LinearLayout
    private lateinit var subcatoverallbgMain: LinearLayout
    private lateinit var subcatsetupFullScreen: FlexboxLayout

    //card//
    private lateinit var cardTop: LinearLayout
    private lateinit var cardFontMain: LinearLayout
    private lateinit var cardbgMain: LinearLayout
    private lateinit var cardoverallbgMain: LinearLayout
    private lateinit var cardsetupFullScreen: FlexboxLayout

    //bill//
    private lateinit var billingTop: LinearLayout
    private lateinit var billFontMain: LinearLayout
    private lateinit var billbgMain: LinearLayout
    private lateinit var billoverallbgMain: LinearLayout

    //backgrund//
    private lateinit var overallBgTop: LinearLayout

    //ids//
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0

    /**
     * Filled by getPreferenceCheck; empty until a successful response arrives.
     */
    private val preferenceData = mutableListOf<LoginPreferenceCheckMainRes>()
    private fun setupLayouts() {
        // All top-level section rows are sized together against setupFullScreen.
        val layoutMain: List<LinearLayout> = listOf(
            layoutTop,
            navbarTop,
            categoryTop,
            subcatTop,
            cardTop,
            billingTop,
            overallBgTop
        )
        val catMain = listOf(catFontMain, catbgMain,catoverallbgMain)
        val subcatMain = listOf(subcatFontMain, subcatbgMain,subcatoverallbgMain)
        val cardMain = listOf(cardFontMain, cardbgMain,cardoverallbgMain)
        val billingMain = listOf(billFontMain, billbgMain,billoverallbgMain)

        // Every group uses the same pair of width values, 210f and 400f, so the sections size
        // consistently against their container.
        ReceiptFlow().adjustLayoutTopWidths(layoutMain, 210f, 400f, setupFullScreen, this)
        ReceiptFlow().adjustLayoutTopWidths(catMain, 210f, 400f, catsetupFullScreen, this)
        ReceiptFlow().adjustLayoutTopWidths(subcatMain, 210f, 400f, subcatsetupFullScreen, this)
        ReceiptFlow().adjustLayoutTopWidths(cardMain, 210f, 400f, cardsetupFullScreen, this)
        // The billing group is sized against cardsetupFullScreen, the same container as the card
        // group, because this class holds no separate billing FlexboxLayout.
        ReceiptFlow().adjustLayoutTopWidths(billingMain, 210f, 400f, cardsetupFullScreen, this)

    }


//loginpreference//

    private fun getPreferenceCheck() {
        val apiService = APIClientNew.getapiClient().apiInterface
        apiService.getLoginPreferenceSettings(appId, compId, branchId).enqueue(object :
            Callback<LoginPreferenceCheckMainGet> {
            override fun onResponse(
                call: Call<LoginPreferenceCheckMainGet>,
                response: Response<LoginPreferenceCheckMainGet>
            ) {
                // A non-2xx response is dropped silently here, so preferenceData keeps whatever it
                // held before.
                if (response.isSuccessful) {
                    val preferenceResponse = response.body()
                    // A null body or null data leaves the previous preferenceData untouched; only
                    // a non-null list replaces it, clearing first so repeated calls never
                    // accumulate duplicates.
                    preferenceResponse?.data?.let { data ->
                        preferenceData.clear()
                        preferenceData.addAll(data)
                    }
                }
            }

            // Network or parsing failures are only logged with the request URL; callers get no
            // signal and preferenceData stays as it was.
            override fun onFailure(call: Call<LoginPreferenceCheckMainGet>, t: Throwable) {
                val apiCall = call.request().url
                Log.d("Onfailutresa", "onFailure: $t~$apiCall")
            }
        })
    }

//Set api Call//
    private fun callAllApisInBackground() {
        // These calls start in this order on the calling thread, before the background block below
        // is launched.
        getLayoutAPI()
        getNavbarAPI("BookingNavbar")
        getCategoryAPI()
        getSubCategoryAPI()
        getCardAPI()
        getBillingAPI()
        updatedLayout()
        // These default loaders run on the IO dispatcher inside lifecycleScope, so they are
        // cancelled when the activity is destroyed and must not touch views directly.
        lifecycleScope.launch(Dispatchers.IO) {
            defaultupdatedLayout()
            defaultgetNavbarAPI("BookingNavbar", "nav")
            defaultgetNavbarAPI("BookingCombo1", "combo1")
            defaultgetNavbarAPI("BookingCombo2", "combo2")
        }
    }

}
