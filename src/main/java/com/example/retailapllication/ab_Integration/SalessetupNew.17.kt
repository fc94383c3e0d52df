package com.example.retailapllication.ab_Integration

import android.content.Intent
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.example.retailapllication.LayoutDataHolder
import com.example.retailapllication.LayoutPagerAdapter
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.FieldDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for building a sales template from layout, navbar, category, subcategory, card and
 * billing components, then adding or editing it on the server. Its lists are filled from outside
 * this file.
 */
class SalessetupNew : AppCompatActivity() {
    private lateinit var defaultText: TextView
    private lateinit var customizedText: TextView
    private lateinit var backClick: LinearLayout
    private lateinit var savesalessetup: Button
    private lateinit var updateSaleSetUp: Button
    private lateinit var viewPager: ViewPager2
    lateinit var viewpageadapter: LayoutPagerAdapter
    /**
     * Holds either "Customized" or "Default". It starts as "Customized", which matches the styling
     * applied when the click listeners are first set up.
     */
    private var updateStatus = "Customized"
    /**
     * Only "Y" (any case) sends the Update button to the edit endpoint. Any other value, including
     * the initial empty string, sends it to the add endpoint.
     */
    private var checkDetails = ""

    /**
     * These lists are lookup tables. A selected component name is matched against componentName to
     * find the componentId the server expects.
     */
    private var originalLayoutRes: List<SetUpSpinResponse> = mutableListOf()
    private var originalNavbarRes: List<SetUpSpinResponse> = mutableListOf()
    private var originalCategoryRes: List<SetUpSpinResponse> = mutableListOf()
    private var originalSubCategoryRes: List<SetUpSpinResponse> = mutableListOf()
    private var originalCardRes: List<SetUpSpinResponse> = mutableListOf()
    private var originalBillingRes: List<SetUpSpinResponse> = mutableListOf()

    //Headers Checked data
    var billingChecked: MutableList<ComponentOptionsDetail> = mutableListOf()
    var cardChecked: MutableList<ComponentOptionsDetail> = mutableListOf()
    var subcatChecked: MutableList<ComponentOptionsDetail> = mutableListOf()
    var categoryChecked: MutableList<ComponentOptionsDetail> = mutableListOf()
    var navbarChecked: MutableList<ComponentOptionsDetail> = mutableListOf()
    // Selected font resources for various components
    var selectedcatFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    var selectedsubcatFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    var selectedcardFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    var selectedbillingFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    // Selected color resources for various components
    var selectedcatColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedsubcatColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedcardColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedbillingColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedcatColorBgRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedsubcatColorBgRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedcardColorBgRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedbillingColorBgRes: MutableList<SetupColorResponse> = mutableListOf()

    // Layout data shown in the pager and the layouts selected for saving
    private val layoutDataList = mutableListOf<LayoutDataHolder>()
    private val selectedlayoutDataList: MutableList<LayoutDataHolder> = mutableListOf()
    lateinit var parentLayout: TextInputLayout
    lateinit var parentCategory: TextInputLayout
    lateinit var parentNavbar: TextInputLayout
    lateinit var parentCard: TextInputLayout
    lateinit var parentBilling: TextInputLayout
    lateinit var cardbgparent : TextInputLayout
    lateinit var cardoverallbgParent : TextInputLayout
    lateinit var catbgParent : TextInputLayout
    lateinit var catFontParent : TextInputLayout
    lateinit var subcatbgparent : TextInputLayout
    lateinit var subcatFontParent : TextInputLayout
    lateinit var billbgParent : TextInputLayout
    lateinit var billFontParent : TextInputLayout
    lateinit var catoverallbgparent : TextInputLayout
    lateinit var subcatoverallbgParent:TextInputLayout
    lateinit var billoverallbgParent:TextInputLayout

