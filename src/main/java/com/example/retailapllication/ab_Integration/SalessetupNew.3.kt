package com.example.retailapllication.ab_Integration

import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.FieldDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.example.retailapllication.bean.TemplateMainGet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalessetupNew : AppCompatActivity() {
    private var branchId:Int = 0
    private var appId:Int = 0
    private var compId:Int=0
    private lateinit var overallBgTop: LinearLayout
    private lateinit var navbarTop: LinearLayout
    private lateinit var categoryTop: LinearLayout
    private lateinit var categoryLayout: LinearLayout
    private lateinit var subcatTop: LinearLayout
    private lateinit var subcatLayout: LinearLayout
    private lateinit var cardTop: LinearLayout
    private lateinit var cardLayout: LinearLayout
    private lateinit var billingTop: LinearLayout
    private lateinit var billingLayout: LinearLayout
    var navbarChecked= mutableListOf<ComponentOptionsDetail>()
    var billingChecked= mutableListOf<ComponentOptionsDetail>()
    var cardChecked= mutableListOf<ComponentOptionsDetail>()
    var subcatChecked= mutableListOf<ComponentOptionsDetail>()
    var categoryChecked= mutableListOf<ComponentOptionsDetail>()
    private lateinit var addLayout:LinearLayout
    var selectedcatFontRes= mutableListOf<SetUpFontResponse>()
    var selectedsubcatFontRes= mutableListOf<SetUpFontResponse>()
    var selectedcardFontRes= mutableListOf<SetUpFontResponse>()
    var selectedbillingFontRes= mutableListOf<SetUpFontResponse>()
    var selectedcatColorRes= mutableListOf<SetupColorResponse>()
    var selectedsubcatColorRes= mutableListOf<SetupColorResponse>()
    var selectedcardColorRes= mutableListOf<SetupColorResponse>()
    var selectedbillingColorRes= mutableListOf<SetupColorResponse>()
    var selectedlayoutColorBgRes= mutableListOf<SetupColorResponse>()
    var selectedcatColorBgRes= mutableListOf<SetupColorResponse>()
    var selectedsubcatColorBgRes= mutableListOf<SetupColorResponse>()
    var selectedcardColorBgRes= mutableListOf<SetupColorResponse>()
    var selectedbillingColorBgRes= mutableListOf<SetupColorResponse>()
    private var componentDetails= mutableListOf<FieldDetail>()
    private lateinit var catFontAuto: AutoCompleteTextView
    private lateinit var subcatFontAuto: AutoCompleteTextView
    private lateinit var cardFontAuto: AutoCompleteTextView
    private lateinit var billFontAuto: AutoCompleteTextView
    private lateinit var catbgAuto: AutoCompleteTextView
    private lateinit var subcatbgAuto: AutoCompleteTextView
    private lateinit var cardbgAuto: AutoCompleteTextView
    private lateinit var billbgAuto: AutoCompleteTextView
    private lateinit var catoverallbgAuto: AutoCompleteTextView
    private lateinit var subcatoverallbgAuto: AutoCompleteTextView
    private lateinit var cardoverallbgAuto: AutoCompleteTextView
    private lateinit var billoverallbgAuto: AutoCompleteTextView
    private lateinit var  overallBg:AutoCompleteTextView
    private lateinit var billingAuto:AutoCompleteTextView
    private lateinit var cardAuto:AutoCompleteTextView
    private lateinit var subcatAuto:AutoCompleteTextView
    private lateinit var categoryAuto: AutoCompleteTextView
    private lateinit var navabarAuto: AutoCompleteTextView
    private lateinit var layoutAuto: AutoCompleteTextView

    // Loads the saved booking setup and fills the layout sections, fonts, colours and option lists from it.
    fun updatedLayout() {
        val request = APIClientNew.getapiClient()
        val call: Call<TemplateMainGet> = request.getapiInterface().getOverAllDetails(compId, branchId, appId)
        call.enqueue(object : Callback<TemplateMainGet> {
            override fun onResponse(
                call: Call<TemplateMainGet>,
                response: Response<TemplateMainGet>
            ) {
                // The raw response is logged before the success check, so status codes for failed
                // calls are logged too.
                Log.d("SetUPGetAPI", "Updated Layout Rec: " + response.raw())
                if (response.isSuccessful) {
                    val apiResponse = response.body()
                    // A null body or a null data list counts as empty and goes to the "N" branch.
                    val dataList = apiResponse?.getData()
                    if (!dataList.isNullOrEmpty()) {
                        // Only the first data entry is read, and any further entries are ignored.
                        var componentDetailsList = dataList[0].getComponentDetails()
                        var fontDetails = dataList[0].getFontDetail()
                        var colorDetails = dataList[0].getColorDetail()

                        if (!componentDetailsList.isNullOrEmpty()) {
                            // The check state is set to "Y" only when a saved component list came
                            // back. An empty data list or a failed response sets "N", and a
                            // network failure leaves it as it was.
                            setCheckDetails("Y")


                            for(component in componentDetailsList){
                                // The session name is matched ignoring case here and in the second
                                // pass, but the option names and the font and colour session names
                                // below must match exactly.
                                if(component.getSessionName().equals("BookingLayout", ignoreCase = true)) {
                                    var category = false
                                    var subcategory = false
                                    var card = false
                                    var billing = false
                                    var navbar = false
                                    var overallbackBg = false
                                     // The list is cleared before it is rebuilt so that calling
                                     // updatedLayout again does not add the same options twice.
                                     componentDetails!!.clear()
                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val fieldDetail = FieldDetail()
                                        fieldDetail.setOptionName(templatesSetupDetails.getOptionName())
                                        fieldDetail.setOptionId(templatesSetupDetails.getOptionId())
                                        componentDetails!!.add(fieldDetail)
                                        // Each flag is true only if its exact option name appears
                                        // among the field details. Any section whose name is
                                        // missing is hidden below, so an empty field list hides
                                        // every section.
                                        when (templatesSetupDetails.getOptionName()) {
                                            "Category" -> {
                                                category = true
                                            }
                                            "SubCategory" -> subcategory = true
                                            "Card" -> card = true
                                            "Billing" -> billing = true
                                            "Navbar" -> navbar = true
                                            "OverallBackground" -> overallbackBg = true

                                        }
                                    }

                                    // Old views are removed before setLayoutDetails so that the
                                    // views for the new layout are not added after those from an
                                    // earlier load.
                                    addLayout.removeAllViews()
                                    setLayoutDetails(component.getComponentName()!!)
                                    layoutAuto.setText(component.getComponentName())
                                    // getlayoutScreen needs a non-null session id and component
                                    // name. A null value from the server throws here inside the
                                    // callback.
                                    getlayoutScreen(component.getSessionId()!!,component.getComponentName()!!)
                                    if(category){
                                        categoryTop.visibility=View.VISIBLE
                                        categoryLayout.visibility=View.VISIBLE
                                    }else{
                                        categoryTop.visibility=View.GONE
                                        categoryLayout.visibility=View.GONE
                                    }
                                    if(subcategory){
                                        subcatTop.visibility=View.VISIBLE
                                        subcatLayout.visibility=View.VISIBLE
                                    }else{
                                        subcatTop.visibility=View.GONE
                                        subcatLayout.visibility=View.GONE
                                    }
                                    if(card){
                                        cardTop.visibility=View.VISIBLE
                                        cardLayout.visibility=View.VISIBLE
                                    }
                                    else{
                                        cardTop.visibility=View.GONE
                                        cardLayout.visibility=View.GONE
                                    }
                                    if(billing){
                                        billingTop.visibility=View.VISIBLE
                                        billingLayout.visibility=View.VISIBLE
                                    }else{
                                        billingTop.visibility=View.GONE
                                        billingLayout.visibility=View.GONE
                                    }
                                    // The navbar and overall background have only a top row to
                                    // show or hide, unlike the other four sections, which each
                                    // toggle a top row and a layout.
                                    if(navbar){
                                        navbarTop.visibility=View.VISIBLE
                                    }else{
                                        navbarTop.visibility=View.GONE
                                    }
                                    if(overallbackBg){
                                        overallBgTop.visibility=View.VISIBLE
                                    }else{
                                        overallBgTop.visibility=View.GONE
                                    }

                                    // Only the first BookingLayout component is applied, and any
                                    // later one is ignored. This pass runs before the second loop
                                    // so the sections are shown or hidden before their options are
                                    // filled in.
                                    break
                                }
                            }

                            // The font and colour lists are assumed non-null whenever components
                            // are present. A null list throws here.
                            for (font in fontDetails!!) {
                                // Each font session clears its own selection list before
                                // fontDetailsCheck refills it. If the same session appears twice,
                                // only the last entry is kept.
                                when (font.getSessionName()) {
                                    "BookingCategory" -> {
                                        selectedcatFontRes.clear()
                                        catFontAuto.setText(font.getSessionFont())
                                        fontDetailsCheck(font,selectedcatFontRes)
                                    }
                                    "BookingSubCategory" -> {
                                        selectedsubcatFontRes.clear()
                                        subcatFontAuto.setText(font.getSessionFont())
                                        fontDetailsCheck(font,selectedsubcatFontRes)
                                    }
                                    "BookingCard" -> {
                                        selectedcardFontRes.clear()
                                        cardFontAuto.setText(font.getSessionFont())
                                        fontDetailsCheck(font,selectedcardFontRes)
                                    }
                                    "BookingBilling" -> {
                                        selectedbillingFontRes.clear()
                                        billFontAuto.setText(font.getSessionFont())
                                        fontDetailsCheck(font,selectedbillingFontRes)
                                    }
                                }
                            }
                            // One colour entry can carry both an overall background and a
                            // background colour. Each non-null value refreshes its own list, and
                            // the same theme name is written into both fields.
                            for (color in colorDetails!!) {
                                when (color.getSessionName()) {
                                    "BookingCategory" -> {
                                        // The overall background list is cleared only when this
                                        // entry has that colour. A null colour leaves the earlier
                                        // selection in place.
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedcatColorBgRes.clear()
                                            catoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedcatColorBgRes
                                            )

                                        }
                                        if (color.getBackgroundColor() != null) {
                                            selectedcatColorRes.clear()
                                            catbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getBackgroundColor(),
                                                selectedcatColorRes
                                            )
                                        }

                                    }
                                    "BookingSubCategory" -> {
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedsubcatColorBgRes.clear()
                                            subcatoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedsubcatColorBgRes
                                            )
                                        }
                                        if (color.getBackgroundColor() != null) {
                                            selectedsubcatColorRes.clear()
                                            subcatbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getBackgroundColor(),
                                                selectedsubcatColorRes
                                            )
                                        }
                                    }
                                    "BookingCard" -> {
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedcardColorBgRes.clear()
                                            cardoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedcardColorBgRes
                                            )

                                        }
                                        if (color.getBackgroundColor() != null) {
                                            selectedcardColorRes.clear()
                                            cardbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getBackgroundColor(),
                                                selectedcardColorRes
                                            )
                                        }

                                    }
                                    "BookingBilling" -> {
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedbillingColorBgRes.clear()
                                            billoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedbillingColorBgRes
                                            )

                                        }
                                        if (color.getBackgroundColor() != null) {
                                            selectedbillingColorRes.clear()
                                            billbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getBackgroundColor(),
                                                selectedbillingColorRes
                                            )
                                        }

                                    }
                                    "BookingLayout" -> {
                                        // A BookingLayout colour entry has only an overall
                                        // background. Its list is cleared and refilled like the
                                        // section lists.
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedlayoutColorBgRes.clear()
                                            billoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedlayoutColorBgRes
                                            )

                                        }

                                    }
                                }
                            }
                            // This second pass runs over the whole component list again, so it
                            // also sees the BookingLayout entry that was handled above. That entry
                            // matches none of the branches here.
                            for(component in  componentDetailsList){
                                if(component.getSessionName().equals("BookingCategory", ignoreCase = true)) {
                                    categoryChecked!!.clear()
                                    categoryAuto.setText(component.getComponentName())

                                    // Every restored option is marked active with "A", because
                                    // only saved options appear in the field details. The option's
                                    // template options id is stored as its component id.
                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.setOptionName(templatesSetupDetails.getOptionName())
                                        compOptionsDetail.setOptionId(templatesSetupDetails.getOptionId())
                                        compOptionsDetail.setComponentId(templatesSetupDetails.getTemplateOptionsId())
                                        compOptionsDetail.setActiveStatus("A")
                                        categoryChecked!!.add(compOptionsDetail)

                                    }
                                    // The screen builders take the component name first and the
                                    // session id second, while getlayoutScreen above takes them in
                                    // the opposite order.
                                    categoryScreen(component.getComponentName()!!,component.getSessionId()!!)
                                }
                                else   if(component.getSessionName().equals("BookingNavbar", ignoreCase = true)) {
                                    navbarChecked!!.clear()
                                    navabarAuto.setText(component.getComponentName())
                                    // Here the navbar request is started before the checked list
                                    // is filled, while the combo branch starts it afterwards. The
                                    // list is filled within this same callback either way.
                                    getNavbarAPI(component.getSessionName())
                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.setOptionName(templatesSetupDetails.getOptionName())
                                        compOptionsDetail.setOptionId(templatesSetupDetails.getOptionId())
                                        compOptionsDetail.setComponentId(templatesSetupDetails.getTemplateOptionsId())
                                        compOptionsDetail.setActiveStatus("A")
                                        navbarChecked!!.add(compOptionsDetail)

                                    }
                                    navbarScreen(component.getComponentName()!!,component.getSessionId()!!)
                                }
                                else   if(component.getSessionName().equals("BookingCombo1", ignoreCase = true) || component.getSessionName().equals("BookingCombo2", ignoreCase = true)){
                                    navbarChecked!!.clear()
                                    navabarAuto.setText(component.getComponentName())

                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.setOptionName(templatesSetupDetails.getOptionName())
                                        compOptionsDetail.setOptionId(templatesSetupDetails.getOptionId())
                                        compOptionsDetail.setComponentId(templatesSetupDetails.getTemplateOptionsId())
                                        compOptionsDetail.setActiveStatus("A")
                                        navbarChecked!!.add(compOptionsDetail)

                                    }
                                    getNavbarAPI(component.getSessionName())
                                    navbarScreen(component.getComponentName()!!,component.getSessionId()!!)


                                }
                                else   if(component.getSessionName().equals("BookingBilling", ignoreCase = true)) {
                                    billingChecked!!.clear()
                                    billingAuto.setText(component.getComponentName())

                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.setOptionName(templatesSetupDetails.getOptionName())
                                        compOptionsDetail.setOptionId(templatesSetupDetails.getOptionId())
                                        compOptionsDetail.setComponentId(templatesSetupDetails.getTemplateOptionsId())
                                        compOptionsDetail.setActiveStatus("A")
                                        billingChecked!!.add(compOptionsDetail)

                                    }
                                    billingScreen(component.getComponentName()!!,component.getSessionId()!!)

                                }
                                else   if(component.getSessionName().equals("BookingCard", ignoreCase = true)){
                                    cardChecked!!.clear()
                                    cardAuto.setText(component.getComponentName())

                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.setOptionName(templatesSetupDetails.getOptionName())
                                        compOptionsDetail.setOptionId(templatesSetupDetails.getOptionId())
                                        compOptionsDetail.setComponentId(templatesSetupDetails.getTemplateOptionsId())
                                        compOptionsDetail.setActiveStatus("A")
                                        cardChecked!!.add(compOptionsDetail)

                                    }
                                    cardScreen(component.getComponentName()!!,component.getSessionId()!!)

                                }
                                else   if(component.getSessionName().equals("BookingSubCategory", ignoreCase = true)){
                                    subcatChecked!!.clear()
                                    subcatAuto.setText(component.getComponentName())

                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.setOptionName(templatesSetupDetails.getOptionName())
                                        compOptionsDetail.setOptionId(templatesSetupDetails.getOptionId())
                                        compOptionsDetail.setComponentId(templatesSetupDetails.getTemplateOptionsId())
                                        compOptionsDetail.setActiveStatus("A")
                                        subcatChecked!!.add(compOptionsDetail)

                                    }
                                    subcategoryScreen(component.getComponentName()!!,component.getSessionId()!!)

                                }

                            }

                        } } else {
                        // A successful response with no data entries is treated the same as an
                        // unsuccessful one, and the check state becomes "N".
                        setCheckDetails("N")

                    }

                } else {
                    // A non-2xx response gives an unsuccessful result here rather than a call to
                    // onFailure, so the check state is reset and the message is logged.
                    setCheckDetails("N")

                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            // This runs only for transport errors or when the body cannot be read. The check state
            // and all views keep their previous values.
            override fun onFailure(call: Call<TemplateMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }
}
