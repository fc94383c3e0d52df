package com.example.retailapllication.ab_Integration

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ColorDetail
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.FieldDetail
import com.example.retailapllication.bean.FontDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetUpSpinMain
import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalessetupNew : AppCompatActivity() {
    private val componentDetails = mutableListOf<FieldDetail>()


    // Navbar
    private lateinit var navbarTop: LinearLayout
    lateinit var parentoverallbg: TextInputLayout
    lateinit var navabarAuto: AutoCompleteTextView

    // Overall Bg
    private lateinit var overallBgTop: LinearLayout
    lateinit var overallBg: AutoCompleteTextView

    // Layout
    lateinit var layoutAuto: AutoCompleteTextView
    private var layoutdetails = mutableListOf<String>()



    private lateinit var categoryTop: LinearLayout
    private lateinit var categoryLayout: LinearLayout
    private lateinit var subcatTop: LinearLayout
    private lateinit var subcatLayout: LinearLayout
    private lateinit var cardTop: LinearLayout
    private lateinit var cardLayout: LinearLayout
    private lateinit var billingTop: LinearLayout
    private lateinit var billingLayout: LinearLayout

    /**
     * Loads the "BookingLayout" components and fills the layout dropdown; a failed or unsuccessful
     * call only logs.
     */
    private fun getLayoutAPI() {

        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().getComponentName("BookingLayout")

        call.enqueue(object : Callback<SetUpSpinMain> {

            override fun onResponse(
                call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>
            ) {
                Log.d("SetUPGetAPI", "Layout Rec: ${response.raw()}")

                // The cached list is cleared before the success check, so a failed response leaves
                // it empty and getlayoutScreen then finds no match.
                originalLayoutRes.clear()

                if (response.isSuccessful) {
                    val MainResponses = response.body()?.data ?: emptyList()

                    originalLayoutRes = MainResponses.toMutableList()



                    // Filter only active layouts with status 'A'
                    val activelayout = originalLayoutRes.filter {
                        it.activeStatus == "A"

                    }

                    // Extract component names
                    val layoutNames = activelayout.map { it.componentName ?: "Unknown" }.sortedBy { it }
                    // associateBy keeps the last entry for each key, so active components sharing
                    // a name, or several null names mapped to "Unknown", collapse to one.
                    val CategoryMap = activelayout.associateBy { it.componentName ?: "Unknown" }

                    // The session id is taken from the first entry of the full list, active or
                    // not, and the background lookup runs only when that entry has one.
                    val response = originalLayoutRes.firstOrNull()
                    val sessionIdLayout = response?.sessionId
                    if (sessionIdLayout != null) {
                        getbackgroundAPI(
                            sessionIdLayout,
                            parentoverallbg,
                            overallBg,
                            layoutColorBgRes,
                            "OverallBackground",
                            selectedlayoutColorBgRes,
                            "layout"
                        )

                    }


                    // Setup adapter
                    val adapter = ArrayAdapter(
                        this@SalessetupNew,
                        R.layout.spinner_item,
                        layoutNames
                    )

                    // Attach adapter to AutoCompleteTextView
                    layoutAuto.setAdapter(adapter)

                    // Input type 0 makes the field non-editable, so values come only from the
                    // dropdown list.
                    layoutAuto.inputType = 0

                    // Show dropdown on focus
                    layoutAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (layoutAuto.text.toString().isNotEmpty()) {
                                // Filtering with null restores the full list; otherwise the
                                // current text would narrow the dropdown to matching entries.
                                adapter.filter.filter(null) // Reset the filter so all items are listed
                            }
                            layoutAuto.showDropDown()
                        }
                    }

                    // Handle item click
                    layoutAuto.setOnItemClickListener(
                        LayoutItemClickListener(
                            adapter,
                            CategoryMap,
                            this@SalessetupNew
                        )
                    )
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    private lateinit var addoverallbglayout: LinearLayout

    private var originalLayoutRes: MutableList<SetUpSpinResponse> = mutableListOf()

    private var originalNavbarRes: MutableList<SetUpSpinResponse> = mutableListOf()

    var layoutColorBgRes: List<SetupColorResponse> = mutableListOf()
    var selectedlayoutColorBgRes: List<SetupColorResponse> = mutableListOf()

    /**
     * Records the chosen layout and wires the add-background button to that layout's
     * "OverallBackground" option.
     */
    fun getlayoutScreen(sessionId: Int, componentName: String) {
        layoutdetails.clear()
        layoutdetails.add(componentName)

        var overallbgoptionId: Int? = null

        // The name is matched ignoring case against the full cached list, inactive entries
        // included.
        val data = originalLayoutRes.firstOrNull {
            it.componentName.equals(componentName, ignoreCase = true)
        }

        // If several options are named "overallbackground" (any case), the last one wins.
        data?.componentOptionsDetails?.forEach {
            if (it.optionName?.lowercase(Locale.ROOT) == "overallbackground") {
                overallbgoptionId = it.optionId
            }
        }

        // With no such option, or no matching layout, the click listener is left as it was, so a
        // listener set for an earlier layout stays active.
        overallbgoptionId?.let { optionId ->

            addoverallbglayout.setOnClickListener {
                addbgbackgroundcolor(sessionId, optionId, "layout")            }
        }
    }
    /**
     * Rebuilds componentDetails from the given options and shows only the sections named among
     * them; every other section is hidden.
     */
    fun getComponentOptionDetails(optionDetails: List<ComponentOptionsDetail>) {
        var isCategoryVisible = false
        var isSubCategoryVisible = false
        var isCardVisible = false
        var isBillingVisible = false
        var isNavbarVisible = false
        var isoverallbgvisible = false


        componentDetails.clear()

        optionDetails.forEach {
            val jsonmap = FieldDetail()

            jsonmap.optionName = it.optionName
            jsonmap.optionId = it.optionId

            componentDetails.add(jsonmap)

            // Names here match case-sensitively, unlike the case-insensitive match in
            // getlayoutScreen; unknown names are kept in componentDetails but change no
            // visibility.
            when (it.optionName) {
                "Navbar" -> isNavbarVisible = true
                "SubCategory" -> isSubCategoryVisible = true
                "Card" -> isCardVisible = true
                "Category" -> isCategoryVisible = true
                "Billing" -> isBillingVisible = true
                "OverallBackground" -> isoverallbgvisible = true

            }
        }

        categoryTop.visibility = if (isCategoryVisible) View.VISIBLE else View.GONE
        categoryLayout.visibility = if (isCategoryVisible) View.VISIBLE else View.GONE
        subcatTop.visibility = if (isSubCategoryVisible) View.VISIBLE else View.GONE
        subcatLayout.visibility = if (isSubCategoryVisible) View.VISIBLE else View.GONE
        cardTop.visibility = if (isCardVisible) View.VISIBLE else View.GONE
        cardLayout.visibility = if (isCardVisible) View.VISIBLE else View.GONE
        billingTop.visibility = if (isBillingVisible) View.VISIBLE else View.GONE
        billingLayout.visibility = if (isBillingVisible) View.VISIBLE else View.GONE
        // Only the navbar header is toggled; the navbar's own layout has no visibility set here.
        navbarTop.visibility = if (isNavbarVisible) View.VISIBLE else View.GONE
        overallBgTop.visibility = if (isoverallbgvisible) View.VISIBLE else View.GONE
    }

    /**
     * Same request as getNavbarAPI, but the response is handled by DefaultNavbarCallback with the
     * given check value.
     */
    private fun defaultgetNavbarAPI(checkNavbar: String, check: String) {

        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().getComponentName(checkNavbar)

        call.enqueue(DefaultNavbarCallback(check,this))
    }

    /**
     * Loads components for the given name and fills the navbar dropdown the same way the layout
     * dropdown is filled.
     */
    fun getNavbarAPI(checkNavbar: String) {

        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().getComponentName(checkNavbar)

        call.enqueue(object : Callback<SetUpSpinMain> {

            override fun onResponse(
                call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>
            ) {
                Log.d("SetUPGetAPI", "Navbar Rec: ${response.raw()}")

                // Cleared before the success check, so an unsuccessful response leaves no cached
                // navbar entries.
                originalNavbarRes.clear()

                if (response.isSuccessful) {
                    val MainResponses = response.body()?.data ?: emptyList()

                    originalNavbarRes = MainResponses.toMutableList()

                    // Filter only active layouts with status 'A'
                    val activelayout = originalNavbarRes.filter {
                        it.activeStatus == "A"

                    }

                    // Extract component names
                    val layoutNames = activelayout.map { it.componentName ?: "Unknown" }.sortedBy { it }
                    val CategoryMap = activelayout.associateBy { it.componentName ?: "Unknown" }

                    // Setup adapter
                    val adapter = ArrayAdapter(
                        this@SalessetupNew,
                        R.layout.spinner_item,
                        layoutNames
                    )

                    // Attach adapter to AutoCompleteTextView
                    navabarAuto.setAdapter(adapter)

                    navabarAuto.inputType = 0

                    // Show dropdown on focus
                    navabarAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (navabarAuto.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null) // Reset the filter so all items are listed
                            }
                            navabarAuto.showDropDown()
                        }
                    }

                    // Handle item click
                    navabarAuto.setOnItemClickListener(
                        NavbarItemClickListener(
                            adapter,
                            CategoryMap,
                            this@SalessetupNew
                        )
                    )
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Copies the font fields into a new response object and appends it; nothing is deduplicated,
     * so repeated calls add repeated entries.
     */
    fun fontDetailsCheck(font: FontDetail, fontMap: MutableList<SetUpFontResponse>) {
        val selectedItem = SetUpFontResponse()

        selectedItem.fontId = font.fontId
        selectedItem.sessionId = font.sessionId
        selectedItem.sessionFont = font.sessionFont
        selectedItem.activeStatus = font.activeStatus

        fontMap += selectedItem
    }

    /**
     * Like fontDetailsCheck, but the background colour comes from backbgcolor instead of the
     * ColorDetail.
     */
    fun colorDetailsCheck(
        color: ColorDetail, backbgcolor: String, colorMap: MutableList<SetupColorResponse>
    ) {
        val selectedItem = SetupColorResponse()

        selectedItem.colorId = color.colorId
        selectedItem.sessionId = color.sessionId
        selectedItem.optionId = color.optionId
        selectedItem.fontColor = color.fontColor
        selectedItem.backgroundColor = backbgcolor
        selectedItem.themeName = color.themeName
        selectedItem.activeStatus = color.activeStatus

        colorMap += selectedItem
    }
}
/**
 * Maps the tapped dropdown entry back to its component and opens that layout's screen.
 */
class LayoutItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val CategoryMap: Map<String, SetUpSpinResponse>,
    private val activity: SalessetupNew
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The name is read from the adapter at the tapped position, which is the text shown in the
        // list.
        val selectedName = adapter.getItem(position)
        // A name missing from the map, or an entry with no session id, makes the click do nothing.
        CategoryMap[selectedName]?.let { selectedItem ->
            val intId = selectedItem.sessionId
            intId?.let {
                // The !! throws if the stored name is null; such an entry is keyed under "Unknown"
                // in the map.
                activity.getlayoutScreen(it, selectedItem.componentName!!)

            }
        }
    }
}