    private var componentDetails: List<FieldDetail> = mutableListOf()
    private var layoutdetails: List<String> = mutableListOf()
    private var navbardetails: List<String> = mutableListOf()
    private var categorydetails: List<String> = mutableListOf()
    private var subcatdetails: List<String> = mutableListOf()
    private var carddetails: List<String> = mutableListOf()
    private var billingdetails: List<String> = mutableListOf()
    /**
     * Each of these three lists is tied to a session name in the Save handler: this one to
     * "BookingNavbar", "1" to "BookingCombo1" and "2" to "BookingCombo2".
     */
    var defaultoriginalNavbarRes: MutableList<SetUpSpinResponse> = mutableListOf()
    var defaultoriginalNavbarRes1: MutableList<SetUpSpinResponse> = mutableListOf()
    var defaultoriginalNavbarRes2: MutableList<SetUpSpinResponse> = mutableListOf()

    /**
     * All four ids start at 0 and go into both request bodies as they are. If nothing assigns them
     * first, the server receives zeros.
     */
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appId: Int = 0
    private var userId: Int = 0
    // Function to initialize all click listeners
    private fun onClickViews() {
        viewpageadapter = LayoutPagerAdapter(layoutDataList)
        viewPager.adapter = viewpageadapter
        // Keeps one page on each side of the visible page built ahead of time.
        viewPager.offscreenPageLimit = 1
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Back button click
        backClick.setOnClickListener {
            val intent = Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        }

        // Set up product view styles based on the selected state
        updateProductViewStyles(customizedText, defaultText, updateStatus)
        // Setup default text click listener
        defaultText.setOnClickListener {
            updateStatus = "Default"
            // Guards against touching the lateinit adapter before it is assigned, which would
            // throw UninitializedPropertyAccessException.
            if (this::viewpageadapter.isInitialized) {
                // Update the viewpager adapter with the layout data list
                viewpageadapter.updateList(layoutDataList)
            }
            updateProductViewStyles(defaultText, customizedText, updateStatus)
        }
        // Setup customized text click listener
        customizedText.setOnClickListener {
            updateStatus = "Customized"
            updateProductViewStyles(customizedText, defaultText, updateStatus)
        }

        // Set up Save button click listener for saving sales setup
        savesalessetup.setOnClickListener {
            val templateDetails = JSONArray()  // JSONArray to hold template details
            val colorDetails = JSONArray()  // JSONArray for color details
            val fontDetails = JSONArray()  // JSONArray for font details

            // Check if there are items in the selected layout data list
            if (selectedlayoutDataList.isNotEmpty()) {
                // Iterate through the selected layout data list for font and color details
                selectedlayoutDataList.forEach { layoutdata ->
                    // Process font details if available
                    if (layoutdata.fontDetails.isNotEmpty()) {
                        // Font and colour ids are appended in layout order with no de-duplication.
                        // Two layouts sharing font 5 produce [5, 5].
                        layoutdata.fontDetails.forEach { font ->
                            fontDetails.put(font.fontId)  // Add font ID to the font details
                        }
                    }

                    // Process color details if available
                    if (layoutdata.colorDetails.isNotEmpty()) {
                        layoutdata.colorDetails.forEach { color ->
                            colorDetails.put(color.colorId)  // Add color ID to the color details
                        }
                    }

                    // Check if component details are available
                    if (layoutdata.componentDetails.isNotEmpty()) {
                        // Get the mapping of session names to their respective response lists
                        val sessionNameToComponentIdMap = mapOf(
                            "BookingLayout" to originalLayoutRes,
                            "BookingCombo1" to defaultoriginalNavbarRes1,
                            "BookingCombo2" to defaultoriginalNavbarRes2,
                            "BookingNavbar" to defaultoriginalNavbarRes,
                            "BookingCategory" to originalCategoryRes,
                            "BookingSubCategory" to originalSubCategoryRes,
                            "BookingCard" to originalCardRes,
                            "BookingBilling" to originalBillingRes
                        )

                        // Process component details for each component in the layout data
                        layoutdata.componentDetails.forEach { component ->
                            // Find the matching response list for the current session name
                            val responseList = sessionNameToComponentIdMap[component.sessionName]
                            // Lookup is by both sessionName and componentName. A component is
                            // silently left out of TemplateDetails if its sessionName is not one
                            // of the eight keys above or its name is absent from that list.
                            val componentId = responseList?.find { it.componentName == component.componentName }?.componentId

                            // If component ID is found, prepare the component details for the JSON array
                            if (componentId != null) {
                                // Each field becomes {"OptionId": id}. A component with no fields
                                // still goes in, with an empty ComponentDetails array.
                                val compDetailsArray = JSONArray(component.fieldDetails.map { fieldDetail ->
                                    JSONObject().apply {
                                        put("OptionId", fieldDetail.optionId)  // Add option ID of the field detail
                                    }
                                })

                                // Add the component details to the template details
                                templateDetails.put(JSONObject().apply {
                                    put("ComponentId", componentId)
                                    put("ComponentDetails", compDetailsArray)
                                })
                            }
                        }
                    }
                }
                // Prepare the JSON object containing the details for the template update
                val json = JSONObject()
                // With org.json, put only throws here for non-finite doubles or a null key. If it
                // throws, the body is sent with whatever keys were set before the failure.
                try {
                    json.put("CompId", compId)
                    json.put("BranchId", branchId)
                    json.put("AppId", appId)
                    json.put("UserId", userId)
                    // The creating user is recorded as the same id as the acting user.
                    json.put("CreatedBy", userId)

                    json.put("ColorId", colorDetails)
                    json.put("FontId", fontDetails)
                    json.put("TemplateDetails", templateDetails)  // Add the template details
                } catch (e: JSONException) {
                    e.printStackTrace()  // Handle JSON exception
                }

                // Log the JSON data
                Log.d("UpdateSetUp", "Template Updated saved  : $json")

                // Call the API to update the template
                val apiClient = APIClientNew.getapiClient()
                // The body is sent as a serialized JSON string, not as an object.
                val call = apiClient.getapiInterface().editTemplatePost(json.toString())

                // Enqueue the API call
                call.enqueue(object : Callback<CommonData> {
                    // The result is only logged. The user gets no success or failure feedback, and
                    // the screen stays as it is.
                    override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                        if (response.isSuccessful) {
                            val responseData = response.body()
                            Log.d("UpdateSetup", "Update template details: $responseData")
                        } else {
                            Log.e("UpdateSetup", "Failed: ${response.message()}")  // Log error message
                        }
                    }

                    override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                        Log.e("UpdateSetup", "Network error: ${t.message}")  // Log network error
                    }
                })
            } else {
                Log.d("SaveSalesSetup", "No items selected")  // Log that no items are selected
            }
        }

        // Set up Update button click listener that validates the selections and adds or updates the template
        updateSaleSetUp.setOnClickListener {

            var havecardComp = false
            var havebillingComp = false
            var havesubcateComp = false
            var havecateygry = false
            var havenavbar = false

            // Presence flags come from the option names in componentDetails. Entries with a null
            // optionName are skipped, and names other than the five listed set no flag.
            componentDetails.forEach { componentDetails ->
                val optionName = componentDetails.optionName ?: return@forEach
                when (optionName) {
                    "Navbar" -> if (optionName == "Navbar") {
                        havenavbar = true
                    }                        // Handle navbar component
                    "SubCategory" -> if (optionName == "SubCategory") {
                        havesubcateComp = true
                    }   // Handle subcategory component
                    "Card" -> if (optionName == "Card") {
                        havecardComp = true
                    }               // Handle card component
                    "Category" -> if (optionName == "Category") {
                        havecateygry = true
                    }            // Handle category component
                    "Billing" -> if (optionName == "Billing") {
                        havebillingComp = true
                    }            // Handle billing component

                }
            }
            // Only the first entry of each details list is checked. An empty list gives null,
            // which matches no non-null componentName, so the check is false.
            val isLayoutAvailable =
                originalLayoutRes.any { it.componentName == layoutdetails.getOrNull(0) }
            val isNavbarAvailable =
                originalNavbarRes.any { it.componentName == navbardetails.getOrNull(0) }
            val isCategoryAvailable =
                originalCategoryRes.any { it.componentName == categorydetails.getOrNull(0) }
            val isSubCategoryAvailable =
                originalSubCategoryRes.any { it.componentName == subcatdetails.getOrNull(0) }
            val isCardAvailable =
                originalCardRes.any { it.componentName == carddetails.getOrNull(0) }
            val isBillingAvailable =
                originalBillingRes.any { it.componentName == billingdetails.getOrNull(0) }

            // Layout is the only component that is always required. The other components are
            // validated only when their presence flag is set.
            if (!isLayoutAvailable) {
                Commonmethods.ShowError(parentLayout, "Please select Layout")
                return@setOnClickListener
            }

            // Navbar validation
            if (havenavbar && !isNavbarAvailable) {
                Commonmethods.ShowError(parentNavbar, "Please select Navbar")
                return@setOnClickListener
            }
            // Option names are lowercased so "Background" and "background" count the same. A
            // background colour is required only when that option is checked, but a font is
            // required whenever the component is present.
            val presentOptions = categoryChecked.map { it.optionName?.lowercase() }.toSet()

            // Category validation
            val isCategoryValid = isCategoryAvailable &&
                    (!presentOptions.contains("background") || selectedcatColorRes.isNotEmpty()) &&
                    (!presentOptions.contains("overallbackground") || selectedcatColorBgRes.isNotEmpty()) &&
                    selectedcatFontRes.isNotEmpty()

            // All failing fields of this component show their errors together. The early return
            // means later components are not checked until this one passes.
            if (havecateygry && !isCategoryValid) {
                if (!isCategoryAvailable) Commonmethods.ShowError(parentCategory, "Please select Category")
                if (presentOptions.contains("background") && selectedcatColorRes.isEmpty()) Commonmethods.ShowError(catbgParent, "Please select Background")
                if (presentOptions.contains("overallbackground") && selectedcatColorBgRes.isEmpty()) Commonmethods.ShowError(catoverallbgparent, "Please select Background")
                if (selectedcatFontRes.isEmpty()) Commonmethods.ShowError(catFontParent, "Please select Font")
                return@setOnClickListener
            }

            // Subcategory validation
            val subcatPresentOptions = subcatChecked.map { it.optionName?.lowercase() }.toSet()
            // Uses the same rule as category: subcategory name match, a colour for each checked
            // background option, and a font always.
            val isSubcatValid = isSubCategoryAvailable &&
                    (!subcatPresentOptions.contains("background") || selectedsubcatColorRes.isNotEmpty()) &&
                    (!subcatPresentOptions.contains("overallbackground") || selectedsubcatColorBgRes.isNotEmpty()) &&
                    (selectedsubcatFontRes.isNotEmpty())

            if (havesubcateComp && !isSubcatValid) {
                if (!isSubCategoryAvailable) Commonmethods.ShowError(parentCategory, "Please select SubCategory")
                if (subcatPresentOptions.contains("background") && selectedsubcatColorRes.isEmpty()) Commonmethods.ShowError(subcatbgparent, "Please select Background")
                if (subcatPresentOptions.contains("overallbackground") && selectedsubcatColorBgRes.isEmpty()) Commonmethods.ShowError(subcatoverallbgParent, "Please select Background")
                if (selectedsubcatFontRes.isEmpty()) Commonmethods.ShowError(subcatFontParent, "Please select Font")
                return@setOnClickListener
            }

            // Card validation
            val cardPresentOptions = cardChecked.map { it.optionName?.lowercase() }.toSet()
            val isCardValid = isCardAvailable &&
                    (!cardPresentOptions.contains("background") || selectedcardColorRes.isNotEmpty()) &&
                    (!cardPresentOptions.contains("overallbackground") || selectedcardColorBgRes.isNotEmpty()) &&
                    (selectedcardFontRes.isNotEmpty())
            if (havecardComp && !isCardValid) {
                if (!isCardAvailable) Commonmethods.ShowError(parentCard, "Please select Card")
                if (cardPresentOptions.contains("background") && selectedcardColorRes.isEmpty()) Commonmethods.ShowError(cardbgparent, "Please select Background")
                if (cardPresentOptions.contains("overallbackground") && selectedcardColorBgRes.isEmpty()) Commonmethods.ShowError(cardoverallbgParent, "Please select Background")
                if (selectedcardFontRes.isEmpty()) Commonmethods.ShowError(cardFontParent, "Please select Font")
                return@setOnClickListener
            }

            // Billing validation
            val billingPresentOptions = billingChecked.map { it.optionName?.lowercase() }.toSet()
            val isBillingValid = isBillingAvailable &&
                    (!billingPresentOptions.contains("background") || selectedbillingColorRes.isNotEmpty()) &&
                    (!billingPresentOptions.contains("overallbackground") || selectedbillingColorBgRes.isNotEmpty()) &&
                    (selectedbillingFontRes.isNotEmpty())
            if (havebillingComp && !isBillingValid) {
                if (!isBillingAvailable) Commonmethods.ShowError(parentBilling, "Please select Billing")
                if (billingPresentOptions.contains("background") && selectedbillingColorRes.isEmpty()) Commonmethods.ShowError(billbgParent, "Please select Background")
                if (billingPresentOptions.contains("overallbackground") && selectedbillingColorBgRes.isEmpty()) Commonmethods.ShowError(billoverallbgParent, "Please select Background")
                if (selectedbillingFontRes.isEmpty()) Commonmethods.ShowError(billFontParent, "Please select Font")
                return@setOnClickListener
            }

            // Returns null when no entry has that name. The validation above only guarantees a
            // match for layout and for components whose flag is set.
            val getTemplateSetUpComponentId = fun(
                datasetUpName: String?,
                valueList: List<SetUpSpinResponse>
            ): Int? {
                val component = valueList.find { it.componentName == datasetUpName }
                return component?.componentId
            }
            val layoutcomponentId =
                getTemplateSetUpComponentId(layoutdetails.getOrNull(0), originalLayoutRes)
            val naviagationcomponentId =
                getTemplateSetUpComponentId(navbardetails.getOrNull(0), originalNavbarRes)
            val categorycomponentId =
                getTemplateSetUpComponentId(categorydetails.getOrNull(0), originalCategoryRes)
            val subcategorycomponentId =
                getTemplateSetUpComponentId(subcatdetails.getOrNull(0), originalSubCategoryRes)
            val cardcomponentId =
                getTemplateSetUpComponentId(carddetails.getOrNull(0), originalCardRes)
            val billingcomponentId =
                getTemplateSetUpComponentId(billingdetails.getOrNull(0), originalBillingRes)
            // ---------------------------------------------------------------------------------
            val colorDetails = JSONArray()  // JSONArray to hold color details
            val fontDetails = JSONArray()    // JSONArray to hold font details
            val templateDetails = JSONArray() // JSONArray for the overall template details

            // Layout template details
            val layoutTempJson = JSONObject()
            // org.json's put with a null value removes the key. An unmatched component is
            // therefore written without a ComponentId instead of with a null one.
            layoutTempJson.put("ComponentId", layoutcomponentId)
            // The layout entry lists every option of the layout itself, including the
            // Navbar/Category/etc. options that act as presence flags.
            val layoutComponentDetailsJson = componentDetails.map { fieldDetail ->
                JSONObject().apply {
                    put("OptionId", fieldDetail.optionId)  // Add optionId to each component
                }
            }
            layoutTempJson.put("ComponentDetails", JSONArray(layoutComponentDetailsJson))
            templateDetails.put(layoutTempJson)  // Add to the template details

            // Navbar template details
            val navbarTempJson = JSONObject()
            navbarTempJson.put("ComponentId", naviagationcomponentId)
            val navbarTempDetailsJson = navbarChecked.map { detail ->
                JSONObject().apply {
                    put("OptionId", detail.optionId)  // Add optionId to each option detail
                }
            }
            navbarTempJson.put("ComponentDetails", JSONArray(navbarTempDetailsJson))
            templateDetails.put(navbarTempJson)  // Add to the template details

            // A plain list, not a set. contains behaves the same either way, and duplicates do not
            // matter here.
            val categoryoptionNames = categoryChecked.map { it.optionName?.lowercase() }

            // Category, subcategory, card and billing entries are added only when the layout
            // declares them, so TemplateDetails has between 2 and 6 entries.
            if (havecateygry) {
                val categoryTempJson = JSONObject()
                categoryTempJson.put("ComponentId", categorycomponentId)
                val categoryTemplateDetailsJson = categoryChecked.map { detail ->
                    JSONObject().apply {
                        put("OptionId", detail.optionId)  // Add optionId to each option detail
                    }
                }
                categoryTempJson.put("ComponentDetails", JSONArray(categoryTemplateDetailsJson))
                templateDetails.put(categoryTempJson)  // Add to the template details

                if (categoryoptionNames.contains("background") && selectedcatColorRes.isNotEmpty()) {
                    // Only the first selected colour is sent. The ColorId array is positional:
                    // category background, category overall background, then the same pair for
                    // subcategory, card and billing, skipping any that are absent.
                    val colorId = selectedcatColorRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details
                }
                if (categoryoptionNames.contains("overallbackground") && selectedcatColorBgRes.isNotEmpty()) {
                    val colorId = selectedcatColorBgRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details
                }
                // One font id per present component. FontId follows the same component order as
                // ColorId.
                if (selectedcatFontRes.isNotEmpty()) {
                    val fontId = selectedcatFontRes[0].fontId
                    fontDetails.put(fontId)
                }
            }

            // Subcategory template details
            val subcategoryoptionNames = subcatChecked.map { it.optionName?.lowercase() }
            if (havesubcateComp) {
                val subcategoryTempJson = JSONObject()
                subcategoryTempJson.put("ComponentId", subcategorycomponentId)
                val subcategoryTemplateDetailsJson = subcatChecked.map { detail ->
                    JSONObject().apply {
                        put("OptionId", detail.optionId)  // Add optionId to each option detail
                    }
                }
                subcategoryTempJson.put("ComponentDetails", JSONArray(subcategoryTemplateDetailsJson))
                templateDetails.put(subcategoryTempJson)  // Add to the template details

                if (subcategoryoptionNames.contains("background") && selectedsubcatColorRes.isNotEmpty()) {
                    val colorId = selectedsubcatColorRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for subcategories
                }
                if (subcategoryoptionNames.contains("overallbackground") && selectedsubcatColorBgRes.isNotEmpty()) {
                    val colorId = selectedsubcatColorBgRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for subcategories
                }
                if (selectedsubcatFontRes.isNotEmpty()) {
                    val fontId = selectedsubcatFontRes[0].fontId
                    fontDetails.put(fontId)
                }
            }

            // Card template details
            val cardoptionNames = cardChecked.map { it.optionName?.lowercase() }
            if (havecardComp) {
                val cardTempJson = JSONObject()
                cardTempJson.put("ComponentId", cardcomponentId)
                val cardTemplateDetailsJson = cardChecked.map { detail ->
                    JSONObject().apply {
                        put("OptionId", detail.optionId)  // Add optionId to each option detail
                    }
                }
                cardTempJson.put("ComponentDetails", JSONArray(cardTemplateDetailsJson))
                templateDetails.put(cardTempJson)  // Add to the template details

                if (cardoptionNames.contains("background") && selectedcardColorRes.isNotEmpty()) {
                    val colorId = selectedcardColorRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for cards
                }
                if (cardoptionNames.contains("overallbackground") && selectedcardColorBgRes.isNotEmpty()) {
                    val colorId = selectedcardColorBgRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for cards
                }
                if (selectedcardFontRes.isNotEmpty()) {
                    val fontId = selectedcardFontRes[0].fontId
                    fontDetails.put(fontId)
                }
            }

            // Billing template details
            val billingoptionNames = billingChecked.map { it.optionName?.lowercase() }
            if (havebillingComp) {
                val billingTempJson = JSONObject()
                billingTempJson.put("ComponentId", billingcomponentId)
                val billingTemplateDetailsJson = billingChecked.map { detail ->
                    JSONObject().apply {
                        put("OptionId", detail.optionId)  // Add optionId to each option detail
                    }
                }
                billingTempJson.put("ComponentDetails", JSONArray(billingTemplateDetailsJson))
                templateDetails.put(billingTempJson)  // Add to the template details

                if (billingoptionNames.contains("background") && selectedbillingColorRes.isNotEmpty()) {
                    val colorId = selectedbillingColorRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for billing
                }
                if (billingoptionNames.contains("overallbackground") && selectedbillingColorBgRes.isNotEmpty()) {
                    val colorId = selectedbillingColorBgRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for billing
                }
                if (selectedbillingFontRes.isNotEmpty()) {
                    val fontId = selectedbillingFontRes[0].fontId
                    fontDetails.put(fontId)
                }
            }
            // Prepare the JSON object containing the details for the template update
            val json = JSONObject()
            // The body has the same shape as the Save button's body, so the add and edit endpoints
            // receive one format.
            try {
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("AppId", appId)
                json.put("UserId", userId)
                json.put("CreatedBy", userId)

                json.put("ColorId", colorDetails)
                json.put("FontId", fontDetails)
                json.put("TemplateDetails", templateDetails)  // Add the template details
            } catch (e: JSONException) {
                e.printStackTrace()  // Handle JSON exception
            }
            // The flag chooses between edit and add. The request body is identical in both cases.
            if (checkDetails.equals("Y", ignoreCase = true)) {
                // Log the JSON data
                Log.d("UpdateSetUp", "Template Updated  : $json")

                // Call the API to update the template
                val apiClient = APIClientNew.getapiClient()
                val call = apiClient.getapiInterface().editTemplatePost(json.toString())

                // Enqueue the API call
                call.enqueue(object : Callback<CommonData> {
                    override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                        if (response.isSuccessful) {
                            val responseData = response.body()
                            Log.d("UpdateSetup", "Update template details: $responseData")
                        } else {
                            Log.e("UpdateSetup", "Failed: ${response.message()}")  // Log error message
                        }
                    }

                    override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                        Log.e("UpdateSetup", "Network error: ${t.message}")  // Log network error
                    }
                })
            } else {
                // Log the JSON data
                Log.d("UpdateSetUp", "Template Added  : $json")

                // Call the API to add the template
                val apiClient = APIClientNew.getapiClient()
                // Runs whenever checkDetails is not "Y". Pressing the button twice posts two add
                // requests, because nothing here changes checkDetails afterwards.
                val call = apiClient.getapiInterface().addTemplatePost(json.toString())

                // Enqueue the API call
                call.enqueue(object : Callback<CommonData> {
                    override fun onResponse(
                        call: Call<CommonData?>,
                        response: Response<CommonData?>
                    ) {
                        // Success is only logged, using the same tag as the edit path, so add and
                        // edit results cannot be told apart in the log.
                        if (response.isSuccessful) {
                            val responseData = response.body()
                            Log.d("UpdateSetup", "Update template details: $responseData")
                        } else {
                            Log.e(
                                "UpdateSetup",
                                "Failed: ${response.message()}"
                            )  // Log error message
                        }
                    }

                    override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                        Log.e("UpdateSetup", "Network error: ${t.message}")  // Log network error
                    }
                })
            }
        }
    }

}
